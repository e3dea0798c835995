// Stand-in for Recovery (not served): an uncaught-exception handler that reports the crash to the
// callback and, in silent mode, starts the app again with the activities that were open (there is no
// recovery screen, so without silent mode the crash goes on to the previous handler as it is).
package com.zxy.recovery.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zxy.recovery.callback.RecoveryCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wraps the default uncaught-exception handler in init so that each crash is reported first:
 * logged when debug is on, then split for the callback into trace, root cause and that cause's top
 * frame. After that, recover may restart the tracked activities in a new task and kill the
 * process, and the previous handler gets the crash only when it declines. Tracker keeps the open
 * activities and a count of started ones for that step.
 */
public final class Recovery {
    public enum SilentMode {
        /**
         * The library has further silent modes, but this stub has only this one, and silent(...)
         * stays off unless it is enabled with it.
         */
        RECOVER_ACTIVITY_STACK
    }

    private static final Recovery INSTANCE = new Recovery();

    private Context context;
    private boolean debug;
    private boolean recoverInBackground;
    private boolean recoverStack = true;
    private boolean recoverEnabled = true;
    private boolean silent;
    private Class<? extends Activity> mainPage;
    private RecoveryCallback callback;
    private final List<Class<?>> skip = new ArrayList<>();
    private final List<Activity> openActivities = new ArrayList<>();
    private int started;

    private Recovery() {
    }

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        this.recoverInBackground = recoverInBackground;
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        this.recoverStack = recoverStack;
        return this;
    }

    public Recovery mainPage(Class<? extends Activity> mainPage) {
        this.mainPage = mainPage;
        return this;
    }

    public Recovery recoverEnabled(boolean recoverEnabled) {
        this.recoverEnabled = recoverEnabled;
        return this;
    }

    public Recovery callback(RecoveryCallback callback) {
        this.callback = callback;
        return this;
    }

    public Recovery silent(boolean enabled, SilentMode mode) {
        silent = enabled && mode == SilentMode.RECOVER_ACTIVITY_STACK;
        return this;
    }

    /** Activities that are never reopened after a crash. */
    public Recovery skip(Class<?>... activities) {
        skip.addAll(Arrays.asList(activities));
        return this;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(new Tracker());
        }
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            report(e);
            if (!recover() && previous != null) previous.uncaughtException(thread, e);
        });
    }

    private void report(Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        if (debug) Log.e("Recovery", trace.toString());
        if (callback == null) return;
        callback.stackTrace(trace.toString());
        Throwable root = e;
        while (root.getCause() != null) root = root.getCause();
        callback.cause(String.valueOf(root));
        StackTraceElement[] frames = root.getStackTrace();
        StackTraceElement top = frames.length > 0 ? frames[0] : new StackTraceElement("", "", null, -1);
        callback.exception(root.getClass().getName(), top.getClassName(), top.getMethodName(), top.getLineNumber());
        callback.throwable(e);
    }

    /** Starts the open activities (or the main page) in a fresh task; true when it did. */
    private boolean recover() {
        if (!recoverEnabled || !silent || context == null || (started == 0 && !recoverInBackground)) return false;
        List<Intent> intents = new ArrayList<>();
        if (recoverStack) {
            for (Activity activity : openActivities) {
                if (!skip.contains(activity.getClass())) intents.add(new Intent(context, activity.getClass()));
            }
        }
        if (intents.isEmpty() && mainPage != null) intents.add(new Intent(context, mainPage));
        if (intents.isEmpty()) return false;
        intents.get(0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivities(intents.toArray(new Intent[0]));
        android.os.Process.killProcess(android.os.Process.myPid());
        return true;
    }

    private final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            openActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            openActivities.remove(activity);
        }
    }
}
