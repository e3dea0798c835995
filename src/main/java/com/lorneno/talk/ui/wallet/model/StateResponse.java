/*
 * Holds a code, a message and a nested record of twenty-three string fields, and lets both move
 * through an Android Parcel. The no-argument constructors and the setters fill an instance field
 * by field. writeToParcel and the protected Parcel constructors copy the same fields out and back
 * in, always in one fixed order. The outer object writes its two strings and then passes the
 * nested record to writeParcelable, so unpacking goes through the nested CREATOR.
 */
package com.lorneno.talk.ui.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StateResponse implements Parcelable {

    private String code;
    private String msg;
    /**
     * May stay null; writeToParcel and the Parcel constructor carry a null through as null rather
     * than as an empty record.
     */
    private ResultDataEntity resultData;

    /**
     * Leaves every field null until the setters run; this is separate from the Parcel constructor,
     * which CREATOR calls.
     */
    public StateResponse() {}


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


    /**
     * Every field is a String, so null, empty or non-numeric values in fee or in the time fields
     * are kept exactly as given; nothing here parses, converts or checks them, and any arithmetic
     * on fee must parse it first.
     */
    public static class ResultDataEntity implements Parcelable {

        private String id;
        private String createtime;
        private String updatetime;
        private String title;
        private String detail;
        private String tradeno;
        private String variate;
        private String fee;
        private String starttime;
        private String paytime;
        private String endtime;
        private String expiretime;
        private String wuser_id;
        private String paytype;
        private String payno;
        private String orderstatus;
        private String status;
        private String busitype;
        private String preorderno;
        private String note;
        private String outorderid;
        private String attach;
        private String phonetype;

        /**
         * Starts with all twenty-three fields null.
         */
        public ResultDataEntity() {}

        public String getId() {
            return id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getVariate() {
            return variate;
        }

        public String getFee() {
            return fee;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getExpiretime() {
            return expiretime;
        }

        public String getWuser_id() {
            return wuser_id;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPayno() {
            return payno;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getStatus() {
            return status;
        }

        public String getBusitype() {
            return busitype;
        }

        public String getPreorderno() {
            return preorderno;
        }

        public String getNote() {
            return note;
        }

        public String getOutorderid() {
            return outorderid;
        }

        public String getAttach() {
            return attach;
        }

        public String getPhonetype() {
            return phonetype;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }

        public void setVariate(String variate) {
            this.variate = variate;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setExpiretime(String expiretime) {
            this.expiretime = expiretime;
        }

        public void setWuser_id(String wuser_id) {
            this.wuser_id = wuser_id;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setPayno(String payno) {
            this.payno = payno;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setBusitype(String busitype) {
            this.busitype = busitype;
        }

        public void setPreorderno(String preorderno) {
            this.preorderno = preorderno;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOutorderid(String outorderid) {
            this.outorderid = outorderid;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setPhonetype(String phonetype) {
            this.phonetype = phonetype;
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that no file descriptors are written into the Parcel, which
            // holds because only strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.createtime);
            dest.writeString(this.updatetime);
            dest.writeString(this.title);
            dest.writeString(this.detail);
            dest.writeString(this.tradeno);
            dest.writeString(this.variate);
            dest.writeString(this.fee);
            dest.writeString(this.starttime);
            dest.writeString(this.paytime);
            dest.writeString(this.endtime);
            dest.writeString(this.expiretime);
            dest.writeString(this.wuser_id);
            dest.writeString(this.paytype);
            dest.writeString(this.payno);
            dest.writeString(this.orderstatus);
            dest.writeString(this.status);
            dest.writeString(this.busitype);
            dest.writeString(this.preorderno);
            dest.writeString(this.note);
            dest.writeString(this.outorderid);
            dest.writeString(this.attach);
            dest.writeString(this.phonetype);
        }

        /**
         * Reads the strings back in the order writeToParcel wrote them, so each value returns to
         * its own field; it is reached through CREATOR.createFromParcel.
         */
        protected ResultDataEntity(Parcel in) {
            this.id = in.readString();
            this.createtime = in.readString();
            this.updatetime = in.readString();
            this.title = in.readString();
            this.detail = in.readString();
            this.tradeno = in.readString();
            this.variate = in.readString();
            this.fee = in.readString();
            this.starttime = in.readString();
            this.paytime = in.readString();
            this.endtime = in.readString();
            this.expiretime = in.readString();
            this.wuser_id = in.readString();
            this.paytype = in.readString();
            this.payno = in.readString();
            this.orderstatus = in.readString();
            this.status = in.readString();
            this.busitype = in.readString();
            this.preorderno = in.readString();
            this.note = in.readString();
            this.outorderid = in.readString();
            this.attach = in.readString();
            this.phonetype = in.readString();
        }

        /**
         * Android looks up this public static final field by name to unpack the type, including
         * when the outer readParcelable meets the nested record; newArray only allocates an array
         * of nulls for typed array reads.
         */
        public static final Creator<ResultDataEntity> CREATOR = new Creator<ResultDataEntity>() {
            @Override
            public ResultDataEntity createFromParcel(Parcel source) {
                return new ResultDataEntity(source);
            }

            @Override
            public ResultDataEntity[] newArray(int size) {
                return new ResultDataEntity[size];
            }
        };
    }


    @Override
    public int describeContents() {
        // Returns 0 because the outer object, like the nested record, writes no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
        dest.writeParcelable(this.resultData, flags);
    }

    /**
     * Must read in the same order writeToParcel writes. readParcelable needs a class loader that
     * can find the nested class from the name written into the Parcel, so the nested class's own
     * loader is passed; a null marker gives a null resultData.
     */
    protected StateResponse(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        this.resultData = in.readParcelable(ResultDataEntity.class.getClassLoader());
    }

    /**
     * Entry point Android uses, found by name, to rebuild StateResponse objects from a Parcel or
     * from a Bundle that holds one.
     */
    public static final Creator<StateResponse> CREATOR = new Creator<StateResponse>() {
        @Override
        public StateResponse createFromParcel(Parcel source) {
            return new StateResponse(source);
        }

        @Override
        public StateResponse[] newArray(int size) {
            return new StateResponse[size];
        }
    };
}
