/*
 * Carries a like or unlike reply: code and msg, plus resultData with the like record's id. Both
 * levels are Serializable with fixed serialVersionUIDs.
 */
package com.lorneno.talk.ui.friendscircle.entity;

import java.io.Serializable;

/** Reply of like and unlike: likeid is the id of the like record. */
public class FirendCircleLikeUnlikeEntity implements Serializable {
    /**
     * Fixed so that serialized copies stay readable while the fields match.
     */
    private static final long serialVersionUID = -3420981635547719026L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 2289137441051390764L;
        /**
         * Defaults to 0 until the reply fills it.
         */
        private int likeid;

        public int getLikeid() { return likeid; }
    }
}
