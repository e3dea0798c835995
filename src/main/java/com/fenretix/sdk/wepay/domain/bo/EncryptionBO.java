package com.fenretix.sdk.wepay.domain.bo;

import java.io.Serializable;

import device.DeviceInfoHolder;

/**
 * Base of every request body: it names the merchant, wallet and device the request is made for,
 * and whether the body is signed with the wallet's certificate.
 */
public class EncryptionBO implements Serializable {
    private final boolean isEncryption;
    private final String merchantId;
    private final String walletId;
    private final String deviceNo;

    public EncryptionBO(boolean isEncryption) {
        this.isEncryption = isEncryption;
        DeviceInfoHolder holder = DeviceInfoHolder.getInstance();
        this.merchantId = holder.getWallet().getMerchantId();
        this.walletId = holder.getWallet().getWalletId();
        this.deviceNo = holder.getDeviceNumber();
    }

    public static EncryptionBO enable() {
        return new EncryptionBO(true);
    }

    public static EncryptionBO disable() {
        return new EncryptionBO(false);
    }

    public boolean isEncryption() {
        return isEncryption;
    }
}
