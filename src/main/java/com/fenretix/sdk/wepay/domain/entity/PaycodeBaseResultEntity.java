/*
 * Immutable base of pay-code replies, holding status, code, cause and error as plain strings set
 * once in the constructor. Subclasses pass them through super and read them back through the
 * getters, as PaycodePayListResultEntity does when building its bean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import java.io.Serializable;

/** What every pay-code reply says, as the server words it. */
public class PaycodeBaseResultEntity implements Serializable {
    private final String status;
    private final String code;
    private final String cause;
    private final String error;

    public PaycodeBaseResultEntity(String status, String code, String cause, String error) {
        this.status = status;
        this.code = code;
        this.cause = cause;
        this.error = error;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getCause() {
        return cause;
    }

    public String getError() {
        return error;
    }
}
