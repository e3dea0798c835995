package com.selbelia.mpImSdk.Remote;

/** Result of a query that returns one value. */
public interface ImResultCallback<T> {
    void onSuccess(T result);

    void onFailed(String errorMsg);
}
