package com.lorneno.talk.ui.nim;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi;
import com.lorneno.talk.ui.member.activity.VerifyPhoneActivity;
import com.lorneno.talk.ui.member.bean.LoginRezultBean;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.square.bean.CommentLikeBean;
import com.lorneno.talk.utils.AppInfoUtils;
import com.lorneno.talk.utils.BadgeManager;
import app.config.RequestEncryptor;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import java.net.URLEncoder;

public class NimAccountApi {
    private static final String SIGN_KEY = "sign";
    public static final String CODE_KEY = "code";
    public static final String NO_RECENT_CONTACT_P2P_KEY = "NO_RENCNT_CONTACT_P2P";
    public static final String NO_RECENT_CONTACT_TEAM_KEY = "NO_RENCNT_CONTACT_TEAM";

    /**
     * 请求结果回调
     */
    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailed(String code, String message);
    }

    /**
     * 请求短信验证码
     */
    public static void requestPhoneCode(String phone, int busitype, String captcha, final ResultCallback<Void> callback) {
        String code = null;
        if (TextUtils.isEmpty(phone)) {
            callback.onFailed("401", getStringRes(R.string.nim_account_empty));

            DialogMaker.dismissProgressDialog();
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("phone");
        sb.append("=");
        sb.append(URLEncoder.encode(phone));
        sb.append("&");
        sb.append("busitype");
        sb.append("=");
        sb.append(URLEncoder.encode(String.valueOf(busitype)));
        if(!TextUtils.isEmpty(captcha)) {
            sb.append("&");
            sb.append("captcha");
            sb.append("=");
            sb.append(URLEncoder.encode(captcha));
        }
        sb.append("&lx=1");
        LogUtils.logFormatted("myJson:" + sb.toString());

        try {
            code = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.SEND_PHONE_CODE_URL + "?" + code;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {

                try {
                    JSONObject myJson = JSON.parseObject(decryptResponse(response));
                    String codeStr = myJson.getString("code");
                    String msg = myJson.getString("msg");
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    if (TextUtils.equals("0", codeStr)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(codeStr, msg);
                    }

                } catch (Exception exception) {
                    callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                    exception.printStackTrace();
                }

            }
        });
    }

    public static void requestEmailCode(String email, int busitype, String captcha, final ResultCallback<Void> callback) {

        String code = null;
        if (TextUtils.isEmpty(email)) {
            callback.onFailed("401", getStringRes(R.string.nim_account_empty));

            DialogMaker.dismissProgressDialog();
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("email");
        sb.append("=");
        sb.append(URLEncoder.encode(email));
        sb.append("&");
        sb.append("busitype");
        sb.append("=");
        sb.append(URLEncoder.encode(String.valueOf(busitype)));
        if(!TextUtils.isEmpty(captcha)) {
            sb.append("&");
            sb.append("captcha");
            sb.append("=");
            sb.append(URLEncoder.encode(captcha));
        }
        sb.append("&lx=1");
        LogUtils.logFormatted("myJson:" + sb.toString());

        try {
            code = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.SEND_EMAIL_CODE_URL + "?" + code;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {

                try {
                    JSONObject myJson = JSON.parseObject(decryptResponse(response));
                    String codeStr = myJson.getString("code");
                    String msg = myJson.getString("msg");
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    if (TextUtils.equals("0", codeStr)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(codeStr, msg);
                    }

                } catch (Exception exception) {
                    callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                    exception.printStackTrace();
                }

            }
        });
    }

    public static void verifyPhoneCaptcha(String phone, int busitype, String sessionId, String sig, String token, String scene, final ResultCallback<Void> callback) {
        String code = null;
        if (TextUtils.isEmpty(phone)) {
            callback.onFailed("401", getStringRes(R.string.nim_account_empty));

            DialogMaker.dismissProgressDialog();
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("phone");
        sb.append("=");
        sb.append(URLEncoder.encode(phone));
        sb.append("&");
        sb.append("busitype");
        sb.append("=");
        sb.append(URLEncoder.encode(String.valueOf(busitype)));
        if(!TextUtils.isEmpty(sessionId)) {
            sb.append("&");
            sb.append("sessionId");
            sb.append("=");
            sb.append(URLEncoder.encode(sessionId));
        }
        if(!TextUtils.isEmpty(sig)) {
            sb.append("&");
            sb.append("sig");
            sb.append("=");
            sb.append(URLEncoder.encode(sig));
        }
        if(!TextUtils.isEmpty(token)) {
            sb.append("&");
            sb.append("token");
            sb.append("=");
            sb.append(URLEncoder.encode(token));
        }
        if(!TextUtils.isEmpty(scene)) {
            sb.append("&");
            sb.append("scene");
            sb.append("=");
            sb.append(URLEncoder.encode(scene));
        }
        sb.append("&lx=1");
        LogUtils.logFormatted("myJson:" + sb.toString());

        try {
            code = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.SEND_PHONE_CODE_URL + "?" + code;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {

                try {
                    JSONObject myJson = JSON.parseObject(decryptResponse(response));
                    String codeStr = myJson.getString("code");
                    String msg = myJson.getString("msg");
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    // 联调服务器返回307时也视为校验通过
                    if (isSuccessCode(codeStr) || (AppApplication.isServerDebug() &&
                            TextUtils.equals("307", codeStr))) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(codeStr, msg);
                    }

                } catch (Exception exception) {
                    callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                    exception.printStackTrace();
                }

            }
        });
    }

    public static void likeComment(Context context, int commentId, final ResultCallback<Integer> callback) {
        DialogMaker.showProgressDialog(context, "", true);
        String code = null;
        StringBuilder sb = new StringBuilder();

        sb.append("kik_username");
        sb.append("=");
        sb.append(URLEncoder.encode(UserPrefs.getKikUsername()));
        sb.append("&");
        sb.append("kik_usertoken");
        sb.append("=");
        sb.append(URLEncoder.encode(UserPrefs.getKikUserToken()));
        sb.append("&");
        sb.append("cxuserid");
        sb.append("=");
        sb.append(URLEncoder.encode(UserPrefs.getUserId()));
        sb.append("&");
        sb.append("comment_id");
        sb.append("=");
        sb.append(commentId);

        LogUtils.logFormatted("body:" + sb.toString());
        try {
            code = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestUrl = ApiUrls.COMMENT_LIKE_URL + "?" + code;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myJson = JSON.parseObject(decryptResponse(response));
                    String resultCode = myJson.getString("code");
                    String msg = myJson.getString("msg");
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    if (isSuccessCode(resultCode)) {
                        String data = myJson.toString();
                        CommentLikeBean commentLikeBean = new Gson().fromJson(data, CommentLikeBean.class);
                        callback.onSuccess(commentLikeBean.getResultData().getLike_id());
                    } else {
                        callback.onFailed(resultCode, msg);

                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));

                }
            }

        });
    }

    public static void loginByPassword(final Context context, final String account, final String password, final ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            callback.onFailed("401", getStringRes(R.string.nim_account_or_password_empty));
            DialogMaker.dismissProgressDialog();
            return;
        }
        String appVersionName = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        String md5Pwd = Md5Util.md5String(password);
        String deviceToken = getDeviceIdentifier(context);
        if (TextUtils.isEmpty(md5Pwd) || TextUtils.isEmpty(appVersionName)) {
            callback.onFailed("400", getStringRes(R.string.team_presenter_param_error));
            DialogMaker.dismissProgressDialog();
            return;
        }
        StringBuilder params = new StringBuilder();
        params.append("login_account");
        params.append("=");
        params.append(URLEncoder.encode(account));
        params.append("&");
        params.append("current_version");
        params.append("=");
        params.append(URLEncoder.encode(appVersionName));
        params.append("&");
        params.append("pwd");
        params.append("=");
        params.append(URLEncoder.encode(md5Pwd));
        params.append("&");
        params.append("device_name");
        params.append("=");
        params.append(!TextUtils.isEmpty(AppInfoUtils.getInstance().getDeviceName()) ? URLEncoder.encode(AppInfoUtils.getInstance().getDeviceName()) : "");
        params.append("&");
        params.append("deviceToken");
        params.append("=");
        params.append(!TextUtils.isEmpty(deviceToken) ? URLEncoder.encode(deviceToken) : "");
        LogUtils.logFormatted("body:" + params.toString());
        String code = null;
        try {
            code = RequestEncryptor.encrypt(params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = ApiUrls.LOGIN_URL + "?" + code;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                handleLoginResult(context, response, account, password, callback);
            }
        });
    }

    public static void loginFirstTime(final Context context, final String account, final String password, final ResultCallback<Void> callback) {
        LogUtils.logFormatted("获取accid及token");
        String deviceToken = getDeviceIdentifier(context);
        StringBuilder params = new StringBuilder();
        params.append("login_account");
        params.append("=");
        params.append(URLEncoder.encode(account));
        params.append("&");
        params.append("pwd");
        params.append("=");
        params.append(URLEncoder.encode(Md5Util.md5String(password)));
        params.append("&");
        params.append("firstLogin");
        params.append("=");
        params.append(URLEncoder.encode("1"));
        params.append("&");
        params.append("device_name");
        params.append("=");
        params.append(!TextUtils.isEmpty(AppInfoUtils.getInstance().getDeviceName()) ? URLEncoder.encode(AppInfoUtils.getInstance().getDeviceName()) : "");
        params.append("&");
        params.append("deviceToken");
        params.append("=");
        params.append(!TextUtils.isEmpty(deviceToken) ? URLEncoder.encode(deviceToken) : "");
        LogUtils.logFormatted("body:" + params.toString());
        String code = null;
        try {
            code = RequestEncryptor.encrypt(params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = ApiUrls.FIRST_LOGIN_URL + "?" + code;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                handleLoginResult(context, response, account, password, callback);
            }
        });
    }

    public static void logout() {
        //主项目数据清理
        UserPrefs.clear();
        // clear component cache
        NimUIKit.clearCache();
        UserCache.clear();
        // clean redPoint
        DropManager.getInstance().destroy();
        // reset badge count
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity != null) {
            BadgeManager.getInstance().updateBadgeCount(activity, 0);
        }
        // clean cookies
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        // clean friends circle caches
        FriendsCircleApi.INSTANCE.clearCache();

    }

    public static void handleLoginResult(Context mContext, String response, String phone, final String pwd, final ResultCallback<Void> callback) {
        try {
            String responseStr = decryptResponse(response);
            JSONObject myJson = JSON.parseObject(responseStr);
            String code = myJson.getString("code");
            String msg = myJson.getString("msg");
            if (TextUtils.equals("434", code)) {
                callback.onFailed("434", getStringRes(R.string.nim_login_use_sms_code));
                DialogMaker.dismissProgressDialog();
                return;
            }

            if (isSuccessCode(code)) {
                LoginRezultBean loginRezultBean = new Gson().fromJson(myJson.toString(), LoginRezultBean.class);
                if (loginRezultBean == null) {
                    callback.onFailed("400", getStringRes(R.string.team_user_data_get_user_info_failed));

                    DialogMaker.dismissProgressDialog();
                    return;
                }
                if (loginRezultBean.getResultData() == null) {
                    callback.onFailed("400", getStringRes(R.string.team_user_data_get_user_info_failed));

                    DialogMaker.dismissProgressDialog();
                    return;
                }
                if (loginRezultBean.getResultData().getCxuser() == null) {
                    callback.onFailed("400", getStringRes(R.string.team_user_data_get_user_info_failed));

                    DialogMaker.dismissProgressDialog();
                    return;
                }
                String accid = loginRezultBean.getResultData().getCxuser().getAccid();
                String token = loginRezultBean.getResultData().getCxuser().getToken();
                String mUserID = loginRezultBean.getResultData().getCxuser().getId() + "";
                String isSetPayPwd = loginRezultBean.getResultData().getCxuser().getWuser().getIsSetPayPwd();
                String isBindingWexi = loginRezultBean.getResultData().getCxuser().getWuser().getIsBindingWexi();
                String wexinickname = loginRezultBean.getResultData().getCxuser().getWuser().getWexinickname();
                String alinickname = loginRezultBean.getResultData().getCxuser().getWuser().getAlinickname();
                String isBindingAli = loginRezultBean.getResultData().getCxuser().getWuser().getIsBindingAli();
                String isSearchFlag = loginRezultBean.getResultData().getCxuser().getIsSearchFlag();
                String encryptAccid = loginRezultBean.getResultData().getCxuser().getEncryptAccid();
                String wx_openid = loginRezultBean.getResultData().getCxuser().getWx_openid();
                String is_auth_user = loginRezultBean.getResultData().getCxuser().getIs_auth_user();
                phone = loginRezultBean.getResultData().getCxuser().getPhone();
                String is_sxy_user = loginRezultBean.getResultData().getCxuser().getIs_sxy_user();
                String walletid = loginRezultBean.getResultData().getCxuser().getWalletid();

                String im_token = loginRezultBean.getResultData().getIm_token();

                String salt = null;
                String balance = null;
                String aliuserid = null;
                String openid = null;

                if (loginRezultBean.getResultData().getCxuser().getWuser() != null) {
                    salt = loginRezultBean.getResultData().getCxuser().getWuser().getSalt();
                    balance = loginRezultBean.getResultData().getCxuser().getWuser().getBalance() + "";
                    aliuserid = loginRezultBean.getResultData().getCxuser().getWuser().getAliuserid();
                    openid = loginRezultBean.getResultData().getCxuser().getWuser().getOpenid();
                }
                LogUtils.logFormatted("登录");
                DialogMaker.dismissProgressDialog();

                UserCache.setAccount(accid);
                UserCache.setmUserID(mUserID);
                UserPrefs.setPhone(phone);
                if (loginRezultBean.getResultData().getCxuser().getEmail() !=null) {
                    Object emailObj = loginRezultBean.getResultData().getCxuser().getEmail();
                    UserPrefs.setEmail(emailObj.toString());
                }

                UserPrefs.setAccid(accid);
                UserPrefs.setPassword(pwd);
                UserPrefs.setToken(token);
                UserPrefs.setImToken(im_token);
                UserPrefs.setUserId(mUserID);
                UserPrefs.setIsBindingWexi(isBindingWexi);
                UserPrefs.setWexinickname(wexinickname);
                UserPrefs.setIsBindingAli(isBindingAli);
                UserPrefs.setIsSearchFlag(isSearchFlag);
                UserPrefs.setEncryptAccid(encryptAccid);
                UserPrefs.setIsAuthUser(is_auth_user);
                if (!TextUtils.isEmpty(wx_openid)) {
                    UserPrefs.setWxOpenid(wx_openid);
                }
                if (!TextUtils.isEmpty(alinickname)) {
                    UserPrefs.setAlinickname(alinickname);
                }
                if (!TextUtils.isEmpty(salt)) {
                    UserPrefs.setSalt(salt);
                }
                if (!TextUtils.isEmpty(isSetPayPwd)) {
                    UserPrefs.setIsSetPayPwd(isSetPayPwd);
                }
                if (!TextUtils.isEmpty(balance)) {
                    UserPrefs.setBalance(balance);
                }
                if (!TextUtils.isEmpty(aliuserid)) {
                    UserPrefs.setAliuserid(aliuserid);
                }
                if (!TextUtils.isEmpty(openid)) {
                    UserPrefs.setOpenid(openid);
                }
                if (!TextUtils.isEmpty(is_sxy_user)) {
                    UserPrefs.setIsSxyUser(is_sxy_user);
                }
                if (!TextUtils.isEmpty(walletid)) {
                    UserPrefs.setWalletid(walletid);
                }
                callback.onSuccess(null);
            } else {
                DialogMaker.dismissProgressDialog();
                if (TextUtils.equals("10316", code)) {
                    // Phone verification required before login
                    VerifyPhoneActivity.start(mContext, myJson.getJSONObject("resultData") != null ? myJson.getJSONObject("resultData").getString("phone") : "", pwd);
                }
                callback.onFailed(code, msg);
                LogUtils.logFormatted("获取token失败：" + code + "," + msg);
            }

        } catch (Exception exception) {
            DialogMaker.dismissProgressDialog();
            callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
            exception.printStackTrace();
        }
    }

    public static void bindKikAccount(Context context, final ResultCallback<Void> callback) {
        DialogMaker.showProgressDialog(context, "", true);
        String code = null;
        StringBuilder sb = new StringBuilder();

        sb.append("kik_username");
        sb.append("=");
        sb.append(URLEncoder.encode(UserPrefs.getKikUsername()));
        sb.append("&");
        sb.append("kik_usertoken");
        sb.append("=");
        sb.append(URLEncoder.encode(UserPrefs.getKikUserToken()));
        sb.append("&");
        sb.append("cxuserid");
        sb.append("=");
        sb.append(URLEncoder.encode(UserPrefs.getUserId()));

        LogUtils.logFormatted("body:" + sb.toString());
        try {
            code = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestUrl = ApiUrls.KIK_BIND_URL;
        NimHttpClient.getInstance().execute(requestUrl, code, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myJson = JSON.parseObject(decryptResponse(response));
                    String resultCode = myJson.getString("code");
                    String msg = myJson.getString("msg");
                    if (isSuccessCode(resultCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(resultCode, msg);

                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));

                }
            }

        });
    }
}
