/*
 * Holds one notification's fields as getter and setter pairs with no logic. It is not among
 * ImDatabase's entities, so nothing here stores it.
 */
package com.selbelia.mpImSdk.Bean;

/** A notification that is delivered without being stored as a message. */
public class SilentNotificationBean {
    /**
     * seq and notificationTime are longs that read as 0 when unset, so a real 0 cannot be told
     * apart from a missing value.
     */
    private long seq;
    /**
     * Both ids are plain strings with no null check, and either is null until set.
     */
    private String senderId;
    private String targetId;
    private String notificationContent;
    private String pushContent;
    private long notificationTime;
    /**
     * An int rather than a boolean; nothing here limits it to 0 or 1.
     */
    private int sendToOnlineUsersOnly;

    public long getSeq() { return seq; }
    public void setSeq(long seq) { this.seq = seq; }
    public String getSenderId() { return senderId; }
    public void setSenderId(String senderId) { this.senderId = senderId; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getNotificationContent() { return notificationContent; }
    public void setNotificationContent(String notificationContent) { this.notificationContent = notificationContent; }
    public String getPushContent() { return pushContent; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    public long getNotificationTime() { return notificationTime; }
    public void setNotificationTime(long notificationTime) { this.notificationTime = notificationTime; }
    public int getSendToOnlineUsersOnly() { return sendToOnlineUsersOnly; }
    public void setSendToOnlineUsersOnly(int sendToOnlineUsersOnly) { this.sendToOnlineUsersOnly = sendToOnlineUsersOnly; }
}
