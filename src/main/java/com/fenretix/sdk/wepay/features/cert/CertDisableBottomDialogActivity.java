/*
 * Shows a bottom-anchored confirmation that disables a device's digital certificate, either for
 * this device or for one chosen from a list. The two toHere overloads pick the mode through the
 * SELF_DEVICES extra. The other-device overload also packs the row position and the CertItemBean.
 * On the disable button the presenter is asked to delete the certificate. Each of its two
 * callbacks sets a result code on the launching intent and finishes, so the caller reads the
 * outcome in onActivityResult.
 */
package com.fenretix.sdk.wepay.features.cert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import device.DeviceInfoHolder;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CertItemBean;
import com.fenretix.sdk.wepay.platform.app.WbxBaseActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenterFiled;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.property.Lazy;

@WbxMixinActivityDelegate(WbxFailureHandlerActivityDelegateImpl.class)
@InjectPresenter(value = CertDisableBottomPresenter.class)
public class CertDisableBottomDialogActivity extends WbxBaseActivity implements CertDisableBottomViewApi, ViewX.OnClickRestrictedListener {


    /**
     * Public so the list screen can read the row position back from the result intent, which is
     * the intent this activity was started with.
     */
    public static final String KEY_POSITION = "POSITION";

    private static final String KEY_SELF_DEVICES = "SELF_DEVICES";

    private static final String KEY_BEAN = "BEAN";

    @InjectPresenterFiled
    private CertDisableBottomPresenterApi mCertDisableBottomPresenterApi;

    /**
     * Resolved from the mixin delegates on first use and disposed in onDestroy.
     */
    private final Lazy<WbxFailureHandlerActivityDelegate> mWbxFailureHandlerActivityDelegateLazy;

    private Button mDisableBtn;
    private Button mCancel;
    private TextView mTipTv;

    public static void toHere(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CertDisableBottomDialogActivity.class)
                .putExtra(KEY_SELF_DEVICES, true), requestCode);
    }

    public static void toHere(@NonNull Activity activity, int requestCode, int position, @NonNull CertItemBean bean) {
        activity.startActivityForResult(new Intent(activity, CertDisableBottomDialogActivity.class)
                .putExtra(KEY_POSITION, position)
                .putExtra(KEY_SELF_DEVICES, false)
                .putExtra(KEY_BEAN, (Parcelable) bean), requestCode);
    }

    /**
     * The lambda only captures the lookup; getDelegate is not called until
     * getWbxFailureHandlerActivityDelegate first asks for the value.
     */
    public CertDisableBottomDialogActivity() {
        mWbxFailureHandlerActivityDelegateLazy = new Lazy<>(() -> getDelegate(WbxFailureHandlerActivityDelegate.class));
    }


    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so closing slides this screen down and gives no animation to
        // the screen underneath.
        overridePendingTransition(0, R.anim.wbx_sdk_bottom_exit_anim);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_cert_disable_bottom;
    }

    @Override
    public WbxFailureHandlerActivityDelegate getWbxFailureHandlerActivityDelegate() {
        return mWbxFailureHandlerActivityDelegateLazy.getValue();
    }

    @Override
    public void onClickRestricted(View view) {
        if (mDisableBtn == view) {
            // A missing extra counts as self mode, matching the two-argument toHere.
            boolean isSelfMode = getIntent().getBooleanExtra(KEY_SELF_DEVICES, true);
            // Self mode deletes by this device's number; otherwise the number comes from the bean
            // put by the four-argument toHere.
            String deviceNo = isSelfMode ? DeviceInfoHolder.getInstance().getDeviceNumber() : getIntent().<CertItemBean>getParcelableExtra(KEY_BEAN).getDeviceNo();
            mCertDisableBottomPresenterApi.onHttpDeleteCert(isSelfMode, deviceNo, () -> {
                        // 删除数字证书成功
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }, () -> {
                        // 证书失效了
                        setResult(21, getIntent());
                        finish();
                    }
            );
        } else if (mCancel == view) {
            finish();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Run at creation so the screen slides up from the bottom instead of using the default
        // opening transition.
        overridePendingTransition(R.anim.wbx_sdk_bottom_enter_anim, 0);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourcesId());
        onInitView();
        onInitViewData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWbxFailureHandlerActivityDelegateLazy.dispose();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mDisableBtn = findViewById(R.id.disable_btn);
        mCancel = findViewById(R.id.cancel);
        mTipTv = findViewById(R.id.tip_tv);
    }

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        // As in the click handler, an absent extra means self mode; the tip reads prefix, then
        // this device's name or the bean's description, then suffix.
        boolean is_self_devices = getIntent().getBooleanExtra(KEY_SELF_DEVICES, true);
        if (is_self_devices) {
            mTipTv.setText(getString(R.string.wbx_sdk_disable_tip_prefix) + DeviceInfoHolder.getInstance().getDeviceName() + getString(R.string.wbx_sdk_disable_tip_suffix));
        } else {
            CertItemBean bean = getIntent().getParcelableExtra(KEY_BEAN);
            mTipTv.setText(getString(R.string.wbx_sdk_disable_tip_prefix) + bean.getDeviceDesc() + getString(R.string.wbx_sdk_disable_tip_suffix));
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Clicks are detached while paused and reattached in onResume, so taps only act while the
        // screen is in the foreground.
        ViewX.setOnClickRestrictedListener(null, mDisableBtn, mCancel);

    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, mDisableBtn, mCancel);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, content height and bottom gravity make the activity show as a sheet along
        // the bottom edge.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }
}
