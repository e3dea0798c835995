/*
 * Each field sits behind a getter and setter pair with no checks or logic of its own. It is not
 * one of the entities listed on ImDatabase, so it has no table. ConversationBean holds similar
 * data under other names, such as unreadCount and isMentioned.
 */
package com.selbelia.mpImSdk.Bean;

/** The server's summary of a conversation that changed while this account was offline. */
public class MRMCBean {
    private String convId;
    private int convType;
    private long messageId;
    /**
     * The accessors keep the underscore (getUnread_num, setUnread_num), unlike the camel-case
     * fields around it, so any name-based mapping sees this property as unread_num.
     */
    private int unread_num;
    /**
     * mentioned, muted and isTop are int flags, not booleans; nothing here limits them to 0 or 1,
     * and an unset one reads as 0.
     */
    private int mentioned;
    private String pushContent;
    private int contentType;
    private long sendTime;
    private int muted;
    private int isTop;
    private String localExt;
    private String remoteExt;

    public String getConvId() { return convId; }
    public void setConvId(String convId) { this.convId = convId; }
    public int getConvType() { return convType; }
    public void setConvType(int convType) { this.convType = convType; }
    public long getMessageId() { return messageId; }
    public void setMessageId(long messageId) { this.messageId = messageId; }
    public int getUnread_num() { return unread_num; }
    public void setUnread_num(int unread_num) { this.unread_num = unread_num; }
    public int getMentioned() { return mentioned; }
    public void setMentioned(int mentioned) { this.mentioned = mentioned; }
    public String getPushContent() { return pushContent; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    public int getContentType() { return contentType; }
    public void setContentType(int contentType) { this.contentType = contentType; }
    public long getSendTime() { return sendTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }
    public int getMuted() { return muted; }
    public void setMuted(int muted) { this.muted = muted; }
    public int getIsTop() { return isTop; }
    public void setIsTop(int isTop) { this.isTop = isTop; }
    public String getLocalExt() { return localExt; }
    public void setLocalExt(String localExt) { this.localExt = localExt; }
    public String getRemoteExt() { return remoteExt; }
    public void setRemoteExt(String remoteExt) { this.remoteExt = remoteExt; }
}
