package com.fenretix.sdk.wepay.features.paycode;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;

/** The pay code page as its presenter sees it. */
public interface OwnPaycodeApi extends AbstractWbxMixinDelegateViewApi {

    void onPaycodeNotOpened();

    void onPaycodeUnavailable();

    void onPaycode(String payCode);
}
