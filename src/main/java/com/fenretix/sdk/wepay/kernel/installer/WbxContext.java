/*
 * Keeps an app-wide singleton record of live activities and answers lookups on it. The record is
 * fed by the inner lifecycle delegate. Resumed activities are pushed as soft references onto a
 * stack, so index 0 is the oldest entry and the top is the most recently resumed. Destroyed
 * activities of the same class that are finishing are pulled off again. Started and stopped events
 * move a counter whose 0↔1 transitions fire foreground and background listeners. The class also
 * holds three lazily built handlers, a card bean persisted in shared preferences, and a one-slot
 * result object that readers receive as a serialized copy.
 */
package com.fenretix.sdk.wepay.kernel.installer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import device.DeviceInfoHolder;

import com.fenretix.permissions.PermissionRequestActivity;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.property.Delegates;
import com.fenretix.utils.property.Lazy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Stack;

/**
 * 上下文参数容器
 * <p>提供应用程序级别的上下文参数变量引用</p>
 */
public final class WbxContext {
    /**
     * Each read serializes the held object and deserializes it into a fresh SoftReference, so
     * callers get a copy; the held reference is cleared after writing. On any exception the held
     * reference is returned as is, and an empty or collected referent yields null.
     */
    private final Delegates<Reference<Object>> refResultObjectDelegate = new Delegates<Reference<Object>>(new SoftReference<>(null)) {
        @Override
        public Reference<Object> getValue() {
            Reference<Object> result = super.getValue();
            if (result == null || result.get() == null) {
                return null;
            }
            ObjectInputStream ois = null;
            ObjectOutputStream oos = null;
            ByteArrayInputStream bis = null;
            ByteArrayOutputStream bos = null;
            try {
                bos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(bos);
                oos.writeObject(result.get());
                result.clear();
                bis = new ByteArrayInputStream(bos.toByteArray());
                ois = new ObjectInputStream(bis);
                return new SoftReference<>(ois.readObject());
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            } finally {
                ObjectX.autoClose(ois, bis, oos, bos);
            }
        }
    };
    /**
     * This delegate is the only route by which lifecycle events reach the private handlers below,
     * and it skips classes in notIncludeContextSet.
     */
    private final ActivityLifecycleCallbacksDelegate mDelegate = new ActivityLifecycleCallbacksDelegate();
    /**
     * Each handler is built on first get and named with this instance's hashCode; task and loader
     * handlers use background priority, the work handler foreground priority.
     */
    private final Lazy<Handler> kEhkTaskHandler = new Lazy<>(() -> AndroidX.newHandler("WBX_TASK_HANDLER_" + hashCode(), Process.THREAD_PRIORITY_BACKGROUND));
    private final Lazy<Handler> kEhkTaskLoaderHandler = new Lazy<>(() -> AndroidX.newHandler("WBX_TASK_LOADER_HANDLER_" + hashCode(), Process.THREAD_PRIORITY_BACKGROUND));
    private final Lazy<Handler> kEhkWorkHandler = new Lazy<>(() -> AndroidX.newHandler("WBX_WORK_HANDLER_" + hashCode(), Process.THREAD_PRIORITY_FOREGROUND));
    /**
     * Soft references may be cleared by GC, so every reader maps through Reference::get and drops
     * nulls before filtering.
     */
    private final Stack<Reference<Activity>> mRefActivityStack = new Stack<>();
    /**
     * Callers copy these lists to arrays before notifying, so a listener may unregister itself
     * during a callback.
     */
    private final List<OnTopContextListener> topContextListenerList = Collections.synchronizedList(new ArrayList<>());
    private final List<OnAppRunListener> appRunListenerList = Collections.synchronizedList(new ArrayList<>());
    /**
     * The initializer decodes the Base64 string under WBX_CACHE/CARD_BEAN and deserializes it,
     * yielding null on a missing or empty entry or any failure. On each set, the observer
     * serializes the new bean and writes it back with apply(), which persists asynchronously.
     */
    private final Delegates<CardBean> mAtomicCardBeanDelegate = new Delegates<>(() -> {
        String cache = getApplicationContext().getSharedPreferences("WBX_CACHE", Context.MODE_PRIVATE).getString("CARD_BEAN", null);
        if (!TextUtils.isEmpty(cache)) {
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                byte[] encode = Base64.decode(cache, Base64.DEFAULT);
                bis = new ByteArrayInputStream(encode);
                ois = new ObjectInputStream(bis);
                return (CardBean) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                ObjectX.autoClose(ois, bis);
            }
        } else {
            return null;
        }
    }, null, (oldCardBean, newCardBean) -> {
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(newCardBean);
            getApplicationContext()
                    .getSharedPreferences("WBX_CACHE", Context.MODE_PRIVATE)
                    .edit()
                    .putString("CARD_BEAN", new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)))
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ObjectX.autoClose(objectOutputStream, byteArrayOutputStream);
        }
    });
    /**
     * Activities of exactly these classes are left out of the stack and listener callbacks, though
     * they still count toward foreground state.
     */
    private final Set<Class<? extends Activity>> notIncludeContextSet = new HashSet<>(Arrays.asList(
            PermissionRequestActivity.class
    ));
    /**
     * Holds started minus stopped activities: the first start (0→1) fires foreground and the last
     * stop (1→0) fires background, while 1→2 or 2→1 fire nothing.
     */
    private final Delegates<Integer> appBackgroundDelegate = new Delegates<Integer>(0,
            (oldValue, newValue) -> {
                if (oldValue == 1 && newValue == 0) {
                    triggerOnAppBackground();
                } else if (oldValue == 0 && newValue == 1) {
                    triggerOnAppForeground();
                }
            }
    );
    private WbxContext() {
    }

    /**
     * A limit of 0 returns every match.
     */
    public List<Activity> findActivityList(Class<? extends Activity>[] klassArray) {
        return findActivityList(klassArray, 0);
    }

    /**
     * A finishing top entry is popped and the search recurses down the stack; a top whose referent
     * was collected stops the search with null without being popped. An empty stack throws
     * EmptyStackException, which is caught and gives null.
     */
    public synchronized Activity peekActivity() {
        try {
            Reference<Activity> activityReference = mRefActivityStack.peek();
            if (activityReference.get() != null && activityReference.get().isFinishing()) {
                mRefActivityStack.pop();
                return peekActivity();
            } else if (activityReference.get() != null) {
                return activityReference.get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matches are newest first, not finishing, and of exactly one listed class, so subclasses do
     * not match. With 5 matches and limit 2 the two newest are returned; a limit of 0 or less, or
     * above the count, returns all.
     */
    public List<Activity> findActivityList(Class<? extends Activity>[] klassArray, int limit) {
        List<Activity> finalActivitys = ListX.filter(ListX.reversed(ListX.mapNotNull(mRefActivityStack, Reference::get)),
                i -> !i.isFinishing() &&
                        ListX.any(Arrays.asList(klassArray), klass -> i.getClass() == klass));

        if (finalActivitys.size() < limit) {
            return finalActivitys.subList(0, finalActivitys.size());
        } else if (finalActivitys.size() > limit && limit > 0) {
            return finalActivitys.subList(0, limit);
        } else {
            return finalActivitys;
        }
    }

    /**
     * Returns the newest non-finishing activity not of klassExclude, but only when at least two
     * such remain: for [A, B] excluding C it returns B, and for [A] alone it returns null.
     */
    public Activity peekActivity(Class<? extends Activity> klassExclude) {
        List<Activity> activitys = ListX.filter(ListX.reversed(ListX.mapNotNull(mRefActivityStack, Reference::get)),
                i -> !i.isFinishing() &&
                        klassExclude != i.getClass()
        );
        if (activitys.isEmpty() || activitys.size() == 1) {
            return null;
        } else {
            return activitys.get(0);
        }
    }

    /**
     * An activity is kept when its class's presence in notRequiredScreenAdaptList equals the flag,
     * so true selects listed classes; the result is in stack order, oldest first.
     */
    private List<Activity> getActivityList(boolean containRequiredScreenAdapt) {
        List<Class<? extends Activity>> notRequiredScreenAdaptList =
                new ArrayList<>(ServiceManager.getBizApi().notRequiredScreenAdaptList());
        return ListX.filter(ListX.mapNotNull(mRefActivityStack, Reference::get),
                activity -> containRequiredScreenAdapt == notRequiredScreenAdaptList.contains(activity.getClass()));
    }

    public static WbxContext getInstance() {
        return Helper.INSTANCE;
    }

    /**
     * Only notifies listeners; an activity enters the stack when it is resumed, not when it is
     * created.
     */
    private synchronized void onActivityCreated(Activity activity) {
        OnTopContextListener[] listeners = topContextListenerList.toArray(new OnTopContextListener[0]);
        for (OnTopContextListener listener : listeners) {
            listener.onActivityCreated(activity);
        }
    }

    /**
     * Removes every finishing entry of the destroyed activity's class, not only this instance;
     * entries whose referent was collected are left in place.
     */
    private synchronized void onActivityDestroyed(Activity activity) {
        OnTopContextListener[] listeners = topContextListenerList.toArray(new OnTopContextListener[0]);
        for (OnTopContextListener listener : listeners) {
            listener.onActivityDestroyed(activity);
        }

        DebugLogUtils.d("TopContextObserver #### begin dispose context, stack size = " + mRefActivityStack.size());

        //从尾部向头部遍历，移除同类且正在结束的活动页
        int size = mRefActivityStack.size() - 1;
        // Every index down to 0 is visited, so the bottom entry can be removed too. Walking from the
        // top down keeps the lower indices valid while entries are removed.
        for (int i = size; i >= 0; i--) {
            Reference<Activity> reference = mRefActivityStack.get(i);
            if (reference.get() != null && reference.get().getClass() == activity.getClass()) {
                if (reference.get().isFinishing()) {
                    if (mRefActivityStack.remove(reference)) {
                        // The logged order is the distance from the top, where 0 is the top entry.
                        DebugLogUtils.d(String.format(Locale.CHINA, "TopContextObserver The \"%s\"(order:%d) is removed from the stack isFinishing.", reference.get().getClass(), size - i));
                    }
                }
            }
        }
    }

    /**
     * The activity is found by identity. If it is already in the stack but not on top, it is
     * moved: removed, then pushed, so [A, B] with A resumed becomes [B, A]. If it is already on
     * top, nothing changes and no listener is told.
     */
    private synchronized void onActivityResumed(Activity activity) {
        Reference<Activity> top = mRefActivityStack.size() > 0 ? mRefActivityStack.peek() : null;
        Reference<Activity> prev = ListX.find(mRefActivityStack, item -> item.get() == activity);

        if (top != null && top.get() != activity && prev != null) {
            mRefActivityStack.remove(prev);
        }

        if (top == null || top.get() != activity) {
            //activity重新回到前台
            mRefActivityStack.push(new SoftReference<>(activity));
            OnTopContextListener[] listeners = topContextListenerList.toArray(new OnTopContextListener[0]);
            for (OnTopContextListener listener : listeners) {
                listener.onActivityResumed(activity);
            }
        }
    }

    private synchronized void onActivityStopped(Activity activity) {
        OnTopContextListener[] listeners = topContextListenerList.toArray(new OnTopContextListener[0]);
        for (OnTopContextListener listener : listeners) {
            listener.onActivityStopped(activity);
        }
    }

    /**
     * Listeners are called in reverse registration order, newest first.
     */
    private void triggerOnAppBackground() {
        for (OnAppRunListener listener : ListX.reversed(appRunListenerList)) {
            listener.onAppBackground();
        }
    }

    private synchronized void triggerOnAppForeground() {
        for (OnAppRunListener listener : ListX.reversed(appRunListenerList)) {
            listener.onAppForeground();
        }
    }

    /**
     * Looks only at index 0, the oldest entry; if that one is finishing or collected it returns
     * null rather than looking higher.
     */
    public Activity deepActivity() {
        try {
            if (mRefActivityStack.isEmpty()) {
                return null;
            }
            Activity entryActivity = mRefActivityStack.get(0).get();
            if (entryActivity == null || entryActivity.isFinishing()) {
                return null;
            } else {
                return entryActivity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the newest non-finishing activity of exactly this class, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T findActivity(Class<T> activityKlass) {
        Activity finalActivity = ListX.find(ListX.reversed(ListX.mapNotNull(mRefActivityStack, Reference::get)),
                i -> !i.isFinishing() &&
                        i.getClass() == activityKlass);
        return finalActivity == null ? null : (T) finalActivity;
    }

    /**
     * The matches are snapshotted into an array first. isFinishing is checked again under the
     * class-wide lock, so this method and popActivity do not call finish() twice on the same
     * activity.
     */
    public synchronized void finishActivity(Class<? extends Activity>[] klassArray) {
        List<Activity> finalActivitys = ListX.filter(ListX.mapNotNull(mRefActivityStack, Reference::get),
                i -> ListX.any(Arrays.asList(klassArray), klass -> !i.isFinishing() && klass == i.getClass()));
        Activity[] activities = finalActivitys.toArray(new Activity[0]);
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                synchronized (WbxContext.class) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    public Context getApplicationContext() {
        return WbxInstaller.getApplicationContext();
    }

    public CardBean getCacheCardBean() {
        return mAtomicCardBeanDelegate.getValue();
    }

    public ActivityLifecycleCallbacksDelegate getDelegate() {
        return mDelegate;
    }

    public Handler getEhkTaskHandler() {
        return kEhkTaskHandler.getValue();
    }

    public Handler getEhkTaskLoaderHandler() {
        return kEhkTaskLoaderHandler.getValue();
    }

    public Handler getEhkWorkHandler() {
        return kEhkWorkHandler.getValue();
    }

    /**
     * Returns the window flag that marks content as secure, for callers to add to their windows.
     */
    public int getFlagSecure() {
        return WindowManager.LayoutParams.FLAG_SECURE;
    }

    public KeyStorage getKeyStorage() {
        return DeviceInfoHolder.getKeyStorage();
    }

    public List<Activity> getNonSdkActivityList() {
        return getActivityList(false);
    }

    public Collection<Class<? extends Activity>> getNotIncludeContextList() {
        return notIncludeContextSet;
    }

    /**
     * Null when nothing was set, when the referent was collected, or when a previous read cleared
     * it.
     */
    public Object getResultObject() {
        Reference<Object> reference = refResultObjectDelegate.getValue();
        if (reference == null) {
            return null;
        } else {
            return reference.get();
        }
    }

    public List<Activity> getSdkActivityList() {
        return getActivityList(true);
    }

    /**
     * Second-newest non-finishing activity, or null when fewer than two remain.
     */
    public Activity peekSecondActivity() {
        List<Activity> activitys = ListX.filter(ListX.reversed(ListX.mapNotNull(mRefActivityStack, Reference::get)),
                i -> !i.isFinishing()
        );
        if (activitys.isEmpty() || activitys.size() == 1) {
            return null;
        } else {
            return activitys.get(1);
        }
    }

    /**
     * Despite the parameter name, the listed classes are the ones finished. Matches are fed newest
     * first into ListX.asMapToKey keyed on class, and each resulting value is finished, using the
     * same double check as finishActivity.
     */
    public synchronized void popActivity(Class<? extends Activity>[] except) {
        List<Activity> finalActivitys = ListX.filter(ListX.mapNotNull(mRefActivityStack, Reference::get),
                i -> ListX.any(Arrays.asList(except), klass -> !i.isFinishing() && klass == i.getClass()));
        List<Activity> toFinish = new ArrayList<>(ListX.asMapToKey(ListX.reversed(finalActivitys), Object::getClass).values());
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                synchronized (WbxContext.class) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * The list allows duplicates, so registering twice delivers each event twice; one unregister
     * removes one occurrence.
     */
    public synchronized void registerAppRunListener(OnAppRunListener listener) {
        appRunListenerList.add(listener);
    }

    public synchronized void registerTopContextListener(OnTopContextListener listener) {
        topContextListenerList.add(listener);
    }

    public void setCacheCardBean(CardBean cardBean) {
        mAtomicCardBeanDelegate.setValue(cardBean);
    }

    /**
     * Wrapped in a SoftReference, so the object may be collected before anyone reads it.
     */
    public void setResultObject(Object object) {
        refResultObjectDelegate.setValue(new SoftReference<>(object));
    }

    public synchronized void unregisterAppRunListener(OnAppRunListener listener) {
        appRunListenerList.remove(listener);
    }

    public synchronized void unregisterTopContextListener(OnTopContextListener listener) {
        topContextListenerList.remove(listener);
    }

    /**
     * Paused and save-state events are ignored; only created, resumed, destroyed, started and
     * stopped are used.
     */
    public class ActivityLifecycleCallbacksDelegate implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            if (ListX.any(getNotIncludeContextList(), i -> i == activity.getClass())) {
                return;
            }
            WbxContext.this.onActivityCreated(activity);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (ListX.any(getNotIncludeContextList(), i -> i == activity.getClass())) {
                return;
            }
            WbxContext.this.onActivityDestroyed(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            if (ListX.any(getNotIncludeContextList(), i -> i == activity.getClass())) {
                return;
            }
            WbxContext.this.onActivityResumed(activity);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // Counted for every activity, excluded classes included.
            appBackgroundDelegate.setValue(appBackgroundDelegate.getValue() + 1);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // The counter is decremented before the exclusion check so that it stays balanced with
            // onActivityStarted for excluded classes.
            appBackgroundDelegate.setValue(appBackgroundDelegate.getValue() - 1);
            if (ListX.any(getNotIncludeContextList(), i -> i == activity.getClass())) {
                return;
            }
            WbxContext.this.onActivityStopped(activity);
        }
    }

    /**
     * Holder idiom: INSTANCE is built when Helper is first initialized, on the first getInstance
     * call, and JVM class initialization makes that happen once.
     */
    public static final class Helper {
        private static final WbxContext INSTANCE = new WbxContext();

        private Helper() {
        }
    }

}
