/*
 * Wraps the saved profile in the same code, msg and resultData shape as the other square replies.
 * It reuses SquareUserInfo.ResultDataBean, so a change there changes this reply too.
 */
package com.lorneno.talk.ui.square.bean;

import java.io.Serializable;

/** Reply of the square profile update: the saved profile. */
public class RegisterUserInfoResponse implements Serializable {
    private static final long serialVersionUID = 2903171625630950174L;
    private String code;
    private String msg;
    private SquareUserInfo.ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public SquareUserInfo.ResultDataBean getResultData() { return resultData; }
}
