/*
 * Mirrors a server reply about one red packet message. An outer envelope of code and msg wraps a
 * nested ResultDataBean that holds account ids, times, amounts and the taker's name and icon. Both
 * classes are plain holders, filled by setters or a mapper, and neither checks any value. The
 * outer class is Serializable and holds the nested bean as a field, so the nested bean must stay
 * Serializable for the whole reply to serialize.
 */
package com.lorneno.talk.ui.redpacket.bean;

import java.io.Serializable;

public class RedPacketMessageBean implements Serializable {


    /**
     * Per the field notes above, money is the total and tax the amount already received. For
     * example, money 10.0 with tax 3.5 leaves 6.5 not yet received, a figure the caller must work
     * out because no field holds it.
     */
    public static class ResultDataBean implements Serializable{
        /**
         * content : 留言
         * money : 总金额
         * tax : 已经收到的金额
         * ticon : taccid 的头像
         * tname : taccid的名字
         */

        private Object content;
        /**
         * endtime and expiretime stay as raw strings; nothing here parses them or checks their
         * format.
         */
        private String endtime;
        private String expiretime;
        private String faccid;
        /**
         * money and tax are primitive doubles, so a missing value reads as 0.0 rather than null.
         * Decimal amounts may also carry binary rounding.
         */
        private double money;
        private String taccid;
        private double tax;
        /**
         * ticon and tname, like content, are typed Object, so callers need a cast or toString
         * before showing them.
         */
        private Object ticon;
        private Object tname;


        public Object getContent() {
            return content;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getExpiretime() {
            return expiretime;
        }

        public String getFaccid() {
            return faccid;
        }

        public double getMoney() {
            return money;
        }

        public String getTaccid() {
            return taccid;
        }

        public double getTax() {
            return tax;
        }

        public Object getTicon() {
            return ticon;
        }

        public Object getTname() {
            return tname;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setExpiretime(String expiretime) {
            this.expiretime = expiretime;
        }

        public void setFaccid(String faccid) {
            this.faccid = faccid;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setTaccid(String taccid) {
            this.taccid = taccid;
        }

        public void setTax(double tax) {
            this.tax = tax;
        }

        public void setTicon(Object ticon) {
            this.ticon = ticon;
        }

        public void setTname(Object tname) {
            this.tname = tname;
        }
    }

    /**
     * code is a String, so status checks compare text, not numbers.
     */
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
}
