package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.QueryBindCardByTokenBean;

/** The server's reply read as QueryBindCardByTokenBean. */
public class QueryBindCardByTokenEntity extends QueryBindCardByTokenBean {

    public QueryBindCardByTokenBean toBean() {
        return this;
    }
}
