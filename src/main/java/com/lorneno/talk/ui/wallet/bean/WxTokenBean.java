/*
 * Keeps only access_token and openid, under field names matching the reply's keys, with getters
 * and no setters.
 */
package com.lorneno.talk.ui.wallet.bean;

/**
 * WeChat OAuth access-token reply.
 */
public class WxTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
