package app.event;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * A
 * [HandlerThreadManager] can be used to share the same [HandlerThread] in multiple locations,
 * because the threads are kept by tag.
 *
 * {@link #getDefaultHandler()} uses the default thread;
 *
 * Handlers are not kept: every call returns a new [Handler].
 *
 * <br/>
 * <br/>
 *
 * [HandlerThreadManager]可用于多个位置共享同一HandlerThread，线程按tag保存。
 *
 * {@link #getDefaultHandler()} 使用默认线程;
 */
public final class HandlerThreadManager {

    private static HandlerThreadManager instance;

    /**
     * Guarded by its own monitor in obtainThread. Each tag's thread is started once and is never
     * quit or removed here.
     */
    private final HashMap<String, HandlerThread> threads = new HashMap<String, HandlerThread>();
    /**
     * Built from the first Context passed in; contexts passed on later calls are ignored.
     */
    private static Handler mainHandler;

    private HandlerThreadManager() {
    }

    public static final String DEFAULT_TAG = "Default";

    private final HandlerThread obtainThread(String threadTag) {
        // 获取线程
        synchronized (threads) {
            HandlerThread thread = threads.get(threadTag);
            if (thread == null) {
                // A null or empty tag is named HT-Default but stored under its own key. So "" and
                // "Default" are separate threads that share one name.
                thread = new HandlerThread(buildThreadName(threadTag));
                // The thread is started before it is stored, so getLooper on the returned thread
                // waits for its looper rather than returning null.
                thread.start();
                threads.put(threadTag, thread);
            }

            return thread;
        }
    }

    /**
     * Thread names are prefixed with HT-;
     * 线程名称以HT-开头;
     */
    private static final String buildThreadName(String threadTag) {
        boolean tagIsEmpty = TextUtils.isEmpty(threadTag);
        if (tagIsEmpty) {
            threadTag = DEFAULT_TAG;
        }

        return "HT-" + threadTag;
    }

    public static final Handler createMainHandler(Context context) {
        // Returns a new Handler on every call, unlike getMainHandler, which reuses one.
        return new Handler(context.getMainLooper());
    }

    public static final Handler getMainHandler(Context context) {
        if (mainHandler == null) {
            mainHandler = new Handler(context.getMainLooper());
        }
        return mainHandler;
    }

    public static synchronized HandlerThreadManager getInstance() {
        if (instance == null) {
            instance = new HandlerThreadManager();
        }
        return instance;
    }

    /**
     * Obtain a handler to execute some jobs with the {@link HandlerThread}.
     *
     * @param threadTag
     *         If you have multiple places need handler, please
     *         use same thread tag to keep one thread.
     */
    public final Handler getHandler(String threadTag) {
        // 获取处理程序
        return new Handler((obtainThread(threadTag)).getLooper());
    }

    public final Handler getDefaultHandler() {
        // 获取默认处理程序
        return getHandler("Default");
    }
}
