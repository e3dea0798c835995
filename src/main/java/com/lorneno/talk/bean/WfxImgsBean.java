/*
 * Serializable description of one image, with thumb, thumb_image and url strings plus weight and
 * height, all kept as strings behind plain getters and setters.
 */
package com.lorneno.talk.bean;

import java.io.Serializable;

public class WfxImgsBean implements Serializable {

    private String thumb;
    private String weight;
    private String height;
    private String thumb_image;
    private String url;

    public String getHeight() {
        return height;
    }

    public String getThumb() {
        return thumb;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public String getUrl() {
        return url;
    }

    public String getWeight() {
        return weight;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "WfxImgsBean{" +
                "thumb='" + thumb + '\'' +
                ", weight='" + weight + '\'' +
                ", height='" + height + '\'' +
                ", thumb_image='" + thumb_image + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
