/*
 * Serializable response that describes another user's state. The outer message and code wrap a
 * result with a name, an icon, a status, real-name and virtual flags, and a needkick value. Fields
 * are filled through setters and read through getters with no checks.
 */
package com.lorneno.talk.ui.team.bean;

import java.io.Serializable;

public class UserOtherStateEntity implements Serializable {
    /**
     * A negative serialVersionUID is valid, since any long works. It only has to stay the same for
     * saved instances to load.
     */
    private static final long serialVersionUID = -8281984937743161347L;

    private String msg;
    private String code;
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
        private static final long serialVersionUID = 2328277375145524545L;

        /**
         * is_real_name and is_virtual are ints rather than booleans. They read 0 when unset, and
         * any other value passes through unchanged.
         */
        private int is_real_name;
        /**
         * A String while status is an int, so callers compare needkick as text.
         */
        private String needkick;
        private String name;
        private int status;
        private String icon;
        private String cx_no;
        private int is_virtual;

        public String getCx_no() {
            return cx_no;
        }

        public String getIcon() {
            return icon;
        }

        public int getIs_real_name() {
            return is_real_name;
        }

        public int getIs_virtual() {
            return is_virtual;
        }

        public String getName() {
            return name;
        }

        public String getNeedkick() {
            return needkick;
        }

        public int getStatus() {
            return status;
        }

        public void setCx_no(String cx_no) {
            this.cx_no = cx_no;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIs_real_name(int is_real_name) {
            this.is_real_name = is_real_name;
        }

        public void setIs_virtual(int is_virtual) {
            this.is_virtual = is_virtual;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedkick(String needkick) {
            this.needkick = needkick;
        }

        /**
         * No setter here range-checks its value, so status keeps whatever int it is given.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
