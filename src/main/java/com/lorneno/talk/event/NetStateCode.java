package com.lorneno.talk.event;

/**
 * Network of an online client, by the code the server sends.
 */
public enum NetStateCode {
    Unknown(0), Wifi(1), Wwan(2), Net2G(3), Net3G(4), Net4G(5);

    private final int value;

    NetStateCode(int value) {
        this.value = value;
    }

    /** The state of the code; Unknown for a code not listed. */
    public static NetStateCode getNetStateCode(int value) {
        for (NetStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Unknown;
    }
}
