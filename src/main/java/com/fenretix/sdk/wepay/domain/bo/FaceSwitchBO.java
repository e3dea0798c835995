package com.fenretix.sdk.wepay.domain.bo;

/** Turns face (or password-free) pay on, proven by the pay password. */
public class FaceSwitchBO extends EncryptionBO {
    private final String payPassWord;

    public FaceSwitchBO(String payPassWord) {
        super(true);
        this.payPassWord = payPassWord;
    }
}
