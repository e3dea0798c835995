package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CaptchaBean;

/** The server's reply read as CaptchaBean. */
public class CaptchaEntity extends CaptchaBean {

    public CaptchaBean toBean() {
        return this;
    }
}
