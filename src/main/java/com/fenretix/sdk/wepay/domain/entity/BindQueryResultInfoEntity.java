package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.BindQueryResultInfoBean;

/** The server's reply read as BindQueryResultInfoBean. */
public class BindQueryResultInfoEntity extends BindQueryResultInfoBean {

    public BindQueryResultInfoBean toBean() {
        return this;
    }
}
