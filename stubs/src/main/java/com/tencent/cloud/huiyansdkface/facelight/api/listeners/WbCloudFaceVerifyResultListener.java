// Stand-in for the face-verify SDK's result listener (the SDK is not served).
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import faceresult.FaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {

    void onFinish(FaceVerifyResult result);
}
