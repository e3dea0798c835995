package com.fenretix.sdk.wepay.domain.bo;

/** The ID card photos (Base64 JPEG), front and back. */
public class IdCardPicSubmitBO extends EncryptionBO {
    private final String frontPic;
    private final String backPic;

    public IdCardPicSubmitBO(String frontPic, String backPic) {
        super(true);
        this.frontPic = frontPic;
        this.backPic = backPic;
    }
}
