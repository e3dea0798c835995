package com.fenretix.sdk.wepay.features;

public interface SmsAuthCodeCoolTimePresenterApi {

    /** True while the wait before the next SMS code runs. */
    boolean isCooling();

    /** Ends the wait. */
    void disposeTimer();
}
