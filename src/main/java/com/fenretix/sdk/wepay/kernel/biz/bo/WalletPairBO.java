/*
 * Immutable pairing of a merchant id with a wallet id, with value equality on both ids so pairs
 * can be compared or used as hash keys. It travels between Android components as a Parcelable,
 * writing merchantId then walletId, and the two copy methods build new pairs from a property map
 * through CopyUtils. NULLABLE is a shared placeholder with both ids empty.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;
import com.fenretix.utils.extentions.StringX;

import java.util.Map;
import java.util.Objects;

/**
 * 钱包配对关系；
 */
public class WalletPairBO implements Parcelable, Copy<WalletPairBO> {

    /**
     * One shared instance; its fields are final, so it cannot be altered, and equals("", "") is
     * true for it.
     */
    public static final WalletPairBO NULLABLE = new WalletPairBO(StringX.empty(), StringX.empty());

    /**
     * transient only excludes these fields from Java serialization; the Parcel methods still write
     * and read both.
     */
    private final transient String merchantId;
    private final transient String walletId;

    public WalletPairBO(Parcel in) {
        merchantId = in.readString();
        walletId = in.readString();
    }

    @Override
    public WalletPairBO copy(WalletPairBO walletPair) {
        try {
            return copy(CopyUtils.toProperties(walletPair));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WalletPairBO that = (WalletPairBO) o;
        // Objects.equals treats two nulls as equal, so a pair built with null ids matches another
        // with the same nulls. Because of the getClass check, a subclass instance never equals a
        // plain WalletPairBO.
        return Objects.equals(walletId, that.walletId) && Objects.equals(merchantId, that.merchantId);
    }

    public WalletPairBO(String merchantId, String walletId) {
        this.merchantId = merchantId;
        this.walletId = walletId;
    }

    @Override
    public WalletPairBO copy(Map<String, ?> properties) {
        try {
            return CopyUtils.copy(this, properties, "walletId", "merchantId");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares against a temporary pair, taking the merchant first and the wallet second like the
     * two-string constructor; for example, equals("m1", "w1") is true for new WalletPairBO("m1",
     * "w1").
     */
    public boolean equals(String merchant, String wallet) {
        return this.equals(new WalletPairBO(merchant, wallet));
    }

    public static final Creator<WalletPairBO> CREATOR = new Creator<WalletPairBO>() {
        @Override
        public WalletPairBO createFromParcel(Parcel in) {
            return new WalletPairBO(in);
        }

        @Override
        public WalletPairBO[] newArray(int size) {
            return new WalletPairBO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchantId);
        dest.writeString(walletId);
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getWalletId() {
        return walletId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal pairs always produce equal
        // hash codes.
        return Objects.hash(walletId, merchantId);
    }

    @Override
    public String toString() {
        return "WalletPair{" +
                "walletId='" + walletId + '\'' +
                ", merchantId='" + merchantId + '\'' +
                '}';
    }
}
