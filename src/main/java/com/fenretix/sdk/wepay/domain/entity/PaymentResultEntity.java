package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaymentResultBean;

/** The server's reply read as PaymentResultBean. */
public class PaymentResultEntity extends PaymentResultBean {

    public PaymentResultBean toBean() {
        return this;
    }
}
