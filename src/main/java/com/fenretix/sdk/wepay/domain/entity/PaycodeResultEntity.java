package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaycodeResultBean;

import java.io.Serializable;

/** One pay code of a batch, as the server sends it. */
public class PaycodeResultEntity implements Serializable {
    private String payCode;
    private Long index;

    public PaycodeResultBean toBean() {
        return new PaycodeResultBean(payCode == null ? "" : payCode, index == null ? 0L : index);
    }
}
