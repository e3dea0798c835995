/*
 * Lists the four outcomes a server call can report and lets them travel in an Android Parcel,
 * written as the constant's ordinal and read back by indexing values().
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Outcome status of a server call. */
public enum MerchantStatus implements Parcelable {
    SUCCESS,
    PROCESS,
    FAIL,
    UNKNOWN;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel format is the ordinal, so reordering or inserting constants changes what a
        // parcel decodes to.
        dest.writeInt(ordinal());
    }

    public static final Creator<MerchantStatus> CREATOR = new Creator<MerchantStatus>() {
        @Override
        public MerchantStatus createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public MerchantStatus[] newArray(int size) {
            return new MerchantStatus[size];
        }
    };
}
