/*
 * Checks both fields locally, then picks one of three server calls from the evoke in the shared
 * bundle and, on success, lets the controller go on. Backing out reports CANCEL and disposes the
 * whole business controller. Each call gets the same PasswordBO, holding the token, the new
 * password and any origin password that CheckPwdActivity stored.
 */
package com.fenretix.sdk.wepay.features.password;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.domain.bean.CheckPasswordBean;
import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.PasswordBO;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.function.Consumer;

/**
 * Sets the six-digit pay password, typed twice: a new wallet's first password, a changed one
 * (with the old password checked before), or a new one after the old was forgotten.
 */
public class SetupPwdActivity extends WbxFormActivity {

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setTitleLabel("设置支付密码");
        tipTv.setText("请设置6位数字支付密码");
        showField(firstEdit, "支付密码", true);
        showField(secondEdit, "再次输入支付密码", true);
        submitBtn.setText("确定");
    }

    @Override
    protected void onSubmit() {
        String password = text(firstEdit);
        // Requires exactly six digits, for example 123456; the second field is compared only after
        // this check passes.
        if (!password.matches("\\d{6}")) {
            AndroidX.showToast(this, "支付密码须为6位数字");
            return;
        }
        if (!password.equals(text(secondEdit))) {
            AndroidX.showToast(this, "两次输入的支付密码不一致");
            return;
        }
        EvokeBO evoke = getWbxBundle().getEvoke();
        String origin = evoke.getPlusBO().getCurrentPaymentBO().getOriginPassword();
        PasswordBO bo = new PasswordBO(evoke.getToken(), password, origin);
        // One result handler shared by all three calls; a non-success status shows the cause and
        // keeps the page open for another try.
        Consumer<CheckPasswordBean> done = bean -> {
            getWbxFailureHandler().handlerLoading(false);
            if (bean.getStatus() != MerchantStatus.SUCCESS) {
                AndroidX.showToast(this, StringX.orEmpty(bean.getCause()));
                return;
            }
            getWbxController().nextBusiness();
            finish();
        };
        getWbxFailureHandler().handlerLoading(true);
        // A forgotten password takes precedence, so FORGET_PAYMENT_PASSWORD uses the forget call
        // even when an origin password is present. Otherwise a non-empty origin means a change of
        // password, and an empty or null one means a first password.
        if (evoke.getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
            getWePayApi().setPayPassWordForForgetPassword(bo, done, getWbxFailureHandler()::handleFailure);
        } else if (!TextUtils.isEmpty(origin)) {
            getWePayApi().setPayPassWordValidOriginal(bo, done, getWbxFailureHandler()::handleFailure);
        } else {
            getWePayApi().setTradePassword(bo, done, getWbxFailureHandler()::handleFailure);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getWbxBizActivityDelegate().onCallback(Status.CANCEL, "用户取消设置支付密码");
        // Disposed after the callback, which ends the whole business chain rather than going back
        // one step.
        getWbxController().disposeBusinessController();
    }
}
