/*
 * Reads the system display metrics once, at class load, into static fields that every later call
 * reuses.
 */
package com.netease.nim.uikit.common.util.sys;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen sizes in pixels, read from the display metrics. */
public class ScreenUtil {
    public static final int screenWidth;
    public static final int screenMin;
    private static final float density;

    static {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // The shorter side at load time, e.g. 1080 for 1080x2340.
        screenMin = Math.min(dm.widthPixels, dm.heightPixels);
        density = dm.density;
    }

    public static int dip2px(float dipValue) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10dp at density
        // 2.75 is 27.5 + 0.5, giving 28.
        return (int) (dipValue * density + 0.5f);
    }

    public static int getDisplayWidth() {
        return screenWidth;
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimension, so the height is 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
