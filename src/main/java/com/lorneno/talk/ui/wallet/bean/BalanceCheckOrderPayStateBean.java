/*
 * Holds a reply made of a code, a message and a nested result that carries an integer order status
 * and an order number, all read and written through plain getters and setters. Both levels are
 * Serializable, so a whole reply is written and read as one object graph.
 */
package com.lorneno.talk.ui.wallet.bean;

import java.io.Serializable;

public class BalanceCheckOrderPayStateBean implements Serializable {

    /**
     * This is a fixed version id. Java serialization rejects stored instances whose id differs, so
     * changing it stops data written earlier from being read back.
     */
    private static final long serialVersionUID = -3075399599938733916L;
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

    public static class ResultDataBean implements Serializable{
        private static final long serialVersionUID = -307159896933916L;

        /**
         * This is a primitive int, so it reads 0 when never set, and a real zero cannot be told
         * apart from an absent value.
         */
        private int order_status;
        private String payorder_no;

        public int getOrder_status() {
            return order_status;
        }

        public String getPayorder_no() {
            return payorder_no;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setPayorder_no(String payorder_no) {
            this.payorder_no = payorder_no;
        }
    }
}
