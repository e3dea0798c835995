package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.GenerateCertResultBean;

/** The server's reply read as GenerateCertResultBean. */
public class GenerateCertResultEntity extends GenerateCertResultBean {

    public GenerateCertResultBean toBean() {
        return this;
    }
}
