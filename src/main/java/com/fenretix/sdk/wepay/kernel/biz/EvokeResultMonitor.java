/*
 * Keeps one process-wide list of result listeners and hands each business result to them. The
 * broadcast triggerOnEvokeResult passes its loop to AndroidX.runOnUiThread. The overload that
 * takes a listener calls only that listener, directly on the calling thread, whether or not it is
 * registered.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.utils.extentions.AndroidX;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's result listeners, told on the main thread. */
public final class EvokeResultMonitor {

    private static final EvokeResultMonitor INSTANCE = new EvokeResultMonitor();

    /**
     * Copy-on-write, so the loop walks a snapshot: a listener that removes itself inside
     * onEvokeResult causes no ConcurrentModificationException.
     */
    private final List<OnEvokeResultListener> listeners = new CopyOnWriteArrayList<>();

    private EvokeResultMonitor() {
    }

    public static EvokeResultMonitor getInstance() {
        return INSTANCE;
    }

    public void addOnEvokeResultListener(OnEvokeResultListener listener) {
        // Skips a listener already held (by equals), so registering it twice still gives one call
        // per result.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnEvokeResultListener(OnEvokeResultListener listener) {
        listeners.remove(listener);
    }

    /** Tells every registered listener. */
    public void triggerOnEvokeResult(AuthType authType, Status status, String message) {
        AndroidX.runOnUiThread(() -> {
            for (OnEvokeResultListener listener : listeners) {
                listener.onEvokeResult(authType, status, message);
            }
        });
    }

    public void triggerOnEvokeResult(OnEvokeResultListener listener, AuthType authType, Status status, String message) {
        listener.onEvokeResult(authType, status, message);
    }
}
