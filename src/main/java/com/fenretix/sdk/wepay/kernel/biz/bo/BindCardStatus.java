/*
 * Carries a card's bind state through Parcels as the constant's ordinal.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

/** Whether the card chosen at the checkout counter is bound to the wallet. */
public enum BindCardStatus implements Parcelable {
    BIND,
    UNBIND,
    UNKNOWN;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // UNBIND is written as 1 and read back as values()[1], so inserting or reordering
        // constants changes what each int means.
        dest.writeInt(ordinal());
    }

    public static final Creator<BindCardStatus> CREATOR = new Creator<BindCardStatus>() {
        @Override
        public BindCardStatus createFromParcel(Parcel source) {
            // An int outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            return values()[source.readInt()];
        }

        @Override
        public BindCardStatus[] newArray(int size) {
            return new BindCardStatus[size];
        }
    };
}
