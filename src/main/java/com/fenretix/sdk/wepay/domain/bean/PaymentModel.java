/*
 * Names what a payment draws on (balance, bank card or both) and parcels a constant as its
 * ordinal, read back by indexing values().
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** What a payment is made with. */
public enum PaymentModel implements Parcelable {
    BALANCE,
    BANK_CARD,
    ALL;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constant order is the parcel format; reordering changes what a parcel decodes to.
        dest.writeInt(ordinal());
    }

    public static final Creator<PaymentModel> CREATOR = new Creator<PaymentModel>() {
        @Override
        public PaymentModel createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public PaymentModel[] newArray(int size) {
            return new PaymentModel[size];
        }
    };
}
