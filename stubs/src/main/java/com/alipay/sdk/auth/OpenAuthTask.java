// Stand-in for the Alipay SDK (not served; no Alipay app here): the auth request always reports that
// Alipay is not installed, with an empty bundle, on the main thread.
package com.alipay.sdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {
    public static final int NOT_INSTALLED = 4001;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean isShowLoading) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onResult(NOT_INSTALLED, "Alipay is not installed", new Bundle()));
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback) {
        execute(scheme, bizType, params, callback, false);
    }
}
