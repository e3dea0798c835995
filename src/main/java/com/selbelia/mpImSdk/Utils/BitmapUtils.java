/*
 * Wraps BitmapFactory so callers can get a Bitmap from a file path or from Base64 text in one
 * call.
 */
package com.selbelia.mpImSdk.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;

/** Decodes pictures from a file or from Base64 text. */
public class BitmapUtils {
    public static Bitmap fileToBitmap(File file) {
        // BitmapFactory returns null, rather than throwing, when the file is missing or does not
        // decode as a picture.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap base64ToBitmap(String base64) {
        // DEFAULT accepts Base64 that has line breaks; text that is not valid Base64 makes decode
        // throw IllegalArgumentException.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
