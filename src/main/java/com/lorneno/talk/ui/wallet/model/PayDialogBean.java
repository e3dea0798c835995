package com.lorneno.talk.ui.wallet.model;

/**
 * One name/value row of a payment dialog (e.g. the order amount, or the balance payment method).
 */
public class PayDialogBean {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
