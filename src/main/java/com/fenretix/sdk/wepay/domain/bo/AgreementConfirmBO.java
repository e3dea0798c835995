/*
 * Request body confirming agreements by id; passing true to EncryptionBO marks it for signing.
 */
package com.fenretix.sdk.wepay.domain.bo;

import java.util.List;

/** Confirms the agreements of the ids. */
public class AgreementConfirmBO extends EncryptionBO {
    private final List<String> agreementIds;

    public AgreementConfirmBO(List<String> agreementIds) {
        super(true);
        this.agreementIds = agreementIds;
    }
}
