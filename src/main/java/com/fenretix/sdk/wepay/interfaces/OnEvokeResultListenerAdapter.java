/*
 * Routes each result by its AuthType to one hook method that does nothing by default, so a
 * subclass overrides only the businesses it cares about.
 */
package com.fenretix.sdk.wepay.interfaces;

/**
 * Hands each result to the method of its business; override the ones of interest.
 */
public abstract class OnEvokeResultListenerAdapter implements OnEvokeResultListener {

    @Override
    public void onEvokeResult(AuthType type, Status status, String message) {
        // A null type is dropped here, which also keeps the switch from throwing a
        // NullPointerException.
        if (type == null) return;
        switch (type) {
            case RECHARGE:
                onRechargeResult(status, message);
                break;
            case WITHHOLDING:
                onWithholdingResult(status, message);
                break;
            case REDPACKET:
                onRedPacketResult(status, message);
                break;
            case TRANSFER:
                onTransferResult(status, message);
                break;
            case ACCESS_CARDlIST:
                onAccessCardListResult(status, message);
                break;
            case ACCESS_SAFETY:
                onAccessSafetyResult(status, message);
                break;
            // APP_PAY, WEB_PAY, ACCESS_OWN_PAYCODE, INSTALL_CERT, MANUAL_CHECK_CER and AUTH_PERSON
            // have no hook, so their results are dropped.
            default:
                break;
        }
    }

    public void onRechargeResult(Status status, String message) {
    }

    public void onWithholdingResult(Status status, String message) {
    }

    public void onRedPacketResult(Status status, String message) {
    }

    public void onTransferResult(Status status, String message) {
    }

    public void onAccessCardListResult(Status status, String message) {
    }

    public void onAccessSafetyResult(Status status, String message) {
    }
}
