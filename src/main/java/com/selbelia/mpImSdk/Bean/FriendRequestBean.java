package com.selbelia.mpImSdk.Bean;

/** A friend request sent to this account; status 0 pending, 1 agreed. */
public class FriendRequestBean {
    private String request_id;
    private String friend_uid;
    private String display_name;
    private String avatar;
    private String remark;
    private int status;
    private long request_time;

    public String getRequest_id() { return request_id; }
    public void setRequest_id(String request_id) { this.request_id = request_id; }
    public String getFriend_uid() { return friend_uid; }
    public void setFriend_uid(String friend_uid) { this.friend_uid = friend_uid; }
    public String getDisplay_name() { return display_name; }
    public void setDisplay_name(String display_name) { this.display_name = display_name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getRequest_time() { return request_time; }
    public void setRequest_time(long request_time) { this.request_time = request_time; }
}
