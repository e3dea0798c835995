package com.fenretix.sdk.wepay.domain.bean;

/** Reply to opening or closing the pay code. */
public class PaycodeOpenResultBean extends ResultBean {
}
