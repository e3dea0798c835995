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
import com.lorneno.talk.ui.redpacket.bean.RedPacketMessageBean;
import com.lorneno.talk.ui.wallet.bean.SxyAndWalletBalanceResponse;
import com.lorneno.talk.ui.wallet.model.UserBankInfoBean;
import com.lorneno.talk.ui.wallet.model.WalletConfigResponse;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import app.config.RequestEncryptor;

import java.net.URLEncoder;

/**
 * 钱包相关接口
 */
public class WalletApi {

    /**
     * These URLs are fixed once from ApiUrls.baseUrl when the class is initialised, so a later
     * change to baseUrl does not reach them.
     */
    public static final String bankAuthUrl = ApiUrls.baseUrl + "pay/bankauth";
    public static final String noBankAuthUrl = ApiUrls.baseUrl + "pay/nobankauth";

    /**
     * Each red packet endpoint has a "_sharding" twin. receiveRedPacket picks between the
     * normal-receive pair with its isNewestRedPacket flag.
     */
    public static final String normalRecUrl = ApiUrls.baseUrl + "redpackage/normalrec"; // 接收普通红包
    public static final String normalRecShardingUrl = ApiUrls.baseUrl + "redpackage/normalrec_sharding"; // 接收普通红包（分片）
    public static final String checkNormalStatusUrl = ApiUrls.baseUrl + "redpackage/checknormalstatus"; // 检查普通红包状态
    public static final String checkNormalStatusShardingUrl = ApiUrls.baseUrl + "redpackage/checknormalstatus_sharding"; // 检查普通红包状态（分片）

    public static final String createPayPwdUrl = ApiUrls.baseUrl + "user/createPayPwd";
    public static final String changePasswordUrl = ApiUrls.baseUrl + "user/modifyPayPwd";
    public static final String forgetPayPwdUrl = ApiUrls.baseUrl + "user/forgetPayPwd"; // 忘记支付密码
    public static final String checkGroupRedStatusUrl = ApiUrls.baseUrl + "redpackage/checkgroupRedstatus"; // 检查群红包状态
    public static final String checkGroupRedStatusShardingUrl = ApiUrls.baseUrl + "redpackage/checkgroupRedstatus_sharding"; // 检查群红包状态（分片）

    public static final String groupRecUrl = ApiUrls.baseUrl + "redpackage/grouprec"; // 接收群红包
    public static final String groupRecShardingUrl = ApiUrls.baseUrl + "redpackage/grouprec_sharding"; // 接收群红包（分片）
    public static final String checkDirectionalGroupRedStatusUrl = ApiUrls.baseUrl + "redpackage/checkDirectionalgroupRedstatus"; // 检查群定向红包状态
    public static final String checkDirectionalGroupRedStatusShardingUrl = ApiUrls.baseUrl + "redpackage/checkDirectionalgroupRedstatus_sharding"; // 检查群定向红包状态（分片）

    public static final String directionalRecUrl = ApiUrls.baseUrl + "redpackage/directionalrec"; // 接收群定向红包
    public static final String directionalRecShardingUrl = ApiUrls.baseUrl + "redpackage/directionalrec_sharding"; // 接收群定向红包（分片）

    public static final String seeGroupRedPackageGetInfoUrl = ApiUrls.baseUrl + "redpackage/seeGroupRedPackageGetInfo"; // 查看群红包领取信息
    public static final String seeGroupRedPackageGetInfoShardingUrl = ApiUrls.baseUrl + "redpackage/seeGroupRedPackageGetInfo_sharding"; // 查看群红包领取信息（分片）

    public static final String bindOpenIdUrl = ApiUrls.baseUrl + "withdraw/wexbinding"; // 微信绑定
    public static final String aliAuthorizeSignUrl = ApiUrls.baseUrl + "withdraw/getaliAuthorizeSign"; // 获取支付宝授权签名
    public static final String aliAuthorizeSignNewUrl = ApiUrls.baseUrl + "withdraw/getaliAuthorizeSignNew"; // 获取支付宝授权签名（新）
    public static final String aliBindingUrl = ApiUrls.baseUrl + "withdraw/alibinding"; // 支付宝绑定
    public static final String aliBindingNewUrl = ApiUrls.baseUrl + "withdraw/alibindingNew"; // 支付宝绑定（新）

    public static final String altUrlOne = ApiUrls.altUrlOne;
    public static final String altUrlTwo = ApiUrls.altUrlTwo;
    public static final String altUrlThree = ApiUrls.altUrlThree;

    /**
     * 生成以 1~9 开头、共 randomNum+1 位的随机整数
     */
    public static int randomDigits(int randomNum) {
        // scale lies in [1, 10), so the leading digit is 1 to 9 and never 0.
        double scale = Math.random() * 9 + 1;
        double result = Math.pow(10, randomNum);

        // Example: randomNum 3 with scale 4.27 gives 4270, so results run from 1000 to 9999. From
        // randomNum 9 the product can pass 2147483647, and the cast then clamps it to
        // Integer.MAX_VALUE. A negative randomNum gives 0, and randomNum 0 gives 1 to 9.
        return (int) (scale * result);
    }

    /**
     * 获取钱包配置
     */
    public static void getWalletConfig(Context context, final NimAccountApi.ResultCallback<WalletConfigResponse> callback) {
        // Only this call checks connectivity first. Locally made codes are "500" for no network,
        // "-1" for missing parameters and "400" for an unreadable response; server codes and
        // messages pass through unchanged.
        if (!NetworkUtil.isNetAvailable(context)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            return;
        }

        String kikUserName = UserCache.getAccount();
        String kikUserToken = UserPrefs.getUserToken();
        String currentVersion = PersonalPresenter.getVersionName(BaseApplication.getAppContext());

        // An empty version name blocks the request just like a missing account or token, because
        // current_version is a required field.
        if (TextUtils.isEmpty(kikUserName)
                || TextUtils.isEmpty(kikUserToken)
                || TextUtils.isEmpty(currentVersion)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        // accid and kik_username carry the same account value.
        StringBuilder b = new StringBuilder();
        b.append("accid");
        b.append("=");
        b.append(URLEncoder.encode(kikUserName));
        b.append("&");
        b.append("current_version");
        b.append("=");
        b.append(URLEncoder.encode(currentVersion));
        b.append("&");
        b.append("kik_username");
        b.append("=");
        b.append(URLEncoder.encode(kikUserName));
        b.append("&");
        b.append("kik_usertoken");
        b.append("=");
        b.append(URLEncoder.encode(kikUserToken));

        // 日志中隐藏令牌
        LogUtils.logDebug("body:" + b.toString().replace(URLEncoder.encode(kikUserToken), "***"));

        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(b.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The encrypted string becomes the entire query. Field names and values are readable only
        // after the server decrypts it.
        String url = ApiUrls.walletConfigUrl + "?" + encrypted;
        LogUtils.logDebug("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    String content = NimAccountApi.decodeResponse(response);
                    // The response is decoded, parsed by fastjson, then turned back into text for
                    // Gson. Content that is not a JSON object ends in the outer catch as "400".
                    JSON json = JSON.parseObject(content);
                    WalletConfigResponse walletConfigResponse = null;
                    try {
                        walletConfigResponse = new Gson().fromJson(json.toString(), WalletConfigResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Mapping happens before the code check, so a body Gson cannot map is reported
                    // as "400" instead of with the server's own code.
                    if (walletConfigResponse == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }

                    if (NimAccountApi.isSuccessCode(walletConfigResponse.getCode())) {
                        if (callback != null) {
                            callback.onSuccess(walletConfigResponse);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(walletConfigResponse.getCode(), walletConfigResponse.getMsg());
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
     * 统一接受红包
     * @param isNewestRedPacket true使用分片接口   false使用普通接口
     */
    public static void receiveRedPacket(boolean isNewestRedPacket, final String orderId, final String accid, final String packageInfo, final String kikUserName, final String kikUserToken, final NimAccountApi.ResultCallback<RedPacketMessageBean> callback) {
        // The version is read here rather than passed in, so an empty version name fails with "-1"
        // like a missing argument.
        String currentVersion = PersonalPresenter.getVersionName(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(orderId)
                || TextUtils.isEmpty(accid)
                || TextUtils.isEmpty(packageInfo)
                || TextUtils.isEmpty(kikUserName)
                || TextUtils.isEmpty(kikUserToken)
                || TextUtils.isEmpty(currentVersion)) {
            // Each early return closes the progress dialog, so one the caller opened does not stay
            // on screen.
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder b = new StringBuilder();
        b.append("id");
        b.append("=");
        b.append(URLEncoder.encode(orderId));
        b.append("&");
        b.append("accid");
        b.append("=");
        b.append(URLEncoder.encode(accid));
        b.append("&");
        b.append("redpackageinfo");
        b.append("=");
        b.append(URLEncoder.encode(packageInfo));
        b.append("&");
        b.append("current_version");
        b.append("=");
        b.append(URLEncoder.encode(currentVersion));
        b.append("&");
        b.append("kik_username");
        b.append("=");
        b.append(URLEncoder.encode(kikUserName));
        b.append("&");
        b.append("kik_usertoken");
        b.append("=");
        b.append(URLEncoder.encode(kikUserToken));

        // 日志中隐藏令牌
        LogUtils.logDebug("body:" + b.toString().replace(URLEncoder.encode(kikUserToken), "***"));

        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(b.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag only picks the endpoint. Parameters and encryption are the same for the
        // sharding and the normal URL.
        String url = (isNewestRedPacket ? WalletApi.normalRecShardingUrl : WalletApi.normalRecUrl) + "?" + encrypted;
        LogUtils.logDebug("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // The dialog is closed before parsing, so it goes away on success, on server
                // failure and on an exception alike.
                DialogMaker.dismissProgressDialog();
                try {
                    String content = NimAccountApi.decodeResponse(response);
                    JSON json = JSON.parseObject(content);
                    // Gson maps the whole response, code and msg included, into
                    // RedPacketMessageBean, for failures as well as successes.
                    RedPacketMessageBean data = new Gson().fromJson(json.toString(), RedPacketMessageBean.class);
                    String _code = data.getCode();
                    String _msg = data.getMsg();
                    if (NimAccountApi.isSuccessCode(_code)){
                        callback.onSuccess(data);
                        LogUtils.logDebug("接收成功");
                    } else {
                        callback.onFailed(_code, _msg);
                        LogUtils.logDebug("接受失败：" + _code + "," + _msg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取钱包余额
     */
    public static void getWalletBalance(final NimAccountApi.ResultCallback<SxyAndWalletBalanceResponse> callback) {
        String cxuserid = UserPrefs.getCxUserId();
        String accid = UserPrefs.getAccid();
        // Here both accid and kik_username come from UserPrefs.getAccid(), while the other calls
        // take the username from UserCache.getAccount().
        String kikUserName = UserPrefs.getAccid();
        String kikUserToken = UserPrefs.getUserToken();
        String currentVersion = PersonalPresenter.getVersionName(BaseApplication.getAppContext());

        // cxuserid is required and is sent under the field name "id".
        if (TextUtils.isEmpty(cxuserid)
                || TextUtils.isEmpty(accid)
                || TextUtils.isEmpty(kikUserName)
                || TextUtils.isEmpty(kikUserToken)
                || TextUtils.isEmpty(currentVersion)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder b = new StringBuilder();
        b.append("id");
        b.append("=");
        b.append(URLEncoder.encode(cxuserid));
        b.append("&");
        b.append("accid");
        b.append("=");
        b.append(URLEncoder.encode(accid));
        b.append("&");
        b.append("kik_username");
        b.append("=");
        b.append(URLEncoder.encode(kikUserName));
        b.append("&");
        b.append("current_version");
        b.append("=");
        b.append(URLEncoder.encode(currentVersion));
        b.append("&");
        b.append("kik_usertoken");
        b.append("=");
        b.append(URLEncoder.encode(kikUserToken));

        // 日志中隐藏令牌
        LogUtils.logDebug("body:" + b.toString().replace(URLEncoder.encode(kikUserToken), "***"));

        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(b.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.walletBalanceUrl + "?" + encrypted;
        LogUtils.logDebug("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String s, int i, Throwable throwable) {
                // The dialog is closed first so it goes away whatever the outcome of parsing.
                DialogMaker.dismissProgressDialog();
                try {
                    String content = NimAccountApi.decodeResponse(s);
                    JSON json = JSON.parseObject(content);
                    SxyAndWalletBalanceResponse data = new Gson().fromJson(json.toString(), SxyAndWalletBalanceResponse.class);
                    String _code = data.getCode();
                    String _msg = data.getMsg();
                    if (NimAccountApi.isSuccessCode(_code)){
                        callback.onSuccess(data);
                        LogUtils.logDebug("接收成功");
                    } else {
                        callback.onFailed(_code, _msg);
                        LogUtils.logDebug("接受失败：" + _code + "," + _msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                }
            }
        });
    }

    /**
     * 按验证类型发起验证请求
     * @param verifyType 验证类型
     */
    public static void sendVerifyCode(int verifyType, final NimAccountApi.ResultCallback<String> callback) {
        String cxuserid = UserPrefs.getCxUserId();
        String kikUsername = UserCache.getAccount();
        String kikUserToken = UserPrefs.getUserToken();

        if (TextUtils.isEmpty(kikUsername)
                || TextUtils.isEmpty(kikUserToken)
                || TextUtils.isEmpty(cxuserid)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder b = new StringBuilder();
        b.append("kik_username");
        b.append("=");
        b.append(URLEncoder.encode(kikUsername));
        b.append("&");
        b.append("kik_usertoken");
        b.append("=");
        b.append(URLEncoder.encode(kikUserToken));
        b.append("&");
        b.append("cxuserid");
        b.append("=");
        b.append(URLEncoder.encode(cxuserid));
        b.append("&");
        b.append("verifytype");
        b.append("=");
        // verifyType is an int, so it is appended without URL encoding.
        b.append(verifyType);

        // 日志中隐藏令牌
        LogUtils.logDebug("body:" + b.toString().replace(URLEncoder.encode(kikUserToken), "***"));

        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(b.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.verifyCodeUrl;
        // Unlike the other calls, the encrypted string goes to execute as a separate argument
        // instead of being appended to the URL after "?".
        NimHttpClient.getInstance().execute(url, encrypted, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String s, int i, Throwable throwable) {
                DialogMaker.dismissProgressDialog();
                try {
                    String content = NimAccountApi.decodeResponse(s);
                    JSONObject data = JSON.parseObject(content);
                    // fastjson returns null for empty content, which is reported as "400" here
                    // rather than reaching getString.
                    if (data == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    if (NimAccountApi.isSuccessCode(data.getString("code"))) {
                        if (callback != null) {
                            // The success value is the raw JSON text of the whole response; the
                            // caller reads the fields it needs.
                            callback.onSuccess(data.toString());
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(data.getString("code"), data.getString("msg"));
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
     * 获取用户银行卡信息
     */
    public static void getUserBankInfo(final NimAccountApi.ResultCallback<UserBankInfoBean> callback) {
        String cxuserid = UserPrefs.getCxUserId();
        String kikUsername = UserCache.getAccount();
        String kikUserToken = UserPrefs.getUserToken();
        String currentVersion = PersonalPresenter.getVersionName(BaseApplication.getAppContext());

        // All three identity values and the version name must be present. cxuserid is sent last,
        // after the token.
        if (TextUtils.isEmpty(kikUsername)
                || TextUtils.isEmpty(kikUserToken)
                || TextUtils.isEmpty(cxuserid)
                || TextUtils.isEmpty(currentVersion)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder b = new StringBuilder();
        b.append("accid");
        b.append("=");
        b.append(URLEncoder.encode(kikUsername));
        b.append("&");
        b.append("current_version");
        b.append("=");
        b.append(URLEncoder.encode(currentVersion));
        b.append("&");
        b.append("kik_username");
        b.append("=");
        b.append(URLEncoder.encode(kikUsername));
        b.append("&");
        b.append("kik_usertoken");
        b.append("=");
        b.append(URLEncoder.encode(kikUserToken));
        b.append("&");
        b.append("cxuserid");
        b.append("=");
        b.append(URLEncoder.encode(cxuserid));

        // 日志中隐藏令牌
        LogUtils.logDebug("body:" + b.toString().replace(URLEncoder.encode(kikUserToken), "***"));

        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(b.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.userBankInfoUrl + "?" + encrypted;
        LogUtils.logDebug("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String s, int i, Throwable throwable) {
                DialogMaker.dismissProgressDialog();
                try {
                    String content = NimAccountApi.decodeResponse(s);
                    JSONObject json = JSON.parseObject(content);
                    // An empty decoded body gives a null object and is reported as "400" before
                    // any field is read.
                    if (json == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    // Gson mapping waits for a success code, so a failure body of any shape still
                    // passes the server's code and msg to the callback.
                    if (NimAccountApi.isSuccessCode(json.getString("code"))) {
                        try {
                            UserBankInfoBean bean = new Gson().fromJson(json.toString(), UserBankInfoBean.class);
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

}
