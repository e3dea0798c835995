/*
 * Bank card kinds the wallet accepts.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Which bank cards the wallet accepts. */
public enum AvailBankCardType implements Parcelable {
    ALL,
    DEBIT_CARD;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcelled as the ordinal and read back by indexing values(), so reordering the constants
        // changes what old parcels decode to, and an unknown index throws.
        dest.writeInt(ordinal());
    }

    public static final Creator<AvailBankCardType> CREATOR = new Creator<AvailBankCardType>() {
        @Override
        public AvailBankCardType createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public AvailBankCardType[] newArray(int size) {
            return new AvailBankCardType[size];
        }
    };
}
