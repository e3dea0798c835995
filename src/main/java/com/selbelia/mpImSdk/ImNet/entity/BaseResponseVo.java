package com.selbelia.mpImSdk.ImNet.entity;

/** A decoded IM server reply; T is the wire form it was read from, result the decrypted JSON value. */
public class BaseResponseVo<T> {
    private final int code;
    private final String message;
    private final Object result;

    public BaseResponseVo(int code, String message, Object result) {
        this.code = code;
        this.message = message;
        this.result = result;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public Object getResult() { return result; }
}
