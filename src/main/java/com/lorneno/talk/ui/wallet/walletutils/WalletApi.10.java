package com.lorneno.talk.ui.wallet.walletutils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.redpacket.bean.RedPacketResultBean;
import com.lorneno.talk.ui.wallet.model.CryptoRechargeOrderResponse;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import app.config.RequestEncryptor;

import java.net.URLEncoder;

/**
 * Static wallet requests. Each method builds a key=value query string, encrypts it, appends it to
 * an endpoint after "?", sends it, and decrypts the reply before reporting through the
 * ResultCallback.
 */
public class WalletApi {

    // Endpoint bases; assigned together with the rest of the class's static state.
    public static final String firstRequest_but;
    public static final String openRequest_but;
    public static final String firstSingleRequest_but;
    public static final String openSingleRequest_but;
    public static final String serviceUrl;
    public static final String queryUrl;
    public static final String requestUrl;
    public static final String actionUrl;
    public static final String endpointUrl;
    public static final String rechargeOrderUrl;

    /**
     * 绑定银行卡
     */
    public static void bindBankCard(final String realname, final String cardno, final String bankcode, final String phone, final String idcard, final NimAccountApi.ResultCallback<Void> callback) {
        final String cxuserid = UserPrefs.getId();
        // The account here comes from UserCache, while the other methods read it from UserPrefs.
        // It is sent both as accid and as kik_username.
        final String kik_username = UserCache.getAccount();
        final String kik_usertoken = UserPrefs.getToken();
        final String version =
                PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // realname and idcard are optional and are left out of this check. Every other field must
        // be non-empty, or the call fails with "-1" and no request is sent.
        if (TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(cardno)
                || TextUtils.isEmpty(bankcode) || TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(version)) {
            // Early exits dismiss the progress dialog too, so a dialog shown by the caller never
            // outlives a rejected call.
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1",
                        BaseApplication.getAppContext().getString(R
                                .string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder builder = new StringBuilder();
        // Optional fields are only appended when non-empty, so the server never sees an empty
        // realname or idcard key.
        if (!TextUtils.isEmpty(realname)) {
            builder.append("realname");
            builder.append("=");
            builder.append(URLEncoder.encode(realname));
            builder.append("&");
        }
        if (!TextUtils.isEmpty(idcard)) {
            builder.append("idcard");
            builder.append("=");
            builder.append(URLEncoder.encode(idcard));
            builder.append("&");
        }
        builder.append("accid");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_username));
        builder.append("&");

        builder.append("current_version");
        builder.append("=");
        builder.append(URLEncoder.encode(version));
        builder.append("&");

        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_username));
        builder.append("&");

        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_usertoken));
        builder.append("&");

        builder.append("cxuserid");
        builder.append("=");
        builder.append(URLEncoder.encode(cxuserid));
        builder.append("&");

        builder.append("cardno");
        builder.append("=");
        builder.append(URLEncoder.encode(cardno));
        builder.append("&");

        builder.append("bankcode");
        builder.append("=");
        builder.append(URLEncoder.encode(bankcode));
        builder.append("&");

        // phone is the last parameter, so no "&" follows it. Any new parameter placed after it
        // must add the separator first.
        builder.append("phone");
        builder.append("=");
        builder.append(URLEncoder.encode(phone));
        String body = null;
        try {
            // The whole query string is encrypted as one value, so parameter values must be
            // URL-encoded before this step, not after.
            body = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The encrypted body becomes the entire query part of the URL. No plain parameters are
        // sent alongside it.
        String url = ApiUrls.BIND_BANK_CARD_URL + "?" + body;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // The dialog is dismissed on every response, before decrypting, so it closes even
                // when parsing fails.
                DialogMaker.dismissProgressDialog();
                try {
                    String s = NimAccountApi.decryptResponse(response);
                    JSONObject json = JSON.parseObject(s);
                    // A null parse result is answered with "400" here, and so is an exception in
                    // the catch below. The other methods in this class use "-1" for the same case.
                    if (json == null) {
                        if (callback != null) {
                            callback.onFailed("400",
                                    BaseApplication.getAppContext().getString(R
                                            .string.wallet_error_data_exception));
                        }
                        return;
                    }
                    // Success is decided only by the "code" field. On failure the server's code
                    // and msg are passed through unchanged.
                    boolean isRequestSuc = NimAccountApi.isSuccessCode(json.getString("code"));

                    if (isRequestSuc) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(json.getString("code"),
                                    json.getString("msg"));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("400",
                            BaseApplication.getAppContext().getString(R
                                    .string.wallet_error_data_exception));
                }

            }
        });
    }

    /**
     * 创建支付订单
     */
    public static void createRechargeOrder(final String cxuserid, final String kikUsername, final String kikUserToken, final String amount, final NimAccountApi.ResultCallback<CryptoRechargeOrderResponse> callback) {
        // No argument is validated here. cxuserid, kikUsername, kikUserToken and amount must be
        // non-null, because URLEncoder.encode throws on null, and callback is invoked without a
        // null check.
        final String version =
                PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        StringBuilder builder = new StringBuilder();
        builder.append("cxuserid");
        builder.append("=");
        builder.append(URLEncoder.encode(cxuserid));
        builder.append("&");

        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(kikUsername));
        builder.append("&");

        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(kikUserToken));
        builder.append("&");

        builder.append("current_version");
        builder.append("=");
        builder.append(URLEncoder.encode(version));
        builder.append("&");

        builder.append("amount");
        builder.append("=");
        // amount is the last parameter and has no trailing "&".
        builder.append(URLEncoder.encode(amount));

        String body = null;
        try {
            body = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = rechargeOrderUrl + "?" + body;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String s = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(s);
                    // The fastjson result is serialized again and handed to Gson. A null parse
                    // result throws at toString and is reported through the catch block as "-1".
                    CryptoRechargeOrderResponse result = new Gson().fromJson(json.toString(),
                            CryptoRechargeOrderResponse.class);
                    if (NimAccountApi.isSuccessCode(result.getCode())) {
                        callback.onSuccess(result);
                        LogUtils.logFormatted("创建充值订单成功");
                    } else {
                        callback.onFailed(result.getCode(), result.getMsg());
                        LogUtils.logFormatted("创建充值订单失败：" + result.getCode() + ","
                                + result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1",
                            BaseApplication.getAppContext().getString(R
                                    .string.wallet_error_data_exception));
                }
            }
        });
    }

    public static void acceptTransfer(Context mContext, String id, String createtime, final NimAccountApi.ResultCallback<Void> callback) {
        // The context is checked first because the network check below needs it.
        if (mContext == null) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1",
                        BaseApplication.getAppContext().getString(R
                                .string.wallet_error_invalid_parameter));
            }
            return;
        }

        // When there is no network the call fails with "500" and nothing is sent.
        if (!NetworkUtil.isNetAvailable(mContext)) {
            if (callback != null) {
                callback.onFailed("500",
                        BaseApplication.getAppContext().getString(R
                                .string.wallet_error_network_failed));
            }
            DialogMaker.dismissProgressDialog();
            return;
        }

        final String cxuserid = UserPrefs.getId();
        // kik_username and accid_ read the same stored account and are sent under both keys.
        final String kik_username = UserPrefs.getAccount();
        final String accid_ = UserPrefs.getAccount();
        final String kik_usertoken = UserPrefs.getToken();

        // createtime is not required. id and all stored credentials must be non-empty.
        if (TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(accid_) || TextUtils.isEmpty(kik_usertoken)
                || TextUtils.isEmpty(id)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1",
                        BaseApplication.getAppContext().getString(R
                                .string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("cxuserid");
        builder.append("=");
        builder.append(URLEncoder.encode(cxuserid));
        builder.append("&");

        builder.append("accid");
        builder.append("=");
        builder.append(URLEncoder.encode(accid_));
        builder.append("&");

        builder.append("id");
        builder.append("=");
        builder.append(URLEncoder.encode(id));
        builder.append("&");

        // createtime is sent only when present.
        if (!TextUtils.isEmpty(createtime)) {
            builder.append("createtime");
            builder.append("=");
            builder.append(URLEncoder.encode(createtime));
            builder.append("&");
        }

        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_username));
        builder.append("&");

        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_usertoken));

        String body = null;
        try {
            body = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.ACCEPT_TRANSFER_URL + "?" + body;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String s = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(s);
                    String retCode = jsonObject.getString("code");
                    String retMsg = jsonObject.getString("msg");
                    if (NimAccountApi.isSuccessCode(retCode)) {
                        // callback is used without a null check in the response path, so callers
                        // must pass a non-null callback even though the early exits tolerate null.
                        callback.onSuccess(null);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(retCode,
                                retMsg);
                        LogUtils.logFormatted("接受失败：" + retCode + "," + retMsg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1",
                            BaseApplication.getAppContext().getString(R
                                    .string.wallet_error_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取钱包明细
     */
    public static void getWalletDetails(Context mContext, String type, String yearmonth, String page, final NimAccountApi.ResultCallback<WalletDetailsResponse> callback) {
        // mContext is passed straight to the network check, so it must be non-null.
        if (!NetworkUtil.isNetAvailable(mContext)) {
            if (callback != null) {
                callback.onFailed("500",
                        BaseApplication.getAppContext().getString(R
                                .string.wallet_error_network_failed));
            }
            DialogMaker.dismissProgressDialog();
            return;
        }

        final String cxuserid = UserPrefs.getId();
        final String kik_username = UserPrefs.getAccount();
        final String accid_ = UserPrefs.getAccount();
        final String kik_usertoken = UserPrefs.getToken();
        final String version =
                PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(accid_) || TextUtils.isEmpty(kik_usertoken)
                || TextUtils.isEmpty(version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1",
                        BaseApplication.getAppContext().getString(R
                                .string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder builder = new StringBuilder();
        // The stored user id is sent under the key "id" here, unlike "cxuserid" in the other
        // requests.
        builder.append("id");
        builder.append("=");
        builder.append(URLEncoder.encode(cxuserid));
        builder.append("&");

        builder.append("accid");
        builder.append("=");
        builder.append(URLEncoder.encode(accid_));
        builder.append("&");

        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_username));
        builder.append("&");

        builder.append("current_version");
        builder.append("=");
        builder.append(URLEncoder.encode(version));
        builder.append("&");

        // type and yearmonth are optional filters. They are omitted entirely when empty rather
        // than sent blank.
        if (!TextUtils.isEmpty(type)) {
            builder.append("type");
            builder.append("=");
            builder.append(URLEncoder.encode(type));
            builder.append("&");
        }

        if (!TextUtils.isEmpty(yearmonth)) {
            builder.append("yearmonth");
            builder.append("=");
            builder.append(URLEncoder.encode(yearmonth));
            builder.append("&");
        }

        // page is always sent and is not validated, so it must be non-null for URLEncoder.encode.
        builder.append("page");
        builder.append("=");
        builder.append(URLEncoder.encode(page));
        builder.append("&");

        // The token is placed last, so it carries no trailing "&".
        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_usertoken));

        String body = null;
        try {
            body = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.WALLET_DETAILS_URL + "?" + body;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String s = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(s);
                    // Same parse path as the recharge order: any decrypt or parse failure,
                    // including a null parse result, ends in the catch with "-1".
                    WalletDetailsResponse result = new Gson().fromJson(json.toString(),
                            WalletDetailsResponse.class);
                    String retCode = result.getCode();
                    String retMsg = result.getMsg();
                    if (NimAccountApi.isSuccessCode(retCode)) {
                        callback.onSuccess(result);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(retCode,
                                retMsg);
                        LogUtils.logFormatted("接受失败：" + retCode + "," + retMsg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1",
                            BaseApplication.getAppContext().getString(R
                                    .string.wallet_error_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }

    public static void openDirectionalRedPacket(boolean newest, String redPacketId, String currentId,
                         String directionalredpackageinfo, String kik_username,
                         String kik_usertoken, final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {
        final String current_version =
                PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // Every argument and the app version must be non-empty. Otherwise the call fails with "-1"
        // and no request is made.
        if (TextUtils.isEmpty(redPacketId) || TextUtils.isEmpty(currentId) ||
                TextUtils.isEmpty(directionalredpackageinfo) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken)
                || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1",
                        BaseApplication.getAppContext().getString(R
                                .string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("id");
        builder.append("=");
        builder.append(URLEncoder.encode(redPacketId));
        builder.append("&");

        // currentId is sent under the key "tid".
        builder.append("tid");
        builder.append("=");
        builder.append(URLEncoder.encode(currentId));
        builder.append("&");

        builder.append("directionalredpackageinfo");
        builder.append("=");
        builder.append(URLEncoder.encode(directionalredpackageinfo));
        builder.append("&");

        builder.append("current_version");
        builder.append("=");
        builder.append(URLEncoder.encode(current_version));
        builder.append("&");

        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_username));
        builder.append("&");

        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_usertoken));

        String body = null;
        try {
            body = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // newest picks openSingleRequest_but, otherwise firstSingleRequest_but. Both calls get the
        // same encrypted parameters.
        String url = (newest ? openSingleRequest_but : firstSingleRequest_but) + "?" + body;
        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {

            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String s = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(s);
                    // Decrypt or parse failures, including a null parse result, throw here and are
                    // reported as "-1" with the data-exception message.
                    RedPacketResultBean result = new Gson().fromJson(json.toString(),
                            RedPacketResultBean.class);
                    String retCode = result.getCode();
                    // Only these four codes count as success. NimAccountApi.isSuccessCode is not
                    // used here, so any other code goes to onFailed with the server's code and
                    // msg.
                    if ("10117".equals(retCode) || "10119".equals(retCode) || "10118".equals(retCode)
                            || "10123".equals(retCode)) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(result.getCode(),
                                result.getMsg());
                    }
                } catch (Exception e) {
                    callback.onFailed("-1",
                            BaseApplication.getAppContext().getString(R
                                    .string.wallet_error_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }

    public static void openGroupRedPacket(boolean newest, String redPacketId, String currentId,
                         String groupredpackageinfo, String kik_username,
                         String kik_usertoken, final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {
        final String current_version =
                PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // Same required fields as the directional packet, with groupredpackageinfo in place of
        // directionalredpackageinfo.
        if (TextUtils.isEmpty(redPacketId) || TextUtils.isEmpty(currentId) ||
                TextUtils.isEmpty(groupredpackageinfo) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken)
                || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1",
                        BaseApplication.getAppContext().getString(R
                                .string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("id");
        builder.append("=");
        builder.append(URLEncoder.encode(redPacketId));
        builder.append("&");

        builder.append("tid");
        builder.append("=");
        builder.append(URLEncoder.encode(currentId));
        builder.append("&");

        // This key is the only parameter that differs from the directional request.
        builder.append("groupredpackageinfo");
        builder.append("=");
        builder.append(URLEncoder.encode(groupredpackageinfo));
        builder.append("&");

        builder.append("current_version");
        builder.append("=");
        builder.append(URLEncoder.encode(current_version));
        builder.append("&");

        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_username));
        builder.append("&");

        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_usertoken));

        String body = null;
        try {
            body = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // newest picks openRequest_but, otherwise firstRequest_but. Both calls get the same
        // encrypted parameters.
        String url = (newest ? openRequest_but : firstRequest_but) + "?" + body;
        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {

            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String s = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(s);
                    RedPacketResultBean result = new Gson().fromJson(json.toString(),
                            RedPacketResultBean.class);
                    String retCode = result.getCode();
                    // Same success rule as the directional packet: only the four listed codes
                    // reach onSuccess, and every other code is reported as a failure.
                    if ("10117".equals(retCode) || "10119".equals(retCode) || "10118".equals(retCode)
                            || "10123".equals(retCode)) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(result.getCode(),
                                result.getMsg());
                    }
                } catch (Exception e) {
                    callback.onFailed("-1",
                            BaseApplication.getAppContext().getString(R
                                    .string.wallet_error_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }
}
