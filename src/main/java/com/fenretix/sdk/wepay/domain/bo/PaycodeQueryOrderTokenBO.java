package com.fenretix.sdk.wepay.domain.bo;

/** Asks for the order a pay code was paid with. */
public class PaycodeQueryOrderTokenBO extends EncryptionBO {
    private final String payCode;

    public PaycodeQueryOrderTokenBO(String payCode) {
        super(true);
        this.payCode = payCode;
    }
}
