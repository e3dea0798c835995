package com.lorneno.talk.ui.member.bean;

/**
 * Reply of a registration: resultData is the msgid that logs the new account in.
 */
public class CreateAccount {
    private String resultData;

    public String getResultData() {
        return resultData;
    }
}
