package com.fenretix.sdk.wepay.widget;

import android.app.Activity;

/** Shows and hides the loading tip over one page. */
public interface ProtectedLoadingTip {

    void show(Activity activity);

    void hide(Activity activity);
}
