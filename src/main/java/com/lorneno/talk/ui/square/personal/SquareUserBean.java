/*
 * Holds a square profile inside a payload wrapper that has no code or message. Its profile type
 * adds nothing to the square home profile, so the two share every field.
 */
package com.lorneno.talk.ui.square.personal;

import com.lorneno.talk.ui.square.bean.SquareHomeData;

import java.io.Serializable;

/** A square profile as the screens keep it under "fen_shen_user_info". */
public class SquareUserBean implements Serializable {
    private static final long serialVersionUID = -305624471946150877L;
    private ResultDataBean resultData;

    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 4932077251830416601L;
        private UserBean user;

        public UserBean getUser() { return user; }

        /**
         * Has no fields of its own, so field changes belong in the home profile.
         */
        public static class UserBean extends SquareHomeData.ResultDataBean.UserBean {
            private static final long serialVersionUID = 1L;
        }
    }
}
