package com.fenretix.sdk.wepay.domain.bean;

/** Reply to uploading the ID card photos. */
public class IdCardPicSubmitResultBean extends ResultBean {
}
