package com.lorneno.talk.ui.wallet.walletutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
import com.lorneno.talk.ui.wallet.bean.BankCardDetailsBean;
import com.lorneno.talk.ui.wallet.bean.BankCardInfoBean;
import com.lorneno.talk.ui.wallet.bean.FilterOptionsBean;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.tencent.soter.core.model.m_2;
import app.config.RequestEncryptor;
import security.AppSecurityHelper;

import java.net.URLEncoder;

/**
 * Static helpers for wallet and red packet requests, each reporting through a ResultCallback.
 * Local validation failures report "-1". A null or unparseable reply reports "400" in the bank
 * card calls and "-1" in the others. No network reports "500". Anything else passes on the
 * server's own code and message. Every exit path dismisses the progress dialog, so a caller that
 * showed one gets it closed however the request ends.
 */
public class WalletApi {

    //群红包领取地址，newest 为 true 时使用新版地址
    public static final String GROUP_RED_PACKET_URL;

    public static final String GROUP_RED_PACKET_NEWEST_URL;

    //定向红包领取地址，newest 为 true 时使用新版地址
    public static final String DIRECTIONAL_RED_PACKET_URL;

    public static final String DIRECTIONAL_RED_PACKET_NEWEST_URL;

    public static final String WALLET_REQUEST_URL_1;

    public static final String WALLET_REQUEST_URL_2;

    public static final String WALLET_REQUEST_URL_3;

    public static final String WALLET_REQUEST_URL_4;

    public static final String WALLET_REQUEST_URL_5;

    public static final String WALLET_REQUEST_URL_6;

    public static final String WALLET_REQUEST_URL_7;

    /**
     * Looks up bank card info from the Mob card query service. Unlike the other calls, the query
     * goes out unencrypted and the reply is read as plain JSON with no decryption step.
     */
    public static void queryBankCardInfo(Context mContext, String card, final NimAccountApi.ResultCallback<BankCardInfoBean> callback) {

        if (mContext == null) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appKey = "";
        if (appInfo != null && appInfo.metaData != null) {
            // The key comes from the "Mob-AppKey" meta-data entry in the manifest. If the package
            // lookup fails or the entry is absent, appKey stays empty and the call fails below
            // with "-1" without sending anything.
            appKey = appInfo.metaData.getString("Mob-AppKey");
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(card)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        // The resulting URL has the shape ...query?key=<encoded key>&card=<encoded card>. The
        // single-argument URLEncoder.encode uses the platform default charset.
        String url = "https://apicloud.mob.com/appstore/bank/card/query?";
        StringBuilder body = new StringBuilder();
        body.append("key");
        body.append("=");
        body.append(URLEncoder.encode(appKey));
        body.append("&");
        body.append("card");
        body.append("=");
        body.append(URLEncoder.encode(card));

        url += body.toString();
        NimHttpClient.getInstance().execute(url, null, null, false, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int responseCode, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    if (response == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    BankCardInfoBean data = gson.fromJson(response, BankCardInfoBean.class);
                    if (data == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    if (callback != null) {
                        // This service signals success with retCode "200". Any other retCode is
                        // handed to onFailed together with the service's msg.
                        if (TextUtils.equals("200", data.getRetCode())) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFailed(data.getRetCode(), data.getMsg());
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
     * Fetches card details from the app's own server. An empty card number is checked before the
     * session fields, so it reports the card-number message rather than the generic
     * invalid-parameter one.
     */
    public static void queryBankCardDetails(Context mContext, String cardno, final NimAccountApi.ResultCallback<BankCardDetailsBean> callback) {

        if (mContext == null) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        // The account value fills both accid and kik_username in the request below.
        String account = UserCache.getAccount();
        String kik_usertoken = UserPrefs.getToken();
        String kik_userid = UserPrefs.getId();
        String version_name = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(cardno)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_cannot_get_card_number));
            }
            return;
        }
        if (TextUtils.isEmpty(account) ||
                TextUtils.isEmpty(kik_usertoken) ||
                TextUtils.isEmpty(kik_userid) ||
                TextUtils.isEmpty(version_name)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        String retStr = null;
        //创建一个StringBuilder对象用于拼装需要加密的内容
        StringBuilder builder = new StringBuilder();
        //拼装请求参数字符串
        builder.append("accid");
        builder.append("=");
        builder.append(URLEncoder.encode(account));
        builder.append("&");
        builder.append("current_version");
        builder.append("=");
        builder.append(URLEncoder.encode(version_name));
        builder.append("&");
        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(account));
        builder.append("&");
        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_usertoken));
        builder.append("&");
        builder.append("cxuserid");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_userid));
        builder.append("&");
        builder.append("cardno");
        builder.append("=");
        builder.append(URLEncoder.encode(cardno));

        try {
            //对字符串加密
            retStr = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the encrypted string follows the "?", never the plain key/value pairs.
        String requestUrl = ApiUrls.BANK_CARD_DETAILS_URL + "?" + retStr;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int responseCode, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    if (response == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    // The reply is decrypted first, then parsed by fastjson and turned back into a
                    // string so Gson can map it onto the bean.
                    String json = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(json);
                    Gson gson = new Gson();
                    BankCardDetailsBean data = gson.fromJson(jsonObject.toString(), BankCardDetailsBean.class);
                    if (data == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    if (callback != null) {
                        // Success here is the literal code "200". The red packet, filter and
                        // device calls go through NimAccountApi.isSuccessCode instead.
                        if (TextUtils.equals("200", data.getCode())) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFailed(data.getCode(), data.getMsg());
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
     * Claims a directional red packet, and newest picks the endpoint. Every string argument plus
     * the app version must be non-empty, otherwise the call fails with "-1" and no request is
     * made.
     */
    public static void receiveDirectionalRedPacket(boolean newest, String id, String accid,
                                                   String tid, String directionalredpackageinfo,
                                                   String kik_username, String kik_usertoken,
                                                   final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {

        final String url = newest ? DIRECTIONAL_RED_PACKET_NEWEST_URL : DIRECTIONAL_RED_PACKET_URL;
        String version_name = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(id) ||
                TextUtils.isEmpty(accid) ||
                TextUtils.isEmpty(tid) ||
                TextUtils.isEmpty(directionalredpackageinfo) ||
                TextUtils.isEmpty(kik_username) ||
                TextUtils.isEmpty(kik_usertoken) ||
                TextUtils.isEmpty(version_name)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        // Fields are joined as id, accid, tid, directionalredpackageinfo, current_version,
        // kik_username, kik_usertoken, then encrypted as one string.
        StringBuilder builder = new StringBuilder();
        builder.append("id");
        builder.append("=");
        builder.append(URLEncoder.encode(id));
        builder.append("&");
        builder.append("accid");
        builder.append("=");
        builder.append(URLEncoder.encode(accid));
        builder.append("&");
        builder.append("tid");
        builder.append("=");
        builder.append(URLEncoder.encode(tid));
        builder.append("&");
        builder.append("directionalredpackageinfo");
        builder.append("=");
        builder.append(URLEncoder.encode(directionalredpackageinfo));
        builder.append("&");
        builder.append("current_version");
        builder.append("=");
        builder.append(URLEncoder.encode(version_name));
        builder.append("&");
        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_username));
        builder.append("&");
        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_usertoken));

        String retStr = null;
        try {
            //对字符串加密
            retStr = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String redpacketurl = url + "?" + retStr;

        LogUtils.logFormatted("url:" + redpacketurl);
        NimHttpClient.getInstance().execute(redpacketurl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String json = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(json);
                    Gson gson = new Gson();
                    RedPacketResultBean redPacketResultBean = gson.fromJson(jsonObject.toString(), RedPacketResultBean.class);
                    String status = redPacketResultBean.getCode();
                    String msg = redPacketResultBean.getMsg();
                    if (NimAccountApi.isSuccessCode(status)) {
                        callback.onSuccess(redPacketResultBean);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(status, msg);
                        LogUtils.logFormatted("接受失败：" + status + "," + msg);
                    }
                } catch (Exception e1) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Network availability is checked before anything else. An offline call reports "500" without
     * reading any stored session values.
     */
    public static void queryFilterOptions(Context mContext, final NimAccountApi.ResultCallback<FilterOptionsBean> callback) {

        if (!NetworkUtil.isNetAvailable(mContext)) {
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            DialogMaker.dismissProgressDialog();
            return;
        }
        String kik_userid = UserPrefs.getId();
        // Both accid and kik_username are taken from UserPrefs.getAccount().
        String connect_accid = UserPrefs.getAccount();
        String connect_username = UserPrefs.getAccount();
        String connect_usertoken = UserPrefs.getToken();
        String version_name = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(kik_userid) ||
                TextUtils.isEmpty(connect_accid) ||
                TextUtils.isEmpty(connect_username) ||
                TextUtils.isEmpty(connect_usertoken) ||
                TextUtils.isEmpty(version_name)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        // Fields are joined as id, accid, kik_username, current_version, kik_usertoken before
        // encryption.
        StringBuilder builder = new StringBuilder();
        builder.append("id");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_userid));
        builder.append("&");
        builder.append("accid");
        builder.append("=");
        builder.append(URLEncoder.encode(connect_accid));
        builder.append("&");
        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(connect_username));
        builder.append("&");
        builder.append("current_version");
        builder.append("=");
        builder.append(URLEncoder.encode(version_name));
        builder.append("&");
        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(connect_usertoken));

        String retStr = null;
        try {
            //对字符串加密
            retStr = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String queryReceiveUrl = ApiUrls.FILTER_OPTIONS_URL + "?" + retStr;
        LogUtils.logFormatted("url:" + queryReceiveUrl);
        NimHttpClient.getInstance().execute(queryReceiveUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String json = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(json);
                    Gson gson = new Gson();
                    FilterOptionsBean filterOptionsBean = gson.fromJson(jsonObject.toString(), FilterOptionsBean.class);
                    String status = filterOptionsBean.getCode();
                    String msg = filterOptionsBean.getMsg();
                    if (NimAccountApi.isSuccessCode(status)) {
                        callback.onSuccess(filterOptionsBean);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(status, msg);
                        LogUtils.logFormatted("接受失败：" + status + "," + msg);
                    }
                } catch (Exception e1) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server whether this device is registered for the current user. No app version is
     * sent here. The model from AppSecurityHelper.getSoterModel must be non-null, since its b()
     * value is sent as cpu_id.
     */
    public static void checkDeviceRegistered(final NimAccountApi.ResultCallback<Boolean> callback) {
        String kik_userid = UserPrefs.getId();
        String kik_username = UserPrefs.getAccount();
        String kik_usertoken = UserPrefs.getToken();
        m_2 tag = AppSecurityHelper.getSoterModel();

        if (TextUtils.isEmpty(kik_userid) ||
                TextUtils.isEmpty(kik_username) ||
                TextUtils.isEmpty(kik_usertoken) ||
                tag == null) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("id");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_userid));
        builder.append("&");
        builder.append("cpu_id");
        builder.append("=");
        builder.append(URLEncoder.encode(tag.b()));
        builder.append("&");
        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_username));
        builder.append("&");
        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_usertoken));

        String retStr = null;
        try {
            //对字符串加密
            retStr = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String queryReceiveUrl = ApiUrls.DEVICE_REGISTERED_URL + "?" + retStr;
        LogUtils.logFormatted("url:" + queryReceiveUrl);
        NimHttpClient.getInstance().execute(queryReceiveUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String json = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(json);
                    // When there is no JSON object, the status becomes "", so the outcome then
                    // depends on how isSuccessCode treats an empty code.
                    String status = jsonObject != null ? jsonObject.getString("code") : "";
                    String msg = jsonObject != null ? jsonObject.getString("msg") : "";
                    // fastjson's getBoolean returns a Boolean that is null when resultData is
                    // absent. Unboxing that null into result throws, and the catch reports it as
                    // "-1".
                    boolean result = jsonObject != null ? jsonObject.getBoolean("resultData") : false;

                    if (NimAccountApi.isSuccessCode(status)) {
                        callback.onSuccess(result);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(status, msg);
                        LogUtils.logFormatted("接收失败：" + status + "," + msg);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                }
            }
        });
    }

    /**
     * Claims a group red packet. It uses the same checks, encryption and reply handling as
     * receiveDirectionalRedPacket, with groupredpackageinfo in place of directionalredpackageinfo.
     */
    public static void receiveGroupRedPacket(boolean newest, String id, String accid,
                                             String tid, String groupredpackageinfo,
                                             String kik_username, String kik_usertoken,
                                             final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {
        final String url = newest ? GROUP_RED_PACKET_NEWEST_URL : GROUP_RED_PACKET_URL;
        String version_name = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(id) ||
                TextUtils.isEmpty(accid) ||
                TextUtils.isEmpty(tid) ||
                TextUtils.isEmpty(groupredpackageinfo) ||
                TextUtils.isEmpty(kik_username) ||
                TextUtils.isEmpty(kik_usertoken) ||
                TextUtils.isEmpty(version_name)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("id");
        builder.append("=");
        builder.append(URLEncoder.encode(id));
        builder.append("&");
        builder.append("accid");
        builder.append("=");
        builder.append(URLEncoder.encode(accid));
        builder.append("&");
        builder.append("tid");
        builder.append("=");
        builder.append(URLEncoder.encode(tid));
        builder.append("&");
        builder.append("groupredpackageinfo");
        builder.append("=");
        builder.append(URLEncoder.encode(groupredpackageinfo));
        builder.append("&");
        builder.append("current_version");
        builder.append("=");
        builder.append(URLEncoder.encode(version_name));
        builder.append("&");
        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_username));
        builder.append("&");
        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(kik_usertoken));

        String retStr = null;
        try {
            //对字符串加密
            retStr = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String redpacketurl = url + "?" + retStr;

        LogUtils.logFormatted("url:" + redpacketurl);
        NimHttpClient.getInstance().execute(redpacketurl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String json = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(json);
                    Gson gson = new Gson();
                    RedPacketResultBean redPacketResultBean = gson.fromJson(jsonObject.toString(), RedPacketResultBean.class);
                    String status = redPacketResultBean.getCode();
                    String msg = redPacketResultBean.getMsg();
                    if (NimAccountApi.isSuccessCode(status)) {
                        callback.onSuccess(redPacketResultBean);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(status, msg);
                        LogUtils.logFormatted("接受失败：" + status + "," + msg);
                    }
                } catch (Exception e1) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

    public String getDefaultTitle() {
        return "";
    }

    public String getDefaultSubtitle() {
        return "";
    }
}
