package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.FreePasswordResultBean;

/** The server's reply read as FreePasswordResultBean. */
public class FreePasswordResultEntity extends FreePasswordResultBean {

    public FreePasswordResultBean toBean() {
        return this;
    }
}
