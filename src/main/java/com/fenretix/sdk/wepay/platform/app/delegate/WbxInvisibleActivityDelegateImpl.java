/*
 * Turns an activity into a translucent overlay. The window draws behind a transparent status bar,
 * and the decor background fades from transparent to a shadow color after a short delay. The
 * shadow color and the activity are captured in onActivityCreated, so
 * getDecorViewBackgroundColorAnim only works after creation. On finish, or when a transition with
 * an exit animation is set, the background snaps back to transparent. Destroy cancels the fade and
 * drops the activity.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.utlis.ShadowColor;
import com.google.android.material.animation.ArgbEvaluatorCompat;

@ScanField
public class WbxInvisibleActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter
        implements WbxInvisibleActivityDelegate {

    private Activity mActivity;
    private ObjectAnimator argbAnimator;

    /**
     * Read once in onActivityCreated, so setShadowColorBeginCreated must be called before creation
     * to change the fade target.
     */
    private ShadowColor mShadowColor = ShadowColor.P50;

    private void onInvasionStatusBar(final Window window) {
        // ORs the layout flags into the current visibility so bits that are already set are kept;
        // together with a transparent status bar, content is laid out beneath it.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        systemUiVisibility |= flags;
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public ObjectAnimator getDecorViewBackgroundColorAnim(int[] colors) {
        // Drives View.setBackgroundColor through the "backgroundColor" property, and
        // ArgbEvaluatorCompat blends each colour channel rather than the raw ints. Requires
        // mActivity, which is set in onActivityCreated.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mActivity.getWindow().getDecorView(), "backgroundColor", colors);
        objectAnimator.setDuration(mActivity.getResources().getInteger(android.R.integer.config_shortAnimTime));
        objectAnimator.setEvaluator(ArgbEvaluatorCompat.getInstance());
        return objectAnimator;
    }

    @Override
    public ShadowColor getShadowColor() {
        return mShadowColor;
    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {
        this.mActivity = activity;

        // fix full screen
        onInvasionStatusBar(activity.getWindow());

        activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        argbAnimator = getDecorViewBackgroundColorAnim(new int[]{Color.TRANSPARENT, mShadowColor.getColor()});
        // The fade waits one short-animation interval before starting and then runs for another.
        argbAnimator.setStartDelay(activity.getResources().getInteger(android.R.integer.config_shortAnimTime));
        argbAnimator.start();
    }

    @Override
    public void onActivityDestroyed(@NonNull final Activity activity) {
        if (argbAnimator != null) {
            argbAnimator.cancel();
            argbAnimator = null;
        }
        this.mActivity = null;
    }

    @Override
    public void onActivityFinish(@NonNull final Activity activity) {
        // Posted to the UI thread because finish may be reported from another thread.
        activity.runOnUiThread(() -> activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT));
    }

    @Override
    public void onActivityOverridePendingTransition(@NonNull final Activity activity, final int enterAnim, final int exitAnim) {
        // A zero exit animation means no exit animation, so the shadow is kept in that case.
        if (exitAnim != 0) activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void setShadowColorBeginCreated(ShadowColor shadowColor) {
        this.mShadowColor = shadowColor;
    }


}
