package com.netease.nim.uikit.model;

import com.selbelia.mpImSdk.Bean.FriendRequestBean;

import java.util.ArrayList;
import java.util.List;

/** One group of the friend-request list: a header (e.g. "Last three days") and its requests. */
public class SingleNoticeResultEntity {
    private final String header;
    private final ArrayList<FriendRequestBean> children;

    public SingleNoticeResultEntity(String header, List<FriendRequestBean> children) {
        this.header = header;
        this.children = new ArrayList<>(children);
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<FriendRequestBean> getChildren() {
        return children;
    }
}
