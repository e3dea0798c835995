package com.fenretix.sdk.wepay.domain.bo;

/** Opens the pay code, proven by the pay password. */
public class PaycodeOpenBO extends EncryptionBO {
    private final String payPassWord;

    public PaycodeOpenBO(String payPassWord) {
        super(true);
        this.payPassWord = payPassWord;
    }
}
