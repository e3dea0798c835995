package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.SubmitKaptchaBean;

/** The server's reply read as SubmitKaptchaBean. */
public class SubmitKaptchaEntity extends SubmitKaptchaBean {

    public SubmitKaptchaBean toBean() {
        return this;
    }
}
