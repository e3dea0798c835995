/*
 * Wraps a reply made of a code, a message and nested card details (a card name and a bank code),
 * and makes both levels Android Parcelable so the reply can be passed in an Intent or Bundle. Each
 * level writes its fields in writeToParcel and reads them back, in the same order, in its Parcel
 * constructor, which its CREATOR calls. The outer level hands the nested object to the Parcel as a
 * separate Parcelable.
 */
package com.lorneno.talk.ui.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardDetailsBean implements Parcelable {

    private String msg;
    private String code;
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

    public static class ResultDataEntity implements Parcelable {
        private String cardname;
        private String bankcode;

        public String getBankcode() {
            return bankcode;
        }

        public String getCardname() {
            return cardname;
        }

        public void setBankcode(String bankcode) {
            this.bankcode = bankcode;
        }

        public void setCardname(String cardname) {
            this.cardname = cardname;
        }


        /**
         * Returns zero because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written cardname first, then bankcode, and the Parcel constructor below
            // must read them in that same order. Swapping one side silently swaps the two values.
            dest.writeString(this.cardname);
            dest.writeString(this.bankcode);
        }

        public ResultDataEntity() {
        }

        protected ResultDataEntity(Parcel in) {
            this.cardname = in.readString();
            this.bankcode = in.readString();
        }

        /**
         * Android finds this field by name when unparcelling, so it must stay public, static and
         * named CREATOR.
         */
        public static final Parcelable.Creator<ResultDataEntity> CREATOR = new Parcelable.Creator<ResultDataEntity>() {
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeString(this.code);
        // Writes the nested object's class name followed by its fields. A null resultData is
        // written as a null marker and comes back as null.
        dest.writeParcelable(this.resultData, flags);
    }

    public BankCardDetailsBean() {
    }

    /**
     * Reads msg, then code, then resultData, mirroring writeToParcel exactly.
     */
    protected BankCardDetailsBean(Parcel in) {
        this.msg = in.readString();
        this.code = in.readString();
        // The nested class's loader lets the Parcel resolve the class name written by
        // writeParcelable and locate its CREATOR.
        this.resultData = in.readParcelable(ResultDataEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<BankCardDetailsBean> CREATOR = new Parcelable.Creator<BankCardDetailsBean>() {
        @Override
        public BankCardDetailsBean createFromParcel(Parcel source) {
            return new BankCardDetailsBean(source);
        }

        @Override
        public BankCardDetailsBean[] newArray(int size) {
            return new BankCardDetailsBean[size];
        }
    };
}
