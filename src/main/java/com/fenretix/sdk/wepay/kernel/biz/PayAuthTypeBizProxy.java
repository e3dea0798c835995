/*
 * Lists the ways a payment is confirmed and lets them cross Parcels as their ordinal.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.os.Parcel;
import android.os.Parcelable;

/** How the checkout counter confirms a payment: pay password, face, or an SMS code (kaptcha). */
public enum PayAuthTypeBizProxy implements Parcelable {
    PAY_PASSWORD,
    FACE_SCAN,
    KAPTCHA_AUTH,
    UNKNOWN;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so writer and reader must share one constant order:
        // KAPTCHA_AUTH goes out as 2 and comes back as values()[2].
        dest.writeInt(ordinal());
    }

    public static final Creator<PayAuthTypeBizProxy> CREATOR = new Creator<PayAuthTypeBizProxy>() {
        @Override
        public PayAuthTypeBizProxy createFromParcel(Parcel source) {
            // An int outside the range of values() throws ArrayIndexOutOfBoundsException.
            return values()[source.readInt()];
        }

        @Override
        public PayAuthTypeBizProxy[] newArray(int size) {
            return new PayAuthTypeBizProxy[size];
        }
    };
}
