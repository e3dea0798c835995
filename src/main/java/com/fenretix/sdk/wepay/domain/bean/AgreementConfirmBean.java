package com.fenretix.sdk.wepay.domain.bean;

/** Reply to confirming agreements. */
public class AgreementConfirmBean extends ResultBean {
}
