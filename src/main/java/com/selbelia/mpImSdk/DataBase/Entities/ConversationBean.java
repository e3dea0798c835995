/*
 * Room maps this class to the conv table, with one column per public field under the same name and
 * convId as the only key. The getter and setter pairs add nothing beyond the public fields.
 * ConversationListBean repeats all thirteen columns, so a column added here must also be added
 * there for joined queries to fill it.
 */
package com.selbelia.mpImSdk.DataBase.Entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One conversation row: a single chat keyed by the peer's id or a group chat keyed by the group id. */
@Entity(tableName = "conv")
public class ConversationBean {
    @PrimaryKey @NonNull public String convId;
    public int convType;
    /**
     * Every int and long column is NOT NULL in the schema, and a field left unset is stored as 0,
     * never null.
     */
    public long lastMid;
    public int unreadCount;
    public String pushContent;
    public int convStatus;
    public int isTop;
    public int isSilent;
    public int isMentioned;
    public int contentType;
    public long sendTime;
    public String localExt;
    public String remoteExt;

    public String getConvId() { return convId; }
    public void setConvId(String convId) { this.convId = convId; }
    public int getConvType() { return convType; }
    public void setConvType(int convType) { this.convType = convType; }
    public long getLastMid() { return lastMid; }
    public void setLastMid(long lastMid) { this.lastMid = lastMid; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }
    public String getPushContent() { return pushContent; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    public int getConvStatus() { return convStatus; }
    public void setConvStatus(int convStatus) { this.convStatus = convStatus; }
    public int getIsTop() { return isTop; }
    public void setIsTop(int isTop) { this.isTop = isTop; }
    public int getIsSilent() { return isSilent; }
    public void setIsSilent(int isSilent) { this.isSilent = isSilent; }
    public int getIsMentioned() { return isMentioned; }
    public void setIsMentioned(int isMentioned) { this.isMentioned = isMentioned; }
    public int getContentType() { return contentType; }
    public void setContentType(int contentType) { this.contentType = contentType; }
    public long getSendTime() { return sendTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }
    public String getLocalExt() { return localExt; }
    public void setLocalExt(String localExt) { this.localExt = localExt; }
    public String getRemoteExt() { return remoteExt; }
    public void setRemoteExt(String remoteExt) { this.remoteExt = remoteExt; }
}
