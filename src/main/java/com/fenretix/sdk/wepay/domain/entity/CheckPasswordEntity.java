package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CheckPasswordBean;

/** The server's reply read as CheckPasswordBean. */
public class CheckPasswordEntity extends CheckPasswordBean {

    public CheckPasswordBean toBean() {
        return this;
    }
}
