package com.fenretix.sdk.wepay.domain.bean;

/** Reply to sending an SMS code: the id the code is checked against. */
public class CaptchaBean extends ResultBean {
    private String kaptchaId;

    public String getKaptchaId() {
        return kaptchaId;
    }

}
