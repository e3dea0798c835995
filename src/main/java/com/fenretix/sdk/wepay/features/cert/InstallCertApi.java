package com.fenretix.sdk.wepay.features.cert;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;

/** The digital certificate page. */
public interface InstallCertApi extends AbstractWbxMixinDelegateViewApi {

    /** The certificate on this device was found invalid; it must be installed again. */
    void postCertInvalid();
}
