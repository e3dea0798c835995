package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.FaceSwitchResultInfoBean;

/** The server's reply read as FaceSwitchResultInfoBean. */
public class FaceSwitchResultInfoEntity extends FaceSwitchResultInfoBean {

    public FaceSwitchResultInfoBean toBean() {
        return this;
    }
}
