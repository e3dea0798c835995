/*
 * toBean returns this very object typed as ValidateAndQueryInfoResultBean, so no copy is made and
 * changes show through both.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.ValidateAndQueryInfoResultBean;

/** The server's reply read as ValidateAndQueryInfoResultBean. */
public class ValidateAndQueryInfoResultEntity extends ValidateAndQueryInfoResultBean {

    public ValidateAndQueryInfoResultBean toBean() {
        return this;
    }
}
