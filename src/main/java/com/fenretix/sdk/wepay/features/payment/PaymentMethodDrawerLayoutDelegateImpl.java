/*
 * Shows a payment-method list panel that slides horizontally into and out of an activity, driven
 * by the activity lifecycle callbacks. onActivityCreated stores the activity and makes the image
 * loader, onActivityInitView finds the panel, title and list views, and onActivityInitViewData
 * then hides the panel off the right edge, sets the title from the bundle's evoke code and
 * attaches a new list adapter built with that loader, so these three must run in that order. The
 * enter and leave methods animate translationX between the screen width and 0 and run the caller's
 * begin and finish blocks around the move.
 */
package com.fenretix.sdk.wepay.features.payment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.ScanField;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.staruct.Size;

@ScanField
public class PaymentMethodDrawerLayoutDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements PaymentMethodDrawerLayoutDelegate {

    /**
     * Read only for its evoke code, which picks the list title in onActivityInitViewData.
     */
    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBundle;
    private Activity mActivity;
    private WbxImageLoader mWbxImageLoader;
    private ViewGroup mParentLayout;
    private TextView mBottomPaymentTitleTV;
    private RecyclerView mRecyclerView;
    private PaymentMethodListAdapter mAdapter;
    /**
     * Holds the running slide animation from its start until its end, so a second request is
     * ignored and onActivityDestroyed can cancel it.
     */
    private Animator mBottomPaymentDrawerLayoutTransitionXAnimate;

    private void startBottomPaymentDrawerLayoutTransitionXAnimator(boolean entrance, Blocker beginAnimBlock, Blocker finishAnimBlock) {
        // While a slide is running the call returns at once, and the new begin and finish blocks
        // are never run.
        if (null != mBottomPaymentDrawerLayoutTransitionXAnimate && mBottomPaymentDrawerLayoutTransitionXAnimate.isRunning()) return;

        Size screenSize = AndroidX.getScreenSize(mActivity);
        // Entrance moves from the screen width to 0, so from off the right edge into place; with a
        // width of 1080 it runs 1080 to 0, and leaving runs 0 to 1080.
        float[] floats = entrance ?
                new float[]{screenSize.getWidth(), 0} :
                new float[]{0, screenSize.getWidth()};
        ObjectAnimator animate = ObjectAnimator.ofFloat(mParentLayout, "translationX", floats);
        animate.setDuration(150);
        animate.setInterpolator(new AccelerateDecelerateInterpolator());
        animate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                ObjectX.safeRun(beginAnimBlock, Blocker::block);
                // Stored on start and cleared on end, so the running check above sees only a slide
                // that is in progress.
                mBottomPaymentDrawerLayoutTransitionXAnimate = animator;
                // The panel is left invisible by onActivityInitViewData, so it is shown only once
                // the first slide begins.
                ViewX.visible(mParentLayout);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectX.safeRun(animation, Animator::removeAllListeners);
                ObjectX.safeRun(finishAnimBlock, Blocker::block);
                mBottomPaymentDrawerLayoutTransitionXAnimate = null;
            }
        });

        animate.start();
    }

    @Override
    public PaymentMethodListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        mActivity = activity;
        mWbxImageLoader = new WbxImageLoader(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ObjectX.safeRun(mWbxImageLoader, WbxImageLoader::cancel);
        // Cancelling an Animator also delivers onAnimationEnd, so the finish block still runs and
        // the stored animator is cleared.
        ObjectX.safeRun(mBottomPaymentDrawerLayoutTransitionXAnimate, Animator::cancel);
        mActivity = null;
    }

    @Override
    public void onActivityInitView(@NonNull Activity activity) {
        mParentLayout = activity.findViewById(R.id.paymentCardListLayout);
        mBottomPaymentTitleTV = activity.findViewById(R.id.listTitle);
        mRecyclerView = activity.findViewById(R.id.paymentCardRecyclerView);
    }

    @Override
    public void onActivityInitViewData(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Starting hidden and offset by the full screen width is the off-screen state that
        // startDrawerLayoutEnterPageAnimate checks for.
        ViewX.invisible(mParentLayout);
        Size screenSize = AndroidX.getScreenSize(activity);
        mParentLayout.setTranslationX(screenSize.getWidth());

        mBottomPaymentTitleTV.setText(activity.getString(mWbxBundle.getEvokeCode() == EvokeCode.WITHHOLDING ?
                R.string.wbx_sdk_receiving_bank_card :
                R.string.wbx_sdk_pay_type));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The list height is 48 percent of the screen height, for example 960 pixels on a
        // 2000-pixel screen.
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenSize.getHeight() * 0.48f)));
        // getAdapter returns null and setLastPosition cannot work until this callback has made the
        // adapter.
        mRecyclerView.setAdapter(mAdapter = new PaymentMethodListAdapter(mWbxImageLoader));
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityRestoreInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void setLastPosition(CardBean lastPosition) {
        mAdapter.setLastPosition(lastPosition);
    }

    @Override
    public void startDrawerLayoutEnterPageAnimate(Blocker beginAnimBlock, Blocker finishAnimBlock) {
        // Any offset other than exactly 0 counts as hidden, and the entrance always starts from
        // the full screen width. When the panel is already in place, both blocks run at once in
        // order and nothing animates.
        if (mParentLayout.getTranslationX() != 0) {
            startBottomPaymentDrawerLayoutTransitionXAnimator(true, beginAnimBlock, finishAnimBlock);
        } else {
            ObjectX.safeRun(beginAnimBlock, Blocker::block);
            ObjectX.safeRun(finishAnimBlock, Blocker::block);
        }
    }

    @Override
    public void startDrawerLayoutLeavePageAnimate(Blocker beginAnimBlock, Blocker finishAnimBlock) {
        // Only an offset of exactly 0 counts as shown; otherwise both blocks run immediately
        // without a slide.
        if (mParentLayout.getTranslationX() == 0) {
            startBottomPaymentDrawerLayoutTransitionXAnimator(false, beginAnimBlock, finishAnimBlock);
        } else {
            ObjectX.safeRun(beginAnimBlock, Blocker::block);
            ObjectX.safeRun(finishAnimBlock, Blocker::block);
        }
    }
}
