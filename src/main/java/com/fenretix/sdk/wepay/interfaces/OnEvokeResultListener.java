package com.fenretix.sdk.wepay.interfaces;

/** Told the result of each evoked business. */
public interface OnEvokeResultListener {

    void onEvokeResult(AuthType type, Status status, String message);
}
