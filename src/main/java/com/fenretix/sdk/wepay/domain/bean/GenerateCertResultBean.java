package com.fenretix.sdk.wepay.domain.bean;

/** A certificate issued for this device (PFX, Base64). */
public class GenerateCertResultBean extends ResultBean {
    private String pfx;
    private boolean needUploadIdCard;

    public String getPfx() {
        return pfx;
    }

    public boolean isNeedUploadIdCard() {
        return needUploadIdCard;
    }

}
