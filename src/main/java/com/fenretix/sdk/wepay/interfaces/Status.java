package com.fenretix.sdk.wepay.interfaces;

/** Result status of an evoked business, as given to {@link OnEvokeResultListener}. */
public enum Status {
    SUCCESS,
    PROCESS,
    SEND,
    CANCEL,
    FAIL
}
