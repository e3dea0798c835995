package com.selbelia.mpImSdk.Remote;

/** Result of a request that returns no data. */
public interface GeneralCallback {
    void onSuccess();
    void onFail(int errorCode, String errorMsg);
}
