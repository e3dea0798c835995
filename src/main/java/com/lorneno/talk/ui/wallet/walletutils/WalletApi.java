package com.lorneno.talk.ui.wallet.walletutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import app.config.AppConfig;
import app.config.RequestEncryptor;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.BankCardBean;
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.Md5Util;
import com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.redpacket.bean.RedPacketMessageBean;
import com.lorneno.talk.ui.redpacket.bean.RedPacketResultBean;
import com.lorneno.talk.ui.wallet.bean.AliAuthBean;
import com.lorneno.talk.ui.wallet.bean.AliUserMsgBean;
import com.lorneno.talk.ui.wallet.bean.BalanceLockStateResponse;
import com.lorneno.talk.ui.wallet.bean.BankCardDetailsBean;
import com.lorneno.talk.ui.wallet.bean.BankCardInfoBean;
import com.lorneno.talk.ui.wallet.bean.BillDetailsResponse;
import com.lorneno.talk.ui.wallet.bean.CryptoWithdrawalBindBean;
import com.lorneno.talk.ui.wallet.bean.FilterOptionsBean;
import com.lorneno.talk.ui.wallet.bean.PayPwdVerifyBean;
import com.lorneno.talk.ui.wallet.bean.SendedRedpacketDetailsResponse;
import com.lorneno.talk.ui.wallet.bean.SxyAndWalletBalanceResponse;
import com.lorneno.talk.ui.wallet.bean.WalletBalanceResponse;
import com.lorneno.talk.ui.wallet.bean.WxTokenBean;
import com.lorneno.talk.ui.wallet.bean.WxUserMsgBean;
import com.lorneno.talk.ui.wallet.model.BankPayResponse;
import com.lorneno.talk.ui.wallet.model.CryptoRechargeOrderResponse;
import com.lorneno.talk.ui.wallet.model.SMSVerifyResponse;
import com.lorneno.talk.ui.wallet.model.SendRedpacketResponse;
import com.lorneno.talk.ui.wallet.model.StateResponse;
import com.lorneno.talk.ui.wallet.model.UserBankInfoBean;
import com.lorneno.talk.ui.wallet.model.WalletConfigResponse;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.tencent.soter.core.model.SoterPubKeyModel;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import security.AppSecurityHelper;
import static com.lorneno.talk.ui.nim.NimRequestHelper.decryptResponse;
import static com.lorneno.talk.ui.nim.NimRequestHelper.isSuccessCode;

/**
 * 钱包相关接口
 */
public class WalletApi {

    /**
     * Each endpoint is ApiUrls.baseUrl joined with a fixed path, computed once when WalletApi is
     * initialised; being final, none of these strings changes afterwards even if the base it was
     * built from does.
     */
    public static final String bankAuthUrl = ApiUrls.baseUrl + "pay/bankauth";
    public static final String noBankAuthUrl = ApiUrls.baseUrl + "pay/nobankauth";

    /**
     * The red-packet paths below come in pairs, a plain path and a "_sharding" path; methods
     * taking a newest or isNewestRedPacket flag pick the "_sharding" member of the pair when the
     * flag is true, as receiveRedPacket does with these two.
     */
    public static final String normalRecUrl = ApiUrls.baseUrl + "redpackage/normalrec"; // 接收普通红包
    public static final String normalRecShardingUrl = ApiUrls.baseUrl + "redpackage/normalrec_sharding"; // 接收普通红包（分片）
    public static final String checkNormalStatusUrl = ApiUrls.baseUrl + "redpackage/checknormalstatus"; // 检查普通红包状态
    public static final String checkNormalStatusShardingUrl = ApiUrls.baseUrl + "redpackage/checknormalstatus_sharding"; // 检查普通红包状态（分片）

    /**
     * PAYPWD_URL and SET_PWD_URL further down hold this same value; setPayPassword sends its
     * request through PAYPWD_URL rather than this field.
     */
    public static final String createPayPwdUrl = ApiUrls.baseUrl + "user/createPayPwd";
    /**
     * Target of changePayPassword, which appends the encrypted old/new password hashes and their
     * signature after "?".
     */
    public static final String changePasswordUrl = ApiUrls.baseUrl + "user/modifyPayPwd";
    /**
     * BANK_TAG further down holds this same value, and setPaymentPassword (reached through
     * resetPayPassword) sends the msgid-checked new password there.
     */
    public static final String forgetPayPwdUrl = ApiUrls.baseUrl + "user/forgetPayPwd"; // 忘记支付密码
    /**
     * firstRequest_but and openRequest_but near the end repeat this pair's values;
     * openGroupRedPacket chooses between those copies with its newest flag.
     */
    public static final String checkGroupRedStatusUrl = ApiUrls.baseUrl + "redpackage/checkgroupRedstatus"; // 检查群红包状态
    public static final String checkGroupRedStatusShardingUrl = ApiUrls.baseUrl + "redpackage/checkgroupRedstatus_sharding"; // 检查群红包状态（分片）

    /**
     * GROUP_RED_PACKET_URL and GROUP_RED_PACKET_NEWEST_URL repeat this pair, and
     * receiveGroupRedPacket chooses between those copies.
     */
    public static final String groupRecUrl = ApiUrls.baseUrl + "redpackage/grouprec"; // 接收群红包
    public static final String groupRecShardingUrl = ApiUrls.baseUrl + "redpackage/grouprec_sharding"; // 接收群红包（分片）
    /**
     * firstSingleRequest_but and openSingleRequest_but repeat this pair; openDirectionalRedPacket
     * picks from those copies by its newest flag.
     */
    public static final String checkDirectionalGroupRedStatusUrl = ApiUrls.baseUrl + "redpackage/checkDirectionalgroupRedstatus"; // 检查群定向红包状态
    public static final String checkDirectionalGroupRedStatusShardingUrl = ApiUrls.baseUrl + "redpackage/checkDirectionalgroupRedstatus_sharding"; // 检查群定向红包状态（分片）

    /**
     * DIRECTIONAL_RED_PACKET_URL and its NEWEST twin repeat these values;
     * receiveDirectionalRedPacket reads those copies.
     */
    public static final String directionalRecUrl = ApiUrls.baseUrl + "redpackage/directionalrec"; // 接收群定向红包
    public static final String directionalRecShardingUrl = ApiUrls.baseUrl + "redpackage/directionalrec_sharding"; // 接收群定向红包（分片）

    /**
     * redPacketUrl and newestRedPacketUrl further down hold the same two values and are the ones
     * getRedPacketResult selects from.
     */
    public static final String seeGroupRedPackageGetInfoUrl = ApiUrls.baseUrl + "redpackage/seeGroupRedPackageGetInfo"; // 查看群红包领取信息
    public static final String seeGroupRedPackageGetInfoShardingUrl = ApiUrls.baseUrl + "redpackage/seeGroupRedPackageGetInfo_sharding"; // 查看群红包领取信息（分片）

    /**
     * bindOpenIdAccount sends the WeChat openid and the doubly encoded nickname to this path.
     */
    public static final String bindOpenIdUrl = ApiUrls.baseUrl + "withdraw/wexbinding"; // 微信绑定
    /**
     * aliAuthUrl further down holds the same value as this field and is what requestAliAuth uses;
     * the "New" variant is a separate path.
     */
    public static final String aliAuthorizeSignUrl = ApiUrls.baseUrl + "withdraw/getaliAuthorizeSign"; // 获取支付宝授权签名
    public static final String aliAuthorizeSignNewUrl = ApiUrls.baseUrl + "withdraw/getaliAuthorizeSignNew"; // 获取支付宝授权签名（新）
    /**
     * aliUserUrl further down repeats this value and is the field bindAliAccount posts the auth
     * code to.
     */
    public static final String aliBindingUrl = ApiUrls.baseUrl + "withdraw/alibinding"; // 支付宝绑定
    public static final String aliBindingNewUrl = ApiUrls.baseUrl + "withdraw/alibindingNew"; // 支付宝绑定（新）

    /**
     * Aliases of three ApiUrls addresses kept under these names: bindWallet sends to altUrlOne and
     * fetchCryptoWithdrawalBind to altUrlThree.
     */
    public static final String altUrlOne = ApiUrls.altUrlOne;
    public static final String altUrlTwo = ApiUrls.altUrlTwo;
    public static final String altUrlThree = ApiUrls.altUrlThree;

    /**
     * 生成以 1~9 开头、共 randomNum+1 位的随机整数
     */
    public static int randomDigits(int randomNum) {
        // Math.random() lies in [0, 1), so scale lies in [1, 10) and scale * 10^n lies in [10^n,
        // 10^(n+1)): always n+1 digits with a leading 1 to 9. Example with n = 6: a random value
        // of 0.5 gives scale 5.5, and 5.5 * 1,000,000 = 5,500,000, seven digits. Every caller here
        // passes 6 and glues the result after the millisecond clock to form "variate".
        double scale = Math.random() * 9 + 1;
        double result = Math.pow(10, randomNum);

        // The double-to-int cast truncates toward zero; n up to 8 always fits, while from n = 9
        // the product can pass Integer.MAX_VALUE and the narrowing conversion then saturates at
        // that maximum.
        return (int) (scale * result);
    }

    /**
     * 获取钱包配置
     */
    public static void getWalletConfig(Context context, final NimAccountApi.ResultCallback<WalletConfigResponse> callback) {
        // Network availability is checked before anything else and reported as "500"; only these
        // early returns close the progress dialog, since the response handler below does not call
        // dismissProgressDialog.
        if (!NetworkUtil.isNetAvailable(context)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            return;
        }

        // The account name from UserCache is sent twice, under accid and kik_username, while the
        // token comes from UserPrefs.getUserToken rather than getToken used by many later methods.
        String kikUserName = UserCache.getAccount();
        String kikUserToken = UserPrefs.getUserToken();
        String currentVersion = PersonalPresenter.getVersionName(BaseApplication.getAppContext());

        // A missing account, token or version name ends the call with "-1" and the
        // invalid-parameter text before any request is built.
        if (TextUtils.isEmpty(kikUserName)
                || TextUtils.isEmpty(kikUserToken)
                || TextUtils.isEmpty(currentVersion)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        // Keys are appended in a fixed order, each value URL-encoded; the server receives the same
        // account string under both accid and kik_username.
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

        // When RequestEncryptor throws, the trace is printed and encrypted stays null, so the
        // concatenation below renders it as the text "null" after "?".
        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(b.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The ciphertext travels as the whole query string; no key name precedes it.
        String url = ApiUrls.walletConfigUrl + "?" + encrypted;
        LogUtils.logDebug("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    // decodeResponse turns the raw reply into JSON text; fastjson returns null for
                    // empty text, and the following toString then throws into the outer catch,
                    // which reports "400".
                    String content = NimAccountApi.decodeResponse(response);
                    JSON json = JSON.parseObject(content);
                    WalletConfigResponse walletConfigResponse = null;
                    try {
                        // A Gson mapping error is caught here, printed and leaves
                        // walletConfigResponse null, which the next check turns into a "400"
                        // data-exception failure.
                        walletConfigResponse = new Gson().fromJson(json.toString(), WalletConfigResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (walletConfigResponse == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }

                    // The server code alone decides the outcome; on failure the server's own code
                    // and msg are forwarded unchanged to the caller.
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
                    // Any exception in the steps above, including one thrown inside the callback's
                    // own onSuccess, lands here and is reported as "400".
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
        // getVersionName supplies the version here, as in getWalletConfig, whereas most methods
        // further down use getAppVersion.
        String currentVersion = PersonalPresenter.getVersionName(BaseApplication.getAppContext());

        // All five caller-supplied strings plus the version must be non-empty; any empty one ends
        // the call with "-1" and no request.
        if (TextUtils.isEmpty(orderId)
                || TextUtils.isEmpty(accid)
                || TextUtils.isEmpty(packageInfo)
                || TextUtils.isEmpty(kikUserName)
                || TextUtils.isEmpty(kikUserToken)
                || TextUtils.isEmpty(currentVersion)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        // Body order is id, accid, redpackageinfo, current_version, kik_username, kik_usertoken,
        // each value URL-encoded.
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

        // The flag selects the "_sharding" receive path when true, the plain normalrec path when
        // false.
        String url = (isNewestRedPacket ? WalletApi.normalRecShardingUrl : WalletApi.normalRecUrl) + "?" + encrypted;
        LogUtils.logDebug("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // The dialog is closed first, so it closes whatever the outcome of parsing.
                DialogMaker.dismissProgressDialog();
                try {
                    String content = NimAccountApi.decodeResponse(response);
                    JSON json = JSON.parseObject(content);
                    // Gson maps the whole reply into RedPacketMessageBean; a null bean makes
                    // getCode throw, which the catch reports as "-1".
                    RedPacketMessageBean data = new Gson().fromJson(json.toString(), RedPacketMessageBean.class);
                    String _code = data.getCode();
                    String _msg = data.getMsg();
                    if (NimAccountApi.isSuccessCode(_code)){
                        // The bean goes to the caller whole; on failure only its code and msg are
                        // passed on.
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
        // Both accid and kikUserName read UserPrefs.getAccid, so the two request fields always
        // carry the same value; cxuserid comes from getCxUserId, unlike getBalance further down,
        // which uses getId and getAccount.
        String cxuserid = UserPrefs.getCxUserId();
        String accid = UserPrefs.getAccid();
        String kikUserName = UserPrefs.getAccid();
        String kikUserToken = UserPrefs.getUserToken();
        String currentVersion = PersonalPresenter.getVersionName(BaseApplication.getAppContext());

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

        // Body order is id (the cx user id), accid, kik_username, current_version, kik_usertoken.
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

        // Sent to walletBalanceUrl; getBalance uses the separate WALLET_BALANCE_URL and a
        // different bean.
        String url = ApiUrls.walletBalanceUrl + "?" + encrypted;
        LogUtils.logDebug("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String content = NimAccountApi.decodeResponse(response);
                    JSON json = JSON.parseObject(content);
                    // The reply is mapped into SxyAndWalletBalanceResponse, which carries code and
                    // msg alongside the balance data.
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
        // Unlike most calls, no version is sent; the three identity values are the only required
        // inputs, and verifyType is not validated.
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
        // verifyType is an int and is appended without URL encoding, which plain digits and a
        // minus sign don't need.
        b.append(verifyType);

        // 日志中隐藏令牌
        LogUtils.logDebug("body:" + b.toString().replace(URLEncoder.encode(kikUserToken), "***"));

        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(b.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The URL has no query string: the encrypted text is passed as a separate argument of the
        // three-argument execute instead of after "?".
        String url = ApiUrls.verifyCodeUrl;
        NimHttpClient.getInstance().execute(url, encrypted, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String content = NimAccountApi.decodeResponse(response);
                    // A reply that decodes to empty text yields a null JSONObject, reported as
                    // "400" before any field is read.
                    JSONObject data = JSON.parseObject(content);
                    if (data == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    if (NimAccountApi.isSuccessCode(data.getString("code"))) {
                        if (callback != null) {
                            // On success the caller receives the whole reply as JSON text rather
                            // than a bean and must parse what it needs.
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
        // The account name from UserCache supplies both accid and kik_username, and cxuserid comes
        // from getCxUserId.
        String cxuserid = UserPrefs.getCxUserId();
        String kikUsername = UserCache.getAccount();
        String kikUserToken = UserPrefs.getUserToken();
        String currentVersion = PersonalPresenter.getVersionName(BaseApplication.getAppContext());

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

        // Order is accid, current_version, kik_username, kik_usertoken, cxuserid.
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

        // Sent to userBankInfoUrl with the ciphertext as the query string.
        String url = ApiUrls.userBankInfoUrl + "?" + encrypted;
        LogUtils.logDebug("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String content = NimAccountApi.decodeResponse(response);
                    JSONObject json = JSON.parseObject(content);
                    if (json == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    // The code is checked before Gson runs, so a failure reply whose shape doesn't
                    // fit UserBankInfoBean still reaches onFailed with the server's code and msg.
                    if (NimAccountApi.isSuccessCode(json.getString("code"))) {
                        try {
                            // A mapping error here is reported as "400" instead of escaping to the
                            // outer catch.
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


    //修改支付密码的链接


    /**
     * 获取当前账户余额
     */
    public static void getBalance(final NimAccountApi.ResultCallback<WalletBalanceResponse> callback) {
        // This method reads getId, getAccount and getToken, a different set of UserPrefs getters
        // from getWalletBalance above; accid and username hold the same account.
        String id = UserPrefs.getId();
        String accid = UserPrefs.getAccount();
        String username = UserPrefs.getAccount();
        String token = UserPrefs.getToken();
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // Any empty value among id, account, token and version returns "-1" without a request.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(accid) || TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder body = new StringBuilder();

        // Chained form of the same key=value build: id, accid, kik_username, current_version,
        // kik_usertoken.
        body.append("id").append("=").append(URLEncoder.encode(id)).append("&")
                .append("accid").append("=").append(URLEncoder.encode(accid)).append("&")
                .append("kik_username").append("=").append(URLEncoder.encode(username)).append("&")
                .append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&")
                .append("kik_usertoken").append("=").append(URLEncoder.encode(token));



        // A failed encryption leaves bodyEncrypted null, which the URL below renders as "null".
        String bodyEncrypted = null;
        try {
            bodyEncrypted = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = ApiUrls.WALLET_BALANCE_URL + "?" + bodyEncrypted;

        // The logged URL holds only ciphertext after "?", so the token does not appear in plain
        // text as it does in the masked body logs earlier.
        LogUtils.logFormatted("url:" + url);
        NimHttpClient.getInstance().execute(url,  new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable error){
                DialogMaker.dismissProgressDialog();
                try {

                    String key = response;
                    // decryptResponse is used here, where the methods above use decodeResponse;
                    // both come from NimAccountApi.
                    String resultStr = NimAccountApi.decryptResponse(key);
                    JSON parse = JSON.parseObject(resultStr);


                    Gson gson = new Gson();
                    // Gson maps the parsed object into WalletBalanceResponse; a null parse throws
                    // at toString and is reported as "-1".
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
        // The network check runs before reading any preferences; here the failure callback fires
        // before the dialog closes, the reverse of getWalletConfig.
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

        // page is not validated above; a null page makes URLEncoder.encode throw
        // NullPointerException here, before any request is sent.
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
        // The filtered overload getWalletDetails(Context, type, yearmonth, page, callback) sends
        // to this same WALLET_DETAILS_URL.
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
                    // Mapped into WalletDetailsResponse; the caller pages by calling again with
                    // the next page string.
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

        // The request goes straight to the WeChat OAuth token endpoint with AppConfig's app id and
        // secret; nothing is encrypted and currentCode is concatenated without URL encoding.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + AppConfig.WX_APP_ID +
                "&secret=" + AppConfig.WX_APP_SECRET + "&code=" + currentCode + "&grant_type=authorization_code";

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable error) {
                DialogMaker.dismissProgressDialog();
                try {
                    // The reply is parsed as is, with no decrypt or decode step, because it comes
                    // from WeChat rather than from the app server.
                    JSON parse = JSON.parseObject(response);
                    Gson gson = new Gson();
                    WxTokenBean wxTokenBean = gson.fromJson(parse.toString(), WxTokenBean.class);
                    // No error field is inspected, so any parsable JSON reaches onSuccess and the
                    // caller must read the bean to tell a token from an error; a null bean calls
                    // neither method.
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
        // access_token and openId are concatenated without URL encoding into the WeChat userinfo
        // URL.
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
                        // As with getWxToken, a parsed error body still maps into WxUserMsgBean
                        // and reaches onSuccess; only a null bean is reported as a failure.
                        callback.onSuccess(wxUserMsgBean);
                    } else {
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_get_failed));
                    }
                } catch (Exception e) {
                    // The dialog was already closed at the top of the handler; this second close
                    // repeats it on the error path.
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
        // The salt comes from getPaySalt, as in setPaymentPassword, while the red-packet and
        // withdrawal calls use getSalt.
        final String salt = UserPrefs.getPaySalt();
        if (TextUtils.isEmpty(salt)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        // Empty passwords get their own password-empty message instead of the generic
        // invalid-parameter text.
        if((TextUtils.isEmpty(old_pay_pwd) || TextUtils.isEmpty(new_pay_pwd))){
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
            }
            return;
        }

        StringBuilder body = new StringBuilder();

        // Each password is hashed with the salt appended, e.g. "123456" + salt is passed to
        // md5String; only the hashes leave the device.
        final String old_paypwd = Md5Util.md5String(old_pay_pwd + salt);//加密
        final String new_paypwd = Md5Util.md5String(new_pay_pwd + salt);//加密
        String cxuserid = UserPrefs.getId();
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        // The hashes are checked again after hashing, so an empty md5String result also stops the
        // call with "-1".
        if (TextUtils.isEmpty(accid) || TextUtils.isEmpty(old_paypwd) || TextUtils.isEmpty(new_paypwd) ||
                TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(cxuserid) ||
                TextUtils.isEmpty(current_version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        // The signature covers exactly accid, id and both hashes; version, username and token are
        // outside it.
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("accid", accid);
        reqMap.put("id", cxuserid);
        reqMap.put("old_paypwd", old_paypwd);
        reqMap.put("new_paypwd", new_paypwd);


        // SignUtils.buildSignature builds one signature string over the map; the server can check
        // it against the same four fields.
        String sign = SignUtils.buildSignature(reqMap);

        // Unlike the red-packet calls, this sign value is URL-encoded before being appended.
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
        // changePasswordUrl with the ciphertext as the query string.
        final String url = changePasswordUrl + "?" + bodyEncrypted;

        LogUtils.logFormatted("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable error) {
                DialogMaker.dismissProgressDialog();
                try {

                    String key = response;
                    String resultStr = NimAccountApi.decryptResponse(key);
                    // A null parse makes getString throw, which the catch reports as "-1".
                    JSONObject parse = JSON.parseObject(resultStr);

                    String resultCode = parse.getString("code");
                    String resultMsg = parse.getString("msg");

                    if (NimAccountApi.isSuccessCode(resultCode)) {
                        // The callback type is Void, so success passes null; the success toast is
                        // shown here, so callers need not show their own.
                        callback.onSuccess(null);
                        ToastUtils.showRes(R.string.auto_walletutils_toast_uitl_87ded82d);
                        LogUtils.logFormatted("修改支付密码成功");
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                        // The failure toast formats the server code and msg into the resource
                        // string as well as passing them to onFailed.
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

        // No version is sent; the id comes from getId, the account from UserCache and the token
        // from getToken.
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
        // BALANCE_LOCK_STATE_URL with the ciphertext as the query string.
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
                    // An empty decrypted reply parses to null and is reported as "400" before any
                    // field is read.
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
                            // Mapping happens only after the code says success, and a mapping
                            // error becomes "400" rather than reaching the outer catch.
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

        // Both the create time and the trade number are required; they are sent as createtime and
        // tradeno.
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
        // SENDED_REDPACKET_DETAILS_URL with the ciphertext appended after "?".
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
                            // The bean is built only on a success code; failure replies pass the
                            // server's code and msg through.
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


    /**
     * Holds the same value as forgetPayPwdUrl; setPaymentPassword builds its request URL on this
     * field.
     */
    public static final String BANK_TAG = ApiUrls.baseUrl + "user/forgetPayPwd";


    /**
     * Sends the user's identity to altUrlThree and returns the reply mapped to
     * CryptoWithdrawalBindBean; it shares its body layout with fetchBankCard below.
     */
    public static void fetchCryptoWithdrawalBind(Context mContext, final NimAccountApi.ResultCallback<CryptoWithdrawalBindBean> callback) {
        if (!NetworkUtil.isNetAvailable(mContext)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            return;
        }
        // These read getUserId and getUserToken, a different pair of UserPrefs getters from getId
        // and getToken used elsewhere.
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
        // tagtwo is set to null explicitly when encryption fails, and the URL then ends in
        // "?null".
        String tagtwo;
        try {
            tagtwo = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            tagtwo = null;
        }

        // The request goes to altUrlThree, which mirrors ApiUrls.altUrlThree.
        String url1 = altUrlThree + "?" + tagtwo;
        // LogUtils.log is used in this group of methods, where others use logDebug or
        // logFormatted.
        LogUtils.log("url:" + url1);
        NimHttpClient.getInstance().execute(url1, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int i, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    // unwrapResponse is the helper this group of methods uses, in place of
                    // decodeResponse or decryptResponse.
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

                            // A null bean after a success code is treated as a data error, "400".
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
    /**
     * Sends a verification token with its type and, on a success code, returns the reply's msg
     * text rather than a bean or resultData.
     */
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
        // The token is URL-encoded; the type is an int appended as digits.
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

        // VERIFY_TOKEN_URL with the ciphertext as the query string.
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
                            // The success value is the msg field; callers needing other data have
                            // to read it from there.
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
    /**
     * Asks the server about a verification type and returns the reply's resultData field as a
     * string on success.
     */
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
        // type is the last field and is appended as digits without URL encoding.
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
                            // resultData is read as a string; fastjson's getString gives null when
                            // the field is absent, and that null reaches onSuccess.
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
    /**
     * Same identity body as fetchCryptoWithdrawalBind, sent to BANK_CARD_URL and mapped to
     * BankCardBean.
     */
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
        // The version comes from getVersionName, matching the other methods in this group.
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

        // BANK_CARD_URL with the encrypted body after "?".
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

                            // A null bean after a success code is reported as "400" instead of
                            // passing null to onSuccess.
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
    /**
     * Checks a normal red packet's status on the plain or "_sharding" status path and hands every
     * parsed reply to the caller.
     */
    public static void fetchRedPacket(boolean newest, String id, final String info, String kik_username, String kik_usertoken, final NimAccountApi.ResultCallback<RedPacketMessageBean> callback) {

        String current_version = PersonalPresenter.getVersionName(BaseApplication.getAppContext());
        // id, info, both account values and the version are required; an empty one ends with "-1".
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
        // Body order is id, redpackageinfo, current_version, kik_username, kik_usertoken.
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

        // newest picks the "_sharding" status path.
        String oldUrl = newest ? checkNormalStatusShardingUrl : checkNormalStatusUrl;

        String url = oldUrl + "?" + tag;
        LogUtils.log("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int i, Throwable e) {
                DialogMaker.dismissProgressDialog();
                JSONObject json = null;
                try {
                    // unwrapResponse feeds fastjson; a null parse throws at toString and is
                    // reported as "-1".
                    json = JSON.parseObject(NimAccountApi.unwrapResponse(response));
                    RedPacketMessageBean mReceiveRedPacketBean = new Gson().fromJson(json.toString(), RedPacketMessageBean.class);

                    // No code check happens here: every parsed reply goes to onSuccess, and the
                    // caller reads the code from the bean.
                    callback.onSuccess(mReceiveRedPacketBean);
                } catch (Exception e1) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                    e1.printStackTrace();
                }

            }
        });
    }
    /** Sets a new pay password after a checked code (msgid): the forgotten-password request. */
    public static void resetPayPassword(final String accid, final String msgid, final String paypwd,
                                        String kik_username, String kik_usertoken, final NimAccountApi.ResultCallback<Void> callback) {
        setPaymentPassword(accid, msgid, paypwd, kik_username, kik_usertoken, callback);
    }

    /**
     * Sets a new pay password tied to a msgid, sending it to BANK_TAG, whose value is the
     * forgetPayPwd path.
     */
    public static void setPaymentPassword(final String accid, final String msgid, final String paypwd,
                                          String kik_username, String kik_usertoken, final NimAccountApi.ResultCallback<Void> callback) {
        // The salt is getPaySalt and the id getUserId; all eight values must be non-empty.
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
        // md5 is used here where the other methods call md5String; an empty result is reported
        // with the payment-password message.
        String password = Md5Util.md5(paypwd + salt);
        if (TextUtils.isEmpty(password)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_payment_password));
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The signature covers accid, id, msgid and the hashed password, the same four fields put
        // in the body before sign.
        Map<String, String> map = new HashMap<>();
        map.put("accid", accid);
        map.put("id", id);
        map.put("msgid", msgid);
        map.put("paypwd", password);
        sb.append("accid").append("=").append(URLEncoder.encode(accid)).append("&");
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        // msgid + "" leaves a non-null string unchanged, and msgid was already required to be
        // non-empty above.
        sb.append("msgid").append("=").append(URLEncoder.encode(msgid + "")).append("&");
        sb.append("paypwd").append("=").append(URLEncoder.encode(password)).append("&");
        // The sign value is URL-encoded, as in changePayPassword.
        sb.append("sign").append("=").append(URLEncoder.encode(SignUtils.buildSignature(map))).append("&");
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

        // BANK_TAG plus the ciphertext as the query string.
        String url = BANK_TAG + "?" + mTag;
        LogUtils.log("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int i, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    // unwrapResponse feeds fastjson; a null parse throws at getString and is
                    // reported as "-1".
                    final JSONObject jsonObject = JSON.parseObject(NimAccountApi.unwrapResponse(response));
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if (NimAccountApi.isSuccessCode(code)) {
                        // Success passes null and shows a toast here; failure also shows a toast
                        // with the server code and msg.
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


    // 红包领取结果接口地址
    public static final String redPacketUrl = ApiUrls.baseUrl + "redpackage/seeGroupRedPackageGetInfo";
    // 新版红包领取结果接口地址
    public static final String newestRedPacketUrl = ApiUrls.baseUrl + "redpackage/seeGroupRedPackageGetInfo_sharding";

    /**
     * Asks the server to check a trade under a verify type; tradeno is optional and is added only
     * when non-empty.
     */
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
        // The optional field carries its own leading "&" because it follows the last fixed field.
        if (!TextUtils.isEmpty(tradeno)) {
            builder.append("&").append("tradeno").append("=").append(URLEncoder.encode(tradeno));
        }
        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encrypted text is passed as a separate argument rather than appended to
        // verifyTradeUrl.
        String verifyUrl = ApiUrls.verifyTradeUrl;
        NimHttpClient.getInstance().execute(verifyUrl, bodyString, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    // decodeResponse is used here; a null parse is reported as "400".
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
                            // Success carries no data, only null.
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
        // The account comes from UserPrefs.getAccount here rather than UserCache; packetId is sent
        // under groupredpackageinfo.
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
        // newest selects the "_sharding" info path; both fields repeat seeGroupRedPackageGetInfo's
        // values.
        String url = mNewest ? newestRedPacketUrl : redPacketUrl;
        url = url + "?" + bodyString;
        LogUtils.logFormatted("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    // decodeResponse then fastjson; a null parse throws at toString and is
                    // reported as "-1".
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
        // The raw password is required before anything else and is hashed with getSalt below; the
        // salt itself isn't checked before hashing.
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
        // variate is the millisecond clock followed by the seven digits of randomDigits(6), a
        // fresh value for each request.
        String variate = System.currentTimeMillis() + "" + randomDigits(6);
        String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // toaccid is not among the required values; signMap receives toaccid + "", which turns a
        // null into the text "null".
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(account) || TextUtils.isEmpty(token)
                || TextUtils.isEmpty(tid) || TextUtils.isEmpty(paypwd) || TextUtils.isEmpty(money)
                || TextUtils.isEmpty(tid) || TextUtils.isEmpty(variate) || TextUtils.isEmpty(version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        // The first signature covers id, money, toaccid, tid and variate; the hashed password is
        // added only after it is computed.
        Map<String, String> signMap = new HashMap<>();
        signMap.put("id", id);
        signMap.put("money", money);
        signMap.put("toaccid", toaccid + "");
        signMap.put("tid", tid);
        signMap.put("variate", variate);
        StringBuilder builder = new StringBuilder();
        builder.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        builder.append("money").append("=").append(URLEncoder.encode(money + "")).append("&");
        // toaccid is appended without URL encoding, unlike the fields around it.
        builder.append("toaccid").append("=").append(toaccid).append("&");
        builder.append("tid").append("=").append(URLEncoder.encode(tid)).append("&");
        builder.append("variate").append("=").append(URLEncoder.encode(variate)).append("&");
        builder.append("kik_username").append("=").append(URLEncoder.encode(account)).append("&");
        builder.append("kik_usertoken").append("=").append(URLEncoder.encode(token)).append("&");
        builder.append("current_version").append("=").append(URLEncoder.encode(version)).append("&");
        // sign is appended without URL encoding; it has to be computed before paypwd joins
        // signMap, or it would cover the password too.
        builder.append("sign").append("=").append(SignUtils.buildSignature(signMap)).append("&");
        signMap.put("paypwd", paypwd);
        builder.append("sign2").append("=").append(SignUtils.buildSignature(signMap));
        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the encrypted body is logged, so the plain fields don't appear in the log.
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
                    // Local failures are reported with an empty code and empty msg here, not "-1"
                    // or "400".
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
        // Same flow as the deprecated sendRedPacket, with a required note, and newest choosing
        // between the two note endpoints.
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
        // note is covered by both signatures and is sent URL-encoded in the body.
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
        // newest picks newestSendRedPacketWithNoteUrl, otherwise sendRedPacketWithNoteUrl.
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
                    // As in the deprecated sendRedPacket, parse errors report an empty code and
                    // empty msg.
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a red packet to one account: the receiver's accid, amount and signatures, posted to
     * sendRedPacketToAccountUrl.
     */
    @Deprecated
    public static void sendRedPacketToAccount(String payPassword, final String receiverAcid, String money, final NimAccountApi.ResultCallback<SendRedpacketResponse> callback) {
        if (TextUtils.isEmpty(payPassword)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
            }
            return;
        }
        // paypwd stays "" when the salt is empty, and the empty hash then fails the check below
        // with "-1".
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
        // The receiver is signed and sent under "accid", while the sender goes under "id".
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
        // sign is built before paypwd is added, so it covers id, variate, accid and money only.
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
        // Fixed endpoint with no newest switch.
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
                    // Local failures here use code "1000" with the local-operation message.
                    callback.onFailed("1000", BaseApplication.getAppContext().getString(R.string.wallet_error_local_operation));
                    e.printStackTrace();
                }
            }
        });
    }



	public static final String aliAuthUrl = ApiUrls.baseUrl + "withdraw/getaliAuthorizeSign";//支付宝授权
	public static final String aliUserUrl = ApiUrls.baseUrl + "withdraw/alibinding";// 绑定支付宝

	/**
	 * 绑定支付宝接口
	 * @param authCode 授权码
	 * @param callback 回调
	 */
	public static void bindAliAccount(final String authCode, final NimAccountApi.ResultCallback<AliUserMsgBean> callback) {
		// Binds an ali account from an auth code: user id, code, version and identity go to
		// aliUserUrl.
		String userId = UserPrefs.getId();
		String kikUserName = UserPrefs.getAccount();
		String kik_userToken = UserPrefs.getToken();
		String currentversion1 = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(kikUserName) || TextUtils.isEmpty(kik_userToken) ||
				TextUtils.isEmpty(authCode) || TextUtils.isEmpty(currentversion1)) {
			DialogMaker.dismissProgressDialog();
			if (callback != null) {
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
			}
			return;
		}

		StringBuilder body = new StringBuilder();
		// Body order is cxuserid, auth_code, current_version, kik_username, kik_usertoken.
		body.append("cxuserid").append("=").append(URLEncoder.encode(userId)).append("&")
				.append("auth_code").append("=").append(URLEncoder.encode(authCode)).append("&")
				.append("current_version").append("=").append(URLEncoder.encode(currentversion1)).append("&")
				.append("kik_username").append("=").append(URLEncoder.encode(kikUserName)).append("&")
				.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_userToken));

		String bodyString = null;
		try {
			bodyString = RequestEncryptor.encrypt(body.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// aliUserUrl holds the same path as aliBindingUrl.
		String url = aliUserUrl + "?" + bodyString;

		LogUtils.logFormatted("url:" + url);

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String responseString, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();

				try {
					JSONObject dataObj = JSON.parseObject(NimAccountApi.decryptResponse(responseString));
					Gson gson = new Gson();
					// The reply maps into AliUserMsgBean; a null parse throws at toString and is
					// reported as "-1".
					AliUserMsgBean aliUserMsgBean = gson.fromJson(dataObj.toString(), AliUserMsgBean.class);
					String retCode = aliUserMsgBean.getCode();
					String retMsg = aliUserMsgBean.getMsg();

					if (NimAccountApi.isSuccessCode(retCode)) {
						callback.onSuccess(aliUserMsgBean);
						LogUtils.logFormatted("绑定成功");
					}
					else {
						callback.onFailed(retCode, retMsg);
						LogUtils.logFormatted("绑定失败：" + retCode + ","+ retMsg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * 发送个人钱包红包
	 * @param newVersion 是否新版本的接口
	 * @param walletPassword 支付密码
	 * @param toke 对方的accid
	 * @param amount 红包金额
	 * @param desc 红包描述
	 * @param callback 回调
	 */
	public static void sendAccountRedpacket(boolean newVersion, String walletPassword, final String toke, String amount, String desc, final NimAccountApi.ResultCallback<SendRedpacketResponse> callback){
		// Sends a red packet to one account with a note, choosing the new or old endpoint by
		// newVersion; only the raw password is checked before hashing.
		if (TextUtils.isEmpty(walletPassword)){
			DialogMaker.dismissProgressDialog();
			if (callback != null){
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
			}
			return;
		}

		// An empty salt leaves finalPwd "", which fails the check below with "-1".
		String finalPwd = "";
		String salt = UserPrefs.getSalt();
		if (!TextUtils.isEmpty(salt)){
			finalPwd = Md5Util.md5String(walletPassword+salt);
		}
		
		String kikUserId = UserPrefs.getId();
		String kikUserName = UserCache.getAccount();
		String kik_userToken = UserPrefs.getToken();
		String variate = System.currentTimeMillis()+""+randomDigits(6);
		String currentversion = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
		
		// desc is not among the required values; a null desc makes URLEncoder.encode throw
		// NullPointerException when the body is built.
		if (TextUtils.isEmpty(finalPwd) || TextUtils.isEmpty(kikUserId) || TextUtils.isEmpty(kikUserName) ||
				TextUtils.isEmpty(kik_userToken) || TextUtils.isEmpty(variate) || TextUtils.isEmpty(toke) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(currentversion)){
			DialogMaker.dismissProgressDialog();
			if (callback != null){
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
			}
			return;
		}
		
		// The first signature covers id, variate, accid, money and note.
		Map<String, String> sortParameter = new HashMap<>();
		sortParameter.put("id", kikUserId);
		sortParameter.put("variate", variate);
		sortParameter.put("accid", toke);
		sortParameter.put("money", amount);
		sortParameter.put("note", desc);
		
		StringBuilder body = new StringBuilder();
		body.append("id").append("=").append(URLEncoder.encode(kikUserId)).append("&")
				.append("kik_username").append("=").append(URLEncoder.encode(kikUserName)).append("&")
				.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_userToken)).append("&")
				.append("current_version").append("=").append(URLEncoder.encode(currentversion)).append("&")
				.append("variate").append("=").append(URLEncoder.encode(variate)).append("&")
				.append("accid").append("=").append(URLEncoder.encode(toke)).append("&")
				.append("money").append("=").append(URLEncoder.encode(amount + "")).append("&")
				.append("note").append("=").append(URLEncoder.encode(desc)).append("&")
				.append("sign").append("=").append(SignUtils.buildSignature(sortParameter)).append("&");

		// sign2 also covers the hashed pay password
		sortParameter.put("paypwd", finalPwd);
		body.append("sign2").append("=").append(SignUtils.buildSignature(sortParameter));
		
		String bodyString = null;
		try {
			bodyString = RequestEncryptor.encrypt(body.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logFormatted("bodyString:"+bodyString);
		// newVersion picks sendAccountRedpacketNewUrl, otherwise sendAccountRedpacketUrl.
		String url = (newVersion ? ApiUrls.sendAccountRedpacketNewUrl : ApiUrls.sendAccountRedpacketUrl ) + "?" + bodyString;
		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String responseString, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {
					JSONObject dataObj = JSON.parseObject(NimAccountApi.decryptResponse(responseString));
					SendRedpacketResponse sendRedpacketResponse = new Gson().fromJson(dataObj.toString(), SendRedpacketResponse.class);
					if (NimAccountApi.isSuccessCode(sendRedpacketResponse.getCode())) {
						callback.onSuccess(sendRedpacketResponse);
					} else {
						callback.onFailed(sendRedpacketResponse.getCode(), sendRedpacketResponse.getMsg());
					}
				} catch (Exception e) {
					// Local failures use "1000" with the local-operation message.
					callback.onFailed("1000", BaseApplication.getAppContext().getString(R.string.wallet_error_local_operation));
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 支付宝授权
	 */
	public static void requestAliAuth(final NimAccountApi.ResultCallback<AliAuthBean> callback) {
		// Requests an authorisation sign from aliAuthUrl with the user id, version and identity,
		// returning AliAuthBean.
		String userId = UserPrefs.getId();
		String kikUserName = UserPrefs.getAccount();
		String kik_userToken = UserPrefs.getToken();
		String currentversion1 = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(kikUserName) || TextUtils.isEmpty(kik_userToken) || TextUtils.isEmpty(currentversion1)) {
			DialogMaker.dismissProgressDialog();
			if (callback != null) {
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
			}
			return;
		}

		StringBuilder body = new StringBuilder();
		// Body order is cxuserid, current_version, kik_username, kik_usertoken.
		body.append("cxuserid").append("=").append(URLEncoder.encode(userId)).append("&")
				.append("current_version").append("=").append(URLEncoder.encode(currentversion1)).append("&")
				.append("kik_username").append("=").append(URLEncoder.encode(kikUserName)).append("&")
				.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_userToken));

		String bodyString = null;
		try {
			bodyString = RequestEncryptor.encrypt(body.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// aliAuthUrl repeats aliAuthorizeSignUrl's value.
		String url = aliAuthUrl + "?" + bodyString;

		LogUtils.logFormatted("url:" + url);

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String responseString, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();

				try {
					JSONObject dataObj = JSON.parseObject(NimAccountApi.decryptResponse(responseString));
					Gson gson = new Gson();
					// Mapped into AliAuthBean; a null parse throws at toString and is reported as
					// "-1".
					AliAuthBean aliAuthBean = gson.fromJson(dataObj.toString(), AliAuthBean.class);
					String retCode = aliAuthBean.getCode();
					String retMsg = aliAuthBean.getMsg();

					if (NimAccountApi.isSuccessCode(retCode)) {
						callback.onSuccess(aliAuthBean);
						LogUtils.logFormatted("授权成功");
					}
					else {
						callback.onFailed(retCode, retMsg);
						LogUtils.logFormatted("授权失败：" + retCode + ","+ retMsg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * 发送群红包
	 * @param walletPassword 支付密码
	 * @param teamId 群id
	 * @param amount 红包金额
	 * @param teamNum 个数
	 * @param callback 回调
	 */
	@Deprecated
	public static void sendTeamRedpacket(String walletPassword, final String teamId, String amount, int teamNum, final NimAccountApi.ResultCallback<SendRedpacketResponse> callback){
		// Sends a group red packet of teamNum shares; the raw password is checked first and hashed
		// with getSalt below.
		if (TextUtils.isEmpty(walletPassword)){
			DialogMaker.dismissProgressDialog();
			if (callback != null){
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
			}
			return;
		}

		// An empty salt leaves finalPwd empty, which the following check reports as "-1".
		String finalPwd = "";
		String salt = UserPrefs.getSalt();
		if (!TextUtils.isEmpty(salt)){
			finalPwd = Md5Util.md5String(walletPassword+salt);
		}

		String kikUserId = UserPrefs.getId();
		String kikUserName = UserCache.getAccount();
		String kik_userToken = UserPrefs.getToken();
		String variate = System.currentTimeMillis()+""+ randomDigits(6);
		String currentversion = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

		if (TextUtils.isEmpty(kikUserId) || TextUtils.isEmpty(kikUserName) || TextUtils.isEmpty(kik_userToken)
				|| TextUtils.isEmpty(variate) || TextUtils.isEmpty(finalPwd) || TextUtils.isEmpty(teamId) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(currentversion)){
			DialogMaker.dismissProgressDialog();
			if (callback != null){
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
			}
			return;
		}

		// The first signature covers id, variate, tid, money and num; num is the share count as
		// decimal text, e.g. 5 becomes "5".
		Map<String, String> sortParameter = new HashMap<>();
		sortParameter.put("id", kikUserId);
		sortParameter.put("variate", variate);
		sortParameter.put("tid", teamId);
		sortParameter.put("money", amount);
		sortParameter.put("num", teamNum+"");

		StringBuilder body = new StringBuilder();
		body.append("id").append("=").append(URLEncoder.encode(kikUserId)).append("&")
				.append("kik_username").append("=").append(URLEncoder.encode(kikUserName)).append("&")
				.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_userToken)).append("&")
				.append("current_version").append("=").append(URLEncoder.encode(currentversion)).append("&")
				.append("variate").append("=").append(URLEncoder.encode(variate)).append("&")
				.append("tid").append("=").append(URLEncoder.encode(teamId)).append("&")
				.append("money").append("=").append(URLEncoder.encode(amount + "")).append("&")
				.append("num").append("=").append(URLEncoder.encode(teamNum + "")).append("&")
				.append("sign").append("=").append(SignUtils.buildSignature(sortParameter)).append("&");

		// sign2 also covers the hashed pay password
		sortParameter.put("paypwd", finalPwd);
		body.append("sign2").append("=").append(SignUtils.buildSignature(sortParameter));

		String bodyString = null;
		try {
			bodyString = RequestEncryptor.encrypt(body.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logFormatted("bodyString:"+bodyString);
		// Fixed endpoint, no newest switch.
		String url = ApiUrls.sendTeamRedpacketUrl + "?" + bodyString;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String responseString, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {
					JSONObject dataObj = JSON.parseObject(NimAccountApi.decryptResponse(responseString));
					SendRedpacketResponse sendRedpacketResponse = new Gson().fromJson(dataObj.toString(), SendRedpacketResponse.class);
					if (NimAccountApi.isSuccessCode(sendRedpacketResponse.getCode())) {
						callback.onSuccess(sendRedpacketResponse);
					} else {
						callback.onFailed(sendRedpacketResponse.getCode(), sendRedpacketResponse.getMsg());
					}
				} catch (Exception e) {
					// Local failures use "1000".
					callback.onFailed("1000", BaseApplication.getAppContext().getString(R.string.wallet_error_local_operation));
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * 绑定openid
	 * @param code openid
	 * @param nickName 微信昵称
	 * @param callback 回调
	 */
	public static void bindOpenIdAccount(final String code, final String nickName, final NimAccountApi.ResultCallback<Void> callback) {
		// The code argument is sent as openid, together with the WeChat nickname and the user's
		// identity.
		String userId = UserPrefs.getId();
		String kikUserName = UserPrefs.getAccount();
		String kik_userToken = UserPrefs.getToken();
		String currentversion1 = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

		// Every value including the nickname is required; an empty one ends the call with "-1".
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(kikUserName) || TextUtils.isEmpty(kik_userToken) ||
				TextUtils.isEmpty(code) || TextUtils.isEmpty(nickName) || TextUtils.isEmpty(currentversion1)) {
			DialogMaker.dismissProgressDialog();
			if (callback != null) {
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
			}
			return;
		}

		StringBuilder body = new StringBuilder();
		// The nickname is URL-encoded twice, so the server must decode twice: "a b" becomes "a+b"
		// after the first pass and "a%2Bb" after the second.
		body.append("cxuserid").append("=").append(URLEncoder.encode(userId)).append("&")
				.append("openid").append("=").append(URLEncoder.encode(code)).append("&")
				.append("nickname").append("=").append(URLEncoder.encode(URLEncoder.encode(nickName))).append("&")
				.append("current_version").append("=").append(URLEncoder.encode(currentversion1)).append("&")
				.append("kik_username").append("=").append(URLEncoder.encode(kikUserName)).append("&")
				.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_userToken));

		String bodyString = null;
		try {
			bodyString = RequestEncryptor.encrypt(body.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// bindOpenIdUrl with the ciphertext as the query string.
		String url = bindOpenIdUrl + "?" + bodyString;

		LogUtils.logFormatted("url:" + url);

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String responseString, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();

				try {
					// A null parse throws at getString and is reported as "-1".
					JSONObject dataObj = JSON.parseObject(NimAccountApi.decryptResponse(responseString));

					String retCode = dataObj.getString("code");
					String retMsg = dataObj.getString("msg");

					if (NimAccountApi.isSuccessCode(retCode)) {
						callback.onSuccess(null);
						LogUtils.logFormatted("绑定成功");
					}
					else {
						callback.onFailed(retCode, retMsg);
						LogUtils.logFormatted("绑定失败：" + retCode + ","+ retMsg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
					e.printStackTrace();
				}
			}
		});
	}


    /**
     * Current group red-packet send: share count, note, hashed pay password and two signatures,
     * with newest choosing the endpoint.
     */
    public static void sendRedPacket(boolean newest, String payPassword, final String tid,
                                     String money, int num, String note, final NimAccountApi.ResultCallback<SendRedpacketResponse> callback) {
        if (TextUtils.isEmpty(payPassword)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
            }

            return;
        }

        // When the salt is empty, passwordMd5 stays "" and the check below stops the call with
        // "-1".
        String passwordSalt = UserPrefs.getSalt();
        String passwordMd5 = "";
        if (!TextUtils.isEmpty(passwordSalt)) {
            passwordMd5 = Md5Util.md5String(payPassword + passwordSalt);
        }

        String id = UserPrefs.getId();
        String username = UserCache.getAccount();
        String token = UserPrefs.getToken();
        // Same value shape as elsewhere: the millisecond clock followed by seven random digits.
        String variate = String.valueOf(System.currentTimeMillis()) + randomDigits(6);
        String appVersion = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        // The note is required here, unlike sendAccountRedpacket's desc.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(username) || TextUtils.isEmpty(token)
                || TextUtils.isEmpty(variate) || TextUtils.isEmpty(passwordMd5) || TextUtils.isEmpty(tid)
                || TextUtils.isEmpty(money) || TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(note)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }

            return;
        }

        // The first signature covers id, variate, tid, money, num and note.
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
        // Unlike sign2, nothing here is URL-encoded; sign must be built before paypwd is put
        // below.
        body.append(SignUtils.buildSignature(signMap));

        // Putting the hash into the same map means sign2 covers all sign fields plus the password.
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

        // newest picks sendRedPacketNewUrl, otherwise sendRedPacketUrl.
        String url = (newest ? ApiUrls.sendRedPacketNewUrl : ApiUrls.sendRedPacketUrl) + "?" + bodyString;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();

                try {
                    String responseString = NimAccountApi.decryptResponse(response);

                    // Fully qualified names refer to the same fastjson JSON class imported at the
                    // top.
                    com.alibaba.fastjson.JSON json = com.alibaba.fastjson.JSON.parseObject(responseString);
                    Gson gson = new Gson();
                    SendRedpacketResponse responseModel = gson.fromJson(json.toString(), SendRedpacketResponse.class);

                    if (NimAccountApi.isSuccessCode(responseModel.getCode())) {
                        callback.onSuccess(responseModel);
                    } else {
                        callback.onFailed(responseModel.getCode(), responseModel.getMsg());
                    }
                } catch (Exception ex) {
                    // Local failures use "1000".
                    callback.onFailed("1000", BaseApplication.getAppContext().getString(R.string.wallet_error_local_operation));

                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Confirms a pay order with the hashed pay password carried only inside sign2; no version is
     * put in the body.
     */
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
        // The salt is concatenated without a check, so it isn't part of the required values below.
        String passwordMd5 = Md5Util.md5String(payPassword + passwordSalt);

        // The version is required here even though it isn't added to the body.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(id) || TextUtils.isEmpty(payorder_no)
                || TextUtils.isEmpty(appVersion)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }

            return;
        }

        // The first signature covers id, accid and payorder_no.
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
        // sign is URL-encoded while sign2 below is appended as is.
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

        // confirmPayOrderUrl with the ciphertext appended.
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
                        // This inner try catches exceptions thrown by the caller's own onSuccess
                        // and reports them as "400".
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

    /**
     * Changes a gesture code: type and the new code are required; the old code, phone and msgid
     * are sent only when non-empty.
     */
    public static void modifyGestureCode(String type, String phone, String msgid, String old_gesture_code,
                                         String new_gesture_code, final NimAccountApi.ResultCallback<Void> callback) {
        String id = UserPrefs.getId();
        String username = UserCache.getAccount();
        String token = UserPrefs.getToken();

        // The three optional values are not checked; only identity, type and the new code are.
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

        // Each optional field carries its own leading "&", so an absent one leaves no gap in the
        // body.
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

        // modifyGestureCodeUrl plus the ciphertext.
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

                    // Success carries only null; failure forwards the server code and msg.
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

    /**
     * Pays an order from a bank card; no version is sent, and busitype and phonetype are fixed
     * literals.
     */
    public static void payByBankCard(String money, String bankcardno, String payorder_no, final NimAccountApi.ResultCallback<BankPayResponse> callback) {
        String id = UserPrefs.getId();
        String username = UserCache.getAccount();
        String token = UserPrefs.getToken();
        // variate is required and sent but isn't signed; this request has no signature.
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
        // busitype is fixed at "2" here, where bankPay sends "1".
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

        // payByBankCardUrl with the ciphertext as the query string.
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
                            // Mapped to BankPayResponse only after a success code; a mapping error
                            // becomes "400".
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

    /**
     * Updates lock settings; the gesture code, balance lock and smart lock values are each sent
     * only when non-empty.
     */
    public static void updateLockSettings(String gesture_code, String balance_lock, String smart_lock, final NimAccountApi.ResultCallback<Void> callback) {
        String id = UserPrefs.getId();
        String username = UserCache.getAccount();
        String token = UserPrefs.getToken();

        // Only identity is required, so a call with all three settings empty still sends a request
        // carrying identity alone.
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

        // updateLockSettingsUrl plus the ciphertext.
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
    /**
     * Targets of the first bindBankCard and unbindBankCard overloads further down.
     */
    public static final String DAO_URL = ApiUrls.baseUrl + "wallet/bindBankCard";
    public static final String DRZHI_URL = ApiUrls.baseUrl + "wallet/unbindBankCard";
    /**
     * Same value as checkNormalStatusShardingUrl.
     */
    public static final String NORMAL_STATUS_SHARDING_URL = ApiUrls.baseUrl + "redpackage/checknormalstatus_sharding";
    /**
     * PAYPWD_URL and SET_PWD_URL both equal createPayPwdUrl; setPayPassword uses PAYPWD_URL.
     */
    public static final String PAYPWD_URL = ApiUrls.baseUrl + "user/createPayPwd";
    public static final String SET_PWD_URL = ApiUrls.baseUrl + "user/createPayPwd";


    /**
     * 设置支付密码
     */
    public static void setPayPassword(final String accid, final String pay_pwd, final String kik_username, final String kik_usertoken, final NimAccountApi.ResultCallback<Void> callback) {
        // Creates a pay password: the raw value is hashed with getSalt, signed over accid, id and
        // the hash, then sent to PAYPWD_URL.
        if (TextUtils.isEmpty(pay_pwd)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
            }
            return;
        }
        StringBuilder body = new StringBuilder();
        // The salt here is getSalt, whereas changePayPassword and setPaymentPassword use
        // getPaySalt.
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

        // The signature covers accid, id and the hash.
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
        // sign is URL-encoded here.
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

        // PAYPWD_URL with the ciphertext appended.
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
                        // Success shows the same toast resource as setPaymentPassword; failure
                        // shows a toast with code and msg.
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
        // This overload validates nothing: a null argument makes URLEncoder.encode throw
        // NullPointerException to the caller before any request is sent.
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        // Body order is cxuserid, cardno, holdername, holderidno, holdermobile, kik_username,
        // current_version, kik_usertoken.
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

        // DAO_URL is the bindBankCard path.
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
                        // Toasts are shown on both outcomes in addition to the callback.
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
        // Like the bank-card bind overload above, arguments aren't validated, and a null one
        // throws from URLEncoder.encode.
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

        // DRZHI_URL is the unbindBankCard path.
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
                        // Toasts are shown on both outcomes as well as calling back.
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

        // Requests a pay token for an order; the identity fields come from
        // FriendsCircleApi.INSTANCE.buildBaseParams(), to which this method appends.
        String id = UserPrefs.getId();
        String variate = "" + System.currentTimeMillis() + randomDigits(6);
        // Only id, variate and the order number are checked here; the base-parameter builder
        // supplies the rest.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(variate) || TextUtils.isEmpty(payorder_no)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        // Every field below starts with "&", so this relies on the returned builder already
        // holding at least one field without a trailing "&".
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
        // order_body is optional and added only when non-empty.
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
                                // The token sits at resultData.token; a missing resultData gives
                                // an empty token string rather than a failure.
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

        // Confirms a bank payment with the verify code; bConsume selects the consume-confirm path
        // over the pay-confirm path.
        String cxuserid = UserPrefs.getId();
        String account = UserCache.getAccount();
        String token = UserPrefs.getToken();
        // variate is required by the check below but isn't added to the body.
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
        // The account and token are appended as is, without URL encoding, unlike cxuserid and the
        // version.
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
        // The verify code is appended without URL encoding.
        body.append(verifycode);
        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logFormatted("bodyString:"+bodyString);

        // bConsume true selects BANK_CONSUME_CONFIRM_URL.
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
                        // Although the callback type is BankPayResponse, success passes null, not
                        // the parsed reply.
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
        // The version is read and required by the check, but isn't added to the body.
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

        // type comes first, followed by identity, with the user id under "id".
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

        // WALLET_TYPE_URL with the ciphertext appended.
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
                    // Success carries only null.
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
    /**
     * Endpoint paths built on ApiUrls.baseUrl like the others.
     */
    public static final String WALLET_KEY_PRIMARY = ApiUrls.baseUrl + "wallet/walletKey";
    public static final String WALLET_KEY_SECONDARY = ApiUrls.baseUrl + "wallet/walletKeySecondary";
    public static final String WALLET_KEY_TERTIARY = ApiUrls.baseUrl + "wallet/walletKeyTertiary";
    /**
     * 银行卡支付
     */
    public static void bankPay(Context context,String money,String bankcardno,
                               final ResultCallback<BankPayResponse> callback) {
        // Starts a bank-card payment for an amount: network check, required values, then a body
        // with fixed busitype, phonetype and expiretime.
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
        // A fresh value per call: millisecond clock plus seven random digits.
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
        // Account and token are appended without URL encoding, unlike the other fields.
        body.append("kik_username").append("=").append(kik_username).append("&");
        body.append("kik_usertoken").append("=").append(kik_usertoken).append("&");
        body.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        body.append("money").append("=").append(URLEncoder.encode(money)).append("&");
        body.append("bankcardno").append("=").append(URLEncoder.encode(bankcardno)).append("&");
        // busitype "1", phonetype "1" and expiretime "30" are fixed literals sent with every call.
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
        // BANK_PAY_URL with the ciphertext appended.
        String url = ApiUrls.BANK_PAY_URL + "?" + bodyString;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    // decryptResponse here resolves through the static import to NimRequestHelper,
                    // not to NimAccountApi's method of the same name used elsewhere.
                    response = decryptResponse(response);
                    JSON myJson = (JSON) JSON.parseObject(response);
                    Gson gson = new Gson();
                    LogUtils.logFormatted("myJson:" + myJson);
                    // Mapped to BankPayResponse; success or failure is read from its code.
                    BankPayResponse bankPayResponse = gson.fromJson(myJson.toString(),BankPayResponse.class);
                    if (isSuccessCode(bankPayResponse.getCode())) {
                        callback.onSuccess(bankPayResponse);
                    } else {
                        callback.onFailed(bankPayResponse.getCode(), bankPayResponse.getMsg());
                    }
                } catch (Exception e) {
                    // Local failures report an empty code and empty msg.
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
        // Unbinds a card by its bankcardid; this overload validates identity, id and version,
        // unlike the cardno overload above.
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
        // The account is sent as both accid and kik_username.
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
        // UNBIND_BANK_CARD_URL, distinct from DRZHI_URL used by the other overload.
        String url = ApiUrls.UNBIND_BANK_CARD_URL + "?" + bodyString;
        LogUtils.logFormatted("url:"+url);
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    // NimRequestHelper.decryptResponse through the static import.
                    response = decryptResponse(response);//解密
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }

                    // isSuccessCode also resolves to NimRequestHelper through the static import.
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
        // Checks an SMS code sent for a pay order; variate is required by the check but isn't
        // added to the body.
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
        // Account and token are appended without URL encoding.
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
        // SMS_VERIFY_URL with the ciphertext appended.
        String url = ApiUrls.SMS_VERIFY_URL + "?" + bodyString;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    response = decryptResponse(response);
                    JSON myJson = (JSON) JSON.parseObject(response);
                    Gson gson = new Gson();
                    // Mapped to SMSVerifyResponse; parse errors report an empty code and empty
                    // msg.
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
        // Checks a gesture code; all four values are required and there is no version field.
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
        // GESTURE_VERIFY_URL with the ciphertext appended.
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

                    // Success carries only null; failure forwards code and msg.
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
        // Fetches one bill's details; detail_id is required, tradeno is not checked.
        if (!NetworkUtil.isNetAvailable(context)) {
            if (callback != null) {
                callback.onFailed("500", BaseApplication.getAppContext().getString(R.string.wallet_error_network_failed));
            }
            DialogMaker.dismissProgressDialog();
            return;
        }

        String id = UserPrefs.getId();//用户注册的id
        // The account comes from UserPrefs.getAccount and fills both kik_username and accid.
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
        // A null tradeno makes URLEncoder.encode throw NullPointerException here, before any
        // request.
        body.append("tradeno").append("=").append(URLEncoder.encode(tradeno)).append("&");
        body.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));

        String bodyString = null;
        try {
            bodyString = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // BILL_DETAILS_URL with the ciphertext appended.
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
                    // Mapped into BillDetailsResponse; a null parse throws at toString and is
                    // reported as "-1".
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
        // An empty raw password is reported first with the password-empty message.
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

        // The signature covers accid, id and the hashed password.
        Map<String,String> signParam = new HashMap<>();
        signParam.put("accid",accid);
        signParam.put("id",id);
        signParam.put("paypwd",paypwd);

        body.append("accid").append("=").append(URLEncoder.encode(accid)).append("&");
        body.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        body.append("paypwd").append("=").append(URLEncoder.encode(paypwd)).append("&");
        // sign is URL-encoded.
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
        // PAY_PWD_VERIFY_URL with the ciphertext appended.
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
                        // When the failure reply carries resultData, the msg slot holds the
                        // remaining-attempt count as text, e.g. two tries left gives
                        // onFailed(code, "2"); otherwise the server's msg is passed.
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



  /**
   * Binds a crypto address without validating any argument; a null value makes URLEncoder.encode
   * throw NullPointerException before a request is sent.
   */
  public static void bindWallet(String cxuserid, String kik_username, String kik_usertoken, String currency, String chainType, String address, String addressAlias, com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<Void> callback) {
    String current_version = com.lorneno.talk.ui.personal.presenter.PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
    StringBuilder sb = new StringBuilder();
    sb.append("cxuserid").append("=").append(URLEncoder.encode(cxuserid)).append("&");
    sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
    sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");
    sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
    sb.append("currency").append("=").append(URLEncoder.encode(currency)).append("&");
    sb.append("chainType").append("=").append(URLEncoder.encode(chainType)).append("&");
    sb.append("address").append("=").append(URLEncoder.encode(address));
    // The alias is optional and goes last, with its own "&".
    if (!TextUtils.isEmpty(addressAlias)) {
      sb.append("&");
      sb.append("addressAlias").append("=").append(URLEncoder.encode(addressAlias));
    }

    String body = null;

    try {
      body = app.config.RequestEncryptor.encrypt(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    // altUrlOne with the ciphertext appended.
    String url = altUrlOne + "?" + body;
    LogUtils.logFormatted("url:" + url);
    NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
      @Override
      public void onResponse(String response, int code, Throwable exception) {
        DialogMaker.dismissProgressDialog();
        try {
          String response2 = com.lorneno.talk.ui.nim.NimAccountApi.decryptResponse(response);
          JSONObject jResult = JSON.parseObject(response2);
          String resultCode = jResult.getString("code");
          String msg = jResult.getString("msg");
          if (com.lorneno.talk.ui.nim.NimAccountApi.isSuccessCode(resultCode)) {
            // Toasts are shown on both outcomes along with the callback.
            callback.onSuccess(null);
            LogUtils.logFormatted("绑定成功");
            ToastUtils.showToast(R.string.wallet_crypto_bind_success);
          } else {
            callback.onFailed(resultCode, msg);
            LogUtils.logFormatted("绑定失败："+resultCode+","+msg);
            ToastUtils.showToastText(BaseApplication.getAppContext().getString(R.string.wallet_binding_failed, resultCode, msg));
          }
        } catch (Exception e) {
          e.printStackTrace();
          callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
        }
      }
    });
  }

  /**
   * 查询钱包绑定状态
   */
  public static void queryBindStatus(com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<Boolean> callback) {
    // Reports whether the wallet is bound; no version is sent.
    String id = com.lorneno.talk.ui.nim.UserPrefs.getId();
    String kik_username = UserCache.getAccount();
    String kik_usertoken = com.lorneno.talk.ui.nim.UserPrefs.getToken();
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
    sb.append("cxuserid").append("=").append(URLEncoder.encode(id));

    String body = null;

    try {
      body = app.config.RequestEncryptor.encrypt(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    // bindStatusUrl with the ciphertext appended.
    String url = com.lorneno.talk.ui.nim.ApiUrls.bindStatusUrl + "?" + body;
    LogUtils.logFormatted("url:" + url);
    NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
      @Override
      public void onResponse(String response, int code, Throwable exception) {
        DialogMaker.dismissProgressDialog();
        try {
          String response2 = com.lorneno.talk.ui.nim.NimAccountApi.decryptResponse(response);
          JSONObject result = JSON.parseObject(response2);
          if (result == null) {
            if (callback != null) {
              callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
            }
            return;
          }
          String resultCode = result.getString("code");
          if (com.lorneno.talk.ui.nim.NimAccountApi.isSuccessCode(resultCode)) {
            if (callback != null) {
              // Bound means resultData is exactly the text "1": "1" gives true; "0", any other
              // text or a missing field gives false.
              callback.onSuccess(TextUtils.equals("1", result.getString("resultData")));
            }
          } else {
            if (callback != null) {
              callback.onFailed(result.getString("code"), result.getString("msg"));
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
   * 查询交易状态
   */
  public static void queryTradeState(String tradeNo, boolean otherAction,
                                     com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<StateResponse> callback) {
    // Reads the state of a trade; otherAction switches to tradeStateOtherUrl.
    String cxuserid = UserPrefs.getId();
    String kik_username = UserPrefs.getAccount();
    String kik_usertoken = UserPrefs.getToken();
    String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

    // The trade number and version join identity as required values.
    if (TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken)
      || TextUtils.isEmpty(tradeNo) || TextUtils.isEmpty(current_version)) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
      }
      return;
    }
    StringBuilder sb = new StringBuilder();
    sb.append("cxuserid").append("=").append(URLEncoder.encode(cxuserid)).append("&");
    sb.append("tradeno").append("=").append(URLEncoder.encode(tradeNo)).append("&");
    sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
    sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
    sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));

    String body = null;

    try {
      body = app.config.RequestEncryptor.encrypt(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }


    // otherAction true selects tradeStateOtherUrl.
    String url = (otherAction ? com.lorneno.talk.ui.nim.ApiUrls.tradeStateOtherUrl: com.lorneno.talk.ui.nim.ApiUrls.tradeStateUrl) + "?" + body;

    LogUtils.logFormatted("url:" + url);
    NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
      @Override
      public void onResponse(String response, int code, Throwable exception) {
        DialogMaker.dismissProgressDialog();
        try {
          String response2 = com.lorneno.talk.ui.nim.NimAccountApi.decryptResponse(response);
          JSON result = JSON.parseObject(response2);
          StateResponse res = null;
          // A mapping error leaves res null, which is reported as "400" below.
          try {
            res = new Gson().fromJson(result.toString(), StateResponse.class);
          } catch (Exception e1) {
            e1.printStackTrace();
          }

          if (res == null) {
            if (callback != null) {
              callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
            }
            return;
          }

          if (com.lorneno.talk.ui.nim.NimAccountApi.isSuccessCode(res.getCode())) {
            if (callback != null) {
              callback.onSuccess(res);
            }
          } else {
            if (callback != null) {
              callback.onFailed(res.getCode(), res.getMsg());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
        }
      }
    });
  }

  /** Withdraws to the bound WeChat ("1") or Alipay ("2") account: the transfer request with that type. */
  public static void withdrawToThirdParty(String payPassword, String money, String type, com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<Void> callback) {
    transferMoney(payPassword, money, type, callback);
  }

  /**
   * Moves money out to a typed target: hashed pay password, fresh variate and two signatures, sent
   * to transferUrl.
   */
  public static void transferMoney(String payPassword, String money, String type, com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<Void> callback) {
    if (TextUtils.isEmpty(payPassword)) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
      }
      return;
    }
    // The raw password, already checked non-empty, is hashed with getSalt.
    String paypwd = com.lorneno.talk.ui.nim.Md5Util.md5String(payPassword + com.lorneno.talk.ui.nim.UserPrefs.getSalt());
    String id = com.lorneno.talk.ui.nim.UserPrefs.getId();
    String kikUsername = UserCache.getAccount();
    String kikUsertoken = com.lorneno.talk.ui.nim.UserPrefs.getToken();
    String variate = "" + System.currentTimeMillis() + WalletApi.randomDigits(6);
    String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
    if (TextUtils.isEmpty(paypwd) || TextUtils.isEmpty(id)
      || TextUtils.isEmpty(kikUsername) || TextUtils.isEmpty(kikUsertoken) || TextUtils.isEmpty(variate)
      || TextUtils.isEmpty(money) || TextUtils.isEmpty(type)|| TextUtils.isEmpty(current_version)) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
      }
      return;
    }

    // 请求签名1
    Map signParams = new HashMap<>();
    // The first signature covers id, variate, type and money.
    signParams.put("id", id);
    signParams.put("variate", variate);
    signParams.put("type", type);
    signParams.put("money", "" + money);
    String sign1 = SignUtils.buildSignature(signParams);

    StringBuilder sb = new StringBuilder();
    sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
    sb.append("money").append("=").append(URLEncoder.encode(money)).append("&");
    sb.append("type").append("=").append(URLEncoder.encode(type)).append("&");
    sb.append("variate").append("=").append(URLEncoder.encode(variate)).append("&");
    // sign1 is URL-encoded, while sign2 below is appended as is.
    sb.append("sign").append("=").append(URLEncoder.encode(sign1)).append("&");
    sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
    sb.append("kik_username").append("=").append(URLEncoder.encode(kikUsername)).append("&");
    sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kikUsertoken)).append("&");

    // 签名2
    signParams.put("paypwd", paypwd);
    // Built after paypwd joins the same map, so sign2 covers every sign1 field plus the hash.
    String sign2 = SignUtils.buildSignature(signParams);
    sb.append("sign2").append("=").append(sign2);

    String body = null;

    try {
      body = app.config.RequestEncryptor.encrypt(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    // transferUrl with the ciphertext appended.
    String url = com.lorneno.talk.ui.nim.ApiUrls.transferUrl + "?" + body;
    LogUtils.logFormatted("url:" + url);
    NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
      @Override
      public void onResponse(String response, int code, Throwable exception) {
        DialogMaker.dismissProgressDialog();
        try {
          String response2 = com.lorneno.talk.ui.nim.NimAccountApi.decryptResponse(response);
          JSONObject result = JSON.parseObject(response2);
          if (result == null) {
            if (callback != null) {
              callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
            }
            return;
          }
          String resultCode = result.getString("code");
          if (com.lorneno.talk.ui.nim.NimAccountApi.isSuccessCode(resultCode)) {
            if (callback != null) {
              callback.onSuccess(null);
            }
          } else {
            if (callback != null) {
              callback.onFailed(result.getString("code"), result.getString("msg"));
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
   * Sends the device's cpu_id from AppSecurityHelper.getTeeInfo with identity and returns
   * resultData as a string on success.
   */
  public static void receiveCoins(com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<String> callback) {
    String id = com.lorneno.talk.ui.nim.UserPrefs.getId();
    String kik_username = UserPrefs.getAccount();
    String kik_usertoken = UserPrefs.getToken();

    // A null TEE model is treated like a missing parameter, "-1", since its cpu_id is required.
    SoterPubKeyModel teeInfo = AppSecurityHelper.getTeeInfo();
    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken)
      || teeInfo == null) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
      }
      return ;
    }

    StringBuilder sb = new StringBuilder();
    sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
    sb.append("cpu_id").append("=").append(URLEncoder.encode(teeInfo.getCpu_id())).append("&");
    sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
    sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));

    String body = null;

    try {
      body = app.config.RequestEncryptor.encrypt(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    String url = com.lorneno.talk.ui.nim.ApiUrls.receiveCoinsUrl + "?" + body;
    LogUtils.logFormatted("url:" + url);
    NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
      @Override
      public void onResponse(String response, int code, Throwable exception) {
        DialogMaker.dismissProgressDialog();
        try {
          String response2 = com.lorneno.talk.ui.nim.NimAccountApi.decryptResponse(response);
          JSONObject result = JSON.parseObject(response2);
          // All three start empty and are filled only from a parsed object, so a null parse
          // reaches isSuccessCode with an empty code.
          String resultCode = "";
          String msg = "";
          String resultData = "";
          if (result != null) {
            resultCode = result.getString("code");
          }
          if (result != null) {
            msg = result.getString("msg");
          }
          if (result != null) {
            resultData = result.getString("resultData");
          }

          if (com.lorneno.talk.ui.nim.NimAccountApi.isSuccessCode(resultCode)) {
            // On success the caller receives resultData as text, possibly null when the field is
            // absent.
            callback.onSuccess(resultData);
            LogUtils.logFormatted("接收成功");
          } else {
            callback.onFailed(resultCode, msg);
            LogUtils.logFormatted("接收失败："+resultCode+","+msg);
          }

        } catch (Exception e) {
          e.printStackTrace();
          callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
        }
      }
    });
  }

  /**
   * Withdraws to a bank card: hashed pay password, card number, fresh variate and two signatures,
   * sent to withdrawUrl.
   */
  public static void withdrawToBankCard(String payPassword, String money, String cardNum, com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<Void> callback) {
    if (TextUtils.isEmpty(payPassword)) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
      }
      return;
    }
    String paypwd = com.lorneno.talk.ui.nim.Md5Util.md5String(payPassword + com.lorneno.talk.ui.nim.UserPrefs.getSalt());
    String id = com.lorneno.talk.ui.nim.UserPrefs.getId();
    String kikUsername = UserCache.getAccount();
    String kikUsertoken = com.lorneno.talk.ui.nim.UserPrefs.getToken();
    // The millisecond clock plus randomDigits(6).
    String variate = "" + System.currentTimeMillis() + WalletApi.randomDigits(6);
    String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
    if (TextUtils.isEmpty(paypwd) || TextUtils.isEmpty(id)
      || TextUtils.isEmpty(kikUsername) || TextUtils.isEmpty(kikUsertoken) || TextUtils.isEmpty(variate)
      || TextUtils.isEmpty(money) || TextUtils.isEmpty(cardNum)|| TextUtils.isEmpty(current_version)) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
      }
      return;
    }

    // 请求签名1
    Map signParams = new HashMap<>();
    // The first signature covers id, variate, bankcardno and money.
    signParams.put("id", id);
    signParams.put("variate", variate);
    signParams.put("bankcardno", cardNum);
    signParams.put("money", "" + money);
    String sign1 = SignUtils.buildSignature(signParams);

    StringBuilder sb = new StringBuilder();
    sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
    sb.append("money").append("=").append(URLEncoder.encode(money)).append("&");
    sb.append("bankcardno").append("=").append(URLEncoder.encode(cardNum)).append("&");
    sb.append("variate").append("=").append(URLEncoder.encode(variate)).append("&");
    // sign1 is URL-encoded; sign2 below is not.
    sb.append("sign").append("=").append(URLEncoder.encode(sign1)).append("&");
    sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
    sb.append("kik_username").append("=").append(URLEncoder.encode(kikUsername)).append("&");
    sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kikUsertoken)).append("&");

    // 签名2
    signParams.put("paypwd", paypwd);
    // sign2 covers the sign1 fields plus the hash.
    String sign2 = SignUtils.buildSignature(signParams);
    sb.append("sign2").append("=").append(sign2);

    String body = null;

    try {
      body = app.config.RequestEncryptor.encrypt(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    // withdrawUrl with the ciphertext appended.
    String url = com.lorneno.talk.ui.nim.ApiUrls.withdrawUrl + "?" + body;
    LogUtils.logFormatted("url:" + url);
    NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
      @Override
      public void onResponse(String response, int code, Throwable exception) {
        DialogMaker.dismissProgressDialog();
        try {
          String response2 = com.lorneno.talk.ui.nim.NimAccountApi.decryptResponse(response);
          JSONObject result = JSON.parseObject(response2);
          if (result == null) {
            if (callback != null) {
              callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
            }
            return;
          }
          String resultCode = result.getString("code");
          if (com.lorneno.talk.ui.nim.NimAccountApi.isSuccessCode(resultCode)) {
            if (callback != null) {
              callback.onSuccess(null);
            }
          } else {
            if (callback != null) {
              callback.onFailed(result.getString("code"), result.getString("msg"));
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
        }
      }
    });
  }


    // Endpoint bases; assigned together with the rest of the class's static state.
    public static final String firstRequest_but = ApiUrls.baseUrl + "redpackage/checkgroupRedstatus";
    /**
     * The "_sharding" twins of the status paths; openGroupRedPacket and openDirectionalRedPacket
     * pick these when newest is true.
     */
    public static final String openRequest_but = ApiUrls.baseUrl + "redpackage/checkgroupRedstatus_sharding";
    public static final String firstSingleRequest_but = ApiUrls.baseUrl + "redpackage/checkDirectionalgroupRedstatus";
    public static final String openSingleRequest_but = ApiUrls.baseUrl + "redpackage/checkDirectionalgroupRedstatus_sharding";
    /**
     * Paths under "wallet/" built on the same base.
     */
    public static final String serviceUrl = ApiUrls.baseUrl + "wallet/service";
    public static final String queryUrl = ApiUrls.baseUrl + "wallet/query";
    public static final String requestUrl = ApiUrls.baseUrl + "wallet/request";
    public static final String actionUrl = ApiUrls.baseUrl + "wallet/action";
    public static final String endpointUrl = ApiUrls.baseUrl + "wallet/endpoint";
    /**
     * createRechargeOrder sends its request to this path.
     */
    public static final String rechargeOrderUrl = ApiUrls.baseUrl + "recharge/createOrder";

    /**
     * 绑定银行卡
     */
    public static void bindBankCard(final String realname, final String cardno, final String bankcode, final String phone, final String idcard, final NimAccountApi.ResultCallback<Void> callback) {
        // The second bindBankCard overload: cardno, bankcode and phone are required, realname and
        // idcard optional.
        final String cxuserid = UserPrefs.getId();
        final String kik_username = UserCache.getAccount();
        final String kik_usertoken = UserPrefs.getToken();
        final String version =
                PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // realname and idcard are not checked; they are sent only when non-empty.
        if (TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(cardno)
                || TextUtils.isEmpty(bankcode) || TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(version)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1",
                        BaseApplication.getAppContext().getString(R
                                .string.wallet_error_invalid_parameter));
            }
            return;
        }

        StringBuilder builder = new StringBuilder();
        // Optional fields come first, each followed by its own "&", so the fixed fields can follow
        // without a gap.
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

        builder.append("phone");
        builder.append("=");
        builder.append(URLEncoder.encode(phone));
        String body = null;
        try {
            body = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // BIND_BANK_CARD_URL, distinct from DAO_URL used by the other overload.
        String url = ApiUrls.BIND_BANK_CARD_URL + "?" + body;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String decrypted = NimAccountApi.decryptResponse(response);
                    JSONObject json = JSON.parseObject(decrypted);
                    if (json == null) {
                        if (callback != null) {
                            callback.onFailed("400",
                                    BaseApplication.getAppContext().getString(R
                                            .string.wallet_error_data_exception));
                        }
                        return;
                    }
                    // Success carries only null.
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
    /** Creates a top-up order paid at the crypto cashier: the recharge order request. */
    public static void createCryptoRechargeOrder(final String cxuserid, final String kikUsername, final String kikUserToken, final String amount, final NimAccountApi.ResultCallback<CryptoRechargeOrderResponse> callback) {
        createRechargeOrder(cxuserid, kikUsername, kikUserToken, amount, callback);
    }

    /**
     * Creates a recharge order for an amount; nothing is validated, so a null argument throws
     * NullPointerException from URLEncoder.encode.
     */
    public static void createRechargeOrder(final String cxuserid, final String kikUsername, final String kikUserToken, final String amount, final NimAccountApi.ResultCallback<CryptoRechargeOrderResponse> callback) {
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
        builder.append(URLEncoder.encode(amount));

        String body = null;
        try {
            body = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // rechargeOrderUrl with the ciphertext appended.
        String url = rechargeOrderUrl + "?" + body;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String decrypted = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(decrypted);
                    // Mapped into CryptoRechargeOrderResponse; a null parse throws at toString and
                    // is reported as "-1".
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

    /**
     * Accepts a transfer by id; a null Context is reported as "-1" before the network check that
     * needs it.
     */
    public static void acceptTransfer(Context mContext, String id, String createtime, final NimAccountApi.ResultCallback<Void> callback) {
        if (mContext == null) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1",
                        BaseApplication.getAppContext().getString(R
                                .string.wallet_error_invalid_parameter));
            }
            return;
        }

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
        // The account is read once for kik_username and again for accid; both hold the same value.
        final String kik_username = UserPrefs.getAccount();
        final String accid_ = UserPrefs.getAccount();
        final String kik_usertoken = UserPrefs.getToken();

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

        // createtime is optional and sent only when non-empty.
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

        // ACCEPT_TRANSFER_URL with the ciphertext appended.
        String url = ApiUrls.ACCEPT_TRANSFER_URL + "?" + body;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String decrypted = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(decrypted);
                    // A null parse throws at getString and is reported as "-1".
                    String retCode = jsonObject.getString("code");
                    String retMsg = jsonObject.getString("msg");
                    if (NimAccountApi.isSuccessCode(retCode)) {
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
    /** Bills filtered by type and month: the bill query with those filters. */
    public static void filterWalletDetails(Context mContext, String type, String yearmonth, String page, final NimAccountApi.ResultCallback<WalletDetailsResponse> callback) {
        getWalletDetails(mContext, type, yearmonth, page, callback);
    }

    /**
     * Filtered bill list: type and yearmonth are optional, page is always sent, on the same
     * WALLET_DETAILS_URL as the unfiltered overload.
     */
    public static void getWalletDetails(Context mContext, String type, String yearmonth, String page, final NimAccountApi.ResultCallback<WalletDetailsResponse> callback) {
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

        // page is not among the required values; a null page throws from URLEncoder.encode.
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

        // Each optional filter carries its own trailing "&", so an absent one leaves no gap.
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

        builder.append("page");
        builder.append("=");
        builder.append(URLEncoder.encode(page));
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

        // Same endpoint as the page-only overload.
        String url = ApiUrls.WALLET_DETAILS_URL + "?" + body;

        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String decrypted = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(decrypted);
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

    /**
     * Opens a directional red packet in a group: status path chosen by newest, with four listed
     * codes counted as success.
     */
    public static void openDirectionalRedPacket(boolean newest, String redPacketId, String currentId,
                         String directionalredpackageinfo, String kik_username,
                         String kik_usertoken, final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {
        final String current_version =
                PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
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

        // currentId is sent under "tid".
        StringBuilder builder = new StringBuilder();
        builder.append("id");
        builder.append("=");
        builder.append(URLEncoder.encode(redPacketId));
        builder.append("&");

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

        // newest selects openSingleRequest_but, the "_sharding" status path.
        String url = (newest ? openSingleRequest_but : firstSingleRequest_but) + "?" + body;
        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {

            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String decrypted = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(decrypted);
                    RedPacketResultBean result = new Gson().fromJson(json.toString(),
                            RedPacketResultBean.class);
                    String retCode = result.getCode();
                    // isSuccessCode is not consulted here: only these four codes reach onSuccess,
                    // and every other code, whatever it is, goes to onFailed.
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

    /**
     * Group counterpart of openDirectionalRedPacket: same flow, with groupredpackageinfo and the
     * group status paths.
     */
    public static void openGroupRedPacket(boolean newest, String redPacketId, String currentId,
                         String groupredpackageinfo, String kik_username,
                         String kik_usertoken, final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {
        final String current_version =
                PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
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

        // newest selects openRequest_but, the "_sharding" status path.
        String url = (newest ? openRequest_but : firstRequest_but) + "?" + body;
        LogUtils.logFormatted("url:" + url);

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {

            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String decrypted = NimAccountApi.decryptResponse(response);
                    JSON json = JSON.parseObject(decrypted);
                    RedPacketResultBean result = new Gson().fromJson(json.toString(),
                            RedPacketResultBean.class);
                    String retCode = result.getCode();
                    // As in openDirectionalRedPacket, success is these four codes only, not
                    // isSuccessCode.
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

    //群红包领取地址，newest 为 true 时使用新版地址
    public static final String GROUP_RED_PACKET_URL = ApiUrls.baseUrl + "redpackage/grouprec";

    /**
     * The "_sharding" twin; receiveGroupRedPacket uses it when newest is true.
     */
    public static final String GROUP_RED_PACKET_NEWEST_URL = ApiUrls.baseUrl + "redpackage/grouprec_sharding";

    //定向红包领取地址，newest 为 true 时使用新版地址
    public static final String DIRECTIONAL_RED_PACKET_URL = ApiUrls.baseUrl + "redpackage/directionalrec";

    /**
     * The "_sharding" twin used by receiveDirectionalRedPacket when newest is true.
     */
    public static final String DIRECTIONAL_RED_PACKET_NEWEST_URL = ApiUrls.baseUrl + "redpackage/directionalrec_sharding";

    /**
     * Seven numbered paths under "wallet/", built like the other endpoints.
     */
    public static final String WALLET_REQUEST_URL_1 = ApiUrls.baseUrl + "wallet/request1";

    public static final String WALLET_REQUEST_URL_2 = ApiUrls.baseUrl + "wallet/request2";

    public static final String WALLET_REQUEST_URL_3 = ApiUrls.baseUrl + "wallet/request3";

    public static final String WALLET_REQUEST_URL_4 = ApiUrls.baseUrl + "wallet/request4";

    public static final String WALLET_REQUEST_URL_5 = ApiUrls.baseUrl + "wallet/request5";

    public static final String WALLET_REQUEST_URL_6 = ApiUrls.baseUrl + "wallet/request6";

    public static final String WALLET_REQUEST_URL_7 = ApiUrls.baseUrl + "wallet/request7";

    /**
     * Looks up a card number at an external card-query service, with an app key read from the
     * manifest meta-data.
     */
    public static void queryBankCardInfo(Context mContext, String card, final NimAccountApi.ResultCallback<BankCardInfoBean> callback) {

        // The Context is needed for the package manager, so null is rejected first.
        if (mContext == null) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        // A lookup failure is printed and leaves appInfo null, which ends in an empty key and the
        // "-1" return below.
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appKey = "";
        if (appInfo != null && appInfo.metaData != null) {
            appKey = appInfo.metaData.getString("Mob-AppKey");
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(card)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }
        // The URL already ends with "?", so the plain body is appended directly; this request is
        // not encrypted.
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
        // This five-argument execute is used only here; the two nulls and false are passed as is.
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
                    // The reply is mapped directly with Gson, with no decrypt step, since it
                    // doesn't come from the app server.
                    BankCardInfoBean data = gson.fromJson(response, BankCardInfoBean.class);
                    if (data == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
                    if (callback != null) {
                        // Success is a retCode of exactly "200", not isSuccessCode.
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
     * Fetches card details from the app server: a null Context and an empty card number are
     * rejected first, each with its own message.
     */
    public static void queryBankCardDetails(Context mContext, String cardno, final NimAccountApi.ResultCallback<BankCardDetailsBean> callback) {

        if (mContext == null) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
            }
            return;
        }

        String account = UserCache.getAccount();
        String kik_usertoken = UserPrefs.getToken();
        String kik_userid = UserPrefs.getId();
        String version_name = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        // An empty card number gets its own message, separate from the identity check below.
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

        // retStr stays null if encryption throws, and the URL then ends with "null".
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

        // BANK_CARD_DETAILS_URL with the ciphertext appended.
        String requestUrl = ApiUrls.BANK_CARD_DETAILS_URL + "?" + retStr;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int responseCode, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    // A null raw reply is reported as "400" before decryption.
                    if (response == null) {
                        if (callback != null) {
                            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
                        }
                        return;
                    }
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
                        // Success is a code of exactly "200", compared directly instead of through
                        // isSuccessCode.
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
     * Receives a directional red packet; the endpoint is chosen by newest before any check runs.
     */
    public static void receiveDirectionalRedPacket(boolean newest, String id, String accid,
                                                   String tid, String directionalredpackageinfo,
                                                   String kik_username, String kik_usertoken,
                                                   final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {

        // newest selects the "_sharding" receive path.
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
        // The chosen receive path plus the ciphertext.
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
                    // Unlike openDirectionalRedPacket, success here is decided by isSuccessCode.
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
     * Loads the bill filter options; network check first, then identity and version.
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
        // The account is read twice, for accid and kik_username; both hold the same value.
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

        // FILTER_OPTIONS_URL with the ciphertext appended.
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
                    // Mapped into FilterOptionsBean; a null parse throws at toString and is
                    // reported as "-1".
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
     * sent here. The model from AppSecurityHelper.getSoterModel must be non-null, since its getCpu_id()
     * value is sent as cpu_id.
     */
    public static void checkDeviceRegistered(final NimAccountApi.ResultCallback<Boolean> callback) {
        String kik_userid = UserPrefs.getId();
        String kik_username = UserPrefs.getAccount();
        String kik_usertoken = UserPrefs.getToken();
        // The model's cpu_id is sent below, so a null model ends the call with "-1".
        SoterPubKeyModel tag = AppSecurityHelper.getSoterModel();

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
        builder.append(URLEncoder.encode(tag.getCpu_id()));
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

        // DEVICE_REGISTERED_URL with the ciphertext appended.
        String queryReceiveUrl = ApiUrls.DEVICE_REGISTERED_URL + "?" + retStr;
        LogUtils.logFormatted("url:" + queryReceiveUrl);
        NimHttpClient.getInstance().execute(queryReceiveUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    String json = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(json);
                    String status = jsonObject != null ? jsonObject.getString("code") : "";
                    String msg = jsonObject != null ? jsonObject.getString("msg") : "";
                    // fastjson's getBoolean returns a Boolean, null when the field is absent; the
                    // ternary unboxes it, so a missing resultData throws and is reported as "-1".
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
     * Receives a group red packet; mirrors receiveDirectionalRedPacket with groupredpackageinfo
     * and the group receive paths.
     */
    public static void receiveGroupRedPacket(boolean newest, String id, String accid,
                                             String tid, String groupredpackageinfo,
                                             String kik_username, String kik_usertoken,
                                             final NimAccountApi.ResultCallback<RedPacketResultBean> callback) {
        // newest selects GROUP_RED_PACKET_NEWEST_URL.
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
                    // Success is decided by isSuccessCode, unlike openGroupRedPacket's four-code
                    // list.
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
     * Instance methods on a class that is otherwise all static; both return the empty string.
     */
    public String getDefaultTitle() {
        return "";
    }

    public String getDefaultSubtitle() {
        return "";
    }
}
