package com.fenretix.sdk.wepay.domain.bean;

/** Reply to sending the certificate SMS code: the masked phone it went to. */
public class AuthSmsResultBean extends ResultBean {
    private String phoneDesc;

    public String getPhoneDesc() {
        return phoneDesc;
    }

}
