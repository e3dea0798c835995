/*
 * Parcelable pair of mobile and action strings passed between Android components; writeToParcel
 * and the Parcel constructor handle the two fields in the same order, mobile then action.
 */
package com.lorneno.talk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VerificationCode implements Parcelable {

    private String mobile;
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobile);
        dest.writeString(this.action);
    }

    /**
     * Leaves both fields null; only action has a setter, so mobile gets a value only when the
     * object is rebuilt from a Parcel.
     */
    public VerificationCode() {
    }

    protected VerificationCode(Parcel in) {
        this.mobile = in.readString();
        this.action = in.readString();
    }

    public final static Parcelable.Creator<VerificationCode> CREATOR = new Parcelable.Creator<VerificationCode>() {
        @Override
        public VerificationCode createFromParcel(Parcel source) {
            return new VerificationCode(source);
        }

        @Override
        public VerificationCode[] newArray(int size) {
            return new VerificationCode[size];
        }
    };
}
