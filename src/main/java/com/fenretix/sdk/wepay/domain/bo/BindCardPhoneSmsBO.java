package com.fenretix.sdk.wepay.domain.bo;

/** Checks the SMS code of a card binding; credit cards also give expiry (MM/YY) and CVV. */
public class BindCardPhoneSmsBO extends EncryptionBO {
    private final String bindCardId;
    private final String kaptchaId;
    private final String smsCode;
    private final String validity;
    private final String cvv;

    public BindCardPhoneSmsBO(String bindCardId, String kaptchaId, String smsCode, String validity, String cvv) {
        super(true);
        this.bindCardId = bindCardId;
        this.kaptchaId = kaptchaId;
        this.smsCode = smsCode;
        this.validity = validity;
        this.cvv = cvv;
    }
}
