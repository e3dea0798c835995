package com.fenretix.sdk.wepay.domain.bo;

/** A pay password step: the token of the flow, the new or checked password, the old one when changing it. */
public class PasswordBO extends EncryptionBO {
    private final String token;
    private final String password;
    private final String originPassword;

    public PasswordBO(String token, String password, String originPassword) {
        super(true);
        this.token = token;
        this.password = password;
        this.originPassword = originPassword;
    }
}
