package com.fenretix.sdk.wepay.features.cert;

import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;

/** The sheet that disables a device certificate. */
public interface CertDisableBottomViewApi {

    WbxFailureHandlerActivityDelegate getWbxFailureHandlerActivityDelegate();
}
