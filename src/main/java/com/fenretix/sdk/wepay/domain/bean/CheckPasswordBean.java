package com.fenretix.sdk.wepay.domain.bean;

/** Reply to a pay password call: the token of the next step, if any. */
public class CheckPasswordBean extends ResultBean {
    private String token;

    public String getToken() {
        return token;
    }

}
