/*
 * Checks the form locally, then takes one of two server paths chosen by the bundle's origin evoke
 * code. For ACCESS_OWN_PAYCODE the password opens the pay code, and CHECK_PASSWORD is removed
 * before the page closes. Otherwise the trade password is checked, and the evoke in the shared
 * bundle is replaced by a copy carrying the returned token and the password as originPassword,
 * which SetupPwdActivity later reads. The controller then goes on to the next business. The forget
 * link pushes RETRIEVE_PAY_PASSWORD with the current evoke and starts it.
 */
package com.fenretix.sdk.wepay.features.password;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.PasswordBO;
import com.fenretix.sdk.wepay.domain.bo.PaycodeOpenBO;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.StringX;

/**
 * Checks the pay password before a protected step. The checked password travels on (as the old
 * password of a change); for the pay code it opens the pay code instead.
 */
public class CheckPwdActivity extends WbxFormActivity {

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setTitleLabel("验证支付密码");
        tipTv.setText("请输入支付密码，以验证身份");
        showField(firstEdit, "支付密码", true);
        submitBtn.setText("下一步");
        showLink("忘记支付密码?", () -> getWbxController()
                .pushBusiness(EvokeCode.RETRIEVE_PAY_PASSWORD, getWbxBundle().getEvoke()).nextBusiness());
    }

    @Override
    protected void onSubmit() {
        String password = text(firstEdit);
        // Requires exactly six digits: 123456 passes, 12345 or 12a456 do not, and nothing is sent
        // until the input passes.
        if (!password.matches("\\d{6}")) {
            AndroidX.showToast(this, "请输入6位数字支付密码");
            return;
        }
        EvokeBO evoke = getWbxBundle().getEvoke();
        getWbxFailureHandler().handlerLoading(true);
        // This path only removes CHECK_PASSWORD and closes the page; it neither updates the evoke
        // nor calls nextBusiness.
        if (getWbxBundle().getOriginEvokeCode() == EvokeCode.ACCESS_OWN_PAYCODE) {
            getWePayApi().paycodeOpen(new PaycodeOpenBO(password), bean -> {
                getWbxFailureHandler().handlerLoading(false);
                if (bean.getStatus() != MerchantStatus.SUCCESS) {
                    AndroidX.showToast(this, StringX.orEmpty(bean.getCause()));
                    return;
                }
                getWbxController().removeBusiness(EvokeCode.CHECK_PASSWORD);
                finish();
            }, getWbxFailureHandler()::handleFailure);
            return;
        }
        getWePayApi().checkTradePassword(new PasswordBO(evoke.getToken(), password, null), bean -> {
            getWbxFailureHandler().handlerLoading(false);
            if (bean.getStatus() != MerchantStatus.SUCCESS) {
                AndroidX.showToast(this, StringX.orEmpty(bean.getCause()));
                return;
            }
            // The nested copies change only the token, which keeps the old one when the server
            // returns none, and currentPaymentBO.originPassword. Every other field of the evoke,
            // plusBO and currentPaymentBO comes from the objects being copied.
            EvokeBO checked = evoke.copy(MapX.toMap(
                    new Pair<>("token", bean.getToken() == null ? evoke.getToken() : bean.getToken()),
                    new Pair<>("plusBO", evoke.getPlusBO().copy(MapX.toMap(new Pair<>("currentPaymentBO",
                            evoke.getPlusBO().getCurrentPaymentBO().copy(MapX.toMap(new Pair<>("originPassword", password)))))))));
            // Stored in the bundle before nextBusiness, so the next business reads the checked
            // evoke.
            getWbxBundle().updateEvoke(checked);
            getWbxController().nextBusiness();
            finish();
        }, getWbxFailureHandler()::handleFailure);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getWbxFailureHandler().handlerLoading(false);
        // Drops the check-password business from the controller's queue before deciding whether to
        // report a cancel.
        getWbxController().removeLeftLinkedQueueWithBusiness(EvokeCode.CHECK_PASSWORD);
        // When the page was entered from the safety page, the card list or the pay code, backing
        // out simply goes back; any other origin reports CANCEL through the callback.
        if (getWbxBundle().getOriginEvokeCode() != EvokeCode.ACCESS_SAFETY
                && getWbxBundle().getOriginEvokeCode() != EvokeCode.ACCESS_CARDlIST
                && getWbxBundle().getOriginEvokeCode() != EvokeCode.ACCESS_OWN_PAYCODE) {
            getWbxBizActivityDelegate().onCallback(Status.CANCEL, "用户取消验证支付密码");
        }
    }
}
