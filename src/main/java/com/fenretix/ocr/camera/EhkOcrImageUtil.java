package com.fenretix.ocr.camera;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class EhkOcrImageUtil {

    /**
     * JPEG bytes of the bitmap at the highest quality (100 down to 10, in steps of 10) whose size
     * is at most maxBytes; the quality-10 bytes when none fits.
     */
    public static byte[] compressByQuality(Bitmap bitmap, long maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
