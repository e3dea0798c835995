package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CertListResultBean;

/** The server's reply read as CertListResultBean. */
public class CertListResultEntity extends CertListResultBean {

    public CertListResultBean toBean() {
        return this;
    }
}
