/*
 * Holds an image for a "picture" request as raw bytes, a path or a URI, and checks them before
 * sending. The Context and Bitmap constructors both pass a Bitmap to translate, which stores JPEG
 * bytes in _cx_image_data. The byte-array constructor stores the array as given. The path and URI
 * fields are only ever set directly by callers. checkArgs requires at least one non-empty source
 * and then applies the length and size limits to each source that is set.
 */
package com.velsanor.talk.cxsdk.modelmsg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.velsanor.talk.cxsdk.modelbase.BaseCXReq;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;

import appinfo.AppTool;

/**
 * Image data for cxsdk
 */
public class CXImageMessage extends BaseCXReq implements Serializable {
    private static final String TAG = "CXTALK.SDK.CXImageMessage";

    /**
     * Path and URI limits count characters (10 * 1024 = 10240). The content limit counts bytes (10
     * * 1024 * 1024 = 10485760) and is applied both to _cx_image_data and to the file named by the
     * path.
     */
    private static final int PATH_LENGTH_LIMIT = 10 * 1024;
    private static final int URL_LENGTH_LIMIT = 10 * 1024;
    private static final int CONTENT_LENGTH_LIMIT = 10 * 1024 * 1024;
    /**
     * Picture Data
     */
    public byte[] _cx_image_data;
    /**
     * Picture path.
     */
    public String _cx_image_path;
    /**
     * Picture address.
     */
    public String _cx_image_uri;

    public CXImageMessage() {

    }

    /**
     * Get file length
     */
    private int getFileSize(String filePath) {
        int size = 0;
        // Returns 0 for a null path, an empty path and a file that does not exist, so checkArgs
        // rejects a path on size only when the file is present.
        if (null != filePath) {
            if (filePath.length() == 0) {
                return 0;
            }
            File file = new File(filePath);
            if (file.exists()) {
                size = (int) file.length();
            }
        }
        return size;
    }

    @Override
    public String getActionType() {
        return "picture";
    }

    /**
     * take static data as parameters to build cxsdk message content
     *
     * @param mImageData Picture Data
     */
    public CXImageMessage(byte[] mImageData) {
        this._cx_image_data = mImageData;
    }

    /**
     * take image path as parameter to build cxsdk message content
     *
     * @param mContext   Context
     * @param mImagePath Picture path
     */
    public CXImageMessage(Context mContext, String mImagePath) {
        // Nothing is decoded and no field is set unless the permission call returns true. The path
        // itself is not stored: the file is decoded and re-encoded through translate, and a
        // failure to open or decode is printed and leaves _cx_image_data null.
        if (AppTool.requestStoragePermissions(mContext)) {
            try {
                InputStream mInputStream = new FileInputStream(mImagePath);
                Bitmap mBitmap = BitmapFactory.decodeStream(mInputStream);
                translate(mBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * build Image data by a bitmap.
     */
    public CXImageMessage(Bitmap mBitmap) {
        translate(mBitmap);
    }

    /**
     * Bitmap to byte[]
     */
    private void translate(Bitmap mBitmap) {
        try {
            ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
            // Re-encodes at JPEG quality 85 whatever the source format, so any alpha channel is
            // dropped. A null bitmap throws here, and the catch leaves _cx_image_data unchanged.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 85, mByteArrayOutputStream);
            this._cx_image_data = mByteArrayOutputStream.toByteArray();
            mByteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean checkArgs() {
        boolean ret = false;

        // At least one of the three sources must be non-empty. For example, an empty byte array
        // with a null path and a null URI gives false.
        if ((null != this._cx_image_data && this._cx_image_data.length != 0)
                || (null != this._cx_image_path && this._cx_image_path.length() != 0)
                || (null != this._cx_image_uri && this._cx_image_uri.length() != 0)) {
            ret = true;
        }

        // An inherited tag longer than 1024 characters rejects the message; an empty or null tag
        // is allowed.
        if (ret && !TextUtils.isEmpty(tag) && tag.length() > 1024) {
            ret = false;
        }

        // Example: 12 MB of data is 12582912 bytes, which is above 10485760, so this check fails.
        if (ret && null != this._cx_image_data && this._cx_image_data.length > CONTENT_LENGTH_LIMIT) {
            ret = false;
        }

        if (ret && null != this._cx_image_path && this._cx_image_path.length() > PATH_LENGTH_LIMIT) {
            ret = false;
        }

        // A path to a missing file measures 0 here and passes this check.
        if (ret && null != this._cx_image_path && getFileSize(this._cx_image_path) > CONTENT_LENGTH_LIMIT) {
            ret = false;
        }

        if (ret && null != this._cx_image_uri && this._cx_image_uri.length() > URL_LENGTH_LIMIT) {
            ret = false;
        }

        return ret;
    }
}
