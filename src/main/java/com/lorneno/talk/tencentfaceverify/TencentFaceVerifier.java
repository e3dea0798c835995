/*
 * Runs a Tencent Cloud face-verification flow in two stages on the shared WbCloudFaceVerifySdk
 * singleton. startFaceVerify shows a progress dialog, builds the SDK option Bundle and calls
 * initSdk. On login success, finishVerify starts the verification screen, and its result listener
 * reports onFinish. On login failure, onFail gets a localized message. Either way, release() frees
 * the SDK after the caller's callback returns, so callers should not use the SDK from inside the
 * callback.
 */
package com.lorneno.talk.tencentfaceverify;

import android.content.Context;
import android.os.Bundle;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;

import faceresult.FaceVerifyError;
import faceresult.FaceVerifyResult;

/**
 * 腾讯云人脸核身
 */
public class TencentFaceVerifier {

    private static volatile TencentFaceVerifier instance = null;

    private TencentFaceVerifier() {
    }

    /**
     * Double-checked locking: the volatile field plus a second null check inside the lock mean
     * only one instance is ever created, even when threads race.
     */
    public static TencentFaceVerifier getInstance() {
        if (instance == null) {
            synchronized (TencentFaceVerifier.class) {
                if (instance == null) {
                    instance = new TencentFaceVerifier();
                }
            }
        }
        return instance;
    }

    /**
     * The Bundle selects Simplified Chinese, hides the SDK's own success and failure pages, uses
     * white colors, compares against an ID card and turns off video upload, video check and voice
     * prompts. inputData is stored under the "inputData" key.
     */
    public void startFaceVerify(final Context context, WbCloudFaceVerifySdk.InputData inputData, final FaceVerifyCallback callback) {
        DialogMaker.showProgressDialog(context, R.string.loading_waiting, false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("inputData", inputData);
        bundle.putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn");
        bundle.putBoolean("showSuccessPage", false);
        bundle.putBoolean("showFailPage", false);
        bundle.putString("colorMode", "white");
        bundle.putString("customerTipsInUpload", context.getString(R.string.i18n_face_verify_upload_submitted_wait_result));
        bundle.putInt("uiType", 1);
        bundle.putString("compareType", "idCard");
        bundle.putBoolean("videoUpload",false);
        bundle.putBoolean("videoCheck", false);
        bundle.putBoolean("playVoice", false);

        // onLoginSuccess dismisses the dialog and moves on to finishVerify. onLoginFailed reports a
        // failure instead. Each path calls the callback and then release().
        WbCloudFaceVerifySdk.getInstance().initSdk(context, bundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                DialogMaker.dismissProgressDialog();
                // Hands the same context and callback on to the second stage, so the caller's
                // callback is reached only through finishVerify.
                finishVerify(context, callback);
            }

            @Override
            public void onLoginFailed(FaceVerifyError error) {
                DialogMaker.dismissProgressDialog();
                if (error != null) {
                    // An error whose domain is "WBFaceErrorDomainParams" gets the invalid-params
                    // prefix, and every other error gets the login-failed prefix. A null error
                    // gets a fixed message with nothing appended.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        callback.onFail(context.getString(R.string.i18n_face_verify_invalid_params_prefix) + error.getShowMsg());
                    } else {
                        callback.onFail(context.getString(R.string.i18n_face_verify_login_failed_prefix) + error.getShowMsg());
                    }
                } else {
                    callback.onFail(context.getString(R.string.i18n_face_verify_error_null));
                }
                release();
            }
        });
    }

    /**
     * Releases the SDK singleton that both stages share, so it must come after the last SDK call
     * of a flow.
     */
    public void release() {
        WbCloudFaceVerifySdk.getInstance().release();
    }

    /**
     * This is public, but it is meant to run after a successful initSdk, which is the only way
     * startFaceVerify reaches it.
     */
    public void finishVerify(Context context, final FaceVerifyCallback callback) {
        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context, new WbCloudFaceVerifyResultListener() {
            @Override
            public void onFinish(FaceVerifyResult result) {
                // onFinish is sent before release(), and result is not read.
                callback.onFinish();
                release();
            }
        });
    }

    /**
     * onFinish carries no verification data. onFail carries a text ready to show the user.
     */
    public interface FaceVerifyCallback {
        void onFinish();

        void onFail(String msg);
    }
}
