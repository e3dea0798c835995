package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.AuthUserBean;

/** The server's reply read as AuthUserBean. */
public class AuthUserEntity extends AuthUserBean {

    public AuthUserBean toBean() {
        return this;
    }
}
