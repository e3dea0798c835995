package com.fenretix.sdk.wepay.domain.bo;

/** Asks how a card binding ended, for the business it belongs to. */
public class BindQueryResultBO extends EncryptionBO {
    private final String bindCardId;
    private final String authType;

    public BindQueryResultBO(String bindCardId, String authType) {
        super(true);
        this.bindCardId = bindCardId;
        this.authType = authType;
    }
}
