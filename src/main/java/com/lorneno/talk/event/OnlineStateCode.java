package com.lorneno.talk.event;

/**
 * Online state of an account, by the code the server sends.
 */
public enum OnlineStateCode {
    Online(0), Busy(1), Leave(2), Offline(3);

    private final int value;

    OnlineStateCode(int value) {
        this.value = value;
    }

    /** The state of the code; Offline for a code not listed. */
    public static OnlineStateCode getOnlineStateCode(int value) {
        for (OnlineStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Offline;
    }
}
