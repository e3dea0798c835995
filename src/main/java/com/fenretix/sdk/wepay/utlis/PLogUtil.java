package com.fenretix.sdk.wepay.utlis;

import android.util.Log;

/** The SDK's warnings and errors, always written to the Android log. */
public final class PLogUtil {
    private static final String TAG = "WBX";

    private PLogUtil() {
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String msg, Exception e) {
        Log.w(TAG, msg, e);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
