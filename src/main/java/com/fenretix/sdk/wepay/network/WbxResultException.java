package com.fenretix.sdk.wepay.network;

/**
 * A reply whose business status is an error: the server's error code and message.
 */
public class WbxResultException extends Exception {

    private final String code;

    public WbxResultException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
