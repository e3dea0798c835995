package com.netease.nim.uikit.common.ui.drop;

import android.graphics.Color;
import android.graphics.Paint;

/** Holds the paint of the unread badges (DropFake); destroy() drops it at logout. */
public class DropManager {
    private static final DropManager INSTANCE = new DropManager();
    private Paint circlePaint;

    public static DropManager getInstance() {
        return INSTANCE;
    }

    /** The red fill of an unread badge. */
    public synchronized Paint getCirclePaint() {
        if (circlePaint == null) {
            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setColor(Color.parseColor("#F74C31"));
        }
        return circlePaint;
    }

    public synchronized void destroy() {
        circlePaint = null;
    }
}
