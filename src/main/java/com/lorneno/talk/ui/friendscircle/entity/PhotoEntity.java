package com.lorneno.talk.ui.friendscircle.entity;

import java.io.Serializable;

/**
 * A picked photo of a new moment: path is the local file, url the uploaded address; an entry
 * without a path is the "add" tile.
 */
public class PhotoEntity implements Serializable {
    private static final long serialVersionUID = 8735512095371048851L;
    private String path;
    private String url;
    private int width;
    private int height;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
