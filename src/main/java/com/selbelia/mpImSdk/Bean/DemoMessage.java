package com.selbelia.mpImSdk.Bean;

import com.google.gson.JsonElement;

/** A message as the server sends it in a pulled page; messageId orders it within its conversation. */
public class DemoMessage {
    public int convType;
    private JsonElement mentionedTarget;
    private String from;
    private String target;
    private int contentType;
    private long msgId;
    private long messageId;
    private long seq;
    private String content;
    private int direction;
    private int send_status;
    private long sendTime;

    public int getConvType() { return convType; }
    public void setConvType(int convType) { this.convType = convType; }
    public JsonElement getMentionedTarget() { return mentionedTarget; }
    public void setMentionedTarget(JsonElement mentionedTarget) { this.mentionedTarget = mentionedTarget; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public int getContentType() { return contentType; }
    public void setContentType(int contentType) { this.contentType = contentType; }
    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public long getMessageId() { return messageId; }
    public void setMessageId(long messageId) { this.messageId = messageId; }
    public long getSeq() { return seq; }
    public void setSeq(long seq) { this.seq = seq; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getDirection() { return direction; }
    public void setDirection(int direction) { this.direction = direction; }
    public int getSend_status() { return send_status; }
    public void setSend_status(int send_status) { this.send_status = send_status; }
    public long getSendTime() { return sendTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }
}
