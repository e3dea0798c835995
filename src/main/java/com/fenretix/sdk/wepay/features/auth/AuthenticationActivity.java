/*
 * Asks for a real name and an ID card number, checks them locally, and sends them to authUser; a
 * success moves the business to its next step and closes the page. The tip names the wallet owner
 * when the user data carries a real name. Back reports CANCEL to the caller and disposes the
 * business controller.
 */
package com.fenretix.sdk.wepay.features.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.AuthenticationModelBO;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.StringX;

/** Real-name check: the owner's name and ID card number must match the wallet's owner. */
public class AuthenticationActivity extends WbxFormActivity {

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setTitleLabel("实名认证");
        String owner = getWbxBundle().getEvoke().getPlusBO().getUserBO().getRealName();
        // A null or empty real name falls back to the generic tip.
        tipTv.setText(owner == null || owner.isEmpty() ? "请输入钱包所有人的身份信息" : "请输入 " + owner + " 的身份信息");
        showField(firstEdit, "真实姓名", false);
        showField(secondEdit, "身份证号码", false);
        submitBtn.setText("下一步");
    }

    @Override
    protected void onSubmit() {
        String name = text(firstEdit);
        String idCardNo = text(secondEdit);
        // The number must have 18 characters: 17 digits, then a digit or an X in either case. For
        // example, "12345678901234567X" passes and 17 digits alone fail. Nothing is sent until
        // both checks pass.
        if (name.isEmpty() || !idCardNo.matches("\\d{17}[\\dXx]")) {
            AndroidX.showToast(this, "请输入姓名和18位身份证号码");
            return;
        }
        getWbxFailureHandler().handlerLoading(true);
        getWePayApi().authUser(new AuthenticationModelBO(name, idCardNo), bean -> {
            getWbxFailureHandler().handlerLoading(false);
            if (bean.getStatus() != MerchantStatus.SUCCESS) {
                AndroidX.showToast(this, StringX.orEmpty(bean.getCause()));
                return;
            }
            getWbxController().nextBusiness();
            finish();
        }, getWbxFailureHandler()::handleFailure);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getWbxBizActivityDelegate().onCallback(Status.CANCEL, "用户取消实名认证");
        // The callback goes out before the controller is disposed.
        getWbxController().disposeBusinessController();
    }
}
