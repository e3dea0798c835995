package com.lorneno.talk.bean;

/**
 * The slider captcha's result, as its web page hands it over.
 */
public class SlideBean {
    private String sessionId;
    private String sig;
    private String token;
    private String scene;

    public String getSessionId() {
        return sessionId;
    }

    public String getSig() {
        return sig;
    }

    public String getToken() {
        return token;
    }

    public String getScene() {
        return scene;
    }
}
