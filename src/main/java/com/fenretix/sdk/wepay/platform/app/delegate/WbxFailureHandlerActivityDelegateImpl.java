/*
 * Handles failures and loading state for one activity. handleFailure hides the loading tip, passes
 * the failure to a lazily built FailureHandler, then renderFailure toasts the failure's cause. The
 * current activity sits in an atomic reference that is set on create and cleared on destroy, and
 * UI work is posted through a lazily created main-looper Handler. Destroy removes pending
 * callbacks and disposes both lazies, so loading and dialog calls made after it find no activity
 * and do nothing.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenretix.sdk.wepay.platform.Alert2ChooseDialog;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.platform.exception.FailureHandler;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.sdk.wepay.widget.ProtectedLoadingTip;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Lazy;

import java.util.concurrent.atomic.AtomicReference;

public class WbxFailureHandlerActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter
        implements WbxFailureHandlerActivityDelegate {

    private final Lazy<Handler> mUIHandlerLazy = new Lazy<>(() -> new Handler(Looper.getMainLooper()));

    private final Lazy<FailureHandler> mFailureHandlerLazy = new Lazy<>(FailureHandler.BaseFailureHandler::new);

    /**
     * Null before onActivityCreated and after onActivityDestroyed; the UI methods read it to
     * decide whether to act at all.
     */
    private final AtomicReference<Activity> mAtomicActivity = new AtomicReference<>(null);
    /**
     * Read only in onActivityCreated, so setScreenOrientationPortraitBeforeCreated must run before
     * creation to have any effect.
     */
    private boolean screenOrientationPortrait = true;

    @Override
    public void postShowAlertDialog(final CharSequence message, final String title, final String buttonText) {
        this.postShowAlertDialog(message, title, buttonText, null);
    }

    @Override
    public void postShowAlertDialog(final CharSequence message, final String title, final String buttonText, final Consumer<Alert2ChooseDialog> consumer) {
        // The finishing check runs on the calling thread, while the dialog is built on the UI
        // thread with the activity read again there. The optional consumer receives the dialog
        // only after showMessage.
        final Activity activity = mAtomicActivity.get();
        if (activity != null && !activity.isFinishing()) {
            AndroidX.runOnUiThread(mUIHandlerLazy.getValue(), () -> {
                final Alert2ChooseDialog dialog = new Alert2ChooseDialog();
                dialog.showMessage(mAtomicActivity.get(), message, title, buttonText);
                ObjectX.safeRun(consumer, it -> { it.accept(dialog); });
            });
        }
    }

    @Override
    public void handleFailure(final Failure failure) {
        // Runs before the null check, so even a null failure dismisses the loading tip.
        handlerLoading(false);

        if (failure == null) return;

        // The handler's handleFailure runs first, and its renderFailure runs next inside
        // renderFailure.
        if (!mFailureHandlerLazy.isDispose()) mFailureHandlerLazy.getValue().handleFailure(failure);

        renderFailure(failure);
    }

    @Override
    public void handlerLoading(final boolean show) {
        if (mAtomicActivity.get() == null) {
            return;
        }
        AndroidX.runOnUiThread(mUIHandlerLazy.getValue(), () -> {
            // Checked again inside the posted task because destroy may clear the reference before
            // the task runs.
            if (mAtomicActivity.get() == null) {
                return;
            }
            final ProtectedLoadingTip loadingTip = LoadingTip.getInstance();
            if (show) {
                loadingTip.show(mAtomicActivity.get());
            } else {
                loadingTip.hide(mAtomicActivity.get());
            }
        });
    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle outState) {
        mAtomicActivity.set(activity);

        // Portrait is requested on every API level except Android 8.0 and 8.1, where the requested
        // orientation is left as declared.
        if (screenOrientationPortrait && Build.VERSION.SDK_INT != Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onActivityDestroyed(@NonNull final Activity activity) {
        // Only an already created Handler is cleared, so destroy never builds one just to empty
        // it; passing null drops every queued loading or dialog task.
        if (mUIHandlerLazy.isInitialized()) {
            mUIHandlerLazy.getValue().removeCallbacksAndMessages(null);
        }
        mUIHandlerLazy.dispose();
        mFailureHandlerLazy.dispose();
        mAtomicActivity.set(null);
    }

    @Override
    public void onActivityResult(@NonNull final Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        final boolean isFragmentActivity = activity instanceof FragmentActivity;
        if (isFragmentActivity) {
            final FragmentActivity fragmentActivity = (FragmentActivity) activity;
            final FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            for (final Fragment fragment : fragmentManager.getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // On a plain Activity, results are forwarded to framework fragments only from API 26,
        // where FragmentManager.getFragments exists.
        if (!isFragmentActivity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            for (android.app.Fragment fragment : fragmentManager.getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void renderFailure(final Failure failure) {
        if (!mFailureHandlerLazy.isDispose()) mFailureHandlerLazy.getValue().renderFailure(failure);

        // Needs a non-null failure because getCause is called unconditionally; handleFailure
        // filters null before reaching here.
        AndroidX.showToast(mAtomicActivity.get(), failure.getCause());
    }

    @Override
    public void setScreenOrientationPortraitBeforeCreated(boolean result) {
        this.screenOrientationPortrait = result;
    }

}
