package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.IdCardPicSubmitResultBean;

/** The server's reply read as IdCardPicSubmitResultBean. */
public class IdCardPicSubmitResultEntity extends IdCardPicSubmitResultBean {

    public IdCardPicSubmitResultBean toBean() {
        return this;
    }
}
