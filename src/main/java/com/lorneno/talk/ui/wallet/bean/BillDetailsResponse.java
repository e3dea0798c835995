/*
 * Models one bill-detail reply: an outer code and message plus a single nested record with 24
 * String fields. These cover amounts, type codes and names, trade and order numbers, statuses,
 * times, phone numbers, ids and other text values. Nothing is parsed or validated; each field is
 * stored and returned as raw text through its own getter and setter pair. Both classes are
 * Serializable with fixed version ids, so a reply can be passed whole wherever Java serialization
 * is used.
 */
package com.lorneno.talk.ui.wallet.bean;

import java.io.Serializable;

public class BillDetailsResponse implements Serializable {
    /**
     * Changing this id makes stored instances of the outer class fail to deserialize. The nested
     * class keeps its own separate id below.
     */
    private static final long serialVersionUID = 4953103023952177647L;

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
        private static final long serialVersionUID = -1681923613593342034L;

        private String operateType;
        private String wuserId;
        /**
         * Amounts are stored as text, so parse them, for example with BigDecimal, before any
         * arithmetic or comparison. Compared as strings, "10.00" sorts before "9.50" because '1'
         * is less than '9'.
         */
        private String operateMoney;
        private String typeName;
        /**
         * type and typeName are separate fields, and setting one does not update the other, so
         * keep them consistent when filling a record by hand.
         */
        private String type;
        private String id;
        private String tradeno;
        private String tradeStatus;
        private String proExplain;
        private String redpackTypeName;
        /**
         * The two creation-time fields are independent. Nothing here derives createtimeVar from
         * createtime, so whoever builds the object must fill each one.
         */
        private String createtime;
        private String createtimeVar;
        private String updatetime;
        private String phone;
        private String drawtype;
        private String modeName;
        private String arrivaMode;
        /**
         * tradeStatus and orderstatus are independent strings, and this class keeps no link
         * between them.
         */
        private String orderstatus;
        private String isshow;
        private String balance;
        /**
         * Underscored field names sit beside camelCase ones. Java serialization matches fields by
         * exact name, so renaming any field drops its value when reading data serialized earlier.
         */
        private String fromwuser_id;

        private String sendphone;
        private String towuser_id;
        private String detialTitle;

        /**
         * Every getter returns the stored reference unchanged, null included, and none supplies a
         * default.
         */
        public String getArrivaMode() {
            return arrivaMode;
        }

        public String getBalance() {
            return balance;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCreatetimeVar() {
            return createtimeVar;
        }

        public String getDetialTitle() {
            return detialTitle;
        }

        public String getDrawtype() {
            return drawtype;
        }

        public String getFromwuser_id() {
            return fromwuser_id;
        }

        public String getId() {
            return id;
        }

        public String getIsshow() {
            return isshow;
        }

        public String getModeName() {
            return modeName;
        }

        public String getOperateMoney() {
            return operateMoney;
        }

        public String getOperateType() {
            return operateType;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getPhone() {
            return phone;
        }

        public String getProExplain() {
            return proExplain;
        }

        public String getRedpackTypeName() {
            return redpackTypeName;
        }

        public String getSendphone() {
            return sendphone;
        }

        public String getTowuser_id() {
            return towuser_id;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getWuserId() {
            return wuserId;
        }

        /**
         * Every setter stores the value exactly as given, with no check or trimming, so an empty
         * or null string is kept as it is.
         */
        public void setArrivaMode(String arrivaMode) {
            this.arrivaMode = arrivaMode;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCreatetimeVar(String createtimeVar) {
            this.createtimeVar = createtimeVar;
        }

        public void setDetialTitle(String detialTitle) {
            this.detialTitle = detialTitle;
        }

        public void setDrawtype(String drawtype) {
            this.drawtype = drawtype;
        }

        public void setFromwuser_id(String fromwuser_id) {
            this.fromwuser_id = fromwuser_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public void setOperateMoney(String operateMoney) {
            this.operateMoney = operateMoney;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProExplain(String proExplain) {
            this.proExplain = proExplain;
        }

        public void setRedpackTypeName(String redpackTypeName) {
            this.redpackTypeName = redpackTypeName;
        }

        public void setSendphone(String sendphone) {
            this.sendphone = sendphone;
        }

        public void setTowuser_id(String towuser_id) {
            this.towuser_id = towuser_id;
        }

        public void setTradeStatus(String tradeStatus) {
            this.tradeStatus = tradeStatus;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setWuserId(String wuserId) {
            this.wuserId = wuserId;
        }
    }
}
