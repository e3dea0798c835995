/*
 * Signed request body that starts a bank card binding with the phone, card number, device data and
 * credit flag. Merchant, wallet and device number are added by EncryptionBO, which reads them when
 * the body is built.
 */
package com.fenretix.sdk.wepay.domain.bo;

/** Starts binding a bank card. */
public class BindCardSubmitBO extends EncryptionBO {
    private final String phone;
    private final String cardNo;
    private final String deviceData;
    private final String deviceNumber;
    private final boolean supportCredit;

    public BindCardSubmitBO(String phone, String cardNo, String deviceData, String deviceNumber, boolean supportCredit) {
        super(true);
        this.phone = phone;
        this.cardNo = cardNo;
        this.deviceData = deviceData;
        this.deviceNumber = deviceNumber;
        this.supportCredit = supportCredit;
    }
}
