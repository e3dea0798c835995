package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.WalletResultBean;

/** The server's reply read as WalletResultBean. */
public class WalletResultEntity extends WalletResultBean {

    public WalletResultBean toBean() {
        return this;
    }
}
