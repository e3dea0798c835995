/*
 * Serializable response for a file existence check: a message and code, plus a nested result
 * holding a url and a file_exists flag.
 */
package com.lorneno.talk.ui.team.bean;

import java.io.Serializable;

public class TeamFileIsExist implements Serializable {
    private static final long serialVersionUID = 1963283161347L;

    private String msg;
    private String code;
    /**
     * Stays null until it is set, so callers must check it before reading url or file_exists.
     */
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
        private static final long serialVersionUID = 199874161347L;

        private String url;
        /**
         * Primitive boolean, so it reads false when never set. An unset value and an explicit
         * false cannot be told apart.
         */
        private boolean file_exists;

        public String getUrl() {
            return url;
        }

        public boolean isFile_exists() {
            return file_exists;
        }

        public void setFile_exists(boolean file_exists) {
            this.file_exists = file_exists;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
