package com.fenretix.sdk.wepay.domain.bo;

/** Sends an SMS code for the business of the token. */
public class SendSmsBO extends EncryptionBO {
    private final String token;

    public SendSmsBO(String token) {
        super(true);
        this.token = token;
    }
}
