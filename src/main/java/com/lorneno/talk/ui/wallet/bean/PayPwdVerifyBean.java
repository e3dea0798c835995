/*
 * Holds a reply made of a code, a message and a nested result whose only value is an integer
 * remaining count. Both classes are Serializable and expose plain getters and setters.
 */
package com.lorneno.talk.ui.wallet.bean;

import java.io.Serializable;

public class PayPwdVerifyBean implements Serializable {

    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean implements Serializable{

        /**
         * This is an int, so it reads 0 when the nested object is built without it, and a real
         * zero cannot be told apart from a missing value.
         */
        private int remainTimes;

        public int getRemainTimes() {
            return remainTimes;
        }

        public void setRemainTimes(int remainTimes) {
            this.remainTimes = remainTimes;
        }
    }
}
