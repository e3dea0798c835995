package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenretix.utils.function.Supplier;

/**
 * A part of a screen's behaviour, told of the screen's lifecycle; every hook does nothing here.
 */
public class WbxActivityLifecycleDelegateAdapter {

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    /** After the screen's content view is set. */
    public void onActivityInitView(@NonNull Activity activity) {
    }

    /** After the screen's onInitViewData. */
    public void onActivityInitViewData(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    public void onActivityStarted(@NonNull Activity activity) {
    }

    public void onActivityResumed(@NonNull Activity activity) {
    }

    public void onActivityPaused(@NonNull Activity activity) {
    }

    public void onActivityStopped(@NonNull Activity activity) {
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
    }

    public void onActivitySaveInstanceState(@NonNull Activity activity, @Nullable Bundle outState) {
    }

    public void onActivityRestoreInstanceState(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
    }

    public void onActivityFinish(@NonNull Activity activity) {
    }

    public void onActivityOverridePendingTransition(@NonNull Activity activity, int enterAnim, int exitAnim) {
    }

    /** The result of the screen's own navigate-up unless the delegate handles it. */
    public boolean onSupportNavigateUp(AppCompatActivity activity, Supplier<Boolean> superNavigateUpResult) {
        return superNavigateUpResult.get();
    }
}
