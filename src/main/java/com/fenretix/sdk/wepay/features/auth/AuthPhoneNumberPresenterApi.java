package com.fenretix.sdk.wepay.features.auth;

public interface AuthPhoneNumberPresenterApi {

    void onHttpFetchSmsCodeForNewBankCardBind();

    void onHttpFetchSmsCodeForAlreadyBoundBankCard();

    void onHttpSubmitNewBankCardBind();

    void onHttpSubmitAlreadyBoundBankCard();

    void setSmsCode(CharSequence smsCode);

    void setCreditCardEffectiveDate(CharSequence date);

    void setCreditCardSecurityCode(CharSequence code);

    /** Starts (or follows) the wait before the SMS code may be sent again. */
    void startSmsCodeCoolTimer();
}
