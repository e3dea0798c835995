/*
 * Serializable WebRTC notification made of an int id and a nested ContentBean that holds the
 * client state, sender, receiver, room id and room channel as strings. The outer object only keeps
 * a reference to its content. Each class carries its own fixed serialVersionUID, and serializing
 * the outer object also writes the nested one.
 */
package com.lorneno.talk.bean;

import java.io.Serializable;

public class WebRtcNotificationEntity implements Serializable {
    private static final long serialVersionUID = 19685481855593L;

    /**
     * Defaults to 0 when never set.
     */
    private int id;
    /**
     * Null until setContent is called, and getContent returns null before that, so callers reading
     * nested fields need a check.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 2369549955593L;

        private String clientState;
        private String receiver;
        private String roomChannel;
        private String roomId;
        private String sender;

        public String getClientState() {
            return clientState;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getRoomChannel() {
            return roomChannel;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getSender() {
            return sender;
        }

        public void setClientState(String clientState) {
            this.clientState = clientState;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setRoomChannel(String roomChannel) {
            this.roomChannel = roomChannel;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }
    }
}
