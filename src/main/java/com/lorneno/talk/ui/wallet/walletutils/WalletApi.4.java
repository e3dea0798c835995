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
import com.lorneno.talk.ui.redpacket.bean.RedPacketResultBean;
import com.lorneno.talk.ui.wallet.model.SendRedpacketResponse;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import app.config.RequestEncryptor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WalletApi {

    // 红包领取结果接口地址
    public static final String redPacketUrl;
    // 新版红包领取结果接口地址
    public static final String newestRedPacketUrl;

    public static void verifyTrade(int verifytype, String tradeno, final NimAccountApi.ResultCallback<Void> callback) {
        String account = UserPrefs.getId();
        String kikAccount = UserCache.getAccount();
        String token = UserPrefs.getToken();
        if (TextUtils.isEmpty(kikAccount) || TextUtils.isEmpty(token) || TextUtils.isEmpty(account)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("kik_username").append("=").append(URLEncoder.encode(kikAccount)).append("&");
        builder.append("kik_usertoken").append("=").append(URLEncoder.encode(token)).append("&");
        builder.append("cxuserid").append("=").append(URLEncoder.encode(account)).append("&");
        builder.append("verifytype").append("=").append(verifytype);
        if (!TextUtils.isEmpty(tradeno)) {
            builder.append("&").append("tradeno").append("=").append(URLEncoder.encode(tradeno));
        }
        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String verifyUrl = ApiUrls.verifyTradeUrl;
        NimHttpClient.getInstance().execute(verifyUrl, bodyString, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject json = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    if (json == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    String resultCode = json.getString("code");
                    if (NimAccountApi.isSuccessCode(resultCode)) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(json.getString("code"), json.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                }
            }
        });
    }

    /**
     * 获取红包领取结果
     *
     * @param mNewest：是否是新版请求
     */
    public static void getRedPacketResult(boolean mNewest, final String packetId, final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {
        String account = UserPrefs.getId();
        String kikAccount = UserPrefs.getAccount();
        String token = UserPrefs.getToken();
        String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(packetId) || TextUtils.isEmpty(account) || TextUtils.isEmpty(kikAccount) || TextUtils.isEmpty(token) || TextUtils.isEmpty(version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("id").append("=").append(URLEncoder.encode(account)).append("&");
        builder.append("groupredpackageinfo").append("=").append(URLEncoder.encode(packetId)).append("&");
        builder.append("current_version").append("=").append(URLEncoder.encode(version)).append("&");
        builder.append("kik_username").append("=").append(URLEncoder.encode(kikAccount)).append("&");
        builder.append("kik_usertoken").append("=").append(URLEncoder.encode(token));
        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = mNewest ? newestRedPacketUrl : redPacketUrl;
        url = url + "?" + bodyString;
        LogUtils.logFormatted("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject json = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    RedPacketResultBean resultBean = new Gson().fromJson(json.toString(), RedPacketResultBean.class);
                    String resultCode = resultBean.getCode();
                    String msg = resultBean.getMsg();
                    if (NimAccountApi.isSuccessCode(resultCode)) {
                        callback.onSuccess(resultBean);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(resultCode, msg);
                        LogUtils.logFormatted("接受失败：" + resultCode + "," + msg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发红包
     */
    @Deprecated
    public static void sendRedPacket(String payPassword, final String tid, String toaccid, String money, final NimAccountApi.ResultCallback<SendRedpacketResponse> callback) {
        if (TextUtils.isEmpty(payPassword)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
            }
            return;
        }
        String paypwd = Md5Util.md5String(payPassword + UserPrefs.getSalt());
        String id = UserPrefs.getId();
        String account = UserCache.getAccount();
        String token = UserPrefs.getToken();
        String variate = System.currentTimeMillis() + "" + randomDigits(6);
        String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(account) || TextUtils.isEmpty(token)
                || TextUtils.isEmpty(tid) || TextUtils.isEmpty(paypwd) || TextUtils.isEmpty(money)
                || TextUtils.isEmpty(tid) || TextUtils.isEmpty(variate) || TextUtils.isEmpty(version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        Map<String, String> signMap = new HashMap<>();
        signMap.put("id", id);
        signMap.put("money", money);
        signMap.put("toaccid", toaccid + "");
        signMap.put("tid", tid);
        signMap.put("variate", variate);
        StringBuilder builder = new StringBuilder();
        builder.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        builder.append("money").append("=").append(URLEncoder.encode(money + "")).append("&");
        builder.append("toaccid").append("=").append(toaccid).append("&");
        builder.append("tid").append("=").append(URLEncoder.encode(tid)).append("&");
        builder.append("variate").append("=").append(URLEncoder.encode(variate)).append("&");
        builder.append("kik_username").append("=").append(URLEncoder.encode(account)).append("&");
        builder.append("kik_usertoken").append("=").append(URLEncoder.encode(token)).append("&");
        builder.append("current_version").append("=").append(URLEncoder.encode(version)).append("&");
        builder.append("sign").append("=").append(SignUtils.buildSignature(signMap)).append("&");
        signMap.put("paypwd", paypwd);
        builder.append("sign2").append("=").append(SignUtils.buildSignature(signMap));
        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logFormatted("bodyString:" + bodyString);
        String url = ApiUrls.sendRedPacketUrl;
        url = url + "?" + bodyString;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject json = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    SendRedpacketResponse respBean = new Gson().fromJson(json.toString(), SendRedpacketResponse.class);
                    if (NimAccountApi.isSuccessCode(respBean.getCode())) {
                        callback.onSuccess(respBean);
                    } else {
                        callback.onFailed(respBean.getCode(), respBean.getMsg());
                    }
                } catch (Exception e) {
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发红包——附带祝福语
     *
     * @param note    红包祝福语
     */
    public static void sendRedPacketWithNote(boolean mNewest, String payPassword, final String tid, String toaccid, String money, String note,
                                             final NimAccountApi.ResultCallback<SendRedpacketResponse> callback) {
        if (TextUtils.isEmpty(payPassword)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
            }
            return;
        }
        String paypwd = Md5Util.md5String(payPassword + UserPrefs.getSalt());
        String id = UserPrefs.getId();
        String account = UserCache.getAccount();
        String token = UserPrefs.getToken();
        String variate = System.currentTimeMillis() + "" + randomDigits(6);
        String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(account) || TextUtils.isEmpty(token)
                || TextUtils.isEmpty(tid) || TextUtils.isEmpty(paypwd) || TextUtils.isEmpty(money)
                || TextUtils.isEmpty(tid) || TextUtils.isEmpty(variate) || TextUtils.isEmpty(version)
                || TextUtils.isEmpty(note)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        Map<String, String> signMap = new HashMap<>();
        signMap.put("id", id);
        signMap.put("money", money);
        signMap.put("toaccid", toaccid + "");
        signMap.put("tid", tid);
        signMap.put("variate", variate);
        signMap.put("note", note);
        StringBuilder builder = new StringBuilder();
        builder.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        builder.append("money").append("=").append(URLEncoder.encode(money + "")).append("&");
        builder.append("note").append("=").append(URLEncoder.encode(note)).append("&");
        builder.append("toaccid").append("=").append(toaccid).append("&");
        builder.append("tid").append("=").append(URLEncoder.encode(tid)).append("&");
        builder.append("variate").append("=").append(URLEncoder.encode(variate)).append("&");
        builder.append("kik_username").append("=").append(URLEncoder.encode(account)).append("&");
        builder.append("kik_usertoken").append("=").append(URLEncoder.encode(token)).append("&");
        builder.append("current_version").append("=").append(URLEncoder.encode(version)).append("&");
        builder.append("sign").append("=").append(SignUtils.buildSignature(signMap)).append("&");
        signMap.put("paypwd", paypwd);
        builder.append("sign2").append("=").append(SignUtils.buildSignature(signMap));
        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logFormatted("bodyString:" + bodyString);
        String url = mNewest ? ApiUrls.newestSendRedPacketWithNoteUrl : ApiUrls.sendRedPacketWithNoteUrl;
        url = url + "?" + bodyString;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject json = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    SendRedpacketResponse respBean = new Gson().fromJson(json.toString(), SendRedpacketResponse.class);
                    if (NimAccountApi.isSuccessCode(respBean.getCode())) {
                        callback.onSuccess(respBean);
                    } else {
                        callback.onFailed(respBean.getCode(), respBean.getMsg());
                    }
                } catch (Exception e) {
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });
    }

    @Deprecated
    public static void sendRedPacketToAccount(String payPassword, final String receiverAcid, String money, final NimAccountApi.ResultCallback<SendRedpacketResponse> callback) {
        if (TextUtils.isEmpty(payPassword)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
            }
            return;
        }
        String paypwd = "";
        String salt = UserPrefs.getSalt();
        if (!TextUtils.isEmpty(salt)) {
            paypwd = Md5Util.md5String(payPassword + salt);
        }
        String idForToken = UserPrefs.getId();
        String kik_username = UserCache.getAccount();
        String kik_usertoken = UserPrefs.getToken();
        String variate = System.currentTimeMillis() + "" + randomDigits(6);
        String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(paypwd) || TextUtils.isEmpty(idForToken) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(variate) || TextUtils.isEmpty(receiverAcid) || TextUtils.isEmpty(money) || TextUtils.isEmpty(version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        Map<String, String> signMap = new HashMap<>();
        signMap.put("id", idForToken);
        signMap.put("variate", variate);
        signMap.put("accid", receiverAcid);
        signMap.put("money", money);
        StringBuilder builder = new StringBuilder();
        builder.append("id").append("=").append(URLEncoder.encode(idForToken)).append("&");
        builder.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        builder.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");
        builder.append("current_version").append("=").append(URLEncoder.encode(version)).append("&");
        builder.append("variate").append("=").append(URLEncoder.encode(variate)).append("&");
        builder.append("accid").append("=").append(URLEncoder.encode(receiverAcid)).append("&");
        builder.append("money").append("=").append(URLEncoder.encode(money + "")).append("&");
        builder.append("sign").append("=").append(SignUtils.buildSignature(signMap)).append("&");
        signMap.put("paypwd", paypwd);
        builder.append("sign2").append("=").append(SignUtils.buildSignature(signMap));
        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logFormatted("bodyString:" + bodyString);
        String url = ApiUrls.sendRedPacketToAccountUrl;
        url = url + "?" + bodyString;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject json = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    SendRedpacketResponse respBean = new Gson().fromJson(json.toString(), SendRedpacketResponse.class);
                    if (NimAccountApi.isSuccessCode(respBean.getCode())) {
                        callback.onSuccess(respBean);
                    } else {
                        callback.onFailed(respBean.getCode(), respBean.getMsg());
                    }
                } catch (Exception e) {
                    callback.onFailed("1000", BaseApplication.getAppContext().getString(R.string.wallet_error_local_operation));
                    e.printStackTrace();
                }
            }
        });
    }


}
