/*
 * All async work runs on one background thread, so writes and reads run one at a time in the order
 * they were queued. A getStringAsync queued after a putStringAsync for the same key sees the new
 * value; the synchronous getString may not.
 */
package com.lorneno.talk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorneno.common.baseapp.BaseApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small string cache in named preference files, written and read off the main thread; async
 * results come back on the main thread.
 */
public class AsyncCacheUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface ResultCallback<T> {
        void onCall(T result);
    }

    public static String getString(String cacheName, String key) {
        return BaseApplication.getAppContext().getSharedPreferences(cacheName, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putStringAsync(String cacheName, String key, String value) {
        EXECUTOR.execute(() -> BaseApplication.getAppContext().getSharedPreferences(cacheName, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit());
    }

    public static void getStringAsync(String cacheName, String key, ResultCallback<String> callback) {
        EXECUTOR.execute(() -> {
            String value = getString(cacheName, key);
            // The value is posted to the main looper so the callback may touch views; it is null
            // when the key was never stored.
            MAIN.post(() -> callback.onCall(value));
        });
    }
}
