package com.fenretix.sdk.wepay.domain.bo;

/** Checks the business token and asks for the data of the business. */
public class ValidateTokenBO extends EncryptionBO {
    private final String token;

    public ValidateTokenBO(String token) {
        super(true);
        this.token = token;
    }
}
