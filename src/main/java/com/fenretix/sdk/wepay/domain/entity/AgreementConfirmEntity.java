package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.AgreementConfirmBean;

/** The server's reply read as AgreementConfirmBean. */
public class AgreementConfirmEntity extends AgreementConfirmBean {

    public AgreementConfirmBean toBean() {
        return this;
    }
}
