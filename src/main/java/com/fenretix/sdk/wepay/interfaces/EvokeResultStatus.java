package com.fenretix.sdk.wepay.interfaces;

/** Whether an evoke passed its checks ("result" of the map WalletPay.evoke returns). */
public enum EvokeResultStatus {
    SUCCESS,
    FAILED
}
