package com.lorneno.talk.bean;

/**
 * The app's feature switches.
 */
public class CxAppSwitchBean {
    private LimitConfig limitConfig;

    public LimitConfig getLimitConfig() {
        return limitConfig;
    }

    /** Money limits; transferMoneyLimit is the largest amount of one transfer, e.g. "200.00". */
    public static class LimitConfig {
        private String transferMoneyLimit;

        public String getTransferMoneyLimit() {
            return transferMoneyLimit;
        }
    }
}
