/*
 * Number, description and OS version of a device holding the wallet's certificate, sent between
 * components as a Parcelable. Its one constructor reads a Parcel, and CREATOR builds instances
 * through it.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A device holding the wallet's certificate. */
public class CertItemBean implements Parcelable {
    private String deviceNo;
    private String deviceDesc;
    private String osVersion;

    protected CertItemBean(Parcel in) {
        deviceNo = in.readString();
        deviceDesc = in.readString();
        osVersion = in.readString();
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceDesc() {
        return deviceDesc;
    }

    public String getOsVersion() {
        return osVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the constructor's read order (deviceNo, deviceDesc, osVersion); changing one
        // side alone mixes up the fields.
        dest.writeString(deviceNo);
        dest.writeString(deviceDesc);
        dest.writeString(osVersion);
    }

    public static final Creator<CertItemBean> CREATOR = new Creator<CertItemBean>() {
        @Override
        public CertItemBean createFromParcel(Parcel in) {
            return new CertItemBean(in);
        }

        @Override
        public CertItemBean[] newArray(int size) {
            return new CertItemBean[size];
        }
    };
}
