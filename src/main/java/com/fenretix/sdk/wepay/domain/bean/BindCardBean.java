/*
 * Server reply to binding a bank card, read only through getters; no setter or constructor here
 * assigns the fields.
 */
package com.fenretix.sdk.wepay.domain.bean;

/** Reply to binding a bank card: the binding in progress and what it needs next. */
public class BindCardBean extends ResultBean {
    private String bindCardId;
    private MerchantStatus bindStatus;
    private String kaptchaId;
    private CardType cardType;
    private String bankName;
    /**
     * Kept as a String, not a boolean, and returned unparsed; bindCardRedirectUrl sits beside it.
     */
    private String needRedirect;
    private String bindCardRedirectUrl;

    public String getBindCardId() {
        return bindCardId;
    }

    public MerchantStatus getBindStatus() {
        return bindStatus;
    }

    public String getKaptchaId() {
        return kaptchaId;
    }

    public CardType getCardType() {
        return cardType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getNeedRedirect() {
        return needRedirect;
    }

    public String getBindCardRedirectUrl() {
        return bindCardRedirectUrl;
    }

}
