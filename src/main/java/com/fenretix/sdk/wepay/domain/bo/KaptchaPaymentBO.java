package com.fenretix.sdk.wepay.domain.bo;

/** Pays with the SMS code sent for the order. */
public class KaptchaPaymentBO extends EncryptionBO {
    private final String token;
    private final String kaptchaId;
    private final String smsCode;

    public KaptchaPaymentBO(String token, String kaptchaId, String smsCode) {
        super(true);
        this.token = token;
        this.kaptchaId = kaptchaId;
        this.smsCode = smsCode;
    }
}
