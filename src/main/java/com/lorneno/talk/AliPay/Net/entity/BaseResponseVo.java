package com.lorneno.talk.AliPay.Net.entity;

/**
 * Reply of the order API: code 200 means the request was carried out; result holds its data.
 */
public class BaseResponseVo {

    private int code;
    private String msg;
    private Object result;

    public boolean isSuccessful() {
        return code == 200;
    }

    public String getMsg() {
        return msg;
    }

    public Object getResult() {
        return result;
    }
}
