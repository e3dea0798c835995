/*
 * Room maps this class to the message table. Unlike the other entities, most fields are private,
 * and Room reaches them through their getter and setter pairs, so those accessor names must stay
 * as they are. seq is the only key, so a second message with the same seq lands on the same row.
 * mid, msgId and seq are three separate longs, and nothing here ties one to another.
 */
package com.selbelia.mpImSdk.DataBase.Entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A stored message. seq is the key: the sender's id for its own messages, so the server copy replaces the local one. */
@Entity(tableName = "message")
public class MessageDB {
    /**
     * This primitive long key has no autoGenerate, so the caller must set seq. An unset seq is 0,
     * and every such row collides on that one key.
     */
    @PrimaryKey private long seq;
    private long mid;
    private long msgId;
    private String uid;
    /**
     * The column is named from, an SQL keyword, so handwritten queries must back-quote it, as the
     * create statement does.
     */
    private String from;
    private String target;
    private int type;
    private int content_type;
    private String content;
    private String convId;
    /**
     * direction, status, isPlayed and isDownloaded are int codes with no range check, and each is
     * stored as 0 when unset.
     */
    private int direction;
    private int status;
    private int isPlayed;
    private int isDownloaded;
    private String mentionedTarget;
    private long sendTime;
    public String localExt;
    public String remoteExt;

    public long getSeq() { return seq; }
    public void setSeq(long seq) { this.seq = seq; }
    public long getMid() { return mid; }
    public void setMid(long mid) { this.mid = mid; }
    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getContent_type() { return content_type; }
    public void setContent_type(int content_type) { this.content_type = content_type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getConvId() { return convId; }
    public void setConvId(String convId) { this.convId = convId; }
    public int getDirection() { return direction; }
    public void setDirection(int direction) { this.direction = direction; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getIsPlayed() { return isPlayed; }
    public void setIsPlayed(int isPlayed) { this.isPlayed = isPlayed; }
    public int getIsDownloaded() { return isDownloaded; }
    public void setIsDownloaded(int isDownloaded) { this.isDownloaded = isDownloaded; }
    public String getMentionedTarget() { return mentionedTarget; }
    public void setMentionedTarget(String mentionedTarget) { this.mentionedTarget = mentionedTarget; }
    public long getSendTime() { return sendTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }
    public String getLocalExt() { return localExt; }
    public void setLocalExt(String localExt) { this.localExt = localExt; }
    public String getRemoteExt() { return remoteExt; }
    public void setRemoteExt(String remoteExt) { this.remoteExt = remoteExt; }
}
