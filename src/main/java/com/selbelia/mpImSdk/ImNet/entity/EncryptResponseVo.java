package com.selbelia.mpImSdk.ImNet.entity;

/** The IM server's reply as sent: code, message and the AES-encrypted result in data. */
public class EncryptResponseVo {
    private int code;
    private String message;
    private String data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getData() { return data; }
}
