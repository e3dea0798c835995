// Stand-in for the face-verify cloud SDK, which no registry serves. Its licence (login) check stays
// in force: no licence can be checked here, so initSdk always refuses and verification never starts.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

import faceresult.FaceVerifyError;
import faceresult.FaceVerifyResult;

public class WbCloudFaceVerifySdk {

    public static final String ERROR_DOMAIN_LOGIN = "WBFaceErrorDomainLoginServer";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** The order and identity data of one verification, with the licence it runs under. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                String openApiNonce, String openApiUserId, String openApiSign, FaceVerifyStatus.Mode verifyMode,
                String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    /**
     * The login checks the licence with the SDK's server, which is not here: it is refused.
     */
    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        listener.onLoginFailed(loginRefused());
    }

    /**
     * Without a successful login there is nothing to verify against: the result is a failure.
     */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        FaceVerifyResult result = new FaceVerifyResult();
        result.setSuccess(false);
        result.setError(loginRefused());
        listener.onFinish(result);
    }

    public void release() {
    }

    private static FaceVerifyError loginRefused() {
        FaceVerifyError error = new FaceVerifyError();
        error.setDomain(ERROR_DOMAIN_LOGIN);
        error.setCode("licence");
        error.setShowMsg("The face verification licence could not be checked");
        error.setFaceMsg("no licence server");
        return error;
    }
}
