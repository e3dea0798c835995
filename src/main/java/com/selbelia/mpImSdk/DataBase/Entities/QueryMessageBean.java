/*
 * This class is not an entity; Room fills it from query results by matching column names to its
 * private fields through their setters. Sixteen of its eighteen fields share a name with a
 * MessageDB column. display_name matches only the friend table, and avatar matches both friend and
 * group_member. Every field is a String or primitive, so Java serialization, as Serializable
 * allows, needs no extra handling.
 */
package com.selbelia.mpImSdk.DataBase.Entities;

/** A message row joined with its sender's name and avatar; type 0 single chat, 1 group chat. */
public class QueryMessageBean implements java.io.Serializable {
    /**
     * display_name and avatar stay null for any row where the query returns no such columns, or
     * nulls in them. The message fields are unaffected.
     */
    private String display_name;
    private String avatar;
    private String convId;
    private long mid;
    private long seq;
    private long msgId;
    private int direction;
    private int content_type;
    private String mentionedTarget;
    private String content;
    private long sendTime;
    private int status;
    /**
     * As in MessageDB, this field is called from, so the query must return a column with exactly
     * that name, back-quoted because it is an SQL keyword.
     */
    private String from;
    private int isDownloaded;
    private String localExt;
    private String remoteExt;
    private int isPlayed;
    /**
     * MessageDB's uid and target have no field here, so query columns with those names are not
     * kept.
     */
    private int type;

    public String getDisplay_name() { return display_name; }
    public void setDisplay_name(String display_name) { this.display_name = display_name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getConvId() { return convId; }
    public void setConvId(String convId) { this.convId = convId; }
    public long getMid() { return mid; }
    public void setMid(long mid) { this.mid = mid; }
    public long getSeq() { return seq; }
    public void setSeq(long seq) { this.seq = seq; }
    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public int getDirection() { return direction; }
    public void setDirection(int direction) { this.direction = direction; }
    public int getContent_type() { return content_type; }
    public void setContent_type(int content_type) { this.content_type = content_type; }
    public String getMentionedTarget() { return mentionedTarget; }
    public void setMentionedTarget(String mentionedTarget) { this.mentionedTarget = mentionedTarget; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getSendTime() { return sendTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public int getIsDownloaded() { return isDownloaded; }
    public void setIsDownloaded(int isDownloaded) { this.isDownloaded = isDownloaded; }
    public String getLocalExt() { return localExt; }
    public void setLocalExt(String localExt) { this.localExt = localExt; }
    public String getRemoteExt() { return remoteExt; }
    public void setRemoteExt(String remoteExt) { this.remoteExt = remoteExt; }
    public int getIsPlayed() { return isPlayed; }
    public void setIsPlayed(int isPlayed) { this.isPlayed = isPlayed; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
