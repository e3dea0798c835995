/*
 * Holds the server's reply about a transfer's state as a serializable object: a code and message
 * pair, plus one nested record with the recipient, text, times, amount and status of the transfer.
 * Both levels are plain mutable beans that are filled through their setters. Implementing
 * Serializable lets them be passed in an Intent or Bundle.
 */
package com.lorneno.talk.ui.transfer.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class TransferStateEntity implements Serializable{

    /**
     * Fixing the serialVersionUID keeps serialized copies loadable after compatible changes to the
     * class. Changing the value makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 4192586256649081541L;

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
     * The inner payload declares its own serialVersionUID because it is serialized as a separate
     * object inside the outer one.
     */
    public static class ResultDataBean implements Serializable{

        private static final long serialVersionUID = 3183322025730483739L;

        private String recaccid;
        private String content;
        /**
         * All time values are kept as raw strings, with no parsing or format check.
         */
        private String expiretime;
        private String endtime;
        private String transfertime;
        /**
         * BigDecimal keeps the amount exact instead of rounding it as a double would. It stays
         * null until it is set.
         */
        private BigDecimal money;
        private String status;

        public String getContent() {
            return content;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getExpiretime() {
            return expiretime;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public String getRecaccid() {
            return recaccid;
        }

        public String getStatus() {
            return status;
        }

        public String getTransfertime() {
            return transfertime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setExpiretime(String expiretime) {
            this.expiretime = expiretime;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }

        public void setRecaccid(String recaccid) {
            this.recaccid = recaccid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTransfertime(String transfertime) {
            this.transfertime = transfertime;
        }
    }
}
