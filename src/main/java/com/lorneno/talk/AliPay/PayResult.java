/*
 * Unpacks the string map that a payment call returns into three fields, and toString joins them
 * into one string.
 */
package com.lorneno.talk.AliPay;

import java.util.Map;

/**
 * Result of an Alipay payment call: resultStatus ("9000" = paid), result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null instead of throwing.
        if (rawResult == null) {
            return;
        }
        // A missing key leaves its field null; a map holding only resultStatus fills that field
        // and nulls the others.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
