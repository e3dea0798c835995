/*
 * Holds the result of a bound-card list query: available balance, two MerchantStatus values, a
 * cause, an AvailBankCardType, the bound CardBean list and the supportCredit flag. Values are
 * fixed at construction and sent between Android components as a Parcel. The Parcel constructor
 * must read in the order writeToParcel writes. Copying through CopyUtils returns null on any
 * exception.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;

import java.util.List;
import java.util.Map;

public final class BindListBean implements Parcelable, Copy<BindListBean> {
    //可用余额
    private final String balance;
    //查询状态
    private final MerchantStatus queryStatus;

    private final String cause;

    private final MerchantStatus status;

    private final AvailBankCardType availBankCardType;

    private final List<CardBean> bindCards;

    private final boolean supportCredit;

    public BindListBean(Parcel in) {
        balance = in.readString();
        // Both MerchantStatus fields use that class's loader. queryStatus is read before cause and
        // status after it, so swapping them here or in writeToParcel mixes up the two statuses
        // without any error.
        queryStatus = in.readParcelable(MerchantStatus.class.getClassLoader());
        cause = in.readString();
        status = in.readParcelable(MerchantStatus.class.getClassLoader());
        availBankCardType = in.readParcelable(AvailBankCardType.class.getClassLoader());
        // writeTypedList stores each card with its own writeToParcel, and CardBean.CREATOR
        // rebuilds it here, so those two must stay in step.
        bindCards = in.createTypedArrayList(CardBean.CREATOR);
        supportCredit = in.readByte() != 0;
    }

    @Override
    public BindListBean copy(BindListBean bindListBean){
        try {
            return copy(CopyUtils.toProperties(bindListBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public BindListBean(String balance, MerchantStatus queryStatus, String cause, MerchantStatus status, AvailBankCardType availBankCardType, List<CardBean> bindCards, boolean supportCredit) {
        this.balance = balance;
        this.queryStatus = queryStatus;
        this.cause = cause;
        this.status = status;
        this.availBankCardType = availBankCardType;
        this.bindCards = bindCards;
        this.supportCredit = supportCredit;
    }

    @Override
    public BindListBean copy(Map<String,?> properties) {
        try {
            // All seven field names are passed to CopyUtils along with this bean and the map.
            return CopyUtils.copy(this, properties, new String[]{"balance", "queryStatus", "cause", "status", "availBankCardType", "bindCards", "supportCredit"});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AvailBankCardType getAvailBankCardType() {
        return availBankCardType;
    }

    public String getBalance() {
        return balance;
    }

    public List<CardBean> getBindCards() {
        return bindCards;
    }

    public String getCause() {
        return cause;
    }

    public MerchantStatus getQueryStatus() {
        return queryStatus;
    }

    public MerchantStatus getStatus() {
        return status;
    }

    public boolean isSupportCredit() {
        return supportCredit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(balance);
        dest.writeParcelable(queryStatus, flags);
        dest.writeString(cause);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(availBankCardType, flags);
        dest.writeTypedList(bindCards);
        // supportCredit is written as one byte, 1 for true and 0 for false, and any non-zero byte
        // is read back as true.
        dest.writeByte((byte) (supportCredit ? 1 : 0));
    }

    public static final Creator<BindListBean> CREATOR = new Creator<BindListBean>() {
        @Override
        public BindListBean createFromParcel(Parcel in) {
            return new BindListBean(in);
        }

        @Override
        public BindListBean[] newArray(int size) {
            return new BindListBean[size];
        }
    };
}
