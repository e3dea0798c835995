package com.fenretix.sdk.wepay.kernel.installer;

/** Told when the app goes to the background or comes back. */
public interface OnAppRunListener {

    void onAppBackground();

    void onAppForeground();
}
