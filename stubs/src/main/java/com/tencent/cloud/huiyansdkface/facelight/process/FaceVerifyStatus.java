// Stand-in for the face-verify SDK's status machine (the SDK is not served): it only records the
// state the verification pages switch to.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {

    public enum Mode {
        GRADE
    }

    private int state;

    public void switchState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
