/*
 * Serializable holder for one order signature string, with a plain getter and setter.
 */
package com.lorneno.talk.AliPay.Net.entity;

import java.io.Serializable;

public class OssTokenEntity implements Serializable {
    private String orderSignStr;

    public String getOrderSignStr() {
        return orderSignStr;
    }

    public void setOrderSignStr(String orderSignStr) {
        this.orderSignStr = orderSignStr;
    }
}
