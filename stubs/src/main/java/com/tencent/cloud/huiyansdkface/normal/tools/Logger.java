// Stand-in for the face-verify SDK's logger (the SDK is not served): writes to the Android log.
package com.tencent.cloud.huiyansdkface.normal.tools;

import android.util.Log;

public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
