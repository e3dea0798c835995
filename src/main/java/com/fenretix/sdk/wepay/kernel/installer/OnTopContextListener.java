package com.fenretix.sdk.wepay.kernel.installer;

import android.app.Activity;

/** Told of the app's screens as the SDK tracks them. */
public interface OnTopContextListener {

    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityStopped(Activity activity);
}
