/*
 * Serializable response holder with a code, a message and a nested ResultDataBean that carries a
 * single int moment_id. It has only plain getters and setters and does no validation, so
 * resultData stays null until it is set.
 */
package com.lorneno.talk.ui.friendscircle.entity;

import java.io.Serializable;

public class PostDynamicEntity implements Serializable {

    private static final long serialVersionUID = -9111885012305577096L;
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

    public static class ResultDataBean implements Serializable {

        private static final long serialVersionUID = 511236083092203613L;
        /**
         * Defaults to 0 when the response never sets it, so 0 cannot be told apart from a missing
         * id.
         */
        private int moment_id;

        public int getMoment_id() {
            return moment_id;
        }

        public void setMoment_id(int moment_id) {
            this.moment_id = moment_id;
        }
    }
}
