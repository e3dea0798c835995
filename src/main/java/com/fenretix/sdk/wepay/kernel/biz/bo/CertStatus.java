package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

/** State of the wallet certificate on this device: to install, to update, in use (safe), or not known yet. */
public enum CertStatus implements Parcelable {
    INSTALL,
    UPDATE,
    SAFE,
    UNKNOWN;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<CertStatus> CREATOR = new Creator<CertStatus>() {
        @Override
        public CertStatus createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public CertStatus[] newArray(int size) {
            return new CertStatus[size];
        }
    };
}
