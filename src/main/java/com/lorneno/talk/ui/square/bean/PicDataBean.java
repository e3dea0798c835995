package com.lorneno.talk.ui.square.bean;

import java.io.Serializable;

/**
 * A picture of a square post or a report: url is the local file before upload and the uploaded
 * address after; an entry without url is the "add" tile.
 */
public class PicDataBean implements Serializable {
    private static final long serialVersionUID = -6251630372219864907L;
    private String url;
    private String thumbnail;
    private int width;
    private int height;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
