/*
 * Bundles the extra evoke data as an immutable Parcelable: payment account, user, wallet safety,
 * the current payment parameters and an agreement result. The no-argument constructor fills each
 * part from its type's nullable() or empty() factory. nullable() calls that constructor, and
 * EvokeBO uses it as its default plusBO. Copies go through CopyUtils with the five field names.
 * Parceling writes and reads the five nested Parcelables in one fixed order.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.sdk.wepay.domain.bean.WalletSafetyBean;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;

import java.util.Map;

public final class EvokePlusBO implements Parcelable, Copy<EvokePlusBO> {

    private final PaymentAccountBO paymentAccountBO;
    /**
     * 用户信息
     */
    private final UserBO userBO;
    /**
     * 钱包安全信息
     */
    private final WalletSafetyBean walletSafe;
    /**
     * 当前业务线所需参数都封装到此
     */
    private final CurrentPaymentBO currentPaymentBO;
    private final AgreementResultBean agreementResultBean;

    public EvokePlusBO() {
        paymentAccountBO = PaymentAccountBO.nullable();
        userBO = UserBO.empty();
        walletSafe = WalletSafetyBean.nullable();
        currentPaymentBO = CurrentPaymentBO.nullable();
        agreementResultBean = AgreementResultBean.nullable();
    }

    /**
     * Converts the repository to properties and delegates to copy(Map). Any exception is printed
     * and null is returned.
     */
    @Override
    public EvokePlusBO copy(EvokePlusBO repository) {
        EvokePlusBO retVal = null;
        try {
            retVal = this.copy(CopyUtils.toProperties(repository));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    @Override
    public EvokePlusBO copy(Map<String, ?> properties) {
        EvokePlusBO retVal = null;
        try {
            // These five names are all CopyUtils is given, so a new field must be listed here too.
            retVal = CopyUtils.copy(this, properties, new String[]{"paymentAccountBO", "userBO", "walletSafe", "currentPaymentBO", "agreementResultBean"});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * Reads the nested objects in the order writeToParcel writes them, each with its own class's
     * loader. A changed order would hand the data to the wrong type.
     */
    public EvokePlusBO(Parcel in) {
        paymentAccountBO = in.readParcelable(PaymentAccountBO.class.getClassLoader());
        userBO = in.readParcelable(UserBO.class.getClassLoader());
        walletSafe = in.readParcelable(WalletSafetyBean.class.getClassLoader());
        currentPaymentBO = in.readParcelable(CurrentPaymentBO.class.getClassLoader());
        agreementResultBean = in.readParcelable(AgreementResultBean.class.getClassLoader());
    }

    /**
     * Stores the five parts as given, without null checks.
     */
    public EvokePlusBO(PaymentAccountBO paymentAccountBO, UserBO userBO, WalletSafetyBean walletSafe, CurrentPaymentBO currentPaymentBO, AgreementResultBean agreementResultBean) {
        this.paymentAccountBO = paymentAccountBO;
        this.userBO = userBO;
        this.walletSafe = walletSafe;
        this.currentPaymentBO = currentPaymentBO;
        this.agreementResultBean = agreementResultBean;
    }

    /**
     * Returns a new default instance on each call through the public no-argument constructor.
     */
    public static EvokePlusBO nullable() {
        return new EvokePlusBO();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AgreementResultBean getAgreementResultBean() {
        return agreementResultBean;
    }

    public CurrentPaymentBO getCurrentPaymentBO() {
        return currentPaymentBO;
    }

    public PaymentAccountBO getPaymentAccountBO() {
        return paymentAccountBO;
    }

    public UserBO getUserBO() {
        return userBO;
    }

    public WalletSafetyBean getWalletSafe() {
        return walletSafe;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is paymentAccountBO, userBO, walletSafe, currentPaymentBO, then
        // agreementResultBean, which the Parcel constructor must match.
        dest.writeParcelable(paymentAccountBO, flags);
        dest.writeParcelable(userBO, flags);
        dest.writeParcelable(walletSafe, flags);
        dest.writeParcelable(currentPaymentBO, flags);
        dest.writeParcelable(agreementResultBean, flags);
    }

    /**
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<EvokePlusBO> CREATOR = new Creator<EvokePlusBO>() {
        @Override
        public EvokePlusBO createFromParcel(Parcel source) {
            return new EvokePlusBO(source);
        }

        @Override
        public EvokePlusBO[] newArray(int size) {
            return new EvokePlusBO[size];
        }
    };
}
