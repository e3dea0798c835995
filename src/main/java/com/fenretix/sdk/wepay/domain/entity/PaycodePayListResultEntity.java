/*
 * Pay-code card-list reply that takes the shared status fields through PaycodeBaseResultEntity;
 * toBean converts it into a PaycodePayListResultBean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodePayListResultBean;

import java.util.ArrayList;
import java.util.List;

public class PaycodePayListResultEntity extends PaycodeBaseResultEntity {
    private final List<CardBean> bindCards;
    private final String simpleMsg;

    public PaycodePayListResultEntity(List<CardBean> bindCards, String simpleMsg, String status, String code, String cause, String error) {
        super(status, code, cause, error);
        this.bindCards = bindCards;
        this.simpleMsg = simpleMsg;
    }

    public PaycodePayListResultBean toBean() {
        // Null cards become an empty list, and the message falls back to the cause, then to "".
        // For example, a null simpleMsg with cause "timeout" gives "timeout". Code and error are
        // not carried over.
        return new PaycodePayListResultBean(getStatus(), bindCards == null ? new ArrayList<>() : bindCards,
                simpleMsg == null ? (getCause() == null ? "" : getCause()) : simpleMsg);
    }
}
