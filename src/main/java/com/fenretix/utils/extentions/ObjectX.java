/*
 * Gathers null-guarded helpers: null tests, an unchecked cast, monitor wait and notify, and
 * conditional runners that call a callback only for non-null data or pick one of two callbacks. It
 * also reads Futures with a fallback value and closes resources in bulk. The run and convert
 * helpers chain: safeConvert applies a converter to non-null data and passes the result to
 * safeRun, which again skips a null value. The OrThrows variants do the same while letting checked
 * exceptions through.
 */
package com.fenretix.utils.extentions;

import android.os.Build;

import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.ConsumerOrThrows;
import com.fenretix.utils.function.Function;
import com.fenretix.utils.function.FunctionOrThrows;
import com.fenretix.utils.function.Supplier;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class ObjectX {

    public static boolean isNull(Object target) {
        return target == null;
    }

    public static boolean isNoNull(Object target) {
        return !isNull(target);
    }

    /**
     * Because of generic erasure the cast is unchecked here, so a wrong type surfaces as a
     * ClassCastException where the caller uses the result.
     */
    public static <T> T convert(Object target) {
        //noinspection unchecked
        return (T) target;
    }

    /**
     * Wakes one thread waiting on lock. The synchronized block is required because notify and wait
     * throw IllegalMonitorStateException when the monitor is not held.
     */
    public static void ofNotify(Object lock) {
        if (lock != null) {
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    public static void ofWait(Object lock) {
        if (lock != null) {
            synchronized (lock) {
                try {
                    // Blocks until another thread notifies lock, for example through ofNotify; an
                    // interrupt prints the stack trace and the method returns normally.
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static <T> void safeRun(T data, Consumer<T> consumer) {
        if (data == null || consumer == null) {
            return;
        }
        consumer.accept(data);
    }

    /**
     * otherwise runs when either data or consumer is null, so otherwise must itself be non-null in
     * that case.
     */
    public static <T> void safeRun(T data, Consumer<T> consumer, Blocker otherwise) {
        if (data == null || consumer == null) {
            otherwise.block();
            return;
        }
        consumer.accept(data);
    }

    public static void elif(Object data, Blocker value, Blocker elif) {
        if (data != null) {
            value.block();
            return;
        }
        elif.block();
    }

    /**
     * A Boolean chooses by its value, so Boolean.FALSE picks elif even though it is non-null; any
     * other object picks value when it is non-null.
     */
    public static <R> R elif(Object data, Supplier<R> value, Supplier<R> elif) {
        if (data instanceof Boolean) {
            boolean b = (boolean) data;
            return b ? value.get() : elif.get();
        }
        if (data != null) {
            return value.get();
        }
        return elif.get();
    }

    public static <T, R> R elif(T data, Function<T, R> value, Supplier<R> elif) {
        if (data != null) {
            return value.apply(data);
        }
        return elif.get();
    }

    public static <T, R> R safeRun(T data, Function<T, R> consumer, R otherwise) {
        if (data == null) {
            return otherwise;
        }
        return consumer.apply(data);
    }

    public static <T, R> R safeRun(T data, Function<T, R> consumer) {
        return safeRun(data, consumer, null);
    }

    public static <T> T optional(T t, T backups) {
        return t == null ? backups : t;
    }

    public static <T> void safeRunOrThrow(T data, ConsumerOrThrows<T> consumer) throws Exception {
        if (data == null || consumer == null) {
            return;
        }
        consumer.accept(data);
    }

    public static <T, R> R safeRunOrThrow(T data, FunctionOrThrows<T, R> consumer) throws Exception {
        if (data == null) {
            return null;
        }
        return consumer.apply(data);
    }

    /**
     * converter runs only for non-null data, and consumer is skipped when the converted value is
     * null.
     */
    public static <T, R> void safeConvert(final T data, Function<T, R> converter, Consumer<R> consumer) {
        if (data == null) {
            return;
        }
        safeRun(converter.apply(data), consumer);
    }

    public static <T, R> R safeConvert(final T data, Function<T, R> converter, Function<R, R> consumer) {
        if (data == null) {
            return null;
        }
        return safeRun(converter.apply(data), consumer);
    }

    public static <T, R> void safeConvertOrThrow(final T data, FunctionOrThrows<T, R> converter, ConsumerOrThrows<R> consumer) throws Exception {
        if (data == null) {
            return;
        }
        safeRunOrThrow(converter.apply(data), consumer);
    }

    public static <T, R> R safeConvertOrThrow(final T data, FunctionOrThrows<T, R> converter, FunctionOrThrows<R, R> consumer) throws Exception {
        if (data == null) {
            return null;
        }
        return safeRunOrThrow(converter.apply(data), consumer);
    }

    /**
     * Returns eValue when the future fails, is interrupted or yields null; on an exception the
     * task is also cancelled with interruption.
     */
    public static <T> T get(Future<T> future, T eValue) {
        T t = null;
        try {
            t = future.get();
        } catch (Exception e) {
            e.printStackTrace();
            future.cancel(true);
        }
        return t == null ? eValue : t;
    }

    public static <T> T get(Future<T> future, T eValue, long timeout, TimeUnit unit) {
        T t = null;
        try {
            t = future.get(timeout, unit);
        } catch (Exception e) {
            e.printStackTrace();
            future.cancel(true);
        }
        return t == null ? eValue : t;
    }

    /**
     * Closes every {@link AutoCloseable} and destroys every {@link Process} given, skipping nulls.
     * @param resources  Closables
     */
    public static void autoClose(Object... resources) {
        if (resources == null || resources.length == 0) {
            return;
        }
        for (Object resource : resources) {
            if (resource == null) {
                continue;
            }
            // An object that is both AutoCloseable and a Process is closed and then destroyed.
            // Exceptions from each step are printed and do not stop the loop.
            if (resource instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) resource).close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (resource instanceof Process) {
                try {
                    Process p = ((Process) resource);
                    // From Android O onward a live process is destroyed forcibly; older versions
                    // only have destroy.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (p.isAlive()) {
                            p.destroyForcibly();
                        }
                    } else {
                        p.destroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
