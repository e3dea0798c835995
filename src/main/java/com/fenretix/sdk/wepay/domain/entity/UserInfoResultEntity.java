package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.UserInfoResultBean;

/** The server's reply read as UserInfoResultBean. */
public class UserInfoResultEntity extends UserInfoResultBean {

    public UserInfoResultBean toBean() {
        return this;
    }
}
