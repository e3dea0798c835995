/*
 * The presenter decides what to show and calls back one of three view methods. Each method swaps
 * the fragment in the items container and shows or hides the code views, so only one of these is
 * visible at a time: the agreement fragment, the refresh fragment or the code. The code is
 * requested again on every onResume.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenterFiled;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.zxing.wrapper.encode.CodeCreator;

/**
 * My pay code: shows the current pay code as a QR code and its digits (tap either to enlarge).
 * Before the pay code is opened the opening agreement shows; when no code can be had, a refresh.
 */
@InjectPresenter(OwnPaycodePresenter.class)
public class OwnPaycodeActivity extends WbxFormActivity implements OwnPaycodeApi {

    @InjectPresenterFiled
    private OwnPaycodePresenterApi mPresenter;

    /**
     * Holds the code last shown, or null while none is shown; the tap handlers pass it to the
     * enlarged pages.
     */
    private String mPaycode;

    public OwnPaycodePresenterApi getOwnPaycodePresenterApi() {
        return mPresenter;
    }

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setTitleLabel("付款码");
        hideSubmit();
        // These views are visible only while mPaycode is set, so the taps can only open the
        // enlarged pages with a code.
        ViewX.setOnClickRestrictedListener(v -> PayQrcodeActivity.toHere(this, mPaycode), imageView);
        ViewX.setOnClickRestrictedListener(v -> PayBarcodeLandActivity.toHere(this, mPaycode), tipTv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing auto = true means a failed refresh here only shows the refresh fragment, without
        // calling the failure handler.
        mPresenter.postPaycodeGenerate(true);
    }

    @Override
    protected void onSubmit() {
    }

    private void showFragment(@Nullable Fragment fragment) {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.wepay_items);
        // There are four cases. With nothing to show and nothing shown, it does nothing. A null
        // fragment removes the shown one. A fragment of a new class replaces the shown one. One of
        // the same class keeps the existing fragment, so repeated refreshes don't rebuild it.
        if (fragment == null && shown == null) return;
        // commitNowAllowingStateLoss applies the change at once, so the container is already
        // updated when its visibility is set below, and it also works after the state was saved.
        if (fragment == null) getSupportFragmentManager().beginTransaction().remove(shown).commitNowAllowingStateLoss();
        else if (shown == null || shown.getClass() != fragment.getClass())
            getSupportFragmentManager().beginTransaction().replace(R.id.wepay_items, fragment).commitNowAllowingStateLoss();
        ViewX.visibleOrGone(items, fragment != null);
    }

    private void showCode(@Nullable String paycode) {
        mPaycode = paycode;
        ViewX.visibleOrGone(imageView, paycode != null);
        ViewX.visibleOrGone(tipTv, paycode != null);
        if (paycode == null) return;
        tipTv.setText(paycode);
        try {
            // The QR side is 200 dp in pixels, for example 600 at density 3. An encoding error is
            // only logged, and the digits stay shown.
            imageView.setImageBitmap(CodeCreator.createQRCode(paycode, (int) (200 * getResources().getDisplayMetrics().density)));
        } catch (Exception e) {
            DebugLogUtils.e("WEBOX", "pay code image", e);
        }
    }

    @Override
    public void onPaycodeNotOpened() {
        showCode(null);
        showFragment(new OwnPaycodeAuthFragment());
    }

    @Override
    public void onPaycodeUnavailable() {
        showCode(null);
        showFragment(new OwnPaycodeRefreshFragment());
    }

    @Override
    public void onPaycode(String payCode) {
        showFragment(null);
        showCode(payCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Backing out ends the whole business chain rather than returning to an earlier business.
        getWbxController().disposeBusinessController();
    }
}
