package com.lorneno.talk.greendao.Entity;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 用户登陆的时候返回的信息
 **/
@Entity(
        //列表的名字
        nameInDb = "TABLE_USER_ITEM"
)
public class UserItem implements Serializable{

    private static final long serialVersionUID = -3099431778593310885L;

    @Id(autoincrement = false)
    private Long id;

    private String uid;// 用户编号
    private String username;// 用户名称
    private String password;
    private String gender;
    private String auth;
    private String ttauth;
    @SerializedName("allowdelpost")
    private String houseauth;
    private String avatar;// 头像图片链接
    private String mobile;
    private String dateline;
    private String grouptitle;// 群分组称号
    private String email;// 电子邮件
    private String petName;// 昵称
    private String follower;// 粉丝数量
    private String following;
    private String friends;
    private String posts;
    private String threads;
    private String oltime;
    private String sharings;
    private String regdate;
    private String regip;
    private String regip_loc;
    private String lastip;
    private String lastip_loc;
    private String lastvisit;
    private String onlinestatus;
    private String status;//用户状态 0表示停用，1表示启用
    private String sightml;
    private String credits;//积分
    private String affectivestatus;
    private String birth;
    private String isperfect;
    private String tag;
    private String iswechat;
    private String password_status;
    private String level;
    private String code_image;
    private int code;

    @Generated(hash = 187025678)
    public UserItem(Long id, String uid, String username, String password, String gender,
                    String auth, String ttauth, String houseauth, String avatar,
                    String mobile, String dateline, String grouptitle, String email,
                    String petName, String follower, String following, String friends, String posts,
                    String threads, String oltime, String sharings, String regdate, String regip,
                    String regip_loc, String lastip, String lastip_loc, String lastvisit,
                    String onlinestatus, String status, String sightml, String credits,
                    String affectivestatus, String birth, String isperfect, String tag,
                    String iswechat, String password_status, String level, String code_image,
                    int code) {
        this.id = id;
        this.uid = uid;
        this.username = username;
        this.password = password;
        this.gender = gender;
        this.auth = auth;
        this.ttauth = ttauth;
        this.houseauth = houseauth;
        this.avatar = avatar;
        this.mobile = mobile;
        this.dateline = dateline;
        this.grouptitle = grouptitle;
        this.email = email;
        this.petName = petName;
        this.follower = follower;
        this.following = following;
        this.friends = friends;
        this.posts = posts;
        this.threads = threads;
        this.oltime = oltime;
        this.sharings = sharings;
        this.regdate = regdate;
        this.regip = regip;
        this.regip_loc = regip_loc;
        this.lastip = lastip;
        this.lastip_loc = lastip_loc;
        this.lastvisit = lastvisit;
        this.onlinestatus = onlinestatus;
        this.status = status;
        this.sightml = sightml;
        this.credits = credits;
        this.affectivestatus = affectivestatus;
        this.birth = birth;
        this.isperfect = isperfect;
        this.tag = tag;
        this.iswechat = iswechat;
        this.password_status = password_status;
        this.level = level;
        this.code_image = code_image;
        this.code = code;
    }

    public UserItem() {
        this.username = "";
        this.password = "";
        this.auth = "";
        this.ttauth = "";
        this.avatar = "";
        this.grouptitle = "";
        this.email = "";
        this.petName = "";
        this.follower = "";
        this.following = "";
        this.friends = "";
        this.oltime = "";
        this.sharings = "";
        this.regdate = "";
        this.regip = "";
        this.regip_loc = "";
        this.lastip = "";
        this.lastip_loc = "";
        this.lastvisit = "";
        this.status = "";
        this.sightml = "";
        this.credits = "";
    }


    public String getAffectivestatus() {
        return this.affectivestatus;
    }

    public String getAuth() {
        return this.auth;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getBirth() {
        return this.birth;
    }

    public int getCode() {
        return this.code;
    }

    public String getCode_image() {
        return this.code_image;
    }

    public String getCredits() {
        return this.credits;
    }

    public String getDateline() {
        return this.dateline;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFollower() {
        return this.follower;
    }

    public String getFollowing() {
        return this.following;
    }

    public String getFriends() {
        return this.friends;
    }

    public String getGender() {
        return this.gender;
    }

    public String getGrouptitle() {
        return this.grouptitle;
    }

    public String getHouseauth() {
        return this.houseauth;
    }

    public Long getId() {
        return this.id;
    }

    public String getIsperfect() {
        return this.isperfect;
    }

    public String getIswechat() {
        return this.iswechat;
    }

    public String getLastip() {
        return this.lastip;
    }

    public String getLastip_loc() {
        return this.lastip_loc;
    }

    public String getLastvisit() {
        return this.lastvisit;
    }

    public String getLevel() {
        return this.level;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getOltime() {
        return this.oltime;
    }

    public String getOnlinestatus() {
        return this.onlinestatus;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPassword_status() {
        return this.password_status;
    }

    public String getPetName() {
        return this.petName;
    }

    public String getPosts() {
        return this.posts;
    }

    public String getRegdate() {
        return this.regdate;
    }

    public String getRegip() {
        return this.regip;
    }

    public String getRegip_loc() {
        return this.regip_loc;
    }

    public String getSharings() {
        return this.sharings;
    }

    public String getSightml() {
        return this.sightml;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTag() {
        return this.tag;
    }

    public String getThreads() {
        return this.threads;
    }

    public String getTtauth() {
        return this.ttauth;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUsername() {
        return this.username;
    }

    public void setAffectivestatus(String affectivestatus) {
        this.affectivestatus = affectivestatus;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCode_image(String code_image) {
        this.code_image = code_image;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public void setHouseauth(String houseauth) {
        this.houseauth = houseauth;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsperfect(String isperfect) {
        this.isperfect = isperfect;
    }

    public void setIswechat(String iswechat) {
        this.iswechat = iswechat;
    }

    public void setLastip(String lastip) {
        this.lastip = lastip;
    }

    public void setLastip_loc(String lastip_loc) {
        this.lastip_loc = lastip_loc;
    }

    public void setLastvisit(String lastvisit) {
        this.lastvisit = lastvisit;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOltime(String oltime) {
        this.oltime = oltime;
    }

    public void setOnlinestatus(String onlinestatus) {
        this.onlinestatus = onlinestatus;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_status(String password_status) {
        this.password_status = password_status;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setRegip(String regip) {
        this.regip = regip;
    }

    public void setRegip_loc(String regip_loc) {
        this.regip_loc = regip_loc;
    }

    public void setSharings(String sharings) {
        this.sharings = sharings;
    }

    public void setSightml(String sightml) {
        this.sightml = sightml;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThreads(String threads) {
        this.threads = threads;
    }

    public void setTtauth(String ttauth) {
        this.ttauth = ttauth;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
