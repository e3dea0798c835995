/*
 * Runs portrait authentication in two steps. The submit button opens WbxSilentLivenessActivity,
 * and its result carries the face photo, which onActivityResult sends to the server with
 * authPerson. On success the business either ends, when the portrait check was the business first
 * asked for, or drops its AUTH_PERSON step and moves on. Back cancels the whole business.
 */
package com.fenretix.sdk.wepay.features.auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.AuthPersonBO;
import com.fenretix.sdk.wepay.features.sensetime.WbxSilentLivenessActivity;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.StringX;

/**
 * Portrait authentication: a liveness check takes the user's face photo, which the server matches
 * against the real-name identity.
 */
public class AuthPersonPortraitActivity extends WbxFormActivity {

    /**
     * Request code that marks the liveness page's answer in onActivityResult.
     */
    private static final int REQUEST_LIVENESS = 101;

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setTitleLabel("人像认证");
        tipTv.setText("请本人正对屏幕，完成刷脸认证");
        submitBtn.setText("开始认证");
    }

    @Override
    protected void onSubmit() {
        startActivityForResult(new Intent(this, WbxSilentLivenessActivity.class), REQUEST_LIVENESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled liveness check, another request or a missing intent does nothing, so the
        // user can start again.
        if (requestCode != REQUEST_LIVENESS || resultCode != RESULT_OK || data == null) return;
        getWbxFailureHandler().handlerLoading(true);
        getWePayApi().authPerson(new AuthPersonBO(data.getStringExtra(WbxSilentLivenessActivity.KEY_FACE_PHOTO)), bean -> {
            getWbxFailureHandler().handlerLoading(false);
            if (bean.getStatus() != MerchantStatus.SUCCESS) {
                AndroidX.showToast(this, StringX.orEmpty(bean.getCause()));
                return;
            }
            // When the caller asked only for this check, the controller is disposed and the caller
            // gets SUCCESS with an empty message. Otherwise the AUTH_PERSON step is removed from
            // the controller before moving to the next business.
            if (getWbxBundle().getOriginEvokeCode() == EvokeCode.AUTH_PERSON) {
                getWbxController().disposeBusinessController();
                getWbxBizActivityDelegate().onCallback(Status.SUCCESS, "");
            } else {
                getWbxController().removeBusiness(EvokeCode.AUTH_PERSON).nextBusiness();
            }
            finish();
        }, getWbxFailureHandler()::handleFailure);
    }

    @Override
    public void onBackPressed() {
        // The page closes first; then the business is disposed and the caller gets CANCEL with
        // this message.
        super.onBackPressed();
        getWbxController().disposeBusinessController();
        getWbxBizActivityDelegate().onCallback(Status.CANCEL, "用户取消人像认证");
    }
}
