package com.fenretix.sdk.wepay.domain.bean;

/** Reply to an identity check. */
public class AuthUserBean extends ResultBean {
}
