/*
 * Copies resultStatus, result and memo from the raw map, then scans result for the two codes; any
 * field not found stays null.
 */
package com.lorneno.talk.ui.wallet.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay authorisation (AuthTask.authV2): resultStatus, memo and result; the result
 * string's "&"-separated fields give result_code and auth_code.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // E.g. result_code="200"&auth_code="abc" with removeBrackets set gives resultCode 200 and
        // authCode abc; without removeBrackets the quotes stay in the values, and other keys are
        // skipped.
        for (String value : result.split("&")) {
            // Splitting at the first '=' keeps any later '=' inside the value.
            int eq = value.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = value.substring(0, eq);
            String v = value.substring(eq + 1);
            // The length check stops a lone quote, which both starts and ends with a quote, from
            // reaching substring(1, 0), which would throw.
            if (removeBrackets && v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                v = v.substring(1, v.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = v;
            } else if ("auth_code".equals(key)) {
                authCode = v;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
