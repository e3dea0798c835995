/*
 * Immutable holder of one pay-code batch reply: every value is set once in the constructor and
 * read back through getters, with no conversion and no defaults. Unlike replies built on
 * ResultBean, the status, code, cause and error stay plain strings as the server words them.
 */
package com.fenretix.sdk.wepay.domain.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A batch of pay codes: when it was made and expires, how long each code is shown (ms), whether
 * the pay code is open, and the codes in order.
 */
public class PaycodeGenerateResultBean implements Serializable {
    private final String currentTime;
    private final String expireTime;
    private final String createTime;
    private final long eachShowTime;
    private final boolean open;
    /**
     * Kept and returned as passed, unsorted and uncopied; ordering by index is left to
     * PaycodeResultBean's compareTo, and a null list stays null.
     */
    private final List<PaycodeResultBean> payCodes;
    /**
     * Raw status string with no MerchantStatus mapping, so callers compare the text themselves.
     */
    private final String status;
    private final String code;
    private final String cause;
    private final String error;

    public PaycodeGenerateResultBean(String currentTime, String expireTime, String createTime, long eachShowTime, boolean open,
            List<PaycodeResultBean> payCodes, String status, String code, String cause, String error) {
        this.currentTime = currentTime;
        this.expireTime = expireTime;
        this.createTime = createTime;
        this.eachShowTime = eachShowTime;
        this.open = open;
        this.payCodes = payCodes;
        this.status = status;
        this.code = code;
        this.cause = cause;
        this.error = error;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getEachShowTime() {
        return eachShowTime;
    }

    public boolean isOpen() {
        return open;
    }

    public List<PaycodeResultBean> getPayCodes() {
        return payCodes;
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
