package com.fenretix.sdk.wepay.domain.bean;

/** Reply to paying with an SMS code. */
public class SubmitKaptchaBean extends ResultBean {
}
