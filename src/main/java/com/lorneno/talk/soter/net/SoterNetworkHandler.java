/*
 * Runs Runnables one after another on a single background HandlerThread that is shared by the
 * whole process. getInstance creates the one instance lazily with double-checked locking, and the
 * constructor starts the thread and binds a Handler to its looper. enqueue and enqueueDelayed post
 * to that Handler, so tasks run in posting order, and delayed tasks run once their delay has
 * passed.
 */
package com.lorneno.talk.soter.net;

import android.os.Handler;
import android.os.HandlerThread;

class SoterNetworkHandler {
    private static final String LOG_TAG = "SoterNetworkThread";

    // soter 网络任务线程名称
    private static final String HANDLER_THREAD_NAME = "CXSoterHandlerThreadName";

    private Handler handler = null;
    /**
     * volatile lets a thread that skips the synchronized block still see a fully constructed
     * instance.
     */
    private static volatile SoterNetworkHandler instance = null;

    private SoterNetworkHandler() {
        HandlerThread thread = new HandlerThread(HANDLER_THREAD_NAME);
        // The thread must be started before getLooper(), which blocks until the thread's looper
        // exists.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    static SoterNetworkHandler getInstance() {
        if (instance == null) {
            synchronized (SoterNetworkHandler.class) {
                if (instance == null) {
                    instance = new SoterNetworkHandler();
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    void enqueue(final Runnable task) {
        synchronized (SoterNetworkHandler.class) {
            handler.post(task);
        }
    }

    void enqueueDelayed(final Runnable task, long milliseconds) {
        synchronized (SoterNetworkHandler.class) {
            handler.postDelayed(task, milliseconds);
        }
    }
}
