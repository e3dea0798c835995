package com.lorneno.talk.ui.wallet.bean;

/**
 * Reply of the bank card query service: retCode "200" means the card was found.
 */
public class BankCardInfoBean {

    private String retCode;
    private String msg;

    public String getRetCode() {
        return retCode;
    }

    public String getMsg() {
        return msg;
    }
}
