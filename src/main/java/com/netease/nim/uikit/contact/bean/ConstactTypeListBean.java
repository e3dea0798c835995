package com.netease.nim.uikit.contact.bean;

/** An entry above the contact list: type 1 is friend requests, type 2 group notices. */
public class ConstactTypeListBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
