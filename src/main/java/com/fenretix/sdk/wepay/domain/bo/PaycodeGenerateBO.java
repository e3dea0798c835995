package com.fenretix.sdk.wepay.domain.bo;

/** Asks for a batch of pay codes. */
public class PaycodeGenerateBO extends EncryptionBO {
    private final int count;

    public PaycodeGenerateBO(int count) {
        super(true);
        this.count = count;
    }
}
