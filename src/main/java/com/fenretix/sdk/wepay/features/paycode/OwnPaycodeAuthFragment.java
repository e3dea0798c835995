/*
 * Shows the consent screen for opening the payment code, where the open button only proceeds once
 * the agreement checkbox is ticked. An unticked box makes the agreement row shake. A ticked box
 * starts the password check on the host activity's presenter, or shows a network toast when
 * offline. Tapping the agreement text opens the agreement web page. Views are looked up in
 * onViewCreated, and click handling is attached only between onResume and onPause, so taps while
 * paused do nothing.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.utlis.NetUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.property.Lazy;

/**
 * 开通付款码授权界面
 */
public class OwnPaycodeAuthFragment extends Fragment implements ViewX.OnClickRestrictedListener {
    /**
     * Resolved on first use by casting the host activity, so this fragment must sit inside an
     * OwnPaycodeActivity, or getPresenter throws ClassCastException; disposed in onDestroyView.
     */
    private final Lazy<OwnPaycodePresenterApi> mPresenterLazy = new Lazy<>(() -> ((OwnPaycodeActivity) getActivity()).getOwnPaycodePresenterApi());
    private LinearLayoutCompat mProtocolLayout;
    private CheckBox mCheckbox;
    private TextView mWebProtocolTv;
    private Button mOpenPaycodeBtn;
    private ObjectAnimator animator;

    private OwnPaycodePresenterApi getPresenter() {
        return mPresenterLazy.getValue();
    }

    private void postAnimator() {
        // A new shake is built only when none is running, so rapid taps do not restart it midway.
        if (animator == null || !animator.isStarted()) {
            // Keyframes of 20, 0, -20 and 0 pixels over 200 ms, repeated once, give a shake of
            // about 400 ms that ends back at 0.
            animator = ObjectAnimator.ofFloat(mProtocolLayout, "translationX", 20f, 0, -20f, 0);
            animator.setDuration(200);
            animator.setRepeatCount(1);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }

    @Override
    public void onClickRestricted(View v) {
        if (v == mOpenPaycodeBtn) {
            if (!mCheckbox.isChecked()) {
                postAnimator();
            } else {
                // Connectivity is checked here so the password flow is never started offline.
                if (NetUtils.isNetworkAvailable(getContext())) getPresenter().launchCheckPasswordBusiness();
                else AndroidX.showToast(getActivity(), R.string.wbx_sdk_network_abnormal);
            }
        } else if (v == mWebProtocolTv) {
            Navigation.goWebPage(getActivity(), "微包付款码服务协议", WbxSdkConstants.INSTANCE.getEnvironment().getPaymentCodeAgreementUrl());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wbx_sdk_fragment_own_paycode_auth, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenterLazy.dispose();
        // A running shake is cancelled so it stops driving a view that is being torn down; the
        // next postAnimator then builds a fresh one.
        if(animator != null && animator.isStarted()) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the listener while paused keeps clicks from starting navigation or the
        // presenter when the fragment is not in front.
        ViewX.setOnClickRestrictedListener(null, mOpenPaycodeBtn, mWebProtocolTv);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, mOpenPaycodeBtn, mWebProtocolTv);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These fields are null until this runs; onResume, which attaches the listeners, always
        // comes later in the lifecycle.
        mProtocolLayout = view.findViewById(R.id.protocolLayout);
        mCheckbox = view.findViewById(R.id.checkbox);
        mWebProtocolTv = view.findViewById(R.id.tv_webProtocol);
        mOpenPaycodeBtn = view.findViewById(R.id.btn_openPaycode);
    }
}
