/*
 * A Glide BitmapTransformation that rounds each corner of a bitmap with its own radius. transform
 * hands the four radii to RoundedCornerUtils.roundedCorners. updateDiskCacheKey hashes the ID plus
 * the radii, so Glide caches results with different radii separately.
 */
package com.lorneno.talk.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    private final int leftTopRadius;
    private final int rightTopRadius;
    private final int leftBottomRadius;
    private final int rightBottomRadius;

    public RoundedCornersTransformation(int leftTopRadius, int rightTopRadius, int leftBottomRadius, int rightBottomRadius) {
        this.leftTopRadius = leftTopRadius;
        this.rightTopRadius = rightTopRadius ;
        this.leftBottomRadius = leftBottomRadius;
        this.rightBottomRadius = rightBottomRadius;
    }

    /**
     * outWidth and outHeight are ignored, so the rounding uses only the source bitmap and the
     * radii.
     */
    @Override protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return RoundedCornerUtils.roundedCorners(pool, toTransform, leftTopRadius,rightTopRadius,leftBottomRadius,rightBottomRadius);
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // ByteBuffer is big-endian by default, so radii (8, 8, 0, 0) add 00 00 00 08, 00 00 00 08,
        // 00 00 00 00, 00 00 00 00 after the ID bytes. The radii order lt, rt, lb, rb must stay
        // fixed so that keys stay stable.
        messageDigest.update(ByteBuffer.allocate(4).putInt(leftTopRadius).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(rightTopRadius).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(leftBottomRadius).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(rightBottomRadius).array());
    }
}
