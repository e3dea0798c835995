package com.fenretix.sdk.wepay.domain.bean;

import com.fenretix.sdk.wepay.platform.exception.ErrorCode;

import java.io.Serializable;

/** What every reply of the payment server says: the status, the error code and its cause. */
public class ResultBean implements Serializable {
    private MerchantStatus status;
    private ErrorCode code;
    private String cause;

    public MerchantStatus getStatus() {
        return status;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getCause() {
        return cause;
    }
}
