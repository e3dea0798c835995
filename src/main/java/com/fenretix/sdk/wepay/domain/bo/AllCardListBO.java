package com.fenretix.sdk.wepay.domain.bo;

/** Asks for the cards a payment may use. */
public class AllCardListBO extends EncryptionBO {
    private final String token;

    public AllCardListBO(String token) {
        super(true);
        this.token = token;
    }
}
