/*
 * Reply carrying the wallet balance as a cent string, returned unconverted.
 */
package com.fenretix.sdk.wepay.domain.bean;

/** The wallet's balance (cents). */
public class WalletResultBean extends ResultBean {
    private String balance;

    public String getBalance() {
        return balance;
    }

}
