package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CheckPwdResultBean;

/** The server's reply read as CheckPwdResultBean. */
public class CheckPwdResultEntity extends CheckPwdResultBean {

    public CheckPwdResultBean toBean() {
        return this;
    }
}
