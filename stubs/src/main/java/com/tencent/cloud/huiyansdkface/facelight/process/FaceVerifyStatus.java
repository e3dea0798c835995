// Stand-in for the face-verify SDK's status machine (the SDK is not served): the verification pages
// switch its state; nothing reads it here.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {

    public enum Mode {
        GRADE
    }

    public void switchState(int state) {
    }
}
