/*
 * Models a reply about one sent item: sender fields, a trade number, a total and a list of
 * receivers, each with its own id, icon, name, time and amount. The outer reply, the nested result
 * and each receiver entry are Serializable with fixed version ids, so the whole tree, list
 * included, is written and read as one object graph. All values are kept as raw strings, and
 * nothing here sums the receiver amounts or checks them against totalfee.
 */
package com.lorneno.talk.ui.wallet.bean;

import java.io.Serializable;
import java.util.List;

public class SendedRedpacketDetailsResponse implements Serializable {

    /**
     * Changing any of the three fixed ids in this file breaks reading instances serialized before
     * the change.
     */
    private static final long serialVersionUID = 7528181147118447130L;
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

        private static final long serialVersionUID = -472909416537919991L;
        private String tradeno;
        /**
         * The total is text and is not derived from receive_list. To compare the two, parse and
         * sum the entries' fee values: fees "1.50" and "2.50" sum to 4.00.
         */
        private String totalfee;
        private String send_accid;
        private String send_icon;
        private String send_name;
        /**
         * Times are unparsed strings, so ordering by time needs a conversion unless the stored
         * format happens to sort as text.
         */
        private String send_time;
        /**
         * This is null when never set, and the getter returns this same list, so edits made
         * through it change the object. For Java serialization to succeed, the List instance
         * itself must be serializable, as java.util.ArrayList is.
         */
        private List<ReceiveListBean> receive_list;

        public String getTradeno() {
            return tradeno;
        }

        public String getTotalfee() {
            return totalfee;
        }

        public String getSend_accid() {
            return send_accid;
        }

        public String getSend_icon() {
            return send_icon;
        }

        public String getSend_name() {
            return send_name;
        }

        public String getSend_time() {
            return send_time;
        }

        public List<ReceiveListBean> getReceive_list() {
            return receive_list;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }

        public void setTotalfee(String totalfee) {
            this.totalfee = totalfee;
        }

        public void setSend_accid(String send_accid) {
            this.send_accid = send_accid;
        }

        public void setSend_icon(String send_icon) {
            this.send_icon = send_icon;
        }

        public void setSend_name(String send_name) {
            this.send_name = send_name;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public void setReceive_list(List<ReceiveListBean> receive_list) {
            this.receive_list = receive_list;
        }

        /**
         * Holds one entry per receiver. Its accid, icon, name and time fields mirror send_accid,
         * send_icon, send_name and send_time above, without the prefix.
         */
        public static class ReceiveListBean implements Serializable{

            private static final long serialVersionUID = 2831024940986086410L;
            private String accid;
            private String icon;
            private String name;

            private String time;
            /**
             * Each entry's amount is text, like totalfee, and must be parsed before any
             * arithmetic.
             */
            private String fee;

            public String getAccid() {
                return accid;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }

            public String getFee() {
                return fee;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }
        }
    }
}
