package com.fenretix.sdk.wepay.domain.bo;

/** Sends the SMS code of a card binding again. */
public class BindSendSmsBO extends EncryptionBO {
    private final String bindCardId;

    public BindSendSmsBO(String bindCardId) {
        super(true);
        this.bindCardId = bindCardId;
    }
}
