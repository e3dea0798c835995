package com.fenretix.sdk.wepay.domain.bean;

/** The card a token was issued for. */
public class QueryBindCardByTokenBean extends ResultBean {
    private CardBean card;

    public CardBean getCard() {
        return card;
    }

}
