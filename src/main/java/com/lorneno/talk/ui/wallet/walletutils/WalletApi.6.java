package com.lorneno.talk.ui.wallet.walletutils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.Md5Util;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.wallet.model.BankPayResponse;
import com.lorneno.talk.ui.wallet.model.SendRedpacketResponse;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import app.config.RequestEncryptor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

// Builds and sends the wallet requests for red packets, payment orders, bank card payments
// and gesture/lock settings.
public class WalletApi {
    public static String normalRecShardingUrl;
    public static String checkNormalStatusUrl;

    public static void sendRedPacket(boolean newest, String payPassword, final String tid,
                                     String money, int num, String note, final NimAccountApi.ResultCallback<SendRedpacketResponse> callback) {
        if (TextUtils.isEmpty(payPassword)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
            }

            return;
        }

        String passwordSalt = UserPrefs.getSalt();
        String passwordMd5 = "";
        if (!TextUtils.isEmpty(passwordSalt)) {
            passwordMd5 = Md5Util.md5String(payPassword + passwordSalt);
        }

        String id = UserPrefs.getId();
        String username = UserCache.getAccount();
        String token = UserPrefs.getToken();
        String variate = String.valueOf(System.currentTimeMillis()) + randomDigits(6);
        String appVersion = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(username) || TextUtils.isEmpty(token)
                || TextUtils.isEmpty(variate) || TextUtils.isEmpty(passwordMd5) || TextUtils.isEmpty(tid)
                || TextUtils.isEmpty(money) || TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(note)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }

            return;
        }

        Map<String, String> signMap = new HashMap<>();
        signMap.put("id", id);
        signMap.put("variate", variate);
        signMap.put("tid", tid);
        signMap.put("money", money);
        signMap.put("num", num + "");
        signMap.put("note", note);

        StringBuilder body = new StringBuilder();

        // id
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(id));

        // username
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(username));

        // token
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));

        // app version
        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));

        // variate
        body.append("&");
        body.append("variate");
        body.append("=");
        body.append(URLEncoder.encode(variate));

        body.append("&");
        body.append("tid");
        body.append("=");
        body.append(URLEncoder.encode(tid));

        body.append("&");
        body.append("money");
        body.append("=");
        body.append(URLEncoder.encode("" + money));

        body.append("&");
        body.append("num");
        body.append("=");
        body.append(URLEncoder.encode(num + ""));

        body.append("&");
        body.append("note");
        body.append("=");
        body.append(URLEncoder.encode(note));

        // sign
        body.append("&");
        body.append("sign");
        body.append("=");
        body.append(SignUtils.buildSignature(signMap));

        signMap.put("paypwd", passwordMd5);

        // sign2
        body.append("&");
        body.append("sign2");
        body.append("=");
        body.append(SignUtils.buildSignature(signMap));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        LogUtils.logFormatted("bodyString:" + bodyString);

        String url = (newest ? ApiUrls.sendRedPacketNewUrl : ApiUrls.sendRedPacketUrl) + "?" + bodyString;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();

                try {
                    String responseString = NimAccountApi.decryptResponse(response);

                    com.alibaba.fastjson.JSON json = com.alibaba.fastjson.JSON.parseObject(responseString);
                    Gson gson = new Gson();
                    SendRedpacketResponse responseModel = gson.fromJson(json.toString(), SendRedpacketResponse.class);

                    if (NimAccountApi.isSuccessCode(responseModel.getCode())) {
                        callback.onSuccess(responseModel);
                    } else {
                        callback.onFailed(responseModel.getCode(), responseModel.getMsg());
                    }
                } catch (Exception ex) {
                    callback.onFailed("1000", BaseApplication.getAppContext().getString(R.string.wallet_error_local_operation));

                    ex.printStackTrace();
                }
            }
        });
    }

    public static void confirmPayOrder(String payorder_no, String payPassword, final NimAccountApi.ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(payPassword)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
            }

            return;
        }

        String id = UserPrefs.getId();
        String username = UserCache.getAccount();
        String token = UserPrefs.getToken();
        String appVersion = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        String passwordSalt = UserPrefs.getSalt();
        String passwordMd5 = Md5Util.md5String(payPassword + passwordSalt);

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(id) || TextUtils.isEmpty(payorder_no)
                || TextUtils.isEmpty(appVersion)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }

            return;
        }

        Map<String, String> signMap = new HashMap<>();

        signMap.put("id", id);
        signMap.put("accid", username);
        signMap.put("payorder_no", payorder_no);

        StringBuilder body = new StringBuilder();

        // username
        body.append("accid");
        body.append("=");
        body.append(URLEncoder.encode(username));

        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(username));

        // token
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));

        body.append("&");
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(id));

        // order number
        body.append("&");
        body.append("payorder_no");
        body.append("=");
        body.append(URLEncoder.encode(payorder_no));

        // sign
        body.append("&");
        body.append("sign");
        body.append("=");
        body.append(URLEncoder.encode(SignUtils.buildSignature(signMap)));

        signMap.put("paypwd", passwordMd5);

        // sign2
        body.append("&");
        body.append("sign2");
        body.append("=");
        body.append(SignUtils.buildSignature(signMap));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String url = ApiUrls.confirmPayOrderUrl + "?" + bodyString;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();

                try {
                    String responseString = NimAccountApi.decryptResponse(response);

                    JSONObject json = JSON.parseObject(responseString);

                    if (json == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }

                        return;
                    }

                    if (NimAccountApi.isSuccessCode(json.getString("code"))) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();

                            if (callback != null) {
                                callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(json.getString("code"), json.getString("msg"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                }
            }
        });
    }

    public static void modifyGestureCode(String type, String phone, String msgid, String old_gesture_code,
                                         String new_gesture_code, final NimAccountApi.ResultCallback<Void> callback) {
        String id = UserPrefs.getId();
        String username = UserCache.getAccount();
        String token = UserPrefs.getToken();

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(id)
                || TextUtils.isEmpty(type) || TextUtils.isEmpty(new_gesture_code)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }

            return;
        }

        StringBuilder body = new StringBuilder();

        // username
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(username));

        // token
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));

        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(id));

        body.append("&");
        body.append("type");
        body.append("=");
        body.append(URLEncoder.encode(type));

        body.append("&");
        body.append("new_gesture_code");
        body.append("=");
        body.append(URLEncoder.encode(new_gesture_code));

        if (!TextUtils.isEmpty(old_gesture_code)) {
            body.append("&");
            body.append("old_gesture_code");
            body.append("=");
            body.append(URLEncoder.encode(old_gesture_code));

        }

        if (!TextUtils.isEmpty(phone)) {
            body.append("&");
            body.append("phone");
            body.append("=");
            body.append(URLEncoder.encode(phone));

        }

        if (!TextUtils.isEmpty(msgid)) {
            body.append("&");
            body.append("msgid");
            body.append("=");
            body.append(URLEncoder.encode(msgid));

        }

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String url = ApiUrls.modifyGestureCodeUrl + "?" + bodyString;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();

                try {
                    String responseString = NimAccountApi.decryptResponse(response);

                    JSONObject json = JSON.parseObject(responseString);

                    if (json == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }

                        return;
                    }

                    if (NimAccountApi.isSuccessCode(json.getString("code"))) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();

                            if (callback != null) {
                                callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(json.getString("code"), json.getString("msg"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                }
            }
        });
    }

    public static void payByBankCard(String money, String bankcardno, String payorder_no, final NimAccountApi.ResultCallback<BankPayResponse> callback) {
        String id = UserPrefs.getId();
        String username = UserCache.getAccount();
        String token = UserPrefs.getToken();
        String variate = String.valueOf(System.currentTimeMillis()) + randomDigits(6);

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(id) || TextUtils.isEmpty(variate)
                || TextUtils.isEmpty(money) || TextUtils.isEmpty(bankcardno) || TextUtils.isEmpty(payorder_no)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }

            return;
        }

        StringBuilder body = new StringBuilder();

        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(id));

        // username
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(username));

        // token
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));

        // money
        body.append("&");
        body.append("money");
        body.append("=");
        body.append(URLEncoder.encode(money));

        // busitype
        body.append("&");
        body.append("busitype");
        body.append("=");
        body.append(URLEncoder.encode("2"));

        // phonetype
        body.append("&");
        body.append("phonetype");
        body.append("=");
        body.append(URLEncoder.encode("1"));

        // variate
        body.append("&");
        body.append("variate");
        body.append("=");
        body.append(URLEncoder.encode(variate));

        // bankcardno
        body.append("&");
        body.append("bankcardno");
        body.append("=");
        body.append(URLEncoder.encode(bankcardno));

        // payorder_no
        body.append("&");
        body.append("payorder_no");
        body.append("=");
        body.append(URLEncoder.encode(payorder_no));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String url = ApiUrls.payByBankCardUrl + "?" + bodyString;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();

                try {
                    String responseString = NimAccountApi.decryptResponse(response);

                    JSONObject json = JSON.parseObject(responseString);

                    if (json == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }

                        return;
                    }

                    if (NimAccountApi.isSuccessCode(json.getString("code"))) {
                        try {
                            BankPayResponse responseModel = new Gson().fromJson(json.toString(), BankPayResponse.class);

                            if (callback != null) {
                                callback.onSuccess(responseModel);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();

                            if (callback != null) {
                                callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(json.getString("code"), json.getString("msg"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                }
            }
        });
    }

    public static void updateLockSettings(String gesture_code, String balance_lock, String smart_lock, final NimAccountApi.ResultCallback<Void> callback) {
        String id = UserPrefs.getId();
        String username = UserCache.getAccount();
        String token = UserPrefs.getToken();

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(id)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }

            return;
        }

        StringBuilder body = new StringBuilder();

        // username
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(username));

        // token
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));

        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(id));

        if (!TextUtils.isEmpty(gesture_code)) {
            body.append("&");
            body.append("gesture_code");
            body.append("=");
            body.append(URLEncoder.encode(gesture_code));
        }

        if (!TextUtils.isEmpty(balance_lock)) {
            body.append("&");
            body.append("balance_lock");
            body.append("=");
            body.append(URLEncoder.encode(balance_lock));
        }

        if (!TextUtils.isEmpty(smart_lock)) {
            body.append("&");
            body.append("smart_lock");
            body.append("=");
            body.append(URLEncoder.encode(smart_lock));
        }

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String url = ApiUrls.updateLockSettingsUrl + "?" + bodyString;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();

                try {

                    String responseString = NimAccountApi.decryptResponse(response);

                    JSONObject json = JSON.parseObject(responseString);

                    if (json == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }

                        return;
                    }

                    if (NimAccountApi.isSuccessCode(json.getString("code"))) {
                        try {

                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();

                            if (callback != null) {
                                callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(json.getString("code"), json.getString("msg"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                }
            }
        });
    }
}
