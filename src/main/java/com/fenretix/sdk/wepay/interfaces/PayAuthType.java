/*
 * Defines the ways a wallet payment can be confirmed (password, face scan, fingerprint, their
 * forced variants, and UNKNOWN), each with a display description. toEnum parses a constant name
 * and falls back to a default instead of throwing. toWbxHttpServerStandardEnum reduces a value to
 * the smaller set PAY_PASSWORD, FACE_SCAN, or a fallback. Values travel through a Parcel as their
 * ordinal.
 */
package com.fenretix.sdk.wepay.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.utlis.PLogUtil;

/**
 * 微包确认支付方式
 */
public enum PayAuthType implements Parcelable {
    PAY_PASSWORD("默认密码"),
    FORCE_PAY_PASSWORD("强制密码"),
    FACE_SCAN("刷脸"),
    FORCE_FACE_SCAN("强制刷脸"),
    FINGERPRINT("指纹"),
    UNKNOWN("");

    private final String description;

    public static PayAuthType toEnum(String name) {
        return toEnum(name, PAY_PASSWORD);
    }

    /**
     * Forced variants collapse to their base value: PAY_PASSWORD and FORCE_PAY_PASSWORD give
     * PAY_PASSWORD, FACE_SCAN and FORCE_FACE_SCAN give FACE_SCAN, and FINGERPRINT or UNKNOWN give
     * UNKNOWN.
     */
    public PayAuthType toWbxHttpServerStandardEnum() {
        PayAuthType result = PAY_PASSWORD;
        if (this != result && this != FORCE_PAY_PASSWORD) {
            result = FACE_SCAN;
            if (this != result && this != FORCE_FACE_SCAN) {
                result = UNKNOWN;
            }
        }
        return result;
    }

    /**
     * valueOf is exact and case-sensitive. A null name, or a name such as "face_scan", throws, and
     * the catch logs a warning and returns defaultValue.
     */
    public static PayAuthType toEnum(String name, PayAuthType defaultValue) {
        try {
            return valueOf(name);
        } catch (Throwable e) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", name, PayAuthType.class.getSimpleName()));
            return defaultValue;
        }
    }

    public PayAuthType toWbxHttpServerStandardEnum(PayAuthType defaultValue) {
        PayAuthType result = PAY_PASSWORD;
        if (this != result && this != FORCE_PAY_PASSWORD) {
            result = FACE_SCAN;
            if (this != result && this != FORCE_FACE_SCAN) {
                // Only FINGERPRINT and UNKNOWN reach here; unlike the no-argument overload, the
                // caller chooses the result.
                result = defaultValue;
            }
        }
        return result;
    }

    PayAuthType(final String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so reading it back depends on the constants keeping the
        // same order.
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<PayAuthType> CREATOR = new Parcelable.Creator<PayAuthType>() {
        @Override
        public PayAuthType createFromParcel(Parcel source) {
            // Indexes values() with the written ordinal. A number outside 0..5 throws instead of
            // yielding UNKNOWN.
            return PayAuthType.values()[source.readInt()];
        }

        @Override
        public PayAuthType[] newArray(int size) {
            return new PayAuthType[size];
        }
    };
}
