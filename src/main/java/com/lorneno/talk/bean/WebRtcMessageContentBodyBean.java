/*
 * Serializable message body that holds clientState, from, roomId and to as strings, each with a
 * plain getter and setter; the fixed serialVersionUID keeps its serialized form stable.
 */
package com.lorneno.talk.bean;

import java.io.Serializable;

public class WebRtcMessageContentBodyBean implements Serializable {
    private static final long serialVersionUID = 329695925282L;

    private String clientState;
    private String from;
    private String roomId;
    private String to;

    public String getClientState() {
        return clientState;
    }

    public String getFrom() {
        return from;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTo() {
        return to;
    }

    public void setClientState(String clientState) {
        this.clientState = clientState;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
