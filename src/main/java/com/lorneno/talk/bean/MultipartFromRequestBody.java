/*
 * Describes a multipart upload: a map of text fields plus a list of local file paths that all
 * share one part name and one media type. It only stores values. The setters keep the caller's
 * list and map objects themselves, so later changes to them show through here.
 */
package com.lorneno.talk.bean;

import java.util.List;
import java.util.Map;

/**
 * A multipart form: text fields, and local files sent under one field name with one media type.
 */
public class MultipartFromRequestBody {
    private String mFilesKeyName;
    private String mFilesType;
    /**
     * One entry per file; every file goes under mFilesKeyName with mFilesType.
     */
    private List<String> mFileUrls;
    /**
     * Each key is a form field name and its value the field's text.
     */
    private Map<String, String> mBodyMaps;

    public String getmFilesKeyName() {
        return mFilesKeyName;
    }

    public void setmFilesKeyName(String mFilesKeyName) {
        this.mFilesKeyName = mFilesKeyName;
    }

    public String getmFilesType() {
        return mFilesType;
    }

    public void setmFilesType(String mFilesType) {
        this.mFilesType = mFilesType;
    }

    public List<String> getmFileUrls() {
        return mFileUrls;
    }

    public void setmFileUrls(List<String> mFileUrls) {
        this.mFileUrls = mFileUrls;
    }

    public Map<String, String> getmBodyMaps() {
        return mBodyMaps;
    }

    public void setmBodyMaps(Map<String, String> mBodyMaps) {
        this.mBodyMaps = mBodyMaps;
    }
}
