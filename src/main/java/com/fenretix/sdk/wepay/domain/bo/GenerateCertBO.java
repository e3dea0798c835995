package com.fenretix.sdk.wepay.domain.bo;

/** Asks for a certificate for this device, proven by the SMS code. */
public class GenerateCertBO extends EncryptionBO {
    private final String smsCode;
    private final String deviceName;
    private final String osVersion;

    public GenerateCertBO(String smsCode, String deviceName, String osVersion) {
        super(true);
        this.smsCode = smsCode;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
    }
}
