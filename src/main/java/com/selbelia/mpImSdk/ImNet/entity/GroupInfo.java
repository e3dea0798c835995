/*
 * Plain mutable record of one group, the element type of the list GroupListCallback delivers; each
 * field has a getter and setter that store and return the value with no checks.
 */
package com.selbelia.mpImSdk.ImNet.entity;

/** A group this account is in; myrole is 1 for its owner or a manager. */
public class GroupInfo {
    /**
     * String fields stay null until set, so callers must handle a missing id, name, portrait or
     * owner.
     */
    private String group_id;
    private String name;
    private String portrait;
    private String owner;
    /**
     * Int fields default to 0 when never set, so an absent value and an explicit 0 read the same.
     */
    private int status;
    private int mute;
    private int join_type;
    private int member_count;
    private int history_message;
    /**
     * A long, so values past the int range fit; the unit isn't fixed by this class.
     */
    private long create_dt;
    private int scan;
    private int approve;
    private String localExt;
    private String remoteExt;
    /**
     * Stored as given; any int is accepted, not just the value the class comment names.
     */
    private int myrole;

    public String getGroup_id() { return group_id; }
    public void setGroup_id(String group_id) { this.group_id = group_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPortrait() { return portrait; }
    public void setPortrait(String portrait) { this.portrait = portrait; }
    public String getOwner() { return owner; }
    public void setOwner(String owner) { this.owner = owner; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getMute() { return mute; }
    public void setMute(int mute) { this.mute = mute; }
    public int getJoin_type() { return join_type; }
    public void setJoin_type(int join_type) { this.join_type = join_type; }
    public int getMember_count() { return member_count; }
    public void setMember_count(int member_count) { this.member_count = member_count; }
    public int getHistory_message() { return history_message; }
    public void setHistory_message(int history_message) { this.history_message = history_message; }
    public long getCreate_dt() { return create_dt; }
    public void setCreate_dt(long create_dt) { this.create_dt = create_dt; }
    public int getScan() { return scan; }
    public void setScan(int scan) { this.scan = scan; }
    public int getApprove() { return approve; }
    public void setApprove(int approve) { this.approve = approve; }
    public String getLocalExt() { return localExt; }
    public void setLocalExt(String localExt) { this.localExt = localExt; }
    public String getRemoteExt() { return remoteExt; }
    public void setRemoteExt(String remoteExt) { this.remoteExt = remoteExt; }
    public int getMyrole() { return myrole; }
    public void setMyrole(int myrole) { this.myrole = myrole; }
}
