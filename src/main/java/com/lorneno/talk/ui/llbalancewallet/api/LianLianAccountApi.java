/*
 * Sends four account requests to a payment service, each carrying the current user's cxid taken
 * from UserSession.getId(). The check, register-phone apply and register-phone verify calls post a
 * JSON body with a JSON content-type header. The open-verify call instead puts its fields into a
 * percent-encoded URL query string. Every response handler does the same thing: it dismisses
 * whatever progress dialog DialogMaker is showing and builds a text string from the response and
 * status code.
 */
package com.lorneno.talk.ui.llbalancewallet.api;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserSession;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LianLianAccountApi {
    public static final String TAG = "a";

    public static void checkAccount() {
        JsonObject jsonObject = new JsonObject();
        // The check request carries only the session id, so it reflects whoever UserSession holds
        // when the call is made.
        jsonObject.addProperty("cxid", UserSession.getId());

        Map<String, String> headers = new HashMap<>();
        // The header declares the body as JSON, which matches the jsonObject.toString() string
        // passed as the body below.
        headers.put("Content-Type", "application/json");

        // Uses the execute overload that takes headers and a body string along with the callback.
        NimHttpClient.getInstance().execute(" https://pay.devserver.example/payment/llp/acct/check", headers, jsonObject.toString(),  new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // Dismissal runs before anything else, so the dialog closes whether the call
                // returned a code or an exception.
                DialogMaker.dismissProgressDialog();
                String message = "onResponse: " + response + "===" + code;
            }
        });
    }

    public static void openAccountVerify(String password, String token, String txnSeqNo, String randomKey, NimAccountApi.ResultCallback<String> callback){
        String cxid = UserSession.getId();

        StringBuilder paramsBuilder = new StringBuilder();
        // Each value is percent-encoded so that characters such as & or = inside a password or
        // token stay part of that value instead of splitting the query.
        paramsBuilder.append("cxid").append("=").append(URLEncoder.encode(cxid));
        paramsBuilder.append("&").append("password").append("=").append(URLEncoder.encode(password));
        paramsBuilder.append("&").append("token").append("=").append(URLEncoder.encode(token));
        paramsBuilder.append("&").append("txnSeqNo").append("=").append(URLEncoder.encode(txnSeqNo));


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cxid", UserSession.getId());
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("token", token);
        // TextUtils.isEmpty covers both null and an empty string, so randomKey is appended only
        // when it has content; with null the query ends at txnSeqNo.
        if (!TextUtils.isEmpty(randomKey)){
            paramsBuilder.append("&").append("randomKey").append("=").append(URLEncoder.encode(randomKey));
        }


        // Only the query built above reaches the server, sent through the execute overload that
        // takes just the URL and a callback.
        String url = "https://pay.devserver.example/payment/llp/acct/open/verify?" + paramsBuilder.toString();

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                String message = "onResponse: " + response + "===" + code;
            }
        });

    }

    /**
     * 注册手机号--申请接口
     * @param callback
     */
    public static void applyRegisterPhone(NimAccountApi.ResultCallback<String> callback) {
        JsonObject jsonObject = new JsonObject();
        // The apply step sends only the cxid; the verify step below adds the code the user enters.
        jsonObject.addProperty("cxid", UserSession.getId());

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        NimHttpClient.getInstance().execute("https://pay.devserver.example/payment/llp/acct/regphone/apply", headers, jsonObject.toString(),  new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                String message = "onResponse: " + response + "===" + code;
            }
        });
    }

    /**
     * 注册手机号--验证接口
     * @param verifyCode
     * @param callback
     */
    public static void verifyRegisterPhone(String verifyCode, NimAccountApi.ResultCallback<String> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cxid", UserSession.getId());
        // For example, with a code of 123456 the body becomes {"cxid":<id>,"verifyCode":"123456"}.
        jsonObject.addProperty("verifyCode", verifyCode);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        NimHttpClient.getInstance().execute("https://pay.devserver.example/payment/llp/acct/regphone/verify", headers, jsonObject.toString(),  new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                String message = "onResponse: " + response + "===" + code;
            }
        });
    }

}
