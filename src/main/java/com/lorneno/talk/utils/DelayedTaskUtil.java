package com.lorneno.talk.utils;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, now or after a delay, and holds process-wide values the screens
 * read (the application, the status bar height).
 */
public class DelayedTaskUtil {
    public static Application application;
    public static int statusBarHeight = readStatusBarHeight();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static int readStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
