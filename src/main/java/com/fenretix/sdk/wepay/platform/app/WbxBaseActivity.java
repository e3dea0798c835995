/*
 * Builds the base of the SDK's pages. It collects lifecycle delegates from the mix-in annotations
 * along the page's class chain, creates presenters from the page's InjectPresenter annotation, and
 * fills annotated fields of the page and of each delegate by reflection. In onCreate the order is
 * presenters, then field injection, then each delegate's onActivityCreated, so injected fields are
 * ready when delegates start. Presenters get their own onCreate later, in onPostCreate. Each other
 * lifecycle call goes to super first and then to presenters and delegates in list order, and
 * saved-state fields are written out in onSaveInstanceState.
 */
package com.fenretix.sdk.wepay.platform.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.ScanField;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegate;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.sdk.wepay.platform.mvp.BasePresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenterFiled;
import com.fenretix.utils.function.Supplier;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base of the SDK's pages. It mixes in the delegates its @WbxMixinActivityDelegate annotations
 * name (made on first use, so a page may set one up before onCreate), creates the presenters of
 * @InjectPresenter and fills the annotated fields, and tells delegates and presenter of the
 * lifecycle.
 */
public abstract class WbxBaseActivity extends AppCompatActivity {

    /**
     * Null until the first call to delegates(), which builds the list once and keeps it for the
     * page's life.
     */
    private List<WbxActivityLifecycleDelegateAdapter> delegates;
    /**
     * Filled in onCreate in the order the annotation lists the classes; injection and lifecycle
     * calls walk it in that order.
     */
    private final List<BasePresenter> presenters = new ArrayList<>();

    public abstract int getLayoutResourcesId();

    public void onInitView() {
    }

    public void onInitViewData(@Nullable Bundle savedInstanceState) {
    }

    /** Suppliers of the first values of the page's @SaveInstance fields, by key. */
    public Map<String, Supplier<?>> saveInstancePool() {
        // With an empty map, a SaveInstance field that has no saved value is set to null.
        return Collections.emptyMap();
    }

    /**
     * Walks from the concrete class up to, but not including, Activity, and keeps the classes
     * base-first so a subclass's annotation is read after its parents'. Only annotations declared
     * on each class itself count. An annotation whose append() is false discards the classes
     * gathered so far; otherwise its classes are added after them, each class once. Example: a
     * base naming Bundle and Biz, and a subclass naming Biz and Invisible, gives Bundle, Biz,
     * Invisible when appending and Biz, Invisible when not.
     */
    private List<WbxActivityLifecycleDelegateAdapter> delegates() {
        if (delegates == null) {
            LinkedList<Class<?>> hierarchy = new LinkedList<>();
            for (Class<?> c = getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
                hierarchy.addFirst(c);
            }
            List<Class<? extends WbxActivityLifecycleDelegateAdapter>> classes = new ArrayList<>();
            for (Class<?> c : hierarchy) {
                WbxMixinActivityDelegate mixin = c.getDeclaredAnnotation(WbxMixinActivityDelegate.class);
                if (mixin == null) continue;
                if (!mixin.append()) classes.clear();
                for (Class<? extends WbxActivityLifecycleDelegateAdapter> k : mixin.value()) {
                    if (!classes.contains(k)) classes.add(k);
                }
            }
            delegates = new ArrayList<>();
            for (Class<? extends WbxActivityLifecycleDelegateAdapter> k : classes) {
                try {
                    // Each delegate needs a no-argument constructor; any failure stops the page
                    // with IllegalStateException.
                    delegates.add(k.getDeclaredConstructor().newInstance());
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot create delegate " + k, e);
                }
            }
        }
        return delegates;
    }

    /** The mixed-in delegate that is a T, or null. */
    @SuppressWarnings("unchecked")
    public <T> T getDelegate(Class<T> type) {
        // Returns the first match in list order, so if two delegates fit the type, the one mixed
        // in earlier wins.
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) {
            if (type.isInstance(d)) return (T) d;
        }
        return null;
    }

    protected List<WbxActivityLifecycleDelegateAdapter> getDelegates() {
        return delegates();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are created before fields are injected so that InjectPresenterFiled fields
        // can find them. Each is attached to this page at once but is not told onCreate until
        // onPostCreate.
        InjectPresenter inject = getClass().getAnnotation(InjectPresenter.class);
        if (inject != null) {
            for (Class<?> k : inject.value()) {
                try {
                    BasePresenter presenter = (BasePresenter) k.getDeclaredConstructor().newInstance();
                    presenter.attach(this);
                    presenters.add(presenter);
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot create presenter " + k, e);
                }
            }
        }
        // The page's fields are scanned only from the concrete class up to, not including,
        // WbxBaseActivity, and a delegate's fields up to Object. Every delegate is filled before
        // any of them gets onActivityCreated.
        injectFields(this, WbxBaseActivity.class, savedInstanceState);
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) injectFields(d, Object.class, savedInstanceState);
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) d.onActivityCreated(this, savedInstanceState);
    }

    /**
     * The stop class must be a superclass of the target, or the walk runs past Object. ScanField
     * is checked on each class separately, so a parent without it keeps its InjectDelegate and
     * SaveInstance fields untouched while a child that has it is filled.
     */
    private void injectFields(Object target, Class<?> stop, Bundle savedInstanceState) {
        for (Class<?> c = target.getClass(); c != stop; c = c.getSuperclass()) {
            boolean scan = c.isAnnotationPresent(ScanField.class);
            for (Field f : c.getDeclaredFields()) {
                Object value = null;
                boolean set = false;
                if (f.isAnnotationPresent(InjectPresenterFiled.class)) {
                    for (BasePresenter presenter : presenters) {
                        // Keeps the last presenter assignable to the field's type; with no match
                        // the field is left as it was.
                        if (f.getType().isInstance(presenter)) value = presenter;
                    }
                    set = value != null;
                } else if (scan && f.isAnnotationPresent(InjectDelegate.class)) {
                    // Assigned even when no delegate matches, in which case the field becomes
                    // null.
                    value = getDelegate(f.getAnnotation(InjectDelegate.class).value());
                    set = true;
                } else if (scan && f.isAnnotationPresent(SaveInstance.class)) {
                    // A saved value wins; otherwise the supplier from saveInstancePool gives the
                    // first value, and with neither the field is set to null, replacing any
                    // initializer. Example: a first launch with no saved state uses the supplier,
                    // and after recreation the value written by saveFields is used. Delegates'
                    // fields are looked up in this page's pool too.
                    String key = f.getAnnotation(SaveInstance.class).value();
                    if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
                        value = savedInstanceState.get(key);
                    } else {
                        Supplier<?> supplier = saveInstancePool().get(key);
                        value = supplier == null ? null : supplier.get();
                    }
                    set = true;
                }
                if (!set) continue;
                try {
                    f.setAccessible(true);
                    f.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the whole onCreate chain, so a subclass's layout and view setup are done
        // before presenters start.
        for (BasePresenter presenter : presenters) presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Fields are written before the delegates' own hook runs, so a delegate that writes the
        // same key overwrites the field's value.
        saveFields(this, WbxBaseActivity.class, outState);
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) saveFields(d, Object.class, outState);
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) d.onActivitySaveInstanceState(this, outState);
    }

    /**
     * Unlike injection, this writes every SaveInstance field whether or not its class has
     * ScanField. Null values and values that are neither Parcelable nor Serializable are not
     * written, so on recreation the key is missing and the supplier is used again.
     */
    private void saveFields(Object target, Class<?> stop, Bundle outState) {
        for (Class<?> c = target.getClass(); c != stop; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                SaveInstance save = f.getAnnotation(SaveInstance.class);
                if (save == null) continue;
                try {
                    f.setAccessible(true);
                    Object v = f.get(target);
                    // Parcelable is checked first, so a value that is both is stored as a
                    // Parcelable.
                    if (v instanceof Parcelable) outState.putParcelable(save.value(), (Parcelable) v);
                    else if (v instanceof Serializable) outState.putSerializable(save.value(), (Serializable) v);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) d.onActivityRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) d.onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) d.onActivityStopped(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) d.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) d.onActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are told before delegates, both after the platform's own onDestroy.
        for (BasePresenter presenter : presenters) presenter.onDestroy();
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) d.onActivityDestroyed(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BasePresenter presenter : presenters) presenter.onActivityResult(requestCode, resultCode, data);
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) d.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        // Delegates hear of finish only after super.finish has returned.
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) d.onActivityFinish(this);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) d.onActivityOverridePendingTransition(this, enterAnim, exitAnim);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Uses the last support-bar delegate in the list and hands it super's navigate-up as a
        // fallback; the adapter's default just returns that fallback. With no such delegate, the
        // platform result is used directly.
        WbxActivityLifecycleDelegateAdapter bar = null;
        for (WbxActivityLifecycleDelegateAdapter d : delegates()) {
            if (d instanceof WbxSupportBarActivityDelegate) bar = d;
        }
        return bar != null ? bar.onSupportNavigateUp(this, super::onSupportNavigateUp) : super.onSupportNavigateUp();
    }
}
