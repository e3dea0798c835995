package com.netease.nim.uikit.common.media.picker.model;

import java.io.Serializable;

/** A picked picture, as a file on the device. */
public class PhotoInfo implements Serializable {
    private final String absolutePath;

    public PhotoInfo(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }
}
