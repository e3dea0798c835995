package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaycodeTokenBean;

/** The server's reply read as PaycodeTokenBean. */
public class PaycodeTokenEntity extends PaycodeTokenBean {

    public PaycodeTokenBean toBean() {
        return this;
    }
}
