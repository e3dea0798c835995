package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PersonAuthBean;

/** The server's reply read as PersonAuthBean. */
public class PersonAuthEntity extends PersonAuthBean {

    public PersonAuthBean toBean() {
        return this;
    }
}
