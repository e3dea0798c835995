/*
 * Signed request body that confirms a bank card binding, carrying the binding id, the kaptcha id
 * and the SMS code the user entered.
 */
package com.fenretix.sdk.wepay.domain.bo;

/** Confirms a card binding with the SMS code. */
public class BindCardConfirmBO extends EncryptionBO {
    private final String bindCardId;
    private final String kaptchaId;
    private final String smsCode;

    public BindCardConfirmBO(String bindCardId, String kaptchaId, String smsCode) {
        super(true);
        this.bindCardId = bindCardId;
        this.kaptchaId = kaptchaId;
        this.smsCode = smsCode;
    }
}
