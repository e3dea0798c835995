/*
 * Carries the result of an agreement query: a merchant status, an error code string, a cause and
 * the list of AgreementBean entries. It also keeps a flag telling whether every entry is
 * confirmed. The value constructor works the flag out from the list, while the Parcel constructor
 * reads it as stored, and writeToParcel writes fields in the order that constructor reads them.
 * Copying goes through CopyUtils and yields null on any exception.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AgreementResultBean implements Parcelable, Copy<AgreementResultBean> {
    private final MerchantStatus status;

    private final String code;

    private final String cause;

    private final List<AgreementBean> agreementList;

    private final boolean allConfirmed;

    public AgreementResultBean(Parcel in) {
        status = in.readParcelable(MerchantStatus.class.getClassLoader());
        code = in.readString();
        cause = in.readString();
        // Rebuilds each list element with AgreementBean.CREATOR. The flag on the next line is
        // taken as stored, not worked out again from the list.
        agreementList = in.createTypedArrayList(AgreementBean.CREATOR);
        allConfirmed = in.readByte() != 0;
    }

    @Override
    public AgreementResultBean copy(AgreementResultBean agreementResultBean){
        try {
            return copy(CopyUtils.toProperties(agreementResultBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public AgreementResultBean(MerchantStatus status, String code, String cause, List<AgreementBean> agreementList) {
        this.status = status;
        this.code = code;
        this.cause = cause;
        this.agreementList = agreementList;
        // true only when every agreement is confirmed
        boolean _all = true;
        // An empty list leaves the flag true, and a null list throws NullPointerException here.
        // For entries that are confirmed, unconfirmed and confirmed, the first reaches the
        // continue, and the second sets the flag false and ends the loop.
        for (AgreementBean bean: agreementList) {
            if (_all && bean.isConfirm()) {
                continue;
            }
            _all = false;
            break;
        }
        allConfirmed = _all;
    }

    @Override
    public AgreementResultBean copy(Map<String,?> properties) {
        try {
            return CopyUtils.copy(this,properties,new String[]{"status","code","cause","agreementList"});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static AgreementResultBean nullable() {
        // Placeholder result with UNKNOWN status, empty strings and an empty list. Because the
        // list is empty, isAllConfirmed returns true for it.
        return new AgreementResultBean(MerchantStatus.UNKNOWN, "", "", new ArrayList<>());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AgreementBean> getAgreementList() {
        return agreementList;
    }

    public String getCause() {
        return cause;
    }

    public ErrorCode getCode() {
        // The raw code string is converted through ErrorCode.toEnum on every call; it is not
        // stored as an enum.
        return ErrorCode.toEnum(code);
    }

    public MerchantStatus getStatus() {
        return status;
    }

    public boolean isAllConfirmed() {
        return allConfirmed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(status, flags);
        dest.writeString(code);
        dest.writeString(cause);
        dest.writeTypedList(agreementList);
        dest.writeByte((byte) (allConfirmed ? 1 : 0));
    }

    public static final Creator<AgreementResultBean> CREATOR = new Creator<AgreementResultBean>() {
        @Override
        public AgreementResultBean createFromParcel(Parcel in) {
            return new AgreementResultBean(in);
        }

        @Override
        public AgreementResultBean[] newArray(int size) {
            return new AgreementResultBean[size];
        }
    };
}
