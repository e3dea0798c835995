/*
 * Immutable holder for a payment account's amount and balance strings, two support flags, a fee, a
 * card list and a payment model, passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor move the nine fields in one fixed order, and CREATOR rebuilds
 * instances through that constructor. nullable() supplies a placeholder with empty strings, a zero
 * fee, an empty card list and PaymentModel.ALL. The two copy methods build a new instance by
 * handing a property map to CopyUtils, and the object-based overload first turns its argument into
 * such a map.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.PaymentModel;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;
import com.fenretix.utils.extentions.StringX;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PaymentAccountBO implements Parcelable, Copy<PaymentAccountBO> {

    private final String amount;
    private final String amountValue;
    private final String balance;
    private final String balanceValue;
    private final boolean onlySupportBalance;
    private final boolean supportCredit;
    private final double feeAmount;
    private final List<CardBean> cardList;
    private final PaymentModel paymentModel;

    /**
     * Private, so this placeholder state is only reachable through nullable();
     * Collections.emptyList() is immutable, so the placeholder's card list cannot be added to.
     */
    private PaymentAccountBO() {
        this.amount = StringX.empty();
        this.amountValue = StringX.empty();
        this.balance = StringX.empty();
        this.balanceValue = StringX.empty();
        this.onlySupportBalance = false;
        this.supportCredit = false;
        this.feeAmount = 0.00D;
        this.cardList = Collections.emptyList();
        this.paymentModel = PaymentModel.ALL;
    }

    public static PaymentAccountBO nullable() {
        return new PaymentAccountBO();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; moving or adding a field on
     * one side only shifts every later read. Each boolean comes back from a single byte, where any
     * nonzero byte means true.
     */
    public PaymentAccountBO(Parcel in) {
        amount = in.readString();
        amountValue = in.readString();
        balance = in.readString();
        balanceValue = in.readString();
        onlySupportBalance = in.readByte() != 0;
        supportCredit = in.readByte() != 0;
        feeAmount = in.readDouble();
        // createTypedArrayList pairs with writeTypedList and builds a new ArrayList of CardBean
        // using its CREATOR.
        cardList = in.createTypedArrayList(CardBean.CREATOR);
        paymentModel = in.readParcelable(PaymentModel.class.getClassLoader());
    }

    /**
     * Stores the references as given, with no null checks, so the card list object is shared with
     * the caller.
     */
    public PaymentAccountBO(String amount, String amountValue, String balance, String balanceValue, boolean onlySupportBalance, boolean supportCredit, double feeAmount, List<CardBean> cardList, PaymentModel paymentModel) {
        this.amount = amount;
        this.amountValue = amountValue;
        this.balance = balance;
        this.balanceValue = balanceValue;
        this.onlySupportBalance = onlySupportBalance;
        this.supportCredit = supportCredit;
        this.feeAmount = feeAmount;
        this.cardList = cardList;
        this.paymentModel = paymentModel;
    }

    @Override
    public PaymentAccountBO copy(PaymentAccountBO paymentAccount) {
        try {
            return copy(CopyUtils.toProperties(paymentAccount));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public PaymentAccountBO copy(Map<String, ?> properties) {
        try {
            return CopyUtils.copy(this, properties, "amount", "amountValue", "balance", "balanceValue", "onlySupportBalance", "supportCredit", "feeAmount", "cardList", "paymentModel");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final Creator<PaymentAccountBO> CREATOR = new Creator<PaymentAccountBO>() {
        @Override
        public PaymentAccountBO createFromParcel(Parcel in) {
            return new PaymentAccountBO(in);
        }

        @Override
        public PaymentAccountBO[] newArray(int size) {
            return new PaymentAccountBO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as a byte of 1 or 0 to mirror the Parcel constructor's reads. flags is
     * forwarded only to paymentModel, the one nested Parcelable written whole.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(amountValue);
        dest.writeString(balance);
        dest.writeString(balanceValue);
        dest.writeByte((byte) (onlySupportBalance ? 1 : 0));
        dest.writeByte((byte) (supportCredit ? 1 : 0));
        dest.writeDouble(feeAmount);
        dest.writeTypedList(cardList);
        dest.writeParcelable(paymentModel, flags);
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountValue() {
        return amountValue;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalanceValue() {
        return balanceValue;
    }

    public boolean isOnlySupportBalance() {
        return onlySupportBalance;
    }

    public boolean isSupportCredit() {
        return supportCredit;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CardBean> getCardList() {
        return cardList;
    }

    public PaymentModel getPaymentModel() {
        return paymentModel;
    }
}
