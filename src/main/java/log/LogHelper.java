/*
 * Logging entry points, one per severity, each taking an OLog, a message and a throwable. Every
 * body is empty, so calls have no effect and their arguments are ignored.
 */
package log;

import com.fenretix.volley.oio.OLog;

public final class LogHelper {

    public static void logVerbose(final OLog log, final String message, final Throwable e) {
    }

    public static void logDebug(final OLog log, final String message, final Throwable e) {
    }

    public static void logInfo(final OLog log, final String message, final Throwable e) {
    }

    public static void logWarn(final OLog log, final String message, final Throwable e) {
    }

    public static void logError(final OLog log, final String message, final Throwable e) {
    }

}
