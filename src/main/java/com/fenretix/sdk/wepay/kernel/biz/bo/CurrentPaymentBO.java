/*
 * Holds the parameters of the current payment as an immutable Parcelable: pay type, password
 * fields, bound card details, kaptchaId, product and order info, a card status, subsidy tips and
 * two flags. Instances come from the full constructor, from a Parcel, or from nullable().
 * nullable() sets BALANCE, StringX.empty() strings, false flags and BindCardStatus.UNKNOWN.
 * Changed values are produced by copy, which builds a new instance through CopyUtils limited to
 * the named fields. writeToParcel and the Parcel constructor must keep the same field order, or
 * values land in the wrong fields.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.domain.bean.PaymentModel;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;
import com.fenretix.utils.extentions.StringX;

import java.util.Map;

/**
 * 当前业务线所需参数都封装到此
 */
public final class CurrentPaymentBO implements Parcelable, Copy<CurrentPaymentBO> {

    /**
     * 支付方式
     */
    private final PaymentModel payType;
    private final String password;
    private final String originPassword;
    private final String bindCardId;
    private final String bindCardBankNumber;
    private final String kaptchaId;
    private final String bindCardPhone;
    private final String productInfo;
    private final String appPayOrderInfo;
    /**
     * 绑定银行卡是否需要cvv
     */
    private final boolean bindCardCvv;
    private final BindCardStatus bindCardStatus;
    private final String subsidyTips;
    /**
     * 允许信用卡支付
     */
    private final boolean allowCredit;

    /**
     * Default state used by nullable(). Every field gets an explicit default here, unlike the
     * Parcel constructor, which takes whatever was written.
     */
    private CurrentPaymentBO() {
        payType = PaymentModel.BALANCE;
        password = StringX.empty();
        originPassword = StringX.empty();
        bindCardId = StringX.empty();
        bindCardBankNumber = StringX.empty();
        kaptchaId = StringX.empty();
        bindCardPhone = StringX.empty();
        productInfo = StringX.empty();
        appPayOrderInfo = StringX.empty();
        bindCardCvv = false;
        allowCredit = false;
        bindCardStatus = BindCardStatus.UNKNOWN;
        subsidyTips = StringX.empty();
    }

    /**
     * Turns the repository into a property map and delegates to copy(Map). Any exception is only
     * printed, so the result is null on failure and callers must check it.
     */
    @Override
    public CurrentPaymentBO copy(CurrentPaymentBO repository) {
        CurrentPaymentBO retVal = null;
        try {
            retVal = this.copy(CopyUtils.toProperties(repository));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    @Override
    public CurrentPaymentBO copy(Map<String, ?> properties) {
        CurrentPaymentBO retVal = null;
        try {
            // The name list tells CopyUtils which properties it may take from the map. A new field
            // has to be named here as well as in both constructors and both parcel methods.
            retVal = CopyUtils.copy(this, properties, new String[]{"payType", "password", "originPassword", "bindCardId", "bindCardBankNumber", "kaptchaId", "bindCardPhone", "productInfo", "appPayOrderInfo", "bindCardCvv", "allowCredit", "bindCardStatus", "subsidyTips"});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * Reads in exactly the order writeToParcel writes: pay type, eight strings, the two flag
     * bytes, the card status, then subsidyTips.
     */
    public CurrentPaymentBO(Parcel in) {
        payType = in.readParcelable(PaymentModel.class.getClassLoader());
        password = in.readString();
        originPassword = in.readString();
        bindCardId = in.readString();
        bindCardBankNumber = in.readString();
        kaptchaId = in.readString();
        bindCardPhone = in.readString();
        productInfo = in.readString();
        appPayOrderInfo = in.readString();
        // A byte counts as true when it is non-zero, matching the 1/0 written for booleans.
        // Swapping these two reads would exchange bindCardCvv and allowCredit.
        bindCardCvv = in.readByte() != 0;
        allowCredit = in.readByte() != 0;
        bindCardStatus = in.readParcelable(BindCardStatus.class.getClassLoader());
        subsidyTips = in.readString();
    }

    /**
     * Stores every argument as given, with no null checks or defaults.
     */
    public CurrentPaymentBO(PaymentModel payType, String password, String originPassword, String bindCardId, String bindCardBankNumber, String kaptchaId, String bindCardPhone, String productInfo, String appPayOrderInfo, boolean bindCardCvv, boolean allowCredit, BindCardStatus bindCardStatus, String subsidyTips) {
        this.payType = payType;
        this.password = password;
        this.originPassword = originPassword;
        this.bindCardId = bindCardId;
        this.bindCardBankNumber = bindCardBankNumber;
        this.kaptchaId = kaptchaId;
        this.bindCardPhone = bindCardPhone;
        this.productInfo = productInfo;
        this.appPayOrderInfo = appPayOrderInfo;
        this.bindCardCvv = bindCardCvv;
        this.allowCredit = allowCredit;
        this.bindCardStatus = bindCardStatus;
        this.subsidyTips = subsidyTips;
    }

    /**
     * Returns a new default instance on each call, not a shared one.
     */
    public static CurrentPaymentBO nullable() {
        return new CurrentPaymentBO();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppPayOrderInfo() {
        return appPayOrderInfo;
    }

    public String getBindCardBankNumber() {
        return bindCardBankNumber;
    }

    public String getBindCardId() {
        return bindCardId;
    }

    public String getBindCardPhone() {
        return bindCardPhone;
    }

    public BindCardStatus getBindCardStatus() {
        return bindCardStatus;
    }

    public String getKaptchaId() {
        return kaptchaId;
    }

    public String getOriginPassword() {
        return originPassword;
    }

    public String getPassword() {
        return password;
    }

    public PaymentModel getPayType() {
        return payType;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getSubsidyTips() {
        return subsidyTips;
    }

    public boolean isAllowCredit() {
        return allowCredit;
    }

    public boolean isBindCardCvv() {
        return bindCardCvv;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(payType, flags);
        dest.writeString(password);
        dest.writeString(originPassword);
        dest.writeString(bindCardId);
        dest.writeString(bindCardBankNumber);
        dest.writeString(kaptchaId);
        dest.writeString(bindCardPhone);
        dest.writeString(productInfo);
        dest.writeString(appPayOrderInfo);
        // Each boolean goes out as one byte, true as 1 and false as 0.
        dest.writeByte((byte) (bindCardCvv ? 1 : 0));
        dest.writeByte((byte) (allowCredit ? 1 : 0));
        dest.writeParcelable(bindCardStatus, flags);
        dest.writeString(subsidyTips);
    }

    /**
     * Parcelable lookup uses this CREATOR; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<CurrentPaymentBO> CREATOR = new Creator<CurrentPaymentBO>() {
        @Override
        public CurrentPaymentBO createFromParcel(Parcel source) {
            return new CurrentPaymentBO(source);
        }

        @Override
        public CurrentPaymentBO[] newArray(int size) {
            return new CurrentPaymentBO[size];
        }
    };
}
