package com.lorneno.talk.ui.wallet.bean;

/**
 * Reply of the Alipay authorisation request: resultData is the signed auth info string handed to AuthTask.authV2.
 */
public class AliAuthBean {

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
