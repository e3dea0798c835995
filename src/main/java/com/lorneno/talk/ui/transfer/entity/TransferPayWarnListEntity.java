package com.lorneno.talk.ui.transfer.entity;

import java.util.List;

/**
 * The payment-risk reply (code 4041) of a red packet or transfer: the reasons the user may pick.
 * type 0 lifts the limit with the reason, 1 only tells the user, -1 asks for a reason of their own.
 */
public class TransferPayWarnListEntity {
    private String code;
    private String msg;
    private List<ResultDataBean> resultData;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private String name;
        private int type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
