/*
 * Runs a Callable on one Handler's thread through a FutureTask and reads the result elsewhere.
 * async posts the task to MainOrNot, then posts a waiter to current that blocks on the result and
 * hands it to the consumer on current's thread. sync and syncOrThrows block the calling thread
 * instead.
 */
package com.fenretix.utils.extentions;

import android.os.Handler;

import com.fenretix.utils.function.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TaskX {

    public static <V> void async(Handler current, Handler MainOrNot, Callable<V> task, Consumer<V> consumer) {
        async(current, MainOrNot, task, 0, null, consumer);
    }

    public static <V> void async(Handler current, Handler MainOrNot, Callable<V> task, long executeTime, TimeUnit unit, Consumer<V> consumer) {
        FutureTask<V> futureTask = new FutureTask<>(task);
        MainOrNot.post(futureTask);
        // This waiter blocks current's thread until the task finishes or times out; on failure or
        // timeout the task is cancelled and consumer is not called.
        current.post(() -> {
            try {
                V v;
                // A time below 1, or a null unit, means waiting without limit.
                if (executeTime < 1 || unit == null) {
                    v = futureTask.get();
                } else {
                    v = futureTask.get(executeTime, unit);
                }
                consumer.accept(v);
            } catch (Exception e) {
                e.printStackTrace();
                futureTask.cancel(true);
            }
        });
    }

    public static <V> V sync(Handler MainOrNot, Callable<V> task) {
        return sync(MainOrNot, task, 0, null);
    }

    public static <V> V syncOrThrows(Handler MainOrNot, Callable<V> task) throws ExecutionException, InterruptedException, TimeoutException {
        return syncOrThrows(MainOrNot, task, 0, null);
    }

    /**
     * Any exception, timeout included, is printed and turned into a null result.
     */
    public static <V> V sync(Handler MainOrNot, Callable<V> task, long executeTime, TimeUnit unit) {
        try {
            return syncOrThrows(MainOrNot, task, executeTime, unit);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <V> V syncOrThrows(Handler MainOrNot, Callable<V> task, long executeTime, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        FutureTask<V> futureTask = new FutureTask<>(task);
        // The caller must not be running on MainOrNot's thread, since get would then wait for a
        // task that thread can never reach.
        MainOrNot.post(futureTask);
        if (executeTime < 1 || unit == null) {
            return futureTask.get();
        } else {
            return futureTask.get(executeTime, unit);
        }
    }

}
