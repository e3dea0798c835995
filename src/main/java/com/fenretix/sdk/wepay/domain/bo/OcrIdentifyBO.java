package com.fenretix.sdk.wepay.domain.bo;

/** An ID card photo (Base64 JPEG) to read. */
public class OcrIdentifyBO extends EncryptionBO {
    private final String pic;

    public OcrIdentifyBO(String pic) {
        super(true);
        this.pic = pic;
    }
}
