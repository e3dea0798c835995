package com.fenretix.sdk.wepay.domain.bean;

/** What the server read from an ID card photo. */
public class OcrResultBean extends ResultBean {
    private String name;
    private String idCardNo;
    private String validity;

    public String getName() {
        return name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getValidity() {
        return validity;
    }

}
