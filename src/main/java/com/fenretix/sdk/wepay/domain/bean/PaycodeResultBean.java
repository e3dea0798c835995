package com.fenretix.sdk.wepay.domain.bean;

import java.io.Serializable;

/** One pay code of a batch; codes are used in the order of their index. */
public class PaycodeResultBean implements Serializable, Comparable<PaycodeResultBean> {
    private final String payCode;
    private final long index;

    public PaycodeResultBean(String payCode, long index) {
        this.payCode = payCode;
        this.index = index;
    }

    public String getPayCode() {
        return payCode;
    }

    public long getIndex() {
        return index;
    }

    @Override
    public int compareTo(PaycodeResultBean o) {
        return Long.compare(index, o.index);
    }
}
