/*
 * Carries a reply whose nested result holds a record of ids, two timestamps, two lock fields and a
 * device id. Every nested field is a String, including the ids, times and lock values, so callers
 * compare text rather than numbers or booleans. The outer and nested classes are each Serializable
 * with their own fixed version id, and a non-null nested object is serialized along with the
 * reply.
 */
package com.lorneno.talk.ui.wallet.bean;

import java.io.Serializable;

public class BalanceLockStateResponse implements Serializable {
    /**
     * Changing this id, or the nested one below, makes instances serialized before the change fail
     * to deserialize.
     */
    private static final long serialVersionUID = -3075977482138733916L;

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

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultData(ResultDataEntity resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataEntity implements Serializable{
        private static final long serialVersionUID = 4716045070051681013L;
        /**
         * This field is declared apart from the others, but Java serialization matches fields by
         * name, not by order, so its position has no effect.
         */
        private String balance_code;

        private String id;
        private String cxuser_id;
        private String wuser_id;
        /**
         * Timestamps are stored as unparsed text, so any ordering or date arithmetic needs a
         * conversion first.
         */
        private String createtime;
        private String updatetime;
        /**
         * Lock values are kept as raw strings. Any on/off check must compare the stored text, and
         * null here means the value was never set.
         */
        private String balance_lock;
        private String smart_lock;
        private String device_id;

        public String getBalance_code() {
            return balance_code;
        }

        public String getBalance_lock() {
            return balance_lock;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCxuser_id() {
            return cxuser_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getId() {
            return id;
        }

        public String getSmart_lock() {
            return smart_lock;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getWuser_id() {
            return wuser_id;
        }

        public void setBalance_code(String balance_code) {
            this.balance_code = balance_code;
        }

        public void setBalance_lock(String balance_lock) {
            this.balance_lock = balance_lock;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCxuser_id(String cxuser_id) {
            this.cxuser_id = cxuser_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSmart_lock(String smart_lock) {
            this.smart_lock = smart_lock;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setWuser_id(String wuser_id) {
            this.wuser_id = wuser_id;
        }
    }
}
