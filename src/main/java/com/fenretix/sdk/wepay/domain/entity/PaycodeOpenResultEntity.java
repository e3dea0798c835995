package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaycodeOpenResultBean;

/** The server's reply read as PaycodeOpenResultBean. */
public class PaycodeOpenResultEntity extends PaycodeOpenResultBean {

    public PaycodeOpenResultBean toBean() {
        return this;
    }
}
