package com.lorneno.talk.ui.wallet.walletutils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.Md5Util;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.wallet.bean.BalanceLockStateResponse;
import com.lorneno.talk.ui.wallet.bean.SendedRedpacketDetailsResponse;
import com.lorneno.talk.ui.wallet.bean.WalletBalanceResponse;
import com.lorneno.talk.ui.wallet.bean.WxTokenBean;
import com.lorneno.talk.ui.wallet.bean.WxUserMsgBean;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.config.AppConfig;
import app.config.RequestEncryptor;

/**
 * 封装接口请求类
 */
public class WalletApi {

    //修改支付密码的链接
    public static final String changePasswordUrl;


    /**
     * 获取当前账户余额
     */
    public static void getBalance(final NimAccountApi.ResultCallback<WalletBalanceResponse> callback) {
        String id = UserPrefs.getId();
        String accid = UserPrefs.getAccount();
        String username = UserPrefs.getAccount();
        String token = UserPrefs.getToken();
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(accid) || TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder body = new StringBuilder();

        body.append("id").append("=").append(URLEncoder.encode(id)).append("&")
                .append("accid").append("=").append(URLEncoder.encode(accid)).append("&")
                .append("kik_username").append("=").append(URLEncoder.encode(username)).append("&")
                .append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&")
                .append("kik_usertoken").append("=").append(URLEncoder.encode(token));



        String bodyEncrypted = null;
        try {
            bodyEncrypted = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = ApiUrls.WALLET_BALANCE_URL + "?" + bodyEncrypted;

        LogUtils.logFormatted("url:" + url);
        NimHttpClient.getInstance().execute(url,  new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable error){
                DialogMaker.dismissProgressDialog();
                try {

                    String key = response;
                    String resultStr = NimAccountApi.decryptResponse(key);
                    JSON parse = JSON.parseObject(resultStr);


                    Gson gson = new Gson();
                    WalletBalanceResponse bean = gson.fromJson(parse.toString(), WalletBalanceResponse.class);
                    String resultCode = bean.getCode();
                    String resultMsg = bean.getMsg();

                    if (NimAccountApi.isSuccessCode(resultCode)) {
                        callback.onSuccess(bean);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                        LogUtils.logFormatted("接受失败：" + resultCode +","+ resultMsg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                }

            }
        });
    }

    /**
     * 钱包收支明细
     *
     * @param page     记录页数
     * @param callback 请求成功或失败的返回回调
     */
    public static void getWalletDetails(final Context context, String page, final NimAccountApi.ResultCallback<WalletDetailsResponse> callback) {
        if (!NetworkUtil.isNetAvailable(context)){
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            DialogMaker.dismissProgressDialog();
            return;
        }
        String id = UserPrefs.getId();
        String accid = UserPrefs.getAccount();
        String username = UserPrefs.getAccount();
        String token = UserPrefs.getToken();
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(accid) || TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder body = new StringBuilder();

        body.append("id").append("=").append(URLEncoder.encode(id)).append("&")
                .append("accid").append("=").append(URLEncoder.encode(accid)).append("&")
                .append("page").append("=").append(URLEncoder.encode(page)).append("&")
                .append("kik_username").append("=").append(URLEncoder.encode(username)).append("&")
                .append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&")
                .append("kik_usertoken").append("=").append(URLEncoder.encode(token));



        String bodyEncrypted = null;
        try {
            bodyEncrypted = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = ApiUrls.WALLET_DETAILS_URL + "?" + bodyEncrypted;

        LogUtils.logFormatted("url:" + url);
        NimHttpClient.getInstance().execute(url,  new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable error){
                DialogMaker.dismissProgressDialog();
                try {

                    String key = response;
                    String resultStr = NimAccountApi.decryptResponse(key);
                    JSON parse = JSON.parseObject(resultStr);


                    Gson gson = new Gson();
                    WalletDetailsResponse bean = gson.fromJson(parse.toString(), WalletDetailsResponse.class);
                    String resultCode = bean.getCode();
                    String resultMsg = bean.getMsg();

                    if (NimAccountApi.isSuccessCode(resultCode)) {
                        callback.onSuccess(bean);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                        LogUtils.logFormatted("接受失败：" + resultCode +","+ resultMsg);
                    }

                } catch (Exception e) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * @描述: /sns/oauth2/access_token    通过code获取access_token
     */
    public static void getWxToken(final String currentCode, final NimAccountApi.ResultCallback<WxTokenBean> callback) {

        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + AppConfig.WX_APP_ID +
                "&secret=" + AppConfig.WX_APP_SECRET + "&code=" + currentCode + "&grant_type=authorization_code";

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable error) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSON parse = JSON.parseObject(response);
                    Gson gson = new Gson();
                    WxTokenBean wxTokenBean = gson.fromJson(parse.toString(), WxTokenBean.class);
                    if (wxTokenBean != null) {
                        callback.onSuccess(wxTokenBean);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * @描述: /sns/userinfo 获取微信用户信息
     */
    public static void getWxUserInfo(final String access_token, final String openId, final NimAccountApi.ResultCallback<WxUserMsgBean> callback) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openId;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable error) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSON parse = JSON.parseObject(response);
                    Gson gson = new Gson();
                    WxUserMsgBean wxUserMsgBean = gson.fromJson(parse.toString(), WxUserMsgBean.class);
                    if (wxUserMsgBean != null) {
                        callback.onSuccess(wxUserMsgBean);
                    } else {
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_get_failed));
                    }
                } catch (Exception e) {
                    DialogMaker.dismissProgressDialog();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 支付密码修改
     */
    public static void changePayPassword(final String accid, final String old_pay_pwd, final String new_pay_pwd,
                                         final String kik_username, final String kik_usertoken, final NimAccountApi.ResultCallback<Void> callback) {
        final String salt = UserPrefs.getPaySalt();
        if (TextUtils.isEmpty(salt)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        if((TextUtils.isEmpty(old_pay_pwd) || TextUtils.isEmpty(new_pay_pwd))){
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
            }
            return;
        }

        StringBuilder body = new StringBuilder();

        final String old_paypwd = Md5Util.md5String(old_pay_pwd + salt);//加密
        final String new_paypwd = Md5Util.md5String(new_pay_pwd + salt);//加密
        String cxuserid = UserPrefs.getId();
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(accid) || TextUtils.isEmpty(old_paypwd) || TextUtils.isEmpty(new_paypwd) ||
                TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(cxuserid) ||
                TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("accid", accid);
        reqMap.put("id", cxuserid);
        reqMap.put("old_paypwd", old_paypwd);
        reqMap.put("new_paypwd", new_paypwd);


        String sign = SignUtils.buildSignature(reqMap);

        body.append("accid").append("=").append(URLEncoder.encode(accid)).append("&")
                .append("id").append("=").append(URLEncoder.encode(cxuserid)).append("&")
                .append("old_paypwd").append("=").append(URLEncoder.encode(old_paypwd)).append("&")
                .append("new_paypwd").append("=").append(URLEncoder.encode(new_paypwd)).append("&")
                .append("sign").append("=").append(URLEncoder.encode(sign)).append("&")
                .append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&")
                .append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&")
                .append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));

        String bodyEncrypted = null;
        try {
            bodyEncrypted = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = changePasswordUrl + "?" + bodyEncrypted;

        LogUtils.logFormatted("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable error) {
                DialogMaker.dismissProgressDialog();
                try {

                    String key = response;
                    String resultStr = NimAccountApi.decryptResponse(key);
                    JSONObject parse = JSON.parseObject(resultStr);

                    String resultCode = parse.getString("code");
                    String resultMsg = parse.getString("msg");

                    if (NimAccountApi.isSuccessCode(resultCode)) {
                        callback.onSuccess(null);
                        ToastUtils.showRes(R.string.auto_walletutils_toast_uitl_87ded82d);
                        LogUtils.logFormatted("修改支付密码成功");
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                        ToastUtils.showText(BaseApplication.getAppContext().getString(R.string.wallet_change_payment_password_failed, resultCode, resultMsg));
                        LogUtils.logFormatted("修改支付密码错误：" + resultCode + "," + resultMsg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 获取余额锁定状态
     */
    public static void getBalanceLockState(final NimAccountApi.ResultCallback<BalanceLockStateResponse> callback) {

        final String cxuserId = UserPrefs.getId();
        final String username = UserCache.getAccount();
        final String token = UserPrefs.getToken();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(cxuserId)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder body = new StringBuilder();

        body.append("kik_username").append("=").append(URLEncoder.encode(username)).append("&")
                .append("kik_usertoken").append("=").append(URLEncoder.encode(token)).append("&")
                .append("cxuserid").append("=").append(URLEncoder.encode(cxuserId));

        String bodyEncrypted = null;
        try {
            bodyEncrypted = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = ApiUrls.BALANCE_LOCK_STATE_URL + "?" + bodyEncrypted;

        LogUtils.logFormatted("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable error) {
                DialogMaker.dismissProgressDialog();
                try {
                    String key = response;
                    String resultStr = NimAccountApi.decryptResponse(key);

                    JSONObject parse = JSON.parseObject(resultStr);
                    if (parse == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    String resultCode = parse.getString("code");

                    if (NimAccountApi.isSuccessCode(resultCode)) {
                        try {
                            Gson gson = new Gson();
                            BalanceLockStateResponse bean = gson.fromJson(parse.toString(), BalanceLockStateResponse.class);
                            if (callback != null) {
                                callback.onSuccess(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(parse.getString("code"), parse.getString("msg"));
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
     * 获取红包领取详情
     */
    public static void getSendedRedpacketDetails(String create_time, String trade_no, final NimAccountApi.ResultCallback<SendedRedpacketDetailsResponse> callback) {

        final String cxuserId = UserPrefs.getId();
        final String username = UserCache.getAccount();
        final String token = UserPrefs.getToken();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(cxuserId) ||
                TextUtils.isEmpty(create_time) || TextUtils.isEmpty(trade_no)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder body = new StringBuilder();

        body.append("kik_username").append("=").append(URLEncoder.encode(username)).append("&")
                .append("kik_usertoken").append("=").append(URLEncoder.encode(token)).append("&")
                .append("cxuserid").append("=").append(URLEncoder.encode(cxuserId)).append("&")
                .append("createtime").append("=").append(URLEncoder.encode(create_time)).append("&")
                .append("tradeno").append("=").append(URLEncoder.encode(trade_no));

        String bodyEncrypted = null;
        try {
            bodyEncrypted = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = ApiUrls.SENDED_REDPACKET_DETAILS_URL + "?" + bodyEncrypted;

        LogUtils.logFormatted("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable error) {
                DialogMaker.dismissProgressDialog();
                try {
                    String key = response;
                    String resultStr = NimAccountApi.decryptResponse(key);

                    JSONObject parse = JSON.parseObject(resultStr);
                    if (parse == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    String resultCode = parse.getString("code");

                    if (NimAccountApi.isSuccessCode(resultCode)) {
                        try {
                            Gson gson = new Gson();
                            SendedRedpacketDetailsResponse bean = gson.fromJson(parse.toString(), SendedRedpacketDetailsResponse.class);
                            if (callback != null) {
                                callback.onSuccess(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(parse.getString("code"), parse.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                }
            }
        });
    }

}
