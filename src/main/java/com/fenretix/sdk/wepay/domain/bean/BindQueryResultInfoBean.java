/*
 * Result of querying a card binding: status, card id, token, bank name and card type. The getters
 * return the stored fields, which may be null.
 */
package com.fenretix.sdk.wepay.domain.bean;

/** Result of a card binding. */
public class BindQueryResultInfoBean extends ResultBean {
    private MerchantStatus bindStatus;
    private String bindCardId;
    private String token;
    private String bankName;
    private CardType cardType;

    public MerchantStatus getBindStatus() {
        return bindStatus;
    }

    public String getBindCardId() {
        return bindCardId;
    }

    public String getToken() {
        return token;
    }

    public String getBankName() {
        return bankName;
    }

    public CardType getCardType() {
        return cardType;
    }

}
