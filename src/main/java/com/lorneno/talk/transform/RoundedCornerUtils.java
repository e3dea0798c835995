/*
 * Draws a same-size copy of a bitmap, taken from a Glide pool, clipped to a rectangle whose four
 * corners each get their own radius.
 */
package com.lorneno.talk.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class RoundedCornerUtils {
    /**
     * A copy of source (from the pool) with each corner rounded by its own radius.
     */
    public static Bitmap roundedCorners(BitmapPool pool, Bitmap source, int leftTop, int rightTop, int leftBottom, int rightBottom) {
        int w = source.getWidth();
        int h = source.getHeight();
        // Glide's pool get hands back a cleared bitmap, so whatever the path leaves uncovered
        // stays transparent. setHasAlpha keeps a reused bitmap from being treated as opaque.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // addRoundRect reads x,y radius pairs clockwise from top-left, so the bottom-right radius
        // must come before bottom-left here.
        path.addRoundRect(new RectF(0, 0, w, h), new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }
}
