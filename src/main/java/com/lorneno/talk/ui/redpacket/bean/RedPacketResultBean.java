/*
 * Mirrors the server reply that lists a red packet's claims. Callers follow getResultData, then
 * getCxuserredpackagelist, then each entry's fields. The envelope's code and msg wrap
 * ResultDataBean, which holds totals, the sender account, two counts and a list of
 * CxuserredpackagelistBean entries. All three classes are Serializable holders with no validation.
 * setTotalfee is the only setter that returns this and so can be chained; every other setter
 * returns void.
 */
package com.lorneno.talk.ui.redpacket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * 红包的返回json字段：
 * code        状态码
 * msg         错误的信息
 * result :    返回的结果集合
 * <p/>
 * <p/>
 * 红包单个信息：
 * money  :    金额
 * tax    :    已经接受的金额
 * ticon  ：   领取者头像
 */

public class RedPacketResultBean implements Serializable {


    /**
     * The counts are ints and totalfee is a String, while entry amounts are doubles, so checking
     * the total against the entries needs a parse first. For example, totalfee "10.00" is compared
     * with entry taxes 3.5 and 6.5 that sum to 10.0.
     */
    public static class ResultDataBean implements Serializable {

        /**
         * Has the same fields as RedPacketMessageBean.ResultDataBean, except that tname here is a
         * String rather than Object. Code shared between the two beans cannot assume a single type
         * for it.
         */
        public static class CxuserredpackagelistBean implements Serializable {
            /**
             * content : 红包内容
             * tax : 领取的金额
             * ticon : 领取者头像
             * tname : 领取者名字
             */

            private Object content;
            /**
             * The times stay unparsed strings, exactly as received.
             */
            private String endtime;
            private String expiretime;
            private String faccid;
            /**
             * money and tax default to 0.0 when absent. Per the notes above, tax is the amount
             * this taker received.
             */
            private double money;
            private String taccid;
            private double tax;
            /**
             * ticon and content are Object and need a cast or toString before display.
             */
            private Object ticon;
            private String tname;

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

            public String getTname() {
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

            public void setTname(String tname) {
                this.tname = tname;
            }
        }

        /**
         * Nothing here initializes this list, so it is null until set. The getter returns the
         * stored list itself, so a caller that changes it changes this bean.
         */
        private List<CxuserredpackagelistBean> cxuserredpackagelist;
        private String faccid;
        /**
         * receivenum and totalnum default to 0 and are set separately from the list, so nothing
         * ties either count to the list's size.
         */
        private int receivenum;
        private String totalfee;
        private int totalnum;

        public List<CxuserredpackagelistBean> getCxuserredpackagelist() {
            return cxuserredpackagelist;
        }

        public String getFaccid() {
            return faccid;
        }

        public int getReceivenum() {
            return receivenum;
        }

        public String getTotalfee() {
            return totalfee;
        }

        public int getTotalnum() {
            return totalnum;
        }

        public void setCxuserredpackagelist(List<CxuserredpackagelistBean> cxuserredpackagelist) {
            this.cxuserredpackagelist = cxuserredpackagelist;
        }

        public void setFaccid(String faccid) {
            this.faccid = faccid;
        }

        public void setReceivenum(int receivenum) {
            this.receivenum = receivenum;
        }

        /**
         * Returns this so a call can be chained, as in new ResultDataBean().setTotalfee("10.00").
         * Changing it to void would break any callers that chain.
         */
        public ResultDataBean setTotalfee(String totalfee) {
            this.totalfee = totalfee;
            return this;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }
    }

    /**
     * The same code/msg envelope as the message bean, with code kept as a String.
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
