/*
 * Holds one member's fields as getter and setter pairs with no logic. Unlike GroupMemberDb, the
 * stored form, it has no gid or composite id, so a row built from it needs the group id from
 * another source.
 */
package com.selbelia.mpImSdk.Bean;

/** A group member as the server sends it. */
public class MemberBean {
    private String mid;
    private String alias;
    /**
     * type and status are int codes with no range check here; an unset one reads as 0.
     */
    private int type;
    private int status;
    private String avatar;
    private long joinTime;
    private int user_status;
    private String localExt;
    private String remoteExt;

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
