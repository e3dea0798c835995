package com.fenretix.sdk.wepay.domain.bean;

/** Reply to switching face pay. */
public class FaceSwitchResultInfoBean extends ResultBean {
}
