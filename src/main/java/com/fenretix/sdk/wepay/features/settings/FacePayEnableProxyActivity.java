/*
 * Lets the user switch face pay on by entering a six-digit pay password, which faceScanConfigOpen
 * receives, or switch it off through a link that calls faceScanConfigClose without a password.
 * Both calls show the loading first, and both answers go to onSwitched. When the status is not
 * SUCCESS, onSwitched hides the loading, shows the cause and stays on the page; otherwise it shows
 * a success toast and closes the page.
 */
package com.fenretix.sdk.wepay.features.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.domain.bean.FaceSwitchResultInfoBean;
import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.EncryptionBO;
import com.fenretix.sdk.wepay.domain.bo.FaceSwitchBO;
import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.StringX;

/**
 * Turns face pay on (the pay password confirms it) or off, from the security settings.
 */
public class FacePayEnableProxyActivity extends WbxFormActivity {

    /**
     * The caller's intent extras are copied onto the new intent.
     */
    public static void toHere(Activity from) {
        from.startActivity(new Intent(from, FacePayEnableProxyActivity.class).putExtras(from.getIntent()));
    }

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setTitleLabel("刷脸支付");
        tipTv.setText("开启刷脸支付需验证支付密码");
        showField(firstEdit, "支付密码", true);
        submitBtn.setText("开启刷脸支付");
        showLink("关闭刷脸支付", () -> {
            getWbxFailureHandler().handlerLoading(true);
            getWePayApi().faceScanConfigClose(EncryptionBO.enable(), this::onSwitched, getWbxFailureHandler()::handleFailure);
        });
    }

    @Override
    protected void onSubmit() {
        String password = text(firstEdit);
        // Anything but exactly six digits stops here with a toast and no request.
        if (!password.matches("\\d{6}")) {
            AndroidX.showToast(this, "请输入6位数字支付密码");
            return;
        }
        getWbxFailureHandler().handlerLoading(true);
        getWePayApi().faceScanConfigOpen(new FaceSwitchBO(password), this::onSwitched, getWbxFailureHandler()::handleFailure);
    }

    private void onSwitched(FaceSwitchResultInfoBean bean) {
        getWbxFailureHandler().handlerLoading(false);
        if (bean.getStatus() != MerchantStatus.SUCCESS) {
            AndroidX.showToast(this, StringX.orEmpty(bean.getCause()));
            return;
        }
        AndroidX.showToast(this, "设置成功");
        finish();
    }
}
