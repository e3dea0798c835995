package com.fenretix.sdk.wepay.domain.bean;

/** Reply to checking the pay password for a merchant: the token of the next step. */
public class CheckPwdResultBean extends ResultBean {
    private String token;

    public String getToken() {
        return token;
    }

}
