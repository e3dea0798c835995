/*
 * Immutable result listing the cards the pay code may use; PaycodePayListResultEntity.toBean
 * builds it after replacing a null card list with an empty one and a null message with the cause
 * or "".
 */
package com.fenretix.sdk.wepay.domain.bean;

import java.io.Serializable;
import java.util.List;

/** The cards the pay code may use; status is the server's word ("SUCCESS"...). */
public class PaycodePayListResultBean implements Serializable {
    private final String status;
    private final List<CardBean> bindCards;
    private final String simpleMsg;

    public PaycodePayListResultBean(String status, List<CardBean> bindCards, String simpleMsg) {
        this.status = status;
        this.bindCards = bindCards;
        this.simpleMsg = simpleMsg;
    }

    public String getStatus() {
        return status;
    }

    public List<CardBean> getBindCards() {
        return bindCards;
    }

    public String getSimpleMsg() {
        return simpleMsg;
    }
}
