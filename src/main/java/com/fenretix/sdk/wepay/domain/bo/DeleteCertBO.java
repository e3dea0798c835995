package com.fenretix.sdk.wepay.domain.bo;

/** Disables the certificate of a device. */
public class DeleteCertBO extends EncryptionBO {
    private final String deviceNo;

    public DeleteCertBO(String deviceNo) {
        super(true);
        this.deviceNo = deviceNo;
    }
}
