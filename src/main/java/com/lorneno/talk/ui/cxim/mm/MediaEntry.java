package com.lorneno.talk.ui.cxim.mm;

import java.io.Serializable;

/**
 * One page of the media previewer: a picture (type 0) or a video (type 1), with its thumbnail,
 * remote URL and local copy.
 */
public class MediaEntry implements Serializable {
    private int type;
    private String thumbnailUrl;
    private String mediaUrl;
    private String mediaLocalPath;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaLocalPath() {
        return mediaLocalPath;
    }

    public void setMediaLocalPath(String mediaLocalPath) {
        this.mediaLocalPath = mediaLocalPath;
    }
}
