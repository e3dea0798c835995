package com.fenretix.sdk.wepay.kernel.biz.paycode;

/** A condition on a code's state: equal to it, or with negate, different from it. */
public class PaycodeStatusWhere {
    private final PaycodeStatus status;
    private final boolean negate;

    public PaycodeStatusWhere(PaycodeStatus status, boolean negate) {
        this.status = status;
        this.negate = negate;
    }

    public PaycodeStatus getStatus() {
        return status;
    }

    public boolean isNegate() {
        return negate;
    }
}
