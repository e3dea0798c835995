package com.selbelia.mpImSdk.Bean;

/** A user found by a search. */
public class FriendAddBean {
    private String friend_uid;
    private String display_name;
    private String avatar;

    public String getFriend_uid() { return friend_uid; }
    public void setFriend_uid(String friend_uid) { this.friend_uid = friend_uid; }
    public String getDisplay_name() { return display_name; }
    public void setDisplay_name(String display_name) { this.display_name = display_name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
