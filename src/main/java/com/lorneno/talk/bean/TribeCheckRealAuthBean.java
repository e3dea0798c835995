/*
 * Serializable response shape carrying a code string, a message and a ResultDataBean that sorts
 * string entries into three lists named ban, fail and pass.
 */
package com.lorneno.talk.bean;

import java.io.Serializable;
import java.util.List;

public class TribeCheckRealAuthBean implements Serializable {
    /**
     * Fixed version numbers here and in ResultDataBean keep Java serialization of both classes
     * compatible across builds while their fields stay compatible.
     */
    private static final long serialVersionUID = 1285361470533L;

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

    /**
     * Each list is stored and returned as the same reference passed to its setter; a list left
     * unset stays null, so callers must check before iterating.
     */
    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 129785621633L;

        private List<String> ban;
        private List<String> fail;
        private List<String> pass;

        public List<String> getBan() {
            return ban;
        }

        public List<String> getFail() {
            return fail;
        }

        public List<String> getPass() {
            return pass;
        }

        public void setBan(List<String> ban) {
            this.ban = ban;
        }

        public void setFail(List<String> fail) {
            this.fail = fail;
        }

        public void setPass(List<String> pass) {
            this.pass = pass;
        }
    }
}
