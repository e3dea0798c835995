package com.fenretix.sdk.wepay.domain.bean;

/** The order token of a paid pay code. */
public class PaycodeTokenBean extends ResultBean {
    private String token;

    public String getToken() {
        return token;
    }

}
