package com.selbelia.mpImSdk.Bean;

/** An application to join a group; manage is 1 when this account may approve it. */
public class ApplyGroupBean implements java.io.Serializable {
    private String id;
    private String gid;
    private String mid;
    private int manage;
    private int status;
    private String approver;
    private long apply_time;
    private String explain;
    private String reject_reason;
    private String group_name;
    private String portrait;
    private String display_name;
    private String avatar;
    private String remoteExt;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getGid() { return gid; }
    public void setGid(String gid) { this.gid = gid; }
    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public int getManage() { return manage; }
    public void setManage(int manage) { this.manage = manage; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getApprover() { return approver; }
    public void setApprover(String approver) { this.approver = approver; }
    public long getApply_time() { return apply_time; }
    public void setApply_time(long apply_time) { this.apply_time = apply_time; }
    public String getExplain() { return explain; }
    public void setExplain(String explain) { this.explain = explain; }
    public String getReject_reason() { return reject_reason; }
    public void setReject_reason(String reject_reason) { this.reject_reason = reject_reason; }
    public String getGroup_name() { return group_name; }
    public void setGroup_name(String group_name) { this.group_name = group_name; }
    public String getPortrait() { return portrait; }
    public void setPortrait(String portrait) { this.portrait = portrait; }
    public String getDisplay_name() { return display_name; }
    public void setDisplay_name(String display_name) { this.display_name = display_name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getRemoteExt() { return remoteExt; }
    public void setRemoteExt(String remoteExt) { this.remoteExt = remoteExt; }
}
