package com.lorneno.talk.greendao.Entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity(
        //列表的名字
        nameInDb = "TABLE_SYSTEM_MSG"
)
public class SystemMsgBean implements Serializable {


    private static final long serialVersionUID = 422568225111210921L;

    @Id(autoincrement = false)
    private Long _id;

    private String type;
    private String description;
    private String customContentString;
    private String time;
    private String click;

    private String view_pid;
    private String username;
    private String test2;
    private String test3;
    @Generated(hash = 148742920)
    public SystemMsgBean(Long _id, String type, String description, String customContentString,
            String time, String click, String view_pid, String username, String test2,
            String test3) {
        this._id = _id;
        this.type = type;
        this.description = description;
        this.customContentString = customContentString;
        this.time = time;
        this.click = click;
        this.view_pid = view_pid;
        this.username = username;
        this.test2 = test2;
        this.test3 = test3;
    }

    @Generated(hash = 1920807453)
    public SystemMsgBean() {
    }

    public String getClick() {
        return this.click;
    }

    public String getCustomContentString() {
        return this.customContentString;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTest2() {
        return this.test2;
    }

    public String getTest3() {
        return this.test3;
    }

    public String getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    public String getUsername() {
        return this.username;
    }

    public String getView_pid() {
        return this.view_pid;
    }

    public Long get_id() {
        return this._id;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setCustomContentString(String customContentString) {
        this.customContentString = customContentString;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTest2(String test2) {
        this.test2 = test2;
    }

    public void setTest3(String test3) {
        this.test3 = test3;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setView_pid(String view_pid) {
        this.view_pid = view_pid;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }


}
