// Stand-in for the face-verify SDK's login listener (the SDK is not served).
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import faceresult.FaceVerifyError;

public interface WbCloudFaceVerifyLoginListener {

    void onLoginSuccess();

    void onLoginFailed(FaceVerifyError error);
}
