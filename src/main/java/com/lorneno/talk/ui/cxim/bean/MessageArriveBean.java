/*
 * Serializable data holder for one arriving message: its content type, conversation id and type,
 * direction, message id, push text and send time, each read and written through plain accessors
 * with no checks.
 */
package com.lorneno.talk.ui.cxim.bean;

import java.io.Serializable;

public class MessageArriveBean implements Serializable {
    /**
     * These fields are package-private, so classes in the same package can read or write them
     * directly without going through the accessors.
     */
    int contentType;
    String convId;
    int convType;
    int direction;
    long messageId;
    String pushContent;
    /**
     * Send time is kept as a string, unlike messageId, which is a long, so any arithmetic on it
     * needs parsing first.
     */
    String send_time;

    public int getContentType() {
        return contentType;
    }

    public String getConvId() {
        return convId;
    }

    public int getConvType() {
        return convType;
    }

    public int getDirection() {
        return direction;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }
}
