/*
 * A plain mutable holder for one contact-list row, with a getter and setter per field and no
 * logic. Values are stored and returned unchanged, with nothing validated or converted, and the
 * accessor names keep the fields' underscore spelling, as in getFriend_uid and getDisplay_name.
 */
package com.lorneno.talk.ui.cxim.contact.entity;

/**
 * A row of a contact or group list: a friend (type 0) or a group (type 1) with its names, avatar,
 * the index letter it is sorted and grouped under, and its extension JSON.
 */
public class ContactEntity {
    private String friend_uid;
    private String alias;
    private String display_name;
    private String avatar;
    private String letters;
    /**
     * The extension JSON is kept as a raw string and is never parsed here, so any reader must
     * parse it itself.
     */
    private String extra;
    /**
     * status, type and time start at 0 until set, and 0 is also the friend value of type, so a row
     * never given a type reads as a friend.
     */
    private int status;
    private int type;
    private long time;

    public String getFriend_uid() {
        return friend_uid;
    }

    public void setFriend_uid(String friend_uid) {
        this.friend_uid = friend_uid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
