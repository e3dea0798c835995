/*
 * Room maps this class to the friend table, with one column per public field and friend_uid as the
 * only key, so each user has at most one row. status and type are plain ints; nothing here
 * enforces the codes the class comment gives.
 */
package com.selbelia.mpImSdk.DataBase.Entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A user known to this account: friend (status 0), the account itself (status 4) or another user seen in a chat. */
@Entity(tableName = "friend")
public class FriendBean {
    /**
     * This column is NOT NULL in the schema, so a row with a null friend_uid fails to insert.
     */
    @PrimaryKey @NonNull public String friend_uid;
    public String display_name;
    public String avatar;
    public String alias;
    public int status;
    public int type;
    /**
     * user_status is a separate field from status. Like every int column here, it is stored as 0
     * when unset.
     */
    public int user_status;
    public String localExt;
    public String remoteExt;

    public String getFriend_uid() { return friend_uid; }
    public void setFriend_uid(String friend_uid) { this.friend_uid = friend_uid; }
    public String getDisplay_name() { return display_name; }
    public void setDisplay_name(String display_name) { this.display_name = display_name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getUser_status() { return user_status; }
    public void setUser_status(int user_status) { this.user_status = user_status; }
    public String getLocalExt() { return localExt; }
    public void setLocalExt(String localExt) { this.localExt = localExt; }
    public String getRemoteExt() { return remoteExt; }
    public void setRemoteExt(String remoteExt) { this.remoteExt = remoteExt; }
}
