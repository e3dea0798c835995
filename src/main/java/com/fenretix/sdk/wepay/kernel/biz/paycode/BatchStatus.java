/*
 * Maps the integer status codes of a pay-code batch to enum constants, each carrying its
 * description.
 */
package com.fenretix.sdk.wepay.kernel.biz.paycode;

public enum BatchStatus {
    /**
     * 0-未使用、1-展示中、2-作废
     */
    UNUSED(0, "未使用"),
    DISPLAY(1, "展示中"),
    INVALID(2, "作废"),;
    private final int status;
    private final String description;

    /**
     * Any code other than 1 or 2 falls to the default branch, which shares case 0, so valueOf(7)
     * or valueOf(-1) returns UNUSED rather than failing.
     */
    public static BatchStatus valueOf(int status) {
        switch (status) {
            default:
            case 0:
                return UNUSED;
            case 1:
                return DISPLAY;
            case 2:
                return INVALID;
        }
    }

    BatchStatus(int status, String description) {
        this.status = status;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }
}
