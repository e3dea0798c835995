package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.AuthSmsResultBean;

/** The server's reply read as AuthSmsResultBean. */
public class AuthSmsResultEntity extends AuthSmsResultBean {

    public AuthSmsResultBean toBean() {
        return this;
    }
}
