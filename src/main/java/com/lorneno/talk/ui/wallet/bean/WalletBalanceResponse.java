/*
 * Wraps a balance reply made of a code, a message and a nested result holding the balance as a
 * string, and makes both levels Android Parcelable so the reply can travel in an Intent or Bundle.
 * At each level, writeToParcel and the protected Parcel constructor must keep the same field
 * order, and each CREATOR calls that constructor to rebuild an instance.
 */
package com.lorneno.talk.ui.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletBalanceResponse implements Parcelable{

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

    public static class ResultDataEntity implements Parcelable {

        /**
         * The balance stays as text because this class does no conversion, so parse it, for
         * example with BigDecimal, before any arithmetic.
         */
        private String balance;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.balance);
        }

        public ResultDataEntity() {
        }

        protected ResultDataEntity(Parcel in) {
            this.balance = in.readString();
        }

        /**
         * This must stay public, static and named CREATOR, because unparcelling finds it by that
         * name.
         */
        public static final Parcelable.Creator<ResultDataEntity> CREATOR = new Creator<ResultDataEntity>() {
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
        // Fields are written in the order code, msg, resultData, and the constructor below reads
        // them in that exact order. Reordering only one side swaps code and msg on the receiving
        // end.
        dest.writeString(this.code);
        dest.writeString(this.msg);
        // A null resultData is written as a null marker and read back as null, so receivers must
        // still null-check getResultData().
        dest.writeParcelable(this.resultData, flags);
    }

    public WalletBalanceResponse() {
    }

    protected WalletBalanceResponse(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        // The nested class's loader is passed so the Parcel can resolve the class name written by
        // writeParcelable and find that class's CREATOR.
        this.resultData = in.readParcelable(ResultDataEntity.class.getClassLoader());
    }

    public static final Creator<WalletBalanceResponse> CREATOR = new Creator<WalletBalanceResponse>() {
        @Override
        public WalletBalanceResponse createFromParcel(Parcel source) {
            return new WalletBalanceResponse(source);
        }

        @Override
        public WalletBalanceResponse[] newArray(int size) {
            return new WalletBalanceResponse[size];
        }
    };
}
