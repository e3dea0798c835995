package com.lorneno.talk.ui.wallet.walletutils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi;
import com.lorneno.talk.ui.wallet.model.BankPayResponse;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.Md5Util;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import app.config.RequestEncryptor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户后台API服务端API调用
 */
public class WalletApi {
    public static final String DAO_URL;
    public static final String DRZHI_URL;
    public static final String NORMAL_STATUS_SHARDING_URL;
    public static final String PAYPWD_URL;
    public static final String SET_PWD_URL;


    /**
     * 设置支付密码
     */
    public static void setPayPassword(final String accid, final String pay_pwd, final String kik_username, final String kik_usertoken, final NimAccountApi.ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(pay_pwd)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
            }
            return;
        }
        StringBuilder body = new StringBuilder();
        String payPwd = Md5Util.md5String(pay_pwd + UserPrefs.getSalt());
        String cxuserid = UserPrefs.getId();
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(accid) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(payPwd) || TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("accid", accid);
        params.put("id", cxuserid);
        params.put("paypwd", payPwd);

        body.append("accid");
        body.append("=");
        body.append(URLEncoder.encode(accid));

        body.append("&");
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(cxuserid));

        body.append("&");
        body.append("paypwd");
        body.append("=");
        body.append(URLEncoder.encode(payPwd));

        body.append("&");
        body.append("sign");
        body.append("=");
        body.append(URLEncoder.encode(SignUtils.buildSignature(params)));

        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(current_version));

        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(kik_username));

        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(kik_usertoken));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = PAYPWD_URL + "?" + bodyString;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject json = JSON.parseObject(NimAccountApi.decryptResponse(response));
                    String rescode = json.getString("code");
                    String msg = json.getString("msg");
                    if (NimAccountApi.isSuccessCode(rescode)) {
                        callback.onSuccess(null);
                        LogUtils.logFormatted("设置支付密码成功");
                        ToastUtils.showResToast(R.string.auto_walletutils_toast_uitl_0c50972f);
                    } else {
                        callback.onFailed(rescode, msg);
                        LogUtils.logFormatted("设置支付密码失败：" + rescode + "," + msg);
                        ToastUtils.showTextToast(BaseApplication.getAppContext().getString(R.string.wallet_set_payment_password_failed, rescode, msg));
                    }

                } catch (Exception e) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 绑定银行卡
     */
    public static void bindBankCard(final String cxuserid, final String cardno, final String holdername, final String holderidno, final String holdermobile, final String kik_username, final String kik_usertoken, final NimAccountApi.ResultCallback<Void> callback) {
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(cxuserid));

        body.append("&");
        body.append("cardno");
        body.append("=");
        body.append(URLEncoder.encode(cardno));

        body.append("&");
        body.append("holdername");
        body.append("=");
        body.append(URLEncoder.encode(holdername));

        body.append("&");
        body.append("holderidno");
        body.append("=");
        body.append(URLEncoder.encode(holderidno));

        body.append("&");
        body.append("holdermobile");
        body.append("=");
        body.append(URLEncoder.encode(holdermobile));

        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(kik_username));

        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(current_version));

        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(kik_usertoken));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = DAO_URL + "?" + bodyString;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject json = JSON.parseObject(NimAccountApi.decryptResponse(response));
                    String rescode = json.getString("code");
                    String msg = json.getString("msg");
                    if (NimAccountApi.isSuccessCode(rescode)) {
                        callback.onSuccess(null);
                        LogUtils.logFormatted("绑定成功");
                        ToastUtils.showToast(R.string.auto_walletutils_toast_uitl_1974fe53);
                    } else {
                        callback.onFailed(rescode, msg);
                        LogUtils.logFormatted("绑定失败：" + rescode + "," + msg);
                        ToastUtils.showTextToast(BaseApplication.getAppContext().getString(R.string.wallet_binding_failed, rescode, msg));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                }
            }
        });
    }

    /**
     * 解绑银行卡
     */
    public static void unbindBankCard(final String cxuserid, final String cardno, final String kik_username, final String kik_usertoken, final NimAccountApi.ResultCallback<Void> callback) {
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(cxuserid));

        body.append("&");
        body.append("cardno");
        body.append("=");
        body.append(URLEncoder.encode(cardno));

        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(current_version));

        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(kik_username));

        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(kik_usertoken));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = DRZHI_URL + "?" + bodyString;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject json = JSON.parseObject(NimAccountApi.decryptResponse(response));
                    String rescode = json.getString("code");
                    String msg = json.getString("msg");
                    if (NimAccountApi.isSuccessCode(rescode)) {
                        callback.onSuccess(null);
                        LogUtils.logFormatted("解绑成功");
                        ToastUtils.showToast(R.string.auto_walletutils_toast_uitl_1c4385b5);
                    } else {
                        callback.onFailed(rescode, msg);
                        LogUtils.logFormatted("解绑失败：" + rescode + "," + msg);
                        ToastUtils.showTextToast(BaseApplication.getAppContext().getString(R.string.wallet_unbinding_failed, rescode, msg));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                }
            }
        });
    }

    /**
     * 请求支付Token
     */
    public static void requestPayToken(String payorder_no, String order_body, final NimAccountApi.ResultCallback<String> callback) {

        String id = UserPrefs.getId();
        String variate = "" + System.currentTimeMillis() + randomDigits(6);
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(variate) || TextUtils.isEmpty(payorder_no)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        StringBuilder body = FriendsCircleApi.INSTANCE.buildBaseParams();
        body.append("&");
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(id));

        body.append("&");
        body.append("variate");
        body.append("=");
        body.append(URLEncoder.encode(variate));

        body.append("&");
        body.append("payorder_no");
        body.append("=");
        body.append(URLEncoder.encode(payorder_no));
        if (!TextUtils.isEmpty(order_body)) {
            body.append("&");
            body.append("order_body");
            body.append("=");
            body.append(URLEncoder.encode(order_body));
        }

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.PAY_TOKEN_URL + "?" + bodyString;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonRoot = JSON.parseObject(NimAccountApi.decryptResponse(response));
                    if (jsonRoot == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    if (NimAccountApi.isSuccessCode(jsonRoot.getString("code"))) {
                        try {
                            if (callback != null) {
                                JSONObject result = jsonRoot.getJSONObject("resultData");
                                String token = "";
                                if (result != null) {
                                    token = result.getString("token");
                                }
                                callback.onSuccess(token);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(jsonRoot.getString("code"), jsonRoot.getString("msg"));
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
     * 确认银行支付
     */
    public static void confirmPayment(String outorderid, String verifycode, boolean bConsume, final NimAccountApi.ResultCallback<BankPayResponse> callback) {

        String cxuserid = UserPrefs.getId();
        String account = UserCache.getAccount();
        String token = UserPrefs.getToken();
        String variate = "" + System.currentTimeMillis() + randomDigits(6);
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(account) || TextUtils.isEmpty(token) || TextUtils.isEmpty(variate)
                || TextUtils.isEmpty(outorderid) || TextUtils.isEmpty(verifycode) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        StringBuilder body = new StringBuilder();

        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(cxuserid));

        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(account);

        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(token);

        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(current_version));

        body.append("&");
        body.append("outorderid");
        body.append("=");
        body.append(URLEncoder.encode(outorderid));

        body.append("&");
        body.append("verifycode");
        body.append("=");
        body.append(verifycode);
        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logFormatted("bodyString:"+bodyString);

        String url = (bConsume ? ApiUrls.BANK_CONSUME_CONFIRM_URL : ApiUrls.BANK_PAY_CONFIRM_URL)+"?"+bodyString;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject json = JSON.parseObject(NimAccountApi.decryptResponse(response));
                    String rescode = json.getString("code");
                    String msg = json.getString("msg");
                    if (NimAccountApi.isSuccessCode(rescode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(rescode, msg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检测钱包类型
     */
    public static void checkWalletType(String type, final NimAccountApi.ResultCallback<Void> callback) {
        String cxuserid = UserPrefs.getId();
        String account = UserCache.getAccount();
        String token = UserPrefs.getToken();
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token) || TextUtils.isEmpty(cxuserid)
                || TextUtils.isEmpty(current_version) || TextUtils.isEmpty(type)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        StringBuilder body = new StringBuilder();

        body.append("type");
        body.append("=");
        body.append(URLEncoder.encode(type));

        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(account));

        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));

        body.append("&");
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(cxuserid));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.WALLET_TYPE_URL + "?" + bodyString;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonRoot = JSON.parseObject(NimAccountApi.decryptResponse(response));
                    if (jsonRoot == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    if (NimAccountApi.isSuccessCode(jsonRoot.getString("code"))) {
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
                            callback.onFailed(jsonRoot.getString("code"), jsonRoot.getString("msg"));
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
