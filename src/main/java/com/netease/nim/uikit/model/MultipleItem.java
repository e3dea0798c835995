package com.netease.nim.uikit.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A row of the picture wall: type 1 is a time label, type 2 a picture at a URL. */
public class MultipleItem implements MultiItemEntity {
    private final int itemType;
    private final String time;
    private final String url;

    public MultipleItem(int itemType, String time, String url) {
        this.itemType = itemType;
        this.time = time;
        this.url = url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
