/*
 * Sends log calls to the Logger library behind a static enabled flag. setEnabled stores the flag
 * and re-initialises Logger's settings, and every log method does nothing while the flag is false.
 * Because the flag starts as false, nothing is logged until setEnabled(true) is called. logd, log
 * and debug only forward to logDebug.
 */
package com.lorneno.common.commonutils;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class LogUtils {
    /**
     * Assigning this public field directly skips the Logger re-initialisation that setEnabled
     * performs.
     */
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
        // 开启时输出全部日志，关闭时日志级别为 NONE
        if (enabled) {
            // Tag "sample_dev", two stack frames shown per message, and every level printed.
            Logger.init("sample_dev")
                    .methodCount(2)
                    .logLevel(LogLevel.FULL)
                    .methodOffset(0);
        } else {
            // LogLevel.NONE silences Logger itself, so Logger calls made outside this class are
            // silenced too.
            Logger.init()
                    .methodCount(3)
                    .hideThreadInfo()
                    .logLevel(LogLevel.NONE)
                    .methodOffset(2);
        }
    }

    public static void logDebug(String msg) {
        if (LogUtils.enabled) {
            Logger.d(msg);
        }
    }

    public static void logDebugTagged(String tag, String msg) {
        if (LogUtils.enabled) {
            Logger.d(tag, msg);
        }
    }

    public static void logArgs(String message, Object... args) {
        if (LogUtils.enabled) {
            Logger.i(message, (Object[]) args);
        }
    }

    public static void logThrowable(Throwable throwable, String message, Object... args) {
        if (LogUtils.enabled) {
            Logger.e(throwable, message, args);
        }
    }

    public static void logFormatted(String message, Object... args) {
        if (LogUtils.enabled) {
            // Despite the formatting use, this method logs at error level.
            Logger.e(message, (Object[]) args);
        }
    }

    public static void logRaw(String message) {
        if (LogUtils.enabled) {
            // The cast picks Logger's d(Object) overload instead of the String format one.
            Logger.d((Object) message);
        }
    }

    public static void logCollection(String message, Object... args) {
        if (LogUtils.enabled) {
            Logger.v(message, (Object[]) args);
        }
    }

    public static void logCollectionAlt(String message, Object... args) {
        if (LogUtils.enabled) {
            Logger.v(message, (Object[]) args);
        }
    }

    public static void logMarked(String message, Object... args) {
        if (LogUtils.enabled) {
            Logger.wtf(message, (Object[]) args);
        }
    }

    public static void logJson(String json) {
        if (LogUtils.enabled) {
            Logger.json(json);
        }
    }

    public static void logd(String msg) {
        logDebug(msg);
    }

    public static void log(String msg) {
        logDebug(msg);
    }

    public static void debug(String msg) {
        logDebug(msg);
    }
}
