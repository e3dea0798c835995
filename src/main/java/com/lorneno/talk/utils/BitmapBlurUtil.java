/*
 * blur copies the pixels out, runs pass across each row and then down each column of that result,
 * and writes them back into a mutable bitmap.
 */
package com.lorneno.talk.utils;

import android.graphics.Bitmap;

/**
 * Box blur of a bitmap (horizontal then vertical pass), used behind the call screen.
 */
public class BitmapBlurUtil {
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // The source itself is changed only when the caller allows it and it is mutable; otherwise
        // a mutable ARGB_8888 copy is made. A radius below 1 returns that bitmap unblurred.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        pix = pass(pass(pix, w, h, radius, true), w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int[] pass(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped to the line, so edge pixels average fewer neighbours: with
                // r = 2, i = 0 covers k = 0..2 and n = 3. Each pass reads 2r + 1 pixels per output
                // pixel.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
