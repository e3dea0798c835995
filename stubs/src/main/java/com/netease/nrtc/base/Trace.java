// Stand-in for the NetEase NRTC engine (not served): its log, written to Android's log.
package com.netease.nrtc.base;

import android.util.Log;

public final class Trace {
    private Trace() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
