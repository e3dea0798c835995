/*
 * Holds the parsed balance reply: code and msg, with the amount nested in resultData.
 */
package com.lorneno.talk.ui.balancewallet.bean;

import java.math.BigDecimal;

/**
 * Reply of the balance-wallet balance query.
 */
public class BwBalanceResponse {

    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        /**
         * BigDecimal carries the amount without the rounding a double would bring to decimal sums.
         */
        private BigDecimal balance;

        public BigDecimal getBalance() {
            return balance;
        }
    }
}
