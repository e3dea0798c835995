package com.fenretix.sdk.wepay.domain.bean;

/** Reply to a payment: the order and amount (cents). */
public class PaymentResultBean extends ResultBean {
    private String orderNo;
    private String amount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getAmount() {
        return amount;
    }

}
