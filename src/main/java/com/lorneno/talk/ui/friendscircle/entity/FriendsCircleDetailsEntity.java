/*
 * Holds the moment details reply: code and msg, and resultData wrapping one MomentsBean, the same
 * moment type a notice carries. Both levels are Serializable with fixed serialVersionUIDs.
 */
package com.lorneno.talk.ui.friendscircle.entity;

import java.io.Serializable;

/** Reply of the moment details endpoint: one moment with its likes and first comments. */
public class FriendsCircleDetailsEntity implements Serializable {
    private static final long serialVersionUID = 4818290643375519002L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = -6713300851263472140L;
        /**
         * Left null unless the reply fills it.
         */
        private MomentsBean moment;

        public MomentsBean getMoment() { return moment; }
    }
}
