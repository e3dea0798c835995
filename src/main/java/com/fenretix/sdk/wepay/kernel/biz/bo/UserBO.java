/*
 * Immutable Parcelable record of a user's real name, mobile and ID card descriptions and phone
 * number, all stored as strings. writeToParcel and the Parcel constructor move the four strings in
 * the same order, and CREATOR rebuilds instances through that constructor. empty() gives a
 * placeholder whose four fields are empty strings, and the copy methods build a new instance from
 * a property map through CopyUtils.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;
import com.fenretix.utils.extentions.StringX;

import java.util.Map;

public final class UserBO implements Parcelable, Copy<UserBO> {

    private final String realName;
    private final String mobileDesc;
    private final String idCardNoDesc;
    private final String phoneNumber;

    /**
     * Private, so the all-empty state comes only from empty().
     */
    private UserBO() {
        this.realName = StringX.empty();
        this.mobileDesc = StringX.empty();
        this.idCardNoDesc = StringX.empty();
        this.phoneNumber = StringX.empty();
    }

    public static UserBO empty() {
        return new UserBO();
    }

    /**
     * The read order must match writeToParcel exactly; because all four fields are strings,
     * reordering either side silently swaps values between fields with no error to reveal it.
     */
    public UserBO(Parcel in) {
        realName = in.readString();
        mobileDesc = in.readString();
        idCardNoDesc = in.readString();
        phoneNumber = in.readString();
    }

    public UserBO(String realName, String mobileDesc, String idCardNoDesc, String phoneNumber) {
        this.realName = realName;
        this.mobileDesc = mobileDesc;
        this.idCardNoDesc = idCardNoDesc;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public UserBO copy(UserBO user) {
        try {
            return copy(CopyUtils.toProperties(user));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public UserBO copy(Map<String, ?> properties) {
        // Lists all four field names for CopyUtils.copy; a new field needs adding here as well.
        try {
            return CopyUtils.copy(this, properties, "realName", "mobileDesc", "idCardNoDesc", "phoneNumber");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final Creator<UserBO> CREATOR = new Creator<UserBO>() {
        @Override
        public UserBO createFromParcel(Parcel in) {
            return new UserBO(in);
        }

        @Override
        public UserBO[] newArray(int size) {
            return new UserBO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realName);
        dest.writeString(mobileDesc);
        dest.writeString(idCardNoDesc);
        dest.writeString(phoneNumber);

    }

    public String getRealName() {
        return realName;
    }

    public String getMobileDesc() {
        return mobileDesc;
    }

    public String getIdCardNoDesc() {
        return idCardNoDesc;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
