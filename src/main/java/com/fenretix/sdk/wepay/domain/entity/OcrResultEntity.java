package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.OcrResultBean;

/** The server's reply read as OcrResultBean. */
public class OcrResultEntity extends OcrResultBean {

    public OcrResultBean toBean() {
        return this;
    }
}
