package com.lorneno.talk.greendao.Entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity(
        //列表的名字
        nameInDb = "TABLE_FRIEND_CIRCLE_LIST"
)
public class FriendCircleListDatabaseEntity implements Serializable{

    private static final long serialVersionUID = -4092168309982573639L;
    @Id(autoincrement = false)
    private Long id;
    private String accid;//对方的accid
    private String user_id;//对方的user_id
    private String name;//该朋友的名字
    private String icon;//该朋友的icon
    private String content;//朋友圈内容
    private String create_time;//创建日期
    private String link;//图片地址
    private int link_type;//0：无图片 1:有图片
    private int replynum;//评论数量
    private int likeid;//当前用户是否喜欢
    private int likenum;//喜欢数量
    private String moment_id;//赞或者回复所在的朋友圈的id
    private int mYear;//年份
    private int status; //0表示创建的状态 1表示根据网络数据创建 2 是自定义
    private String mFullData;
    @Generated(hash = 2029945328)
    public FriendCircleListDatabaseEntity(Long id, int mYear, int likeid, int status, int likenum, int replynum,
            int link_type, String mFullData, String moment_id, String user_id,
            String name, String icon, String content, String create_time, String accid, String link) {
        this.id = id;
        this.mYear = mYear;
        this.likeid = likeid;
        this.status = status;
        this.likenum = likenum;
        this.replynum = replynum;
        this.link_type = link_type;
        this.mFullData = mFullData;
        this.moment_id = moment_id;
        this.user_id = user_id;
        this.name = name;
        this.icon = icon;
        this.content = content;
        this.create_time = create_time;
        this.accid = accid;
        this.link = link;
    }

    @Generated(hash = 1023730155)
    public FriendCircleListDatabaseEntity() {
    }

    public String getAccid() {
        return this.accid;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getIcon() {
        return this.icon;
    }

    public Long getId() {
        return this.id;
    }

    public int getLikeid() {
        return this.likeid;
    }

    public int getLikenum() {
        return this.likenum;
    }

    public String getLink() {
        return this.link;
    }

    public int getLink_type() {
        return this.link_type;
    }

    public String getMFullData() {
        return this.mFullData;
    }

    public int getMYear() {
        return this.mYear;
    }

    public String getMoment_id() {
        return this.moment_id;
    }

    public String getName() {
        return this.name;
    }

    public int getReplynum() {
        return this.replynum;
    }

    public int getStatus() {
        return this.status;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getmFullData() {
        return mFullData;
    }

    public int getmYear() {
        return mYear;
    }

    public FriendCircleListDatabaseEntity setAccid(String accid) {
        this.accid = accid;
        return this;
    }

    public FriendCircleListDatabaseEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public FriendCircleListDatabaseEntity setCreate_time(String create_time) {
        this.create_time = create_time;
        return this;
    }

    public FriendCircleListDatabaseEntity setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public FriendCircleListDatabaseEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public FriendCircleListDatabaseEntity setLikeid(int likeid) {
        this.likeid = likeid;
        return this;
    }

    public FriendCircleListDatabaseEntity setLikenum(int likenum) {
        this.likenum = likenum;
        return this;
    }

    public FriendCircleListDatabaseEntity setLink(String link) {
        this.link = link;
        return this;
    }

    public FriendCircleListDatabaseEntity setLink_type(int link_type) {
        this.link_type = link_type;
        return this;
    }

    public void setMFullData(String mFullData) {
        this.mFullData = mFullData;
    }

    public void setMYear(int mYear) {
        this.mYear = mYear;
    }

    public FriendCircleListDatabaseEntity setMoment_id(String moment_id) {
        this.moment_id = moment_id;
        return this;
    }

    public FriendCircleListDatabaseEntity setName(String name) {
        this.name = name;
        return this;
    }

    public FriendCircleListDatabaseEntity setReplynum(int replynum) {
        this.replynum = replynum;
        return this;
    }

    public FriendCircleListDatabaseEntity setStatus(int status) {
        this.status = status;
        return this;
    }

    public FriendCircleListDatabaseEntity setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    public FriendCircleListDatabaseEntity setmFullData(String mFullData) {
        this.mFullData = mFullData;
        return this;
    }

    public FriendCircleListDatabaseEntity setmYear(int mYear) {
        this.mYear = mYear;
        return this;
    }
}
