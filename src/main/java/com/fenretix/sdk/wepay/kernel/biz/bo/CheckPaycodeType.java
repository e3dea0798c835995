/*
 * Holds the single constant UNKNOWN and passes it through Parcels as its ordinal.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

/** How the pay code flow checks the user. */
public enum CheckPaycodeType implements Parcelable {
    UNKNOWN;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Always writes 0, the only ordinal; any other int read back makes createFromParcel throw
        // ArrayIndexOutOfBoundsException.
        dest.writeInt(ordinal());
    }

    public static final Creator<CheckPaycodeType> CREATOR = new Creator<CheckPaycodeType>() {
        @Override
        public CheckPaycodeType createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public CheckPaycodeType[] newArray(int size) {
            return new CheckPaycodeType[size];
        }
    };
}
