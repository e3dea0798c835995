package com.fenretix.sdk.wepay.domain.bo;

/** A face photo (Base64 JPEG) for the person check. */
public class AuthPersonBO extends EncryptionBO {
    private final String facePhoto;

    public AuthPersonBO(String facePhoto) {
        super(true);
        this.facePhoto = facePhoto;
    }
}
