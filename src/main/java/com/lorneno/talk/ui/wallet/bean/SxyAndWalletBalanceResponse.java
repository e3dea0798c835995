/*
 * Holds a reply made of a code, a message and a nested result carrying two balances as BigDecimal
 * values, so amounts keep exact decimal digits instead of binary floating-point rounding. Both
 * classes are Serializable with fixed version ids.
 */
package com.lorneno.talk.ui.wallet.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class SxyAndWalletBalanceResponse implements Serializable {

    /**
     * Changing this id, or the nested one below, breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1856629665532L;

    private String code;
    private String msg;
    private ResultDataEntity resultData;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultDataEntity getResultData() {
        return resultData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultData(ResultDataEntity resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataEntity implements Serializable{

        private static final long serialVersionUID = 18964601593L;
        /**
         * Compare these with compareTo, not equals: BigDecimal.equals also checks scale, so 1.0
         * and 1.00 are unequal under equals but compareTo returns 0. Either field is null when
         * unset.
         */
        private BigDecimal balance;
        private BigDecimal sxy_balance;

        public BigDecimal getBalance() {
            return balance;
        }

        public BigDecimal getSxy_balance() {
            return sxy_balance;
        }

        public void setBalance(BigDecimal balance) {
            this.balance = balance;
        }

        public void setSxy_balance(BigDecimal sxy_balance) {
            this.sxy_balance = sxy_balance;
        }
    }
}
