/*
 * Card kinds, each with the display label that CardBean puts into its text. Parcels carry the
 * ordinal and are read back by indexing values(), so declaration order is part of the parcel
 * format. CardBean also stores the name in its table.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Kind of a payment card, with its label. */
public enum CardType implements Parcelable {
    BALANCE("余额"),
    DEBIT_CARD("储蓄卡"),
    CREDIT_CARD("信用卡");

    private final String label;

    CardType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<CardType> CREATOR = new Creator<CardType>() {
        @Override
        public CardType createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public CardType[] newArray(int size) {
            return new CardType[size];
        }
    };
}
