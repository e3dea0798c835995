package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.BindCardBean;

/** The server's reply read as BindCardBean. */
public class BindCardEntity extends BindCardBean {

    public BindCardBean toBean() {
        return this;
    }
}
