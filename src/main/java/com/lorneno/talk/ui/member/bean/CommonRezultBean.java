/*
 * Generic reply with code, msg and a resultData object holding accid, token and msgid. Every field
 * is private and only read through getters; nothing here assigns them.
 */
package com.lorneno.talk.ui.member.bean;

public class CommonRezultBean {
    private String code;
    private String msg;
    private ResultDataEntity resultData;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultDataEntity getResultData() {
        return resultData;
    }

    public static class ResultDataEntity {
        private String accid;
        private String token;
        /**
         * msgid is a String here, unlike the int msgid in LoginRezultBeanNew.
         */
        private String msgid;

        public String getAccid() {
            return accid;
        }

        public String getToken() {
            return token;
        }

        public String getMsgid() {
            return msgid;
        }
    }
}
