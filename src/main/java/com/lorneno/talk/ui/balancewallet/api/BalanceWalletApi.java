/*
 * Client for the balance wallet, transfer and red packet endpoints, made up of static request
 * methods that keep no shared state. Most methods read the session id, account and token from
 * UserPrefs or UserCache, or take them from the caller, and fail at once with "-1" when a required
 * value is empty. They then build a URL-encoded key=value query, encrypt the whole string with
 * RequestEncryptor and append it after '?' to a URL from ApiUrls. NimHttpClient runs the request,
 * and its callback decrypts the reply with NimAccountApi.decryptResponse and parses it with
 * fastjson, then either maps it onto a bean with Gson or reads fields directly. Results reach the
 * caller only through NimAccountApi.ResultCallback, usually gated by NimAccountApi.isSuccessCode,
 * and most exits dismiss the DialogMaker progress dialog.
 */
package com.lorneno.talk.ui.balancewallet.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.balancewallet.bean.BalanceRechargeWithdrawStateResponse;
import com.lorneno.talk.ui.balancewallet.bean.BwBalanceResponse;
import com.lorneno.talk.ui.balancewallet.bean.RechargePreOrderResponse;
import com.lorneno.talk.ui.balancewallet.bean.SxyWalletSwitchResponse;
import com.lorneno.talk.ui.nim.Md5Util;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.redpacket.bean.RedPacketMessageBean;
import com.lorneno.talk.ui.redpacket.bean.RedPacketResultBean;
import com.lorneno.talk.ui.wallet.bean.BalanceCheckOrderPayStateBean;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;
import com.lorneno.talk.ui.wallet.walletutils.SignUtils;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import app.config.RequestEncryptor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so concurrent calls share nothing here. Every method returns void and reports its
 * outcome later through the callback, except for the early input failures, which call onFailed
 * before the method returns.
 */
public class BalanceWalletApi {

    /**
     * 钱包账单列表
     *
     * @param type
     * @param page
     * @param yearmonth
     * @param callback
     */
    public static void getWalletDetails(String type, String yearmonth, String page, final NimAccountApi.ResultCallback<WalletDetailsResponse> callback) {
        // 若网络不通，则取消正在持续的显示和新的显示
        if (!NetworkUtil.isNetAvailable(BaseApplication.getAppContext())) {
            // With no network the call fails at once with "500" and the network error text, and
            // nothing is encrypted or sent. The dialog is dismissed after the callback runs, so a
            // callback that shows a new dialog would see it closed.
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            DialogMaker.dismissProgressDialog();
            return;
        }

        // All session values come from UserPrefs. The account is read twice, as username for the
        // empty check and as kik_username for the query, so both hold the same value.
        final String id = UserPrefs.getId();
        final String username = UserPrefs.getAccount();
        final String kik_username = UserPrefs.getAccount();
        final String kik_usertoken = UserPrefs.getToken();
        final String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // An empty session value or app version stops the call with "-1" before any query is
        // built. type and yearmonth are optional, but page is encoded without a check, so it must
        // be non-null.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(username) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        final String url = ApiUrls.WALLET_DETAILS_URL;
        // Pairs are written in a fixed order and each ends with '&' except kik_usertoken, which is
        // always last. With type and yearmonth empty, this gives for example
        // id=7&kik_username=u1&current_version=1.0&page=1&kik_usertoken=t.
        final StringBuilder sb = new StringBuilder("");
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        // An empty type or yearmonth leaves the key out entirely instead of sending it with an
        // empty value.
        if (!TextUtils.isEmpty(type)) {
            sb.append("type").append("=").append(URLEncoder.encode(type)).append("&");
        }
        if (!TextUtils.isEmpty(yearmonth)) {
            sb.append("yearmonth").append("=").append(URLEncoder.encode(yearmonth)).append("&");
        }
        sb.append("page").append("=").append(URLEncoder.encode(page)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));
        //加密
        String e_body = null;
        try {
            // RequestEncryptor.encrypt takes the complete plain query as one string. Its result is
            // the only thing placed in the URL, so the key names above never appear in readable
            // form.
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encrypted text follows '?' with no key name of its own. The endpoint therefore
        // receives a single query string that it must decrypt before reading any parameter.
        String e_url = url + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        // execute only schedules the request and returns; onResponse runs later with the raw
        // reply, an error code and a Throwable.
        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                // The dialog is closed before parsing, so it goes away whether the reply succeeds,
                // fails or throws.
                DialogMaker.dismissProgressDialog();
                try {
                    // errorCode and e are not consulted here. The outcome is decided only by what
                    // decrypting and parsing the body yields, so a failed transport ends in
                    // whichever branch that body leads to.
                    String response_d = NimAccountApi.decryptResponse(response);
                    // fastjson parses the decrypted text and Gson then re-reads its toString
                    // output into WalletDetailsResponse. The bean's fields are therefore filled by
                    // Gson's mapping, not by fastjson's. A null parse result makes json.toString()
                    // throw, which lands in the catch.
                    JSON json = JSON.parseObject(response_d);
                    WalletDetailsResponse walletDetailsResponse = new Gson().fromJson(json.toString(), WalletDetailsResponse.class);
                    String code = walletDetailsResponse.getCode();
                    String msg = walletDetailsResponse.getMsg();
                    // The whole bean goes to onSuccess only when isSuccessCode accepts its code.
                    // Otherwise the server's code and msg are passed to onFailed unchanged.
                    if (NimAccountApi.isSuccessCode(code)) {
                        callback.onSuccess(walletDetailsResponse);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(code, msg);
                        LogUtils.logFormatted("接受失败：" + code + "," + msg);
                    }
                } catch (Exception e1) {
                    // Any exception from decrypting, parsing or mapping reports "-1" with the
                    // data-exception text. callback is used without a null check in this block, so
                    // it must be non-null.
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 验证消息是否支付
     *
     * @param id
     * @param callback
     */
    public static void getOrderPayState(String id, String payorder_no, final NimAccountApi.ResultCallback<BalanceCheckOrderPayStateBean> callback) {
        // No empty or null check precedes the encoding in this method. cxuserid, the UserCache
        // account, the token, id and payorder_no must all be non-null, or URLEncoder.encode throws
        // before any request is made.
        final String cxuserid = UserPrefs.getId();
        final String kik_username = UserCache.getAccount();
        final String kik_usertoken = UserPrefs.getToken();

        final StringBuilder sb = new StringBuilder("");
        // Example query: kik_username=u1&kik_usertoken=t&cxuserid=7&id=55&payorder_no=P1.
        // payorder_no comes last, with no trailing '&'.
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(cxuserid)).append("&");
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("payorder_no").append("=").append(URLEncoder.encode(payorder_no));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String e_url = ApiUrls.ORDER_PAY_STATE_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        // None of this method's paths dismisses the progress dialog, so a caller that shows one
        // has to close it from its own callback.
        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(response_d);

                    // A null parse result skips the bean mapping and takes the "400"
                    // data-exception branch.
                    if (jsonObject != null) {
                        new StringBuilder().append("onResponse: ").append(jsonObject.toString());
                        // GsonUtils maps the parsed object onto BalanceCheckOrderPayStateBean, and
                        // the success test and failure message both come from that bean's code and
                        // msg.
                        BalanceCheckOrderPayStateBean bean = GsonUtils.fromJson(jsonObject.toString(), BalanceCheckOrderPayStateBean.class);
                        if (NimAccountApi.isSuccessCode(bean.getCode())) {
                            if (callback != null) {
                                callback.onSuccess(bean);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(bean.getCode(), bean.getMsg());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Exceptions here report "400", the same code as a null parse result. The red
                    // packet methods that use Gson beans report "-1" for exceptions instead.
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                }
            }
        });
    }

    /***
     * 查询Mac绑定的用户
     * @param callback
     */
    public static void getMacBinding(final NimAccountApi.ResultCallback<String> callback) {
        // id and token come from UserPrefs but the account comes from UserCache, so a mismatch
        // between the two stores shows up as a server-side failure rather than locally.
        final String id = UserPrefs.getId();
        final String username = UserCache.getAccount();
        final String token = UserPrefs.getToken();
        // The MAC address is not part of the required check below, so an unreadable address does
        // not stop the request.
        final String mac = DeviceUtils.getMacAddress();

        // Only the account, token and id are required; any of them empty fails with "-1" and
        // dismisses the dialog.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(id)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        final StringBuilder sb = new StringBuilder("");
        sb.append("kik_username").append("=").append(URLEncoder.encode(username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(token)).append("&");
        // An empty MAC is still sent as a key with no value. For example:
        // kik_username=u1&kik_usertoken=t&mac=&cxuserid=7.
        sb.append("mac").append("=").append(!TextUtils.isEmpty(mac) ? URLEncoder.encode(mac) : "").append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(id));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String e_url = ApiUrls.MAC_BINDING_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                // The dialog is dismissed first so every branch below leaves it closed.
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(response_d);

                    if (jsonObject != null) {
                        // The reply is read straight from the JSONObject without a bean, and code,
                        // msg and resultData are fetched by key name.
                        if (NimAccountApi.isSuccessCode(jsonObject.getString("code"))) {
                            if (callback != null) {
                                // On success only the resultData field is passed on, as a string.
                                // If the reply lacks that key, fastjson's getString returns null,
                                // and null reaches onSuccess.
                                callback.onSuccess(jsonObject.getString("resultData"));
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // A thrown exception and a null parse result both report "400" with the same
                    // text, so the caller cannot tell them apart.
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * 转账到地址（默认无支付密码）
     *
     * @param addressId
     * @param amount
     * @param currency
     * @param chainType
     * @param callback
     */
    public static void transferToAddress(String addressId, String amount, String currency, String chainType,
                                         final NimAccountApi.ResultCallback callback) {
        // Delegates with a null password. paypwd therefore stays empty, and sign2 is built from
        // exactly the same map entries as sign.
        transferToAddressWithPassword(addressId, amount, currency, chainType, null, callback);
    }

    /**
     * 转账到地址（可带支付密码）
     *
     * @param addressId
     * @param amount
     * @param currency
     * @param chainType
     * @param payPassword 支付密码，可为空
     * @param callback
     */
    public static void transferToAddressWithPassword(String addressId, String amount, String currency, String chainType,
                                                     String payPassword, final NimAccountApi.ResultCallback callback) {
        // The account comes from UserCache and the id and token from UserPrefs. cxuserid is simply
        // id again, so the query carries the same value under two keys.
        final String id = UserPrefs.getId();
        final String kik_username = UserCache.getAccount();
        final String kik_usertoken = UserPrefs.getToken();
        final String cxuserid = id;
        // variate is the current time in milliseconds followed by whatever
        // WalletApi.randomDigits(6) returns. If that were "048215" with millis 1234567890123,
        // variate would be "1234567890123048215". It is part of both signatures, so a retry with
        // the same amount still produces new ones.
        final String variate = System.currentTimeMillis() + "" + WalletApi.randomDigits(6);
        String paypwd = "";
        // Only a non-empty password is used. It is joined with the stored salt and hashed with
        // Md5Util.md5String; for example password "123456" with salt "s9" hashes the text
        // "123456s9". With no password, paypwd stays "" and is skipped when sign2 is built.
        if (!TextUtils.isEmpty(payPassword)) {
            paypwd = payPassword + UserPrefs.getSalt();
            paypwd = Md5Util.md5String(paypwd);
        }

        // currency, chainType and payPassword are optional, while the session values, addressId
        // and amount must be non-empty or the call fails with "-1".
        if (TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(addressId) ||
                TextUtils.isEmpty(amount) || TextUtils.isEmpty(variate)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        // 生成签名
        final Map<String, String> signParams = new HashMap<>();
        signParams.put("id", id);
        signParams.put("addressId", addressId);
        //转账金额
        signParams.put("amount", amount);
        //变量(用于加密)
        signParams.put("variate", variate);
        // currency and chainType enter the map only when non-empty, matching the same conditions
        // that later add them to the query.
        if (!TextUtils.isEmpty(currency)) {
            signParams.put("currency", currency);
        }
        if (!TextUtils.isEmpty(chainType)) {
            signParams.put("chainType", chainType);
        }

        // The fixed part of the query runs from kik_username to sign; currency, chainType and
        // sign2 are appended after it.
        final StringBuilder sb = new StringBuilder("");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(cxuserid)).append("&");
        sb.append("addressId").append("=").append(URLEncoder.encode(addressId)).append("&");
        sb.append("amount").append("=").append(URLEncoder.encode(amount)).append("&");
        sb.append("variate").append("=").append(URLEncoder.encode(variate)).append("&");
        // sign is computed at this point, before paypwd is added to the map. It covers id,
        // addressId, amount, variate and any currency and chainType, so moving the paypwd step
        // above this line would change sign.
        sb.append("sign").append("=").append(URLEncoder.encode(SignUtils.buildSignature(signParams)));
        //币种标识
        if (!TextUtils.isEmpty(currency)) {
            // These optional pairs start with '&' themselves because sign was written without a
            // trailing one. Skipping both leaves the query ending in sign followed directly by
            // &sign2.
            sb.append("&currency").append("=").append(URLEncoder.encode(currency));
        }

        //链类型
        if (!TextUtils.isEmpty(chainType)) {
            sb.append("&chainType").append("=").append(URLEncoder.encode(chainType));
        }

        //支付密码
        if (!TextUtils.isEmpty(paypwd)) {
            // The hashed password goes only into signParams and is never written to the query, so
            // it reaches the server solely through sign2.
            signParams.put("paypwd", paypwd);
        }
        // sign2 covers the map as it stands now. With currency, chainType and a password that is
        // seven entries, against six for sign; with no password both signatures are built from the
        // same six or fewer entries.
        sb.append("&sign2").append("=").append(URLEncoder.encode(SignUtils.buildSignature(signParams)));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String e_url = ApiUrls.TRANSFER_TO_ADDRESS_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(response_d);

                    if (jsonObject != null) {
                        if (NimAccountApi.isSuccessCode(jsonObject.getString("code"))) {
                            if (callback != null) {
                                // callback is a raw ResultCallback, so the whole JSONObject reply
                                // is passed to onSuccess as is. The caller must cast it back to
                                // read fields.
                                callback.onSuccess(jsonObject);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Exceptions report "400" with the data-exception text, and callback must be
                    // non-null here because it is used unchecked.
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * 拆红包
     *
     * @param id
     * @param accid
     * @param tid
     * @param directionalredpackageinfo
     * @param callback
     */
    public static void openDirectionalRedPacket(final String id, final String accid, final String tid, final String directionalredpackageinfo, final String kik_username, final String kik_usertoken,
                                                final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {
        // id, accid, kik_username and kik_usertoken are supplied by the caller instead of read
        // from the session. Only the app version is looked up here.
        final String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        // All seven values must be non-empty; otherwise the call fails with "-1" before anything
        // is encoded.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(accid) || TextUtils.isEmpty(tid) || TextUtils.isEmpty(directionalredpackageinfo) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        final StringBuilder sb = new StringBuilder("");
        // Example query:
        // id=7&accid=a1&tid=9&directionalredpackageinfo=X&current_version=1.0&kik_username=u1&kik_usertoken=t.
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("accid").append("=").append(URLEncoder.encode(accid)).append("&");
        sb.append("tid").append("=").append(URLEncoder.encode(tid)).append("&");
        sb.append("directionalredpackageinfo").append("=").append(URLEncoder.encode(directionalredpackageinfo)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same fields in the same order as openGroupRedPacket, except that the packet key is
        // directionalredpackageinfo and the URL is OPEN_DIRECTIONAL_RED_PACKET_URL.
        String e_url = ApiUrls.OPEN_DIRECTIONAL_RED_PACKET_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(response_d);
                    // Gson maps the reply onto RedPacketResultBean; code and msg then decide
                    // between onSuccess and onFailed.
                    RedPacketResultBean redPackResultBean = new Gson().fromJson(json.toString(), RedPacketResultBean.class);
                    String code = redPackResultBean.getCode();
                    String msg = redPackResultBean.getMsg();
                    if (NimAccountApi.isSuccessCode(code)) {
                        // onSuccess and onFailed are called without a null check in this callback,
                        // so callback must be non-null.
                        callback.onSuccess(redPackResultBean);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(code, msg);
                        LogUtils.logFormatted("接受失败：" + code + "," + msg);
                    }
                } catch (Exception e1) {
                    // Decrypting, parsing or mapping failures report "-1"; a null parse result
                    // reaches this catch through json.toString().
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 拆红包
     *
     * @param id
     * @param accid
     * @param tid
     * @param groupredpackageinfo
     * @param callback
     */
    public static void openGroupRedPacket(final String id, final String accid, final String tid, final String groupredpackageinfo, final String kik_username, final String kik_usertoken,
                                          final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {
        // As in openDirectionalRedPacket, the session values are parameters here, and the app
        // version is the only value read inside.
        final String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        // The packet data is checked under the name groupredpackageinfo; an empty value fails with
        // "-1" like the other six.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(accid) || TextUtils.isEmpty(tid) || TextUtils.isEmpty(groupredpackageinfo) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        final StringBuilder sb = new StringBuilder("");
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("accid").append("=").append(URLEncoder.encode(accid)).append("&");
        sb.append("tid").append("=").append(URLEncoder.encode(tid)).append("&");
        // Only the packet key name and the target URL differ from openDirectionalRedPacket, so the
        // server tells the two kinds apart by this key and the endpoint.
        sb.append("groupredpackageinfo").append("=").append(URLEncoder.encode(groupredpackageinfo)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String e_url = ApiUrls.OPEN_GROUP_RED_PACKET_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(response_d);
                    // The reply is mapped onto the same RedPacketResultBean as the directional
                    // variant, so both callers handle one result type.
                    RedPacketResultBean redPackResultBean = new Gson().fromJson(json.toString(), RedPacketResultBean.class);
                    String code = redPackResultBean.getCode();
                    String msg = redPackResultBean.getMsg();
                    if (NimAccountApi.isSuccessCode(code)) {
                        callback.onSuccess(redPackResultBean);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(code, msg);
                        LogUtils.logFormatted("接受失败：" + code + "," + msg);
                    }
                } catch (Exception e1) {
                    // Any exception, including one from a null parse result, reports "-1" with the
                    // data-exception text.
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询红包信息
     *
     * @param id
     * @param accid
     * @param redpackageinfo
     * @param callback
     */
    public static void getRedPacketMessage(final String id, final String accid, final String redpackageinfo, final String kik_username, final String kik_usertoken,
                                           final NimAccountApi.ResultCallback<RedPacketMessageBean> callback) {
        // tid is not needed for this lookup, so only six values are checked, all of them required.
        final String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(accid) || TextUtils.isEmpty(redpackageinfo) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        // Example query:
        // id=7&accid=a1&redpackageinfo=X&current_version=1.0&kik_username=u1&kik_usertoken=t.
        final StringBuilder sb = new StringBuilder("");
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("accid").append("=").append(URLEncoder.encode(accid)).append("&");
        sb.append("redpackageinfo").append("=").append(URLEncoder.encode(redpackageinfo)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String e_url = ApiUrls.RED_PACKET_MESSAGE_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(response_d);
                    // The reply is mapped onto RedPacketMessageBean rather than
                    // RedPacketResultBean, and its code still gates the call to onSuccess.
                    RedPacketMessageBean redPacketMessageBean = new Gson().fromJson(json.toString(), RedPacketMessageBean.class);
                    String code = redPacketMessageBean.getCode();
                    String msg = redPacketMessageBean.getMsg();
                    if (NimAccountApi.isSuccessCode(code)) {
                        callback.onSuccess(redPacketMessageBean);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(code, msg);
                        LogUtils.logFormatted("接受失败：" + code + "," + msg);
                    }
                } catch (Exception e1) {
                    // Exceptions report "-1"; callback is used unchecked, so it must be non-null.
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送红包
     *
     * @param pack_type
     * @param money
     * @param num
     * @param callback
     */
    public static void sendRedPacket(String pack_type, String money, String num, String tid, String accid, String content, String temp_confirm,
                                     final NimAccountApi.ResultCallback<String> callback) {
        // 若网络不通，则取消正在持续的显示和新的显示
        if (!NetworkUtil.isNetAvailable(BaseApplication.getAppContext())) {
            // With no network the call fails with "500" before any session value is read.
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            DialogMaker.dismissProgressDialog();
            return;
        }

        final String id = UserPrefs.getId();
        final String kik_username = UserPrefs.getAccount();
        final String kik_usertoken = UserPrefs.getToken();
        final String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // variate is built the same way as in the transfer call, but here it is only sent in the
        // query and no signature is made from it.
        final String variate = System.currentTimeMillis() + "" + WalletApi.randomDigits(6);

        // pack_type and money are not in this check but are encoded unconditionally below, so they
        // must be non-null. num, tid, accid, content and temp_confirm may be empty.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        final StringBuilder sb = new StringBuilder("");
        // The required pairs come first, then the optional ones, and kik_usertoken always comes
        // last, so the query never ends with '&'.
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        sb.append("pack_type").append("=").append(URLEncoder.encode(pack_type)).append("&");
        sb.append("money").append("=").append(URLEncoder.encode(money)).append("&");
        sb.append("variate").append("=").append(URLEncoder.encode(variate)).append("&");
        // Each optional pair carries its own trailing '&'. An empty value drops the whole pair;
        // for example, a private packet with no tid sends accid but no tid key.
        if (!TextUtils.isEmpty(num)) {
            sb.append("num").append("=").append(URLEncoder.encode(num)).append("&");
        }
        if (!TextUtils.isEmpty(tid)) {
            sb.append("tid").append("=").append(URLEncoder.encode(tid)).append("&");
        }
        if (!TextUtils.isEmpty(accid)) {
            sb.append("accid").append("=").append(URLEncoder.encode(accid)).append("&");
        }
        if (!TextUtils.isEmpty(content)) {
            sb.append("content").append("=").append(URLEncoder.encode(content)).append("&");
        }
        if (!TextUtils.isEmpty(temp_confirm)) {
            sb.append("temp_confirm").append("=").append(URLEncoder.encode(temp_confirm)).append("&");
        }
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String e_url = ApiUrls.SEND_RED_PACKET_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(response_d);
                    if (jsonObject != null) {
                        if (NimAccountApi.isSuccessCode(jsonObject.getString("code"))) {
                            if (callback != null) {
                                // On success only the resultData string is passed back, not the
                                // whole reply.
                                callback.onSuccess(jsonObject.getString("resultData"));
                            }
                        } else {
                            if (callback != null) {
                                // For code "4041", onFailed receives the entire reply JSON as its
                                // message instead of msg, which gives the caller every field the
                                // server returned. All other failure codes pass msg.
                                if (TextUtils.equals(jsonObject.getString("code"), "4041")) {
                                    callback.onFailed(jsonObject.getString("code"), jsonObject.toString());
                                } else {
                                    callback.onFailed(jsonObject.getString("code"), jsonObject.getString("msg"));
                                }
                            }
                        }
                    } else {
                        if (callback != null) {
                            // A null parse result reports "400", while the catch below reports
                            // "-1", so the two kinds of bad reply arrive with different codes.
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                        }
                    }
                } catch (Exception e1) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取余额
     *
     * @param callback
     */
    public static void getBalance(final NimAccountApi.ResultCallback<BwBalanceResponse> callback) {
        // The account comes from UserCache, and the id and token from UserPrefs.
        final String id = UserPrefs.getId();
        final String username = UserCache.getAccount();
        final String token = UserPrefs.getToken();

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(id)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        final StringBuilder sb = new StringBuilder("");
        sb.append("kik_username").append("=").append(URLEncoder.encode(username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(token)).append("&");
        // Example query: kik_username=u1&kik_usertoken=t&cxuserid=7, which has no app version and
        // no other fields.
        sb.append("cxuserid").append("=").append(URLEncoder.encode(id));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String e_url = ApiUrls.BALANCE_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(response_d);
                    if (json != null) {
                        // GsonUtils maps the reply onto BwBalanceResponse. Its code decides the
                        // branch, and on success the caller gets the whole bean.
                        BwBalanceResponse amountBean = GsonUtils.fromJson(json.toString(), BwBalanceResponse.class);
                        if (NimAccountApi.isSuccessCode(amountBean.getCode())) {
                            if (callback != null) {
                                callback.onSuccess(amountBean);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(amountBean.getCode(), amountBean.getMsg());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Exceptions and null parse results both report "400" here.
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * Only tid and directionalredpackageinfo come from the caller. Neither is checked, and both
     * are encoded directly, so they must be non-null.
     */
    public static void queryDirectionalRedPacket(String tid, String directionalredpackageinfo, final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {
        // 若网络不通，则取消正在持续的显示和新的显示
        if (!NetworkUtil.isNetAvailable(BaseApplication.getAppContext())) {
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            DialogMaker.dismissProgressDialog();
            return;
        }

        // Session values come from UserPrefs, and the app version must also be non-empty for the
        // request to go out.
        final String id = UserPrefs.getId();
        final String kik_username = UserPrefs.getAccount();
        final String kik_usertoken = UserPrefs.getToken();
        final String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        final StringBuilder sb = new StringBuilder("");
        // Example query:
        // id=7&kik_username=u1&current_version=1.0&tid=9&directionalredpackageinfo=X&kik_usertoken=t.
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        sb.append("tid").append("=").append(URLEncoder.encode(tid)).append("&");
        sb.append("directionalredpackageinfo").append("=").append(URLEncoder.encode(directionalredpackageinfo)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String e_url = ApiUrls.QUERY_DIRECTIONAL_RED_PACKET_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);
        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(response_d);
                    RedPacketResultBean redPackResultBean = new Gson().fromJson(json.toString(), RedPacketResultBean.class);
                    // Every reply that maps to a bean goes to onSuccess with no code check, so the
                    // caller must read the bean's code to tell success from a server-side failure.
                    callback.onSuccess(redPackResultBean);
                } catch (Exception e1) {
                    // Only exceptions reach onFailed, always with "-1" and the data-exception
                    // text.
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取开关支付的信息
     *
     * @param businessType 业务类型
     * @param callback
     */
    public static void getBusinessInfo(String businessType, final NimAccountApi.ResultCallback<String> callback) {
        final String id = UserPrefs.getId();
        final String username = UserCache.getAccount();
        final String token = UserPrefs.getToken();

        // businessType is required alongside the session values, and any empty one fails with
        // "-1".
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(id) || TextUtils.isEmpty(businessType)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        /**
         * kik_username
         * kik_usertoken
         * businessType
         * cxuserid
         */
        final StringBuilder sb = new StringBuilder("");
        // Example query: kik_username=u1&kik_usertoken=t&businessType=B&cxuserid=7, where cxuserid
        // is written last.
        sb.append("kik_username").append("=").append(URLEncoder.encode(username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(token)).append("&");
        sb.append("businessType").append("=").append(URLEncoder.encode(businessType)).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(id));

        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String e_url = ApiUrls.BUSINESS_INFO_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(response_d);

                    if (jsonObject != null) {
                        if (NimAccountApi.isSuccessCode(jsonObject.getString("code"))) {
                            if (callback != null) {
                                // Success hands back only the resultData string; a missing key
                                // would arrive as null.
                                callback.onSuccess(jsonObject.getString("resultData"));
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Exceptions report "400", the same as a null parse result.
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * redpackageinfo is the only argument, and it is encoded without a check, so it must be
     * non-null. accid is not sent, unlike getRedPacketMessage.
     */
    public static void getRedPacketMessageByInfo(String redpackageinfo, final NimAccountApi.ResultCallback<RedPacketMessageBean> callback) {
        // 若网络不通，则取消正在持续的显示和新的显示
        if (!NetworkUtil.isNetAvailable(BaseApplication.getAppContext())) {
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            DialogMaker.dismissProgressDialog();
            return;
        }

        // The session values come from UserPrefs rather than from the caller, which is the main
        // difference from getRedPacketMessage.
        final String id = UserPrefs.getId();
        final String kik_username = UserPrefs.getAccount();
        final String kik_usertoken = UserPrefs.getToken();
        final String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        // Example query:
        // id=7&kik_username=u1&current_version=1.0&redpackageinfo=X&kik_usertoken=t.
        final StringBuilder sb = new StringBuilder("");
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        sb.append("redpackageinfo").append("=").append(URLEncoder.encode(redpackageinfo)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String e_url = ApiUrls.RED_PACKET_MESSAGE_BY_INFO_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);
        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(response_d);
                    RedPacketMessageBean redPacketMessageBean = new Gson().fromJson(json.toString(), RedPacketMessageBean.class);
                    // As in the other query methods, any reply that maps to a bean goes to
                    // onSuccess without a code check, so the caller has to read the bean's code.
                    callback.onSuccess(redPacketMessageBean);
                } catch (Exception e1) {
                    // Only exceptions, including one from a null parse result, reach onFailed with
                    // "-1".
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * The group counterpart of queryDirectionalRedPacket: the same flow, with groupredpackageinfo
     * in place of directionalredpackageinfo and tid still unchecked.
     */
    public static void queryGroupRedPacket(String tid, String groupredpackageinfo, final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {
        // 若网络不通，则取消正在持续的显示和新的显示
        if (!NetworkUtil.isNetAvailable(BaseApplication.getAppContext())) {
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            DialogMaker.dismissProgressDialog();
            return;
        }

        final String id = UserPrefs.getId();
        final String kik_username = UserPrefs.getAccount();
        final String kik_usertoken = UserPrefs.getToken();
        final String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        // The same pair order as the directional query, with the packet key name swapped. Both tid
        // and the packet info must be non-null for encoding.
        final StringBuilder sb = new StringBuilder("");
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        sb.append("tid").append("=").append(URLEncoder.encode(tid)).append("&");
        sb.append("groupredpackageinfo").append("=").append(URLEncoder.encode(groupredpackageinfo)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String e_url = ApiUrls.QUERY_GROUP_RED_PACKET_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);
        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(response_d);
                    // The reply reaches onSuccess whatever its code, so the caller must check the
                    // bean.
                    RedPacketResultBean redPackResultBean = new Gson().fromJson(json.toString(), RedPacketResultBean.class);
                    callback.onSuccess(redPackResultBean);
                } catch (Exception e1) {
                    // Exceptions report "-1" with the data-exception text.
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询充值、提现
     *
     * @param requestId
     * @param callback
     */
    public static void getRechargeWithdrawState(String requestId, boolean recharge, final NimAccountApi.ResultCallback<BalanceRechargeWithdrawStateResponse> callback) {
        // The account comes from UserCache, and requestId is required along with the session
        // values.
        final String id = UserPrefs.getId();
        final String username = UserCache.getAccount();
        final String token = UserPrefs.getToken();

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(id) || TextUtils.isEmpty(requestId)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        // The query is the same for recharge and withdraw:
        // kik_username=u1&kik_usertoken=t&cxuserid=7&requestId=R1.
        final StringBuilder sb = new StringBuilder("");
        sb.append("kik_username").append("=").append(URLEncoder.encode(username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(token)).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("requestId").append("=").append(URLEncoder.encode(requestId));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The recharge flag alone picks the endpoint: true uses RECHARGE_STATE_URL and false uses
        // WITHDRAW_STATE_URL. Passing the wrong flag sends a valid query to the other endpoint.
        String e_url = (recharge ? ApiUrls.RECHARGE_STATE_URL : ApiUrls.WITHDRAW_STATE_URL) + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(response_d);
                    if (json != null) {
                        // GsonUtils maps the reply onto BalanceRechargeWithdrawStateResponse,
                        // whose code decides between onSuccess and onFailed.
                        BalanceRechargeWithdrawStateResponse stateResponse = GsonUtils.fromJson(json.toString(), BalanceRechargeWithdrawStateResponse.class);
                        if (NimAccountApi.isSuccessCode(stateResponse.getCode())) {
                            if (callback != null) {
                                callback.onSuccess(stateResponse);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(stateResponse.getCode(), stateResponse.getMsg());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Exceptions and null parse results both report "400".
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * 创建充值、提现订单
     *
     * @param money
     * @param callback
     */
    public static void createRechargePreOrder(String money, boolean recharge, final NimAccountApi.ResultCallback<RechargePreOrderResponse> callback) {
        // money is the only value from the caller and must be non-empty; it is sent as given,
        // without any numeric check here.
        final String id = UserPrefs.getId();
        final String username = UserCache.getAccount();
        final String token = UserPrefs.getToken();

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(id) || TextUtils.isEmpty(money)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        // The query is the same for recharge and withdraw, for example
        // kik_username=u1&kik_usertoken=t&cxuserid=7&money=10.00.
        final StringBuilder sb = new StringBuilder("");
        sb.append("kik_username").append("=").append(URLEncoder.encode(username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(token)).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("money").append("=").append(URLEncoder.encode(money));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in getRechargeWithdrawState, the recharge flag chooses between the pre-order URLs.
        // The result type is RechargePreOrderResponse either way.
        String e_url = (recharge ? ApiUrls.RECHARGE_PRE_ORDER_URL : ApiUrls.WITHDRAW_PRE_ORDER_URL) + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(response_d);
                    if (json != null) {
                        // On success the whole RechargePreOrderResponse goes to the caller; on
                        // failure its code and msg are passed through.
                        RechargePreOrderResponse preOrderResponse = GsonUtils.fromJson(json.toString(), RechargePreOrderResponse.class);
                        if (NimAccountApi.isSuccessCode(preOrderResponse.getCode())) {
                            if (callback != null) {
                                callback.onSuccess(preOrderResponse);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(preOrderResponse.getCode(), preOrderResponse.getMsg());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Exceptions report "400" with the data-exception text.
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * 抢群红包
     *
     * @param groupredpackageinfo 红包数据
     * @param callback            结果回调
     */
    public static void grabGroupRedPacket(final String groupredpackageinfo, final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {
        // Only the packet data comes from the caller. Unlike openGroupRedPacket, no tid or accid
        // is sent, and the session values are read from UserPrefs.
        final String id = UserPrefs.getId();
        final String kik_username = UserPrefs.getAccount();
        final String kik_usertoken = UserPrefs.getToken();
        final String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        // The packet data is checked first, and it and the session values and app version must all
        // be non-empty.
        if (TextUtils.isEmpty(groupredpackageinfo) || TextUtils.isEmpty(id) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        // Example query:
        // id=7&groupredpackageinfo=X&current_version=1.0&kik_username=u1&kik_usertoken=t.
        final StringBuilder sb = new StringBuilder("");
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("groupredpackageinfo").append("=").append(URLEncoder.encode(groupredpackageinfo)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String e_url = ApiUrls.GRAB_GROUP_RED_PACKET_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);

        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(response_d);
                    // The reply is mapped onto RedPacketResultBean, and its code gates the call to
                    // onSuccess, as in openGroupRedPacket.
                    RedPacketResultBean redPackResultBean = new Gson().fromJson(json.toString(), RedPacketResultBean.class);
                    String code = redPackResultBean.getCode();
                    String msg = redPackResultBean.getMsg();
                    if (NimAccountApi.isSuccessCode(code)) {
                        callback.onSuccess(redPackResultBean);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(code, msg);
                        LogUtils.logFormatted("接受失败：" + code + "," + msg);
                    }
                } catch (Exception e1) {
                    // Exceptions report "-1"; callback must be non-null because it is used
                    // unchecked.
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 钱包开关
     * <p>
     * sys_type
     * version（版本）
     */
    public static void getWalletSwitch(String sys_type, String version, final NimAccountApi.ResultCallback<SxyWalletSwitchResponse> callback) {
        // This is the only request that sends no session values, so it can run before login.
        // sys_type and version must both be non-empty.
        if (TextUtils.isEmpty(sys_type) || TextUtils.isEmpty(version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.invalid_parameter));
            }
            return;
        }

        // Example query: sys_type=S&version=1.0, with version written last and no trailing '&'.
        final StringBuilder sb = new StringBuilder("");
        sb.append("sys_type").append("=").append(URLEncoder.encode(sys_type)).append("&");
        sb.append("version").append("=").append(URLEncoder.encode(version));
        // The plain query is logged here, before encryption, in addition to the URL logged below.
        LogUtils.logFormatted("body:" + sb.toString());
        //加密
        String e_body = null;
        try {
            e_body = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // WALLET_SWITCH_URL receives only the encrypted form of those two pairs.
        String e_url = ApiUrls.WALLET_SWITCH_URL + "?" + e_body;
        LogUtils.logFormatted("url:" + e_url);
        NimHttpClient.getInstance().execute(e_url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int errorCode, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String response_d = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(response_d);

                    new StringBuilder().append("onResponse: ").append(json.toString());
                    // Gson maps the reply onto SxyWalletSwitchResponse. A null parse result throws
                    // at json.toString() and ends in the catch.
                    SxyWalletSwitchResponse sxyWalletSwitchResponse = new Gson().fromJson(json.toString(), SxyWalletSwitchResponse.class);

                    // A null bean reports "-1" and returns before its code is read.
                    if (sxyWalletSwitchResponse == null) {
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                        return;
                    }

                    String code = sxyWalletSwitchResponse.getCode();
                    String msg = sxyWalletSwitchResponse.getMsg();
                    // Only a code accepted by isSuccessCode passes the bean to onSuccess; any
                    // other code sends the server's code and msg to onFailed.
                    if (NimAccountApi.isSuccessCode(code)) {
                        //接收成功
                        callback.onSuccess(sxyWalletSwitchResponse);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        //接受失败
                        callback.onFailed(code, msg);
                        LogUtils.logFormatted("接受失败：" + code + "," + msg);
                    }
                } catch (Exception e1) {
                    // Exceptions report "-1" with the data-exception text, the same result as a
                    // null bean.
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    e1.printStackTrace();
                }
            }
        });
    }

}
