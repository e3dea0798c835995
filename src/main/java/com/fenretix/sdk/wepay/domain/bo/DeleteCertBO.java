package com.fenretix.sdk.wepay.domain.bo;

/** Disables the certificate of a device (which may be another device than the one asking). */
public class DeleteCertBO extends EncryptionBO {
    private final String certDeviceNo;

    public DeleteCertBO(String deviceNo) {
        super(true);
        this.certDeviceNo = deviceNo;
    }
}
