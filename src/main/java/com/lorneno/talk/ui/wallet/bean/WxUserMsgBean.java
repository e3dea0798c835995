/*
 * Keeps openid, nickname and headimgurl under field names matching the reply's keys; with no
 * setters, values come only from mapping.
 */
package com.lorneno.talk.ui.wallet.bean;

/**
 * WeChat user-info reply.
 */
public class WxUserMsgBean {

    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
