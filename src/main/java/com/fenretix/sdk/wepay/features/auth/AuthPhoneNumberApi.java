package com.fenretix.sdk.wepay.features.auth;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;

/** The SMS check page of a bank card. */
public interface AuthPhoneNumberApi extends AbstractWbxMixinDelegateViewApi {

    /** Seconds left before the code may be sent again; finished when it may. */
    void onRefreshSmsCodeCoolTime(boolean finished, int secondNumber);

    void checkSubmitBtnEnableState();
}
