package com.selbelia.mpImSdk.OSS;

/** Outcome of an upload: the stored object's URL, or an error code and message. */
public interface OssCallBack<T> {
    void onSuccess(T t);

    void onFailed(String code, String errorMsg);
}
