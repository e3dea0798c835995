/*
 * Builds a list of rows. Each row either pushes a business onto the current controller and starts
 * it, or, for face pay, opens FacePayEnableProxyActivity directly outside the controller. The page
 * reports SUCCESS once its setup has run, and both the done button and the back key end the
 * business by disposing the controller.
 */
package com.fenretix.sdk.wepay.features.settings;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.CertStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;
import com.fenretix.utils.extentions.MapX;

import java.util.Arrays;
import java.util.Collections;

/**
 * The wallet's security settings: change or retrieve the pay password, the digital certificate,
 * the real-name information and face pay. Opening it is the success of ACCESS_SAFETY.
 */
public class SecuritySettingsActivity extends WbxFormActivity {

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setTitleLabel("安全设置");
        tipTv.setText("管理支付密码、数字证书与实名信息");
        EvokeBO evoke = getWbxBundle().getEvoke();
        addRow("修改支付密码", () -> start(Arrays.asList(EvokeCode.CHECK_PASSWORD, EvokeCode.SETUP_PAY_PASSWORD,
                EvokeCode.ACCESS_EVOKE_RESULT), evoke));
        addRow("找回支付密码", () -> start(Collections.singletonList(EvokeCode.RETRIEVE_PAY_PASSWORD), evoke));
        // The certificate row starts VERIFY_CERT with a copy of the evoke that carries certStatus
        // UPDATE; the other rows pass the evoke unchanged.
        addRow("数字证书", () -> start(Collections.singletonList(EvokeCode.VERIFY_CERT),
                evoke.copy(MapX.toMap(new Pair<>("certStatus", CertStatus.UPDATE)))));
        addRow("实名信息", () -> start(Collections.singletonList(EvokeCode.USER_INFO), evoke));
        addRow("刷脸支付", () -> FacePayEnableProxyActivity.toHere(this));
        submitBtn.setText("完成");
        // Posting defers the SUCCESS callback until after onInitViewData returns, and the callback
        // is skipped if the page is already finishing by then.
        getWindow().getDecorView().post(() -> {
            if (!isFinishing()) getWbxBizActivityDelegate().onCallback(Status.SUCCESS, "");
        });
    }

    private void start(java.util.List<EvokeCode> codes, EvokeBO evoke) {
        getWbxController().pushBusiness(codes, evoke).nextBusiness();
    }

    @Override
    protected void onSubmit() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getWbxController().disposeBusinessController();
    }
}
