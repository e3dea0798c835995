package com.selbelia.mpImSdk.Utils;

import android.util.Log;

/** The SDK's log lines, under the caller's tag. */
public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
