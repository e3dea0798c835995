package com.fenretix.sdk.wepay.interfaces;

/**
 * The businesses an app can evoke through {@link WalletPay#evoke}.
 */
public enum AuthType {
    RECHARGE,
    WITHHOLDING,
    REDPACKET,
    TRANSFER,
    APP_PAY,
    WEB_PAY,
    ACCESS_CARDlIST,
    ACCESS_SAFETY,
    ACCESS_OWN_PAYCODE,
    INSTALL_CERT,
    MANUAL_CHECK_CER,
    AUTH_PERSON;

    /** The type of the name, or null for an unknown name. */
    public static AuthType toEnum(String name) {
        for (AuthType type : values()) {
            if (type.name().equals(name)) return type;
        }
        return null;
    }
}
