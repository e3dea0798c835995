package com.selbelia.mpImSdk.Bean;

/** A group's notice with its author's name and avatar and the time it was set. */
public class GroupNoticeBean {
    private String alias;
    private String avatar;
    private String content;
    private long dt;

    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getDt() { return dt; }
    public void setDt(long dt) { this.dt = dt; }
}
