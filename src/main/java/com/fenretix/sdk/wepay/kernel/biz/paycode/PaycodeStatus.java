/*
 * Gives each pay code state the int stored in USAGE_STATUS; for example, DISPLAY is stored as 1.
 */
package com.fenretix.sdk.wepay.kernel.biz.paycode;

/** State of a stored pay code. */
public enum PaycodeStatus {
    UNUSED(0),
    DISPLAY(1),
    USAGE(2),
    INVALID(3);

    private final int status;

    PaycodeStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
