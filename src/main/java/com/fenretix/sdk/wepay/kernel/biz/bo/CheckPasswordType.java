/*
 * Names why the pay password is checked, with a Chinese label for each reason, and passes through
 * Parcels as the ordinal. The label itself isn't written; it comes back with the constant.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

/** Why the pay password is being checked; the description names the flow. */
public enum CheckPasswordType implements Parcelable {
    FORGET_PAYMENT_PASSWORD("找回支付密码"),
    BIND_BANK_CARD("绑定银行卡"),
    UNKNOWN("");

    private final String desc;

    CheckPasswordType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<CheckPasswordType> CREATOR = new Creator<CheckPasswordType>() {
        @Override
        public CheckPasswordType createFromParcel(Parcel source) {
            // Example: BIND_BANK_CARD travels as 1 and returns with its label intact; an int out
            // of range throws ArrayIndexOutOfBoundsException.
            return values()[source.readInt()];
        }

        @Override
        public CheckPasswordType[] newArray(int size) {
            return new CheckPasswordType[size];
        }
    };
}
