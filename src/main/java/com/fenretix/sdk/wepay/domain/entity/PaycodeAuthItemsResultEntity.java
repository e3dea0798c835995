/*
 * Returns itself as the bean type, so the deserialized reply is handed on without copying.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaycodeAuthItemsResultBean;

/** The server's reply read as PaycodeAuthItemsResultBean. */
public class PaycodeAuthItemsResultEntity extends PaycodeAuthItemsResultBean {

    public PaycodeAuthItemsResultBean toBean() {
        return this;
    }
}
