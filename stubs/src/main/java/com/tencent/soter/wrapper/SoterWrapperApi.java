// Stand-in for Tencent Soter (not served). This device has no TEE, so Soter is not supported:
// isSupportSoter() is false and every step (init, key preparation, authentication) ends plainly with
// ERR_SOTER_NOT_SUPPORTED, reported on the main thread. No key is made and nothing is signed.
package com.tencent.soter.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.soter.wrapper.wrap_callback.SoterProcessAuthenticationResult;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessCallback;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessKeyPreparationResult;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessNoExtResult;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessResultBase;
import com.tencent.soter.wrapper.wrap_net.IWrapUploadKeyNet;
import com.tencent.soter.wrapper.wrap_task.AuthenticationParam;
import com.tencent.soter.wrapper.wrap_task.InitializeParam;

public final class SoterWrapperApi {
    private static final String NOT_SUPPORTED = "soter is not supported on this device (no TEE)";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SoterWrapperApi() {
    }

    public static void init(Context context, SoterProcessCallback<SoterProcessNoExtResult> callback, InitializeParam param) {
        post(callback, new SoterProcessNoExtResult(SoterProcessResultBase.ERR_SOTER_NOT_SUPPORTED, NOT_SUPPORTED));
    }

    public static boolean isSupportSoter() {
        return false;
    }

    public static void prepareAuthKey(SoterProcessCallback<SoterProcessKeyPreparationResult> callback,
            boolean isAutoDeleteIfAlreadyExists, boolean isAutoPrepareASKWhenNotFound, int scene,
            IWrapUploadKeyNet authKeyNetWrapper, IWrapUploadKeyNet appSecureKeyNetWrapper) {
        post(callback, new SoterProcessKeyPreparationResult(SoterProcessResultBase.ERR_SOTER_NOT_SUPPORTED, NOT_SUPPORTED));
    }

    public static void requestAuthorizeAndSign(SoterProcessCallback<SoterProcessAuthenticationResult> callback, AuthenticationParam param) {
        post(callback, new SoterProcessAuthenticationResult(SoterProcessResultBase.ERR_SOTER_NOT_SUPPORTED, NOT_SUPPORTED));
    }

    /** There are no keys to remove. */
    public static void removeAuthKeyByScene(int scene) {
    }

    public static void tryStopAllSoterTask() {
        MAIN.removeCallbacksAndMessages(null);
    }

    public static void release() {
        tryStopAllSoterTask();
    }

    private static <T extends SoterProcessResultBase<?>> void post(SoterProcessCallback<T> callback, T result) {
        if (callback != null) MAIN.post(() -> callback.onResult(result));
    }
}
