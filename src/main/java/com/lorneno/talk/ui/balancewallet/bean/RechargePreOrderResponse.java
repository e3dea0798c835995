package com.lorneno.talk.ui.balancewallet.bean;

/**
 * Reply of a balance-wallet recharge or withdraw pre-order: the order's requestId (the trade
 * number) and the token WalletPay.evoke pays it with.
 */
public class RechargePreOrderResponse {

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
        private String requestId;
        private String token;

        public String getRequestId() {
            return requestId;
        }

        public String getToken() {
            return token;
        }
    }
}
