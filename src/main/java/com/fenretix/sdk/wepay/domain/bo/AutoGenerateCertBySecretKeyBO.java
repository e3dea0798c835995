package com.fenretix.sdk.wepay.domain.bo;

/** Asks for a certificate for this device with the business token. */
public class AutoGenerateCertBySecretKeyBO extends EncryptionBO {
    private final String token;
    private final String deviceName;
    private final String osVersion;

    public AutoGenerateCertBySecretKeyBO(String token, String deviceName, String osVersion) {
        super(true);
        this.token = token;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
    }
}
