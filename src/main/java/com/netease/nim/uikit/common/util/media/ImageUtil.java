package com.netease.nim.uikit.common.util.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.netease.nim.uikit.common.util.string.MD5;

import app.config.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Scaling of picked images before they are sent. */
public class ImageUtil {
    private static final int MAX_SIDE = 1280;
    private static final int THUMB_SIDE = 350;

    /**
     * Writes the image scaled down to at most 1280 px on its longer side (JPEG, quality 80; PNG kept
     * as PNG) into the image cache, named by the MD5 of the result. Null when it can't be decoded.
     */
    public static File getScaledImageFileWithMD5New(File imageFile, String format) {
        boolean png = "png".equalsIgnoreCase(format);
        File tmp = scale(imageFile, MAX_SIDE, png, new File(AppConfig.IMAGE_CACHE_PATH, "scaling_" + System.nanoTime()));
        if (tmp == null) return null;
        File out = new File(tmp.getParentFile(), MD5.getStreamMD5(tmp.getPath()) + (png ? ".png" : ".jpg"));
        if (!tmp.renameTo(out)) {
            tmp.delete();
            return null;
        }
        return out;
    }

    /** Writes a thumbnail (at most 350 px) beside the image as "thumb_" + its name. */
    public static File makeThumbnail(Context context, File imageFile) {
        return scale(imageFile, THUMB_SIDE, false, new File(imageFile.getParentFile(), "thumb_" + imageFile.getName()));
    }

    private static Bitmap decode(File file, BitmapFactory.Options opts) {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException e) {
            return null;
        }
    }

    private static File scale(File src, int maxSide, boolean png, File dst) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(src, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        while (longer / (opts.inSampleSize * 2) >= maxSide) opts.inSampleSize *= 2;
        Bitmap bitmap = decode(src, opts);
        if (bitmap == null) return null;
        float ratio = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (ratio < 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        dst.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dst)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
            return dst;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
