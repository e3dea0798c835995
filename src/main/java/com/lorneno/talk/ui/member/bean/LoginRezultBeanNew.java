package com.lorneno.talk.ui.member.bean;

/**
 * Reply of a code check that also names the account: its accid, session token and the msgid.
 */
public class LoginRezultBeanNew {
    private ResultDataEntity resultData;

    public ResultDataEntity getResultData() {
        return resultData;
    }

    public static class ResultDataEntity {
        private String accid;
        private String token;
        private int msgid;
        private Cxuser cxuser;

        public String getAccid() {
            return accid;
        }

        public String getToken() {
            return token;
        }

        public int getMsgid() {
            return msgid;
        }

        public Cxuser getCxuser() {
            return cxuser;
        }
    }

    public static class Cxuser {
        private String email;

        public String getEmail() {
            return email;
        }
    }
}
