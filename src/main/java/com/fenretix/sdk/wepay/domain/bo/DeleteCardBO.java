/*
 * Signed request body that unbinds one bank card, named by its binding id.
 */
package com.fenretix.sdk.wepay.domain.bo;

/** Unbinds a bank card. */
public class DeleteCardBO extends EncryptionBO {
    private final String bindCardId;

    public DeleteCardBO(String bindCardId) {
        super(true);
        this.bindCardId = bindCardId;
    }
}
