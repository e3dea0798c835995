package com.lorneno.talk.ui.wallet.bean;

/**
 * Reply of binding an Alipay account: resultData is the bound account's Alipay nickname.
 */
public class AliUserMsgBean {

    private String code;
    private String msg;
    private String resultData;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResultData() {
        return resultData;
    }
}
