/*
 * Wraps the caller's square profile in a code, a message and a payload. Its profile type adds
 * nothing to the square home profile, so it can be passed wherever that type is taken.
 */
package com.lorneno.talk.ui.square.bean;

import java.io.Serializable;

/** Reply of the square user info endpoint: the caller's square profile. */
public class SquareUserInfo implements Serializable {
    private static final long serialVersionUID = -1120964384013559457L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 6081232871702337744L;
        private UserBean user;

        public UserBean getUser() { return user; }

        /**
         * Has no fields of its own, so it holds exactly the home profile's fields.
         */
        public static class UserBean extends SquareHomeData.ResultDataBean.UserBean {
            private static final long serialVersionUID = 1L;
        }
    }
}
