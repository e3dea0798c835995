package com.fenretix.sdk.wepay.platform.exception;

/**
 * Business error codes the payment server answers with, each with its description.
 */
public enum ErrorCode {
    EJ0000518("银行卡已绑定"),
    EJ0000998("登录凭证已失效"),
    EM0000998("商户凭证已失效"),
    UNKNOWN("未知错误");

    private final String desc;

    ErrorCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /** The code of the name, or UNKNOWN. */
    public static ErrorCode toEnum(String name) {
        for (ErrorCode code : values()) {
            if (code.name().equals(name)) return code;
        }
        return UNKNOWN;
    }
}
