/*
 * Decodes camera frames into bitmaps and rotates them. An NV21 frame is re-encoded as a
 * quality-100 JPEG of the whole frame and decoded again.
 */
package com.fenretix.ocr.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /**
     * Decodes a camera preview frame (NV21) of the given size.
     */
    public static Bitmap getBitmapFromByte(byte[] nv21, int width, int height) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Multiples of 360, including 0 and -360, return the same bitmap object, not a copy.
        if (degrees % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        // The true flag filters the turned pixels. At 90 or 270 degrees the result's width and
        // height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
