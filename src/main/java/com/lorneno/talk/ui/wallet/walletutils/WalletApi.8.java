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
import com.lorneno.talk.ui.nim.Md5Util;
import com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.wallet.bean.BillDetailsResponse;
import com.lorneno.talk.ui.wallet.bean.PayPwdVerifyBean;
import com.lorneno.talk.ui.wallet.model.BankPayResponse;
import com.lorneno.talk.ui.wallet.model.SMSVerifyResponse;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import app.config.RequestEncryptor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import static com.lorneno.talk.ui.nim.NimRequestHelper.decryptResponse;
import static com.lorneno.talk.ui.nim.NimRequestHelper.isSuccessCode;

/**
 * 钱包相关网络请求
 */

public class WalletApi {
    public static final String WALLET_KEY_PRIMARY;
    public static final String WALLET_KEY_SECONDARY;
    public static final String WALLET_KEY_TERTIARY;
    /**
     * 银行卡支付
     */
    public static void bankPay(Context context,String money,String bankcardno,
                               final ResultCallback<BankPayResponse> callback) {
        if (!NetworkUtil.isNetAvailable(context)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("500",BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            return;
        }

        String id = UserPrefs.getId();//用户注册的id
        String kik_username = UserCache.getAccount();
        String kik_usertoken = UserPrefs.getToken();
        String variate = "" + System.currentTimeMillis() + randomDigits(6);//流水号
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());//版本号
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(variate) ||
                TextUtils.isEmpty(money) || TextUtils.isEmpty(bankcardno) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder body = new StringBuilder();
        body.append("cxuserid").append("=").append(URLEncoder.encode(id)).append("&");
        body.append("kik_username").append("=").append(kik_username).append("&");
        body.append("kik_usertoken").append("=").append(kik_usertoken).append("&");
        body.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        body.append("money").append("=").append(URLEncoder.encode(money)).append("&");
        body.append("bankcardno").append("=").append(URLEncoder.encode(bankcardno)).append("&");
        body.append("busitype").append("=").append(URLEncoder.encode("1")).append("&");
        body.append("phonetype").append("=").append(URLEncoder.encode("1")).append("&");
        body.append("variate").append("=").append(URLEncoder.encode(variate)).append("&");
        body.append("expiretime").append("=").append(URLEncoder.encode("30"));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logFormatted("bodyString:"+bodyString);
        String url = ApiUrls.BANK_PAY_URL + "?" + bodyString;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    response = decryptResponse(response);
                    JSON myJson = (JSON) JSON.parseObject(response);
                    Gson gson = new Gson();
                    LogUtils.logFormatted("myJson:" + myJson);
                    BankPayResponse bankPayResponse = gson.fromJson(myJson.toString(),BankPayResponse.class);
                    if (isSuccessCode(bankPayResponse.getCode())) {
                        callback.onSuccess(bankPayResponse);
                    } else {
                        callback.onFailed(bankPayResponse.getCode(), bankPayResponse.getMsg());
                    }
                } catch (Exception e) {
                    callback.onFailed("","");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解绑银行卡
     */
    public static void unbindBankCard(String bankcardid,
                                      final ResultCallback<Void> callback) {
        String id = UserPrefs.getId();//用户注册的id
        String kik_username = UserCache.getAccount();
        String kik_usertoken = UserPrefs.getToken();
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());//版本号
        if (TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(id) || TextUtils.isEmpty(bankcardid) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        StringBuilder body = new StringBuilder();
        body.append("accid").append("=").append(URLEncoder.encode(kik_username)).append("&");
        body.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        body.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");
        body.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        body.append("cxuserid").append("=").append(URLEncoder.encode(id)).append("&");
        body.append("bankcardid").append("=").append(URLEncoder.encode(bankcardid));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.UNBIND_BANK_CARD_URL + "?" + bodyString;
        LogUtils.logFormatted("url:"+url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    response = decryptResponse(response);//解密
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }

                    boolean success = isSuccessCode(jsonObject.getString("code"));
                    if (success) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(jsonObject.getString("code"), jsonObject.getString("msg"));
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
     * 支付请求发送短信验证码后，进行验证
     */
    public static void verifySmsCode(String outorderid, final ResultCallback<SMSVerifyResponse> callback) {
        String id = UserPrefs.getId();//用户注册的id
        String kik_username = UserCache.getAccount();
        String kik_usertoken = UserPrefs.getToken();
        String variate = "" + System.currentTimeMillis() + randomDigits(6);//流水号
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());//版本号

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(variate) ||
                TextUtils.isEmpty(outorderid) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder body = new StringBuilder();
        body.append("cxuserid").append("=").append(URLEncoder.encode(id)).append("&");
        body.append("kik_username").append("=").append(kik_username).append("&");
        body.append("kik_usertoken").append("=").append(kik_usertoken).append("&");
        body.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        body.append("outorderid").append("=").append(URLEncoder.encode(outorderid));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logFormatted("bodyString:"+bodyString);
        String url = ApiUrls.SMS_VERIFY_URL + "?" + bodyString;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    response = decryptResponse(response);
                    JSON myJson = (JSON) JSON.parseObject(response);
                    Gson gson = new Gson();
                    SMSVerifyResponse smsVerifyResponse = gson.fromJson(myJson.toString(),SMSVerifyResponse.class);
                    if (isSuccessCode(smsVerifyResponse.getCode())) {
                        callback.onSuccess(smsVerifyResponse);
                    } else {
                        callback.onFailed(smsVerifyResponse.getCode(), smsVerifyResponse.getMsg());
                    }
                } catch (Exception e) {
                    callback.onFailed("","");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 手势密码验证
     */
    public static void verifyGesturePassword(String gesture_code,
                                             final ResultCallback<Void> callback) {
        String id = UserPrefs.getId();//用户注册的id
        String kik_username = UserCache.getAccount();
        String kik_usertoken = UserPrefs.getToken();
        if (TextUtils.isEmpty(kik_username)  || TextUtils.isEmpty(id) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(gesture_code)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        StringBuilder body = new StringBuilder();
        body.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        body.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");
        body.append("cxuserid").append("=").append(URLEncoder.encode(id)).append("&");
        body.append("gesture_code").append("=").append(URLEncoder.encode(gesture_code));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.GESTURE_VERIFY_URL + "?" + bodyString;
        LogUtils.logFormatted("url:"+url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    response = decryptResponse(response);//解密
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }

                    boolean success = isSuccessCode(jsonObject.getString("code"));
                    if (success) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(jsonObject.getString("code"), jsonObject.getString("msg"));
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
     * 获取账单明细
     */
    public static void getBillDetails(Context context,String detail_id,String tradeno,
                                      final ResultCallback<BillDetailsResponse> callback) {
        if (!NetworkUtil.isNetAvailable(context)) {
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            DialogMaker.dismissProgressDialog();
            return;
        }

        String id = UserPrefs.getId();//用户注册的id
        String kik_username = UserPrefs.getAccount();
        String kik_usertoken = UserPrefs.getToken();
        String accid = UserPrefs.getAccount();
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());//版本号
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(kik_username) ||
                TextUtils.isEmpty(accid) || TextUtils.isEmpty(kik_usertoken)
                || TextUtils.isEmpty(current_version) || TextUtils.isEmpty(detail_id)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder body = new StringBuilder();
        body.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        body.append("accid").append("=").append(URLEncoder.encode(accid)).append("&");
        body.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        body.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        body.append("detail_id").append("=").append(URLEncoder.encode(detail_id)).append("&");
        body.append("tradeno").append("=").append(URLEncoder.encode(tradeno)).append("&");
        body.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.BILL_DETAILS_URL + "?" + bodyString;
        LogUtils.logFormatted("url:"+url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    response = decryptResponse(response);
                    JSON myJson = (JSON) JSON.parseObject(response);
                    Gson gson = new Gson();
                    BillDetailsResponse billDetailsResponse = gson.fromJson(myJson.toString(), BillDetailsResponse.class);
                    String tag = billDetailsResponse.getCode();
                    String message = billDetailsResponse.getMsg();
                    if (isSuccessCode(tag)) {
                        callback.onSuccess(billDetailsResponse);
                        LogUtils.logFormatted("接收成功");
                    } else {
                        callback.onFailed(tag, message);
                        LogUtils.logFormatted("接受失败："+tag+","+message);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 支付密码验证
     * @param accid  String 网易accid
     * @param pay_pwd String 用户输入原始支付密码
     * @param kik_username String kik_username
     * @param kik_usertoken String 用户token
     */
    public static void verifyPayPassword(final String accid, final String pay_pwd, final String kik_username, final String kik_usertoken, final ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(pay_pwd)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
            }
            return;
        }

        StringBuilder body = new StringBuilder();
        String paypwd_from = pay_pwd + UserPrefs.getSalt();//（支付密码+salt值（md5）变成加密支付密码）(md5加密)
        String paypwd = Md5Util.md5String(paypwd_from);
        String id = UserPrefs.getId();//用户注册id
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());//版本号
        if (TextUtils.isEmpty(accid) || TextUtils.isEmpty(kik_username) ||
                TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(paypwd)
                || TextUtils.isEmpty(id) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        Map<String,String> signParam = new HashMap<>();
        signParam.put("accid",accid);
        signParam.put("id",id);
        signParam.put("paypwd",paypwd);

        body.append("accid").append("=").append(URLEncoder.encode(accid)).append("&");
        body.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        body.append("paypwd").append("=").append(URLEncoder.encode(paypwd)).append("&");
        body.append("sign").append("=").append(URLEncoder.encode(SignUtils.buildSignature(signParam))).append("&");
        body.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        body.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        body.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.PAY_PWD_VERIFY_URL + "?" + bodyString;
        LogUtils.logFormatted("url:"+url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    response = decryptResponse(response);//解密
                    JSON myJson = (JSON) JSON.parseObject(response);
                    Gson gson = new Gson();
                    PayPwdVerifyBean resVerify = gson.fromJson(myJson.toString(), PayPwdVerifyBean.class);
                    if (isSuccessCode(resVerify.getCode())) {
                        callback.onSuccess(null);
                        LogUtils.logFormatted("支付密码正确");
                    } else {
                        if (resVerify.getResultData() != null) {
                            int remainTimes = resVerify.getResultData().getRemainTimes();
                            callback.onFailed(resVerify.getCode(), remainTimes+"");
                        } else {
                            callback.onFailed(resVerify.getCode(), resVerify.getMsg());
                        }
                        LogUtils.logFormatted("支付密码错误："+resVerify.getCode()+","+resVerify.getMsg());
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }
}
