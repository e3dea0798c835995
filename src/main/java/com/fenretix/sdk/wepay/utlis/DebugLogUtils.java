/*
 * Wraps android.util.Log so that each call checks WbxSdkConstants.GlobalConfig.isDebug() at the
 * moment of logging. The one-argument overloads pass the shared WBX tag and a null throwable.
 */
package com.fenretix.sdk.wepay.utlis;

import android.util.Log;

import com.fenretix.sdk.wepay.WbxSdkConstants;

/** Debug log of the SDK: written only while the SDK's debug switch is on. */
public final class DebugLogUtils {
    /**
     * Only the one-argument overloads use this tag. There is no one-argument w, so a warning
     * always needs an explicit tag.
     */
    private static final String TAG = "WBX";

    private DebugLogUtils() {
    }

    public static void d(String msg) {
        d(TAG, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        // The switch is read on every call, so turning debug on or off takes effect from the next
        // message.
        if (WbxSdkConstants.GlobalConfig.isDebug()) Log.d(tag, msg, t);
    }

    public static void i(String msg) {
        i(TAG, msg, null);
    }

    public static void i(String tag, String msg, Throwable t) {
        if (WbxSdkConstants.GlobalConfig.isDebug()) Log.i(tag, msg, t);
    }

    public static void w(String tag, String msg, Throwable t) {
        if (WbxSdkConstants.GlobalConfig.isDebug()) Log.w(tag, msg, t);
    }

    public static void e(String msg) {
        e(TAG, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (WbxSdkConstants.GlobalConfig.isDebug()) Log.e(tag, msg, t);
    }
}
