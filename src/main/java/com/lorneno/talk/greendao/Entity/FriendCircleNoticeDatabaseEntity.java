package com.lorneno.talk.greendao.Entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity(
        //列表的名字
        nameInDb = "TABLE_FRIEND_CIRCLE_NOTICE"
)
public class FriendCircleNoticeDatabaseEntity implements Serializable{

    private static final long serialVersionUID = 6347814078917055579L;
    @Id(autoincrement = false)
    private Long id;

    private String sessionId;
    private String fromAccount;//发起者accid
    private String op;//0表示点赞1表示回复
    private long time;//创建消息的时间
    private String content;//如果是回复的回复的内容
    private String moment_id;//那条朋友圈
    private boolean isReaded;
    private String SpareField1;//预留字段1
    private String SpareField2;//预留字段2
    private String SpareField3;//预留字段3
    private String SpareField4;//预留字段4
    private String SpareField5;//预留字段5
    @Generated(hash = 919400579)
    public FriendCircleNoticeDatabaseEntity(Long id, String sessionId, String fromAccount, long time,
            String content, boolean isReaded, String op, String moment_id, String SpareField1, String SpareField2,
            String SpareField3, String SpareField4, String SpareField5) {
        this.id = id;
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.time = time;
        this.content = content;
        this.isReaded = isReaded;
        this.op = op;
        this.moment_id = moment_id;
        this.SpareField1 = SpareField1;
        this.SpareField2 = SpareField2;
        this.SpareField3 = SpareField3;
        this.SpareField4 = SpareField4;
        this.SpareField5 = SpareField5;
    }
    @Generated(hash = 315386561)
    public FriendCircleNoticeDatabaseEntity() {
    }
    public String getContent() {
        return this.content;
    }
    public String getFromAccount() {
        return this.fromAccount;
    }
    public Long getId() {
        return this.id;
    }
    public boolean getIsReaded() {
        return this.isReaded;
    }
    public String getMoment_id() {
        return this.moment_id;
    }
    public String getOp() {
        return this.op;
    }
    public String getSessionId() {
        return this.sessionId;
    }
    public String getSpareField1() {
        return this.SpareField1;
    }
    public String getSpareField2() {
        return this.SpareField2;
    }
    public String getSpareField3() {
        return this.SpareField3;
    }
    public String getSpareField4() {
        return this.SpareField4;
    }
    public String getSpareField5() {
        return this.SpareField5;
    }
    public long getTime() {
        return this.time;
    }
    public boolean isReaded() {
        return isReaded;
    }

    public FriendCircleNoticeDatabaseEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public FriendCircleNoticeDatabaseEntity setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
        return this;
    }

    public FriendCircleNoticeDatabaseEntity setId(Long id) {
        this.id = id;
        return this;
    }
    public void setIsReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }
    public FriendCircleNoticeDatabaseEntity setMoment_id(String moment_id) {
        this.moment_id = moment_id;
        return this;
    }

    public FriendCircleNoticeDatabaseEntity setOp(String op) {
        this.op = op;
        return this;
    }

    public FriendCircleNoticeDatabaseEntity setReaded(boolean readed) {
        isReaded = readed;
        return this;
    }

    public FriendCircleNoticeDatabaseEntity setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public void setSpareField1(String SpareField1) {
        this.SpareField1 = SpareField1;
    }

    public void setSpareField2(String SpareField2) {
        this.SpareField2 = SpareField2;
    }

    public void setSpareField3(String SpareField3) {
        this.SpareField3 = SpareField3;
    }

    public void setSpareField4(String SpareField4) {
        this.SpareField4 = SpareField4;
    }

    public void setSpareField5(String SpareField5) {
        this.SpareField5 = SpareField5;
    }

    public FriendCircleNoticeDatabaseEntity setTime(long time) {
        this.time = time;
        return this;
    }
}
