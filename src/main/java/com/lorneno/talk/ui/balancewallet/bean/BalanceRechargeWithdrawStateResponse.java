package com.lorneno.talk.ui.balancewallet.bean;

/**
 * Reply of a balance-wallet recharge or withdraw state query: status 3 means the order succeeded.
 */
public class BalanceRechargeWithdrawStateResponse {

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
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
