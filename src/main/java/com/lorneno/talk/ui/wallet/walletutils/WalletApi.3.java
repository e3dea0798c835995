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
import com.lorneno.talk.bean.BankCardBean;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.Md5Util;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.redpacket.bean.RedPacketMessageBean;
import com.lorneno.talk.ui.wallet.bean.CryptoWithdrawalBindBean;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import app.config.RequestEncryptor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/*
 * Wallet request helpers that build encrypted query strings, send them over the
 * network and hand the parsed results to a callback.
 */
public class WalletApi {
    public static final String checkNormalStatusUrl;
    public static final String checkNormalStatusShardingUrl;

    public static final String BANK_TAG;

    public static final String altUrlThree;

    public static void fetchCryptoWithdrawalBind(Context mContext, final NimAccountApi.ResultCallback<CryptoWithdrawalBindBean> callback) {
        if (!NetworkUtil.isNetAvailable(mContext)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            return;
        }
        final String id = UserPrefs.getUserId();
        String kik_username = UserCache.getAccount();
        String kik_usertoken = UserPrefs.getUserToken();
        final String current_version = PersonalPresenter.getVersionName(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(id) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("accid").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(id));
        String tagtwo;
        try {
            tagtwo = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            tagtwo = null;
        }

        String url1 = altUrlThree + "?" + tagtwo;
        LogUtils.log("url:" + url1);
        NimHttpClient.getInstance().execute(url1, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int i, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    final JSONObject jsonObject = JSON.parseObject(NimAccountApi.unwrapResponse(response));
                    if (jsonObject == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    String code = jsonObject.getString("code");
                    if (NimAccountApi.isSuccessCode(code)) {
                        try {
                            CryptoWithdrawalBindBean mBankCardBean = new Gson().fromJson(jsonObject.toString(), CryptoWithdrawalBindBean.class);

                            if (mBankCardBean != null) {
                                if (callback != null) {
                                    callback.onSuccess(mBankCardBean);
                                }

                            } else {
                                if (callback != null) {
                                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                                }
                            }

                        } catch (Exception e2) {

                            e2.printStackTrace();
                            if (callback != null) {
                                callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(jsonObject.getString("code"), jsonObject.getString("msg"));
                        }

                    }

                } catch (Exception e2) {
                    e2.printStackTrace();
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));

                }


            }
        });

    }
    public static void verifyToken(String verify, int type, final NimAccountApi.ResultCallback<String> callback) {

        final String id = UserPrefs.getUserId();
        String kik_username = UserCache.getAccount();
        String kik_usertoken = UserPrefs.getUserToken();
        if (TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(id)
                || TextUtils.isEmpty(verify)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        StringBuilder sb = new StringBuilder();

        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");
        sb.append("verifytoken").append("=").append(URLEncoder.encode(verify)).append("&");
        sb.append("verifytype").append("=").append(type).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(id));
        String tag;
        try {
            tag = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            tag = null;
        }

        String url = ApiUrls.VERIFY_TOKEN_URL + "?" + tag;
        LogUtils.log("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int i, Throwable e) {
                DialogMaker.dismissProgressDialog();

                try {
                    final JSONObject jsonObject = JSON.parseObject(NimAccountApi.unwrapResponse(response));
                    // a null response throws here and is reported below as a data error
                    new StringBuilder().append("onResponse: ").append(jsonObject.toString());
                    String code = jsonObject.getString("code");
                    if (NimAccountApi.isSuccessCode(code)) {
                        if (callback != null) {
                            callback.onSuccess(jsonObject.getString("msg"));


                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(jsonObject.getString("code"), jsonObject.getString("msg"));
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                }
            }
        });
    }
    public static void checkVerifyType(int type, final NimAccountApi.ResultCallback<String> callback) {

        final String id = UserPrefs.getUserId();
        String kik_username = UserCache.getAccount();
        String kik_usertoken = UserPrefs.getUserToken();
        if (TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(id)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        StringBuilder sb = new StringBuilder();

        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("verifytype").append("=").append(type);
        String tag;
        try {
            tag = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            tag = null;
        }

        String url = ApiUrls.VERIFY_TYPE_URL + "?" + tag;
        LogUtils.log("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int i, Throwable e) {
                DialogMaker.dismissProgressDialog();

                try {
                    final JSONObject jsonObject = JSON.parseObject(NimAccountApi.unwrapResponse(response));
                    if (jsonObject == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    String code = jsonObject.getString("code");
                    if (NimAccountApi.isSuccessCode(code)) {
                        if (callback != null) {
                            callback.onSuccess(jsonObject.getString("resultData"));

                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(jsonObject.getString("code"), jsonObject.getString("msg"));
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));

                }
            }
        });

    }
    public static void fetchBankCard(Context mContext, final NimAccountApi.ResultCallback<BankCardBean> callback) {

        if (!NetworkUtil.isNetAvailable(mContext)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            return;
        }
        final String id = UserPrefs.getUserId();
        String kik_username = UserCache.getAccount();
        String kik_usertoken = UserPrefs.getUserToken();
        final String current_version = PersonalPresenter.getVersionName(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(id) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("accid").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(id));
        String mTag;
        try {
            mTag = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            mTag = null;
        }

        String url = ApiUrls.BANK_CARD_URL + "?" + mTag;
        LogUtils.log("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int i, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    final JSONObject jsonObject = JSON.parseObject(NimAccountApi.unwrapResponse(response));
                    if (jsonObject == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    String code = jsonObject.getString("code");
                    if (NimAccountApi.isSuccessCode(code)) {
                        try {
                            BankCardBean mBankCardBean = new Gson().fromJson(jsonObject.toString(), BankCardBean.class);

                            if (mBankCardBean != null) {
                                if (callback != null) {
                                    callback.onSuccess(mBankCardBean);
                                }

                            } else {
                                if (callback != null) {
                                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                                }
                            }

                        } catch (Exception e2) {

                            e2.printStackTrace();
                            if (callback != null) {
                                callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(jsonObject.getString("code"), jsonObject.getString("msg"));
                        }

                    }

                } catch (Exception e2) {
                    e2.printStackTrace();
                    callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));

                }
            }
        });
    }
    public static void fetchRedPacket(boolean newest, String id, final String info, String kik_username, String kik_usertoken, final NimAccountApi.ResultCallback<RedPacketMessageBean> callback) {

        String current_version = PersonalPresenter.getVersionName(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(info) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken)
                || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(info) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("redpackageinfo").append("=").append(URLEncoder.encode(info)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));
        String tag;
        try {
            tag = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            tag = null;
        }

        String oldUrl = newest ? checkNormalStatusShardingUrl : checkNormalStatusUrl;

        String url = oldUrl + "?" + tag;
        LogUtils.log("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int i, Throwable e) {
                DialogMaker.dismissProgressDialog();
                JSONObject json = null;
                try {
                    json = JSON.parseObject(NimAccountApi.unwrapResponse(response));
                    RedPacketMessageBean mReceiveRedPacketBean = new Gson().fromJson(json.toString(), RedPacketMessageBean.class);

                    callback.onSuccess(mReceiveRedPacketBean);
                } catch (Exception e1) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e1.printStackTrace();
                }

            }
        });
    }
    public static void setPaymentPassword(final String accid, final String msgid, final String paypwd,
                                          String kik_username, String kik_usertoken, final NimAccountApi.ResultCallback<Void> callback) {
        String salt = UserPrefs.getPaySalt();
        String id = UserPrefs.getUserId();
        String current_version = PersonalPresenter.getVersionName(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(accid) || TextUtils.isEmpty(msgid) || TextUtils.isEmpty(paypwd)
                || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(salt)
                || TextUtils.isEmpty(id) || TextUtils.isEmpty(current_version)) {

            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        String password = Md5Util.md5(paypwd + salt);
        if (TextUtils.isEmpty(password)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_payment_password));
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        Map<String, String> map = new HashMap<>();
        map.put("accid", accid);
        map.put("id", id);
        map.put("msgid", msgid);
        map.put("paypwd", password);
        sb.append("accid").append("=").append(URLEncoder.encode(accid)).append("&");
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("msgid").append("=").append(URLEncoder.encode(msgid + "")).append("&");
        sb.append("paypwd").append("=").append(URLEncoder.encode(password)).append("&");
        sb.append("sign").append("=").append(URLEncoder.encode(SignUtils.sign(map))).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));
        String mTag;
        try {
            mTag = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            mTag = null;
        }

        String url = BANK_TAG + "?" + mTag;
        LogUtils.log("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int i, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    final JSONObject jsonObject = JSON.parseObject(NimAccountApi.unwrapResponse(response));
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if (NimAccountApi.isSuccessCode(code)) {
                        callback.onSuccess(null);
                        LogUtils.log("支付密码设置正确");
                        ToastUtils.showResToast(R.string.auto_walletutils_toast_uitl_0c50972f);

                    } else {
                        callback.onFailed(code, msg);
                        LogUtils.log("支付密码设置错误：" + code + "," + msg);
                        ToastUtils.showTextToast(BaseApplication.getAppContext().getString(R.string.wallet_set_payment_password_failed, code, msg));
                    }
                } catch (Exception e1) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e1.printStackTrace();
                }

            }
        });
    }

}
