package com.fenretix.sdk.wepay.domain.bo;

/** An ID card number to check against the wallet owner. */
public class AuthenticationIdNumBO extends EncryptionBO {
    private final String idCardNo;

    public AuthenticationIdNumBO(String idCardNo) {
        super(true);
        this.idCardNo = idCardNo;
    }
}
