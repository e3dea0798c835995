/*
 * Holds a details response made of one owner record and a list of entry records, with every value
 * kept as a string. Both nested classes are inner (non-static) classes, so each instance belongs
 * to an enclosing AaDetails and can only be created through one. The whole graph implements
 * Serializable so it can be passed as a single object.
 */
package com.lorneno.talk.ui.team.aa.bean;

import java.io.Serializable;
import java.util.List;

public class AaDetails implements Serializable {

    private Ownwrinfo owner_info;
    /**
     * The list is stored and returned as given, without a copy, so edits made by a caller change
     * this object's list.
     */
    private List<Aalistinfo> list_info;

    public List<Aalistinfo> getList_info() {
        return list_info;
    }

    public Ownwrinfo getOwner_info() {
        return owner_info;
    }

    public void setList_info(List<Aalistinfo> list_info) {
        this.list_info = list_info;
    }

    public void setOwner_info(Ownwrinfo owner_info) {
        this.owner_info = owner_info;
    }


    /**
     * Owner-level fields, including the counts allCount and succCount, an expiry flag and
     * remaining minutes. All are raw strings, with no parsing or validation here.
     */
    public  class Ownwrinfo implements Serializable{

        private String accid;
        private String type;
        private String money;
        private String orderstatus;
        private String allCount;
        private String succCount;
        private String isExpire;
        private String remainMinute;
        private String is_payee_mark;
        private String overall_order_status;

        public String getAccid() {
            return accid;
        }

        public String getAllCount() {
            return allCount;
        }

        /**
         * getCando and setCando are a second name for is_payee_mark. They read and write the same
         * field as getIs_payee_mark and setIs_payee_mark, so a value set through one pair is seen
         * through the other.
         */
        public String getCando() {
            return is_payee_mark;
        }

        public String getIsExpire() {
            return isExpire;
        }

        public String getIs_payee_mark() {
            return is_payee_mark;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getOverall_order_status() {
            return overall_order_status;
        }

        public String getRemainMinute() {
            return remainMinute;
        }

        public String getSuccCount() {
            return succCount;
        }

        public String getType() {
            return type;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        public void setCando(String cando) {
            is_payee_mark = cando;
        }

        public void setIsExpire(String isExpire) {
            this.isExpire = isExpire;
        }

        public void setIs_payee_mark(String is_payee_mark) {
            this.is_payee_mark = is_payee_mark;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public void setOverall_order_status(String overall_order_status) {
            this.overall_order_status = overall_order_status;
        }

        public void setRemainMinute(String remainMinute) {
            this.remainMinute = remainMinute;
        }

        public void setSuccCount(String succCount) {
            this.succCount = succCount;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One element of list_info. Its four fields repeat the first four of Ownwrinfo, but nothing
     * links the two objects beyond sharing the enclosing AaDetails.
     */
    public class Aalistinfo implements Serializable{

        private String accid;
        private String type;
        private String money;
        private String orderstatus;

        public String getAccid() {
            return accid;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getType() {
            return type;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
