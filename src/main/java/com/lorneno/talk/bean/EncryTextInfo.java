/*
 * Holds one text search hit with its session id, session type, time and message id, each filled
 * through its own setter.
 */
package com.lorneno.talk.bean;

/**
 * A text message found by the local message search.
 */
public class EncryTextInfo {
    private String text;
    private String sessionId;
    private int sessionType;
    /**
     * Time is kept as a string, so any formatting or parsing is left to the caller.
     */
    private String time;
    private String msgId;

    public void setText(String text) {
        this.text = text;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
