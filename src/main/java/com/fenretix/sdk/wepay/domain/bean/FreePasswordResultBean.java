package com.fenretix.sdk.wepay.domain.bean;

/** Reply to switching password-free pay. */
public class FreePasswordResultBean extends ResultBean {
}
