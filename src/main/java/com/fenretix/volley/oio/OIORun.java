package com.fenretix.volley.oio;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Supplier;
import com.fenretix.volley.TimeoutError;
import com.fenretix.volley.toolbox.CancelError;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs fetches off the main thread, each bounded by the timeout, and hands the outcome to the main
 * thread: the value to {@code use}, or the failure to {@code error} (TimeoutError when the time ran
 * out, CancelError when the runner was disposed first).
 */
public class OIORun {

    private final int timeoutSeconds;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OIORun(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public <T> void fetchAndUse(Uri uri, Supplier<T> fetch, Consumer<T> use, Consumer<Throwable> error) {
        Future<T> future = executor.submit(fetch::get);
        executor.execute(() -> {
            T value = null;
            Throwable failure = null;
            try {
                value = future.get(timeoutSeconds, TimeUnit.SECONDS);
            } catch (TimeoutException e) {
                future.cancel(true);
                failure = new TimeoutError();
            } catch (CancellationException | InterruptedException e) {
                future.cancel(true);
                failure = new CancelError();
            } catch (ExecutionException e) {
                failure = e.getCause();
            }
            if (failure != null) {
                Log.w("OIORun", "fetch failed: " + uri, failure);
                final Throwable t = failure;
                mainHandler.post(() -> error.accept(t));
            } else {
                final T v = value;
                mainHandler.post(() -> use.accept(v));
            }
        });
    }

    /**
     * Stops the runner: fetches still running end with a CancelError.
     */
    public void dispose() {
        executor.shutdownNow();
    }
}
