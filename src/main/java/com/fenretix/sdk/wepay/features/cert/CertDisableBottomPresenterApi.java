package com.fenretix.sdk.wepay.features.cert;

import com.fenretix.utils.function.Blocker;

public interface CertDisableBottomPresenterApi {

    /**
     * Disables the certificate of the device (this one when isSelf); success runs when done,
     * certInvalid when this device's certificate turned out invalid.
     */
    void onHttpDeleteCert(boolean isSelf, String deviceNo, Blocker success, Blocker certInvalid);
}
