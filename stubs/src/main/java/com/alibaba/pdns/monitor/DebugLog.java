// Stand-in for the public-DNS SDK's debug log switch (the SDK is not served): logs to Android's log
// while enabled.
package com.alibaba.pdns.monitor;

import android.util.Log;

public class DebugLog {

    public static volatile boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.v(tag, msg);
    }
}
