package com.fenretix.sdk.wepay.domain.bo;

/** A name and ID card number to check against the wallet owner. */
public class AuthenticationModelBO extends EncryptionBO {
    private final String realName;
    private final String idCardNo;

    public AuthenticationModelBO(String realName, String idCardNo) {
        super(true);
        this.realName = realName;
        this.idCardNo = idCardNo;
    }
}
