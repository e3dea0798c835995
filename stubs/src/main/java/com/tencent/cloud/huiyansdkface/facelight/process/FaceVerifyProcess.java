// Stand-in for the face-verify SDK's process state (the SDK is not served): the result listener,
// retry count and finished flags of the current verification.
package com.tencent.cloud.huiyansdkface.facelight.process;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;

public class FaceVerifyProcess {

    private static final FaceVerifyProcess INSTANCE = new FaceVerifyProcess();

    private WbCloudFaceVerifyResultListener resultListener;
    private boolean callbackDone;
    private boolean faceVerifyFinished;
    private int retryCount;

    public static FaceVerifyProcess getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a new verification reporting to the listener; the first result it is given marks the
     * callback done.
     */
    public void start(WbCloudFaceVerifyResultListener listener) {
        callbackDone = false;
        faceVerifyFinished = false;
        retryCount = 0;
        resultListener = listener == null ? null : result -> {
            callbackDone = true;
            listener.onFinish(result);
        };
    }

    public WbCloudFaceVerifyResultListener getResultListener() {
        return resultListener;
    }

    public boolean isCallbackDone() {
        return callbackDone;
    }

    /** Only the live check with an ID photo comparison exists in this app's flow. */
    public String getLiveType() {
        return "idCard";
    }

    public void setFaceVerifyFinished(boolean finished) {
        faceVerifyFinished = finished;
    }

    public boolean isFaceVerifyFinished() {
        return faceVerifyFinished;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
