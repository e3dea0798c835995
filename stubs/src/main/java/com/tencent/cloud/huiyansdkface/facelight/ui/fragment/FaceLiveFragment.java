// Stand-in for the face-verify SDK's live-check page (the SDK is not served; the project keeps only
// its helper classes RetryDialogTask, RetryDialogListener and FindFaceTimer). The liveness check
// needs the SDK's flash resource from its server, which is not here, so the request fails and the
// retry dialog is offered; quitting reports the failure to the verification's listener.
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyProcess;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TipDialog;

import faceresult.FaceVerifyError;
import faceresult.FaceVerifyResult;

public class FaceLiveFragment extends BaseFragment {

    public static final String TAG = "FaceLiveFragment";

    /** Texts of the live page. */
    public static class FaceConfig {
        private final Wording wording = new Wording();

        public Wording getWording() {
            return wording;
        }
    }

    public static class Wording {
        public String kyc_try_again = "Try again";
        public String kyc_no_more = "Quit";
    }

    public final FaceConfig faceConfig = new FaceConfig();
    public final FaceVerifyStatus faceStatus = new FaceVerifyStatus();
    public TipDialog retryDialog;
    public Dialog loadingDialog;
    public boolean isTryAgain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTryAgain = getArguments() != null && getArguments().getBoolean("isTryAgain");
    }

    @Override
    public void setupView() {
        hideTitleBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (retryDialog == null) requestFlashResource();
    }

    /**
     * Asks for the flash resource; the SDK's server is not here, so it fails and the retry dialog
     * is shown.
     */
    public void requestFlashResource() {
        faceStatus.switchState(1);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new RetryDialogTask(this, "Face verification unavailable",
                    "The face verification service cannot be reached", "41001", "WBFaceErrorDomainGetInfo", null));
        }
    }

    /**
     * Ends the verification with the error and reports it to the listener.
     */
    public void quitVerify(String code, String domain, String message, String sign) {
        if (retryDialog != null) retryDialog.dismiss();
        FaceVerifyProcess process = FaceVerifyProcess.getInstance();
        process.setFaceVerifyFinished(true);
        if (process.getResultListener() != null) {
            FaceVerifyError error = new FaceVerifyError();
            error.setDomain(domain);
            error.setCode(code);
            error.setShowMsg(message);
            error.setFaceMsg(message);
            FaceVerifyResult result = new FaceVerifyResult();
            result.setSuccess(false);
            result.setLiveType(process.getLiveType());
            result.setSign(sign);
            result.setError(error);
            process.getResultListener().onFinish(result);
        }
        if (getActivity() != null) getActivity().finish();
    }
}
