/*
 * Describes a "webpage" share with a title, text, thumbnail address and page address. checkArgs
 * validates these, and toBundle writes them into a Bundle after the inherited fields.
 */
package com.velsanor.talk.cxsdk.modelmsg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velsanor.talk.cxsdk.modelbase.BaseCXReq;

/**
 * HTML content sharing for cxsdk
 */
public class CXWebPageMessage extends BaseCXReq {
    private static final String TAG = "CXTALK.SDK.CXWebPageMessage";
    /**
     * Title
     */
    public String _cx_title;
    /**
     * Content
     */
    public String _cx_content;
    /**
     * Thumbnail address
     */
    public String _cx_page_Image;
    /**
     * Page address
     */
    public String _cx_page_Url;

    @Override
    public boolean checkArgs() {
        // All four fields must be non-empty first, which lets the length checks below call
        // length() without a null check.
        if (TextUtils.isEmpty(_cx_title)) {
            return false;
        }
        if (TextUtils.isEmpty(_cx_content)) {
            return false;
        }
        if (TextUtils.isEmpty(_cx_page_Image)) {
            return false;
        }
        if (TextUtils.isEmpty(_cx_page_Url)) {
            return false;
        }
        if (!TextUtils.isEmpty(tag) && tag.length() > 1024) {
            return false;
        }
        // The title allows at most 20 characters and the content 80, so a 21-character title
        // fails. The thumbnail address allows 10240, and the page URL has no length limit here.
        if (_cx_title.length() > 20) {
            return false;
        }
        if (_cx_content.length() > 80) {
            return false;
        }
        if (_cx_page_Image.length() > 10240) {
            return false;
        }
        return true;
    }

    @Override
    public String getActionType() {
        return "webpage";
    }

    @Override
    public void toBundle(Context mContext, String mAppID, Bundle mBundle) {
        // Base fields are written first. The four keys written after them are the field names
        // themselves.
        super.toBundle(mContext, mAppID, mBundle);
        mBundle.putString("_cx_title", _cx_title);
        mBundle.putString("_cx_content", _cx_content);
        mBundle.putString("_cx_page_Image", _cx_page_Image);
        mBundle.putString("_cx_page_Url", _cx_page_Url);
    }
}
