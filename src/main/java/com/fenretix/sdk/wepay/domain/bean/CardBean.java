/*
 * A payment method, either the balance or a bound card, that moves three ways. It is read from a
 * row of the CARD table, written back as ContentValues and passed through a Parcel.
 * getBankCardType turns a null type into DEBIT_CARD, and both writers go through it. Equality and
 * hash use only id.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * A way to pay: the balance or a bound bank card. Kept in the pay-code card table (CARD) as well.
 */
public class CardBean implements Parcelable, Serializable {
    private String id;
    private String bankName;
    private String bankCardNumberDesc;
    private String bankLogoUrl;
    private CardType bankCardType;
    private boolean usable;
    private boolean supportCredit;
    private boolean needKaptcha;

    public CardBean(String id, String bankName, String bankCardNumberDesc, String bankLogoUrl, CardType bankCardType,
            boolean usable, boolean supportCredit, boolean needKaptcha) {
        this.id = id;
        this.bankName = bankName;
        this.bankCardNumberDesc = bankCardNumberDesc;
        this.bankLogoUrl = bankLogoUrl;
        this.bankCardType = bankCardType;
        this.usable = usable;
        this.supportCredit = supportCredit;
        this.needKaptcha = needKaptcha;
    }

    /**
     * Columns are looked up by name, and a missing one throws. CARD_TYPE must hold an exact
     * CardType name, or valueOf throws. A flag column is true only when it holds 1, so 2 reads as
     * false.
     */
    public CardBean(Cursor cursor) {
        this(cursor.getString(cursor.getColumnIndexOrThrow("ID")),
                cursor.getString(cursor.getColumnIndexOrThrow("BANK_NAME")),
                cursor.getString(cursor.getColumnIndexOrThrow("CARD_NUMBER_DESC")),
                cursor.getString(cursor.getColumnIndexOrThrow("LOGO_URL")),
                CardType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("CARD_TYPE"))),
                cursor.getInt(cursor.getColumnIndexOrThrow("USABLE")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("SUPPORT_CREDIT")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("NEED_KAPTCHA")) == 1);
    }

    /**
     * Reads in writeToParcel's order: four strings, the type's ordinal, then three flag bytes.
     */
    protected CardBean(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), CardType.values()[in.readInt()],
                in.readByte() != 0, in.readByte() != 0, in.readByte() != 0);
    }

    /**
     * CARD_TYPE is stored as the enum name, and LAST_USE_TIME is set to the current time on each
     * call.
     */
    public ContentValues toContentValuesForNewInsert(String walletId) {
        ContentValues cv = new ContentValues();
        cv.put("ID", id);
        cv.put("WALLET_ID", walletId);
        cv.put("BANK_NAME", bankName);
        cv.put("CARD_NUMBER_DESC", bankCardNumberDesc);
        cv.put("LOGO_URL", bankLogoUrl);
        cv.put("CARD_TYPE", getBankCardType().name());
        cv.put("USABLE", usable ? 1 : 0);
        cv.put("SUPPORT_CREDIT", supportCredit ? 1 : 0);
        cv.put("NEED_KAPTCHA", needKaptcha ? 1 : 0);
        cv.put("LAST_USE_TIME", System.currentTimeMillis());
        return cv;
    }

    /** This card; the balance card carries the amount to pay in its number line. */
    public CardBean copyBeanByBalanceType(String amountValue) {
        // For a balance card with amount "12.50", the number line becomes "¥12.50" in a new bean.
        // Any other card returns this same instance, not a copy.
        if (getBankCardType() != CardType.BALANCE) return this;
        return new CardBean(id, bankName, "¥" + amountValue, bankLogoUrl, bankCardType, usable, supportCredit, needKaptcha);
    }

    /** "招商银行 储蓄卡 (8888)", or the balance label. */
    public String getLabelName(Context context) {
        // A null bankName or number description prints as "null" in the label.
        if (getBankCardType() == CardType.BALANCE) return getBankCardType().getLabel();
        return bankName + " " + getBankCardType().getLabel() + " (" + bankCardNumberDesc + ")";
    }

    /** The label; offline, a card that needs the network says so. */
    public String getLabelName(Context context, boolean online) {
        // The suffix is added only when offline and needKaptcha is true, giving label + " (需联网)".
        // Otherwise the plain label is returned.
        return online || !needKaptcha ? getLabelName(context) : getLabelName(context) + " (需联网)";
    }

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNumberDesc() {
        return bankCardNumberDesc;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public CardType getBankCardType() {
        // Null reads as DEBIT_CARD, so labels, parcels and table rows never see a null type.
        return bankCardType == null ? CardType.DEBIT_CARD : bankCardType;
    }

    public boolean isUsable() {
        return usable;
    }

    public boolean isSupportCredit() {
        return supportCredit;
    }

    public boolean isNeedKaptcha() {
        return needKaptcha;
    }

    @Override
    public boolean equals(Object o) {
        // Two beans with the same id are equal even if their other fields differ, and two null ids
        // are equal too; this matches hashCode.
        return o instanceof CardBean && Objects.equals(id, ((CardBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(bankName);
        dest.writeString(bankCardNumberDesc);
        dest.writeString(bankLogoUrl);
        // Writes the getter's value, so a null type travels as DEBIT_CARD. The reader indexes
        // CardType.values(), so the enum's order must stay fixed.
        dest.writeInt(getBankCardType().ordinal());
        dest.writeByte((byte) (usable ? 1 : 0));
        dest.writeByte((byte) (supportCredit ? 1 : 0));
        dest.writeByte((byte) (needKaptcha ? 1 : 0));
    }

    public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel in) {
            return new CardBean(in);
        }

        @Override
        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };
}
