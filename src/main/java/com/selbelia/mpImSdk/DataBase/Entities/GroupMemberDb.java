/*
 * Room maps this class to the group_member table, with one column per public field. The key is the
 * single id string, not gid and mid as separate columns. Whoever builds a row must compose id the
 * same way each time, so a repeat member replaces its row instead of adding a second one. Nothing
 * here composes or checks id.
 */
package com.selbelia.mpImSdk.DataBase.Entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A member of a group, keyed by gid followed by mid. type: 0 member, 1 manager, 2 owner; status 2: left. */
@Entity(tableName = "group_member")
public class GroupMemberDb {
    /**
     * Only id is NOT NULL; gid and mid may be null in a stored row.
     */
    @PrimaryKey @NonNull public String id;
    public String gid;
    public String mid;
    public String alias;
    /**
     * type and status accept any int, and an unset type reads as 0, the plain member code.
     */
    public int type;
    public int status;
    public String avatar;
    public long joinTime;
    public int user_status;
    public String localExt;
    public String remoteExt;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getGid() { return gid; }
    public void setGid(String gid) { this.gid = gid; }
    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public long getJoinTime() { return joinTime; }
    public void setJoinTime(long joinTime) { this.joinTime = joinTime; }
    public int getUser_status() { return user_status; }
    public void setUser_status(int user_status) { this.user_status = user_status; }
    public String getLocalExt() { return localExt; }
    public void setLocalExt(String localExt) { this.localExt = localExt; }
    public String getRemoteExt() { return remoteExt; }
    public void setRemoteExt(String remoteExt) { this.remoteExt = remoteExt; }
}
