package com.lorneno.talk.ui.member.bean;

/**
 * Reply of the image captcha request: resultData is the captcha image's address.
 */
public class CaptchaResponse {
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
