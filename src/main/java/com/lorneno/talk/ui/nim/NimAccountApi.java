package com.lorneno.talk.ui.nim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ad.bean.ADChannelId;
import com.lorneno.talk.bean.ChatPublicKeyEntity;
import com.lorneno.talk.bean.MultipartFromRequestBody;
import com.lorneno.talk.ui.member.bean.CaptchaResponse;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.utils.AppInfo;
import com.lorneno.talk.utils.DeviceIdUtil;
import com.lorneno.talk.utils.SpUtils;
import app.config.RequestEncryptor;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 网络请求接口api
 */

public class NimAccountApi {
    private static final String CER_KEY = "cer";
    private static final String DATA_KEY = "data";
    private static final String SIGN_KEY = "sign";
    public static final String NO_RECENT_CONTACT_P2P = "NO_RENCNT_CONTACT_P2P";
    public static final String NO_RECENT_CONTACT_TEAM = "NO_RENCNT_CONTACT_TEAM";
    public static final String CODE_KEY = "code";
    public static final String MSG_KEY = "msg";

    public static void sendPhoneCaptcha(Context context, String phone, final ResultCallback<CaptchaResponse> callback) {
        if (TextUtils.isEmpty(phone)) {
            if (callback != null) {
                callback.onFailed("400", getAppString(R.string.team_presenter_param_error));
            }
            return;
        }


        String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        body.append("phone");
        body.append("=");
        body.append(URLEncoder.encode(phone));
        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(!TextUtils.isEmpty(version) ? URLEncoder.encode(version) : "");

        LogUtils.logFormatted("body:" + body.toString());

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.PHONE_CAPTCHA_URL + "?" + newBody;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String resultString = decryptResponse(response);
                    JSON jsonBeans = JSON.parseObject(resultString);
                    CaptchaResponse captchaResponse = new Gson().fromJson(jsonBeans.toString(), CaptchaResponse.class);
                    if (isSuccessCode(captchaResponse.getCode())) {
                        callback.onSuccess(captchaResponse);
                    } else {
                        callback.onFailed(captchaResponse.getCode(), captchaResponse.getMsg());
                    }
                } catch (Exception e) {
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });

    }

    public static void bindGroupPartner(final String gid, final String prtopen, final ResultCallback<Void> callback) {
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getId()));
        body.append("&");
        body.append("gid");
        body.append("=");
        body.append(URLEncoder.encode(gid));
        body.append("&");
        body.append("prtopen");
        body.append("=");
        body.append(URLEncoder.encode(prtopen));

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        NimHttpClient.getInstance().execute(ApiUrls.BIND_GROUP_PARTNER_URL, newBody, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    String resultString = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(resultString);
                    String resultCode = myJson.getString(CODE_KEY);
                    String resultMsg = myJson.getString(MSG_KEY);
                    if (isSuccessCode(resultCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    public static void sendEmailCaptcha(Context context, String email, final ResultCallback<CaptchaResponse> callback) {
        if (TextUtils.isEmpty(email)) {
            if (callback != null) {
                callback.onFailed("400", getAppString(R.string.team_presenter_param_error));
            }
            return;
        }
        String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        body.append("email");
        body.append("=");
        body.append(URLEncoder.encode(email));
        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(!TextUtils.isEmpty(version) ? URLEncoder.encode(version) : "");

        LogUtils.logFormatted("body:" + body.toString());

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.EMAIL_CAPTCHA_URL + "?" + newBody;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {

                DialogMaker.dismissProgressDialog();
                try {
                    String resultString = decryptResponse(response);
                    JSON jsonBeans = JSON.parseObject(resultString);
                    CaptchaResponse captchaResponse = new Gson().fromJson(jsonBeans.toString(), CaptchaResponse.class);
                    if (isSuccessCode(captchaResponse.getCode())) {
                        callback.onSuccess(captchaResponse);
                    } else {
                        callback.onFailed(captchaResponse.getCode(), captchaResponse.getMsg());
                    }
                } catch (Exception e) {
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });

    }


    public static void deletePost(Context context, int post_id, final ResultCallback<Void> callback) {
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getId()));
        body.append("&");
        body.append("post_id");
        body.append("=");
        body.append(post_id);

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.DELETE_POST_URL + "?" + newBody;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String resultString = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(resultString);
                    String resultCode = myJson.getString(CODE_KEY);
                    String resultMsg = myJson.getString(MSG_KEY);
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    if (isSuccessCode(resultCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    public static void fetchChannelOpenId(final ResultCallback<String> callback) {
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getId()));
        body.append("&");
        body.append("channel");
        body.append("=");
        body.append(URLEncoder.encode("hetai"));

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.CHANNEL_OPEN_ID_URL + "?" + newBody;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String resultString = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(resultString);
                    String resultCode = myJson.getString(CODE_KEY);
                    String resultMsg = myJson.getString(MSG_KEY);
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    if (isSuccessCode(resultCode)) {
                        ADChannelId channelId = new Gson().fromJson(myJson.toString(), ADChannelId.class);
                        callback.onSuccess(channelId.getResultData().getUser().getOpenid());
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });

    }

    public static void loginWithPhoneCode(Context context, final String phone, String msgid, final ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(phone)) {
            callback.onFailed("401", getAppString(R.string.nim_account_empty));
            DialogMaker.dismissProgressDialog();
            return;
        }

        String deviceToken = getDeviceIdentifier(context);

        String deviceName = "";
        if (!TextUtils.isEmpty(AppInfo.getInstance().getDeviceName())) {
            deviceName = AppInfo.getInstance().getDeviceName();
        }

        StringBuilder body = new StringBuilder();
        body.append("phone");
        body.append("=");
        body.append(URLEncoder.encode(phone));
        body.append("&");
        body.append("deviceToken");
        body.append("=");
        body.append(URLEncoder.encode(deviceToken));
        body.append("&");
        body.append("device_name");
        body.append("=");
        body.append(URLEncoder.encode(deviceName));
        body.append("&");
        body.append("msgid");
        body.append("=");
        body.append(URLEncoder.encode(msgid));

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.PHONE_LOGIN_URL + "?" + newBody;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                handleLoginResult(context, response, phone, UserPrefs.getPwd(), callback);
            }
        });

    }

    public static void fetchChatPublicKey(int ope, String session_id, String to_accid, final ResultCallback<String> callback) {
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getId()));
        body.append("&");
        body.append("ope");
        body.append("=");
        body.append(ope);
        body.append("&");
        body.append("session_id");
        body.append("=");
        body.append(URLEncoder.encode(session_id));
        if (!TextUtils.isEmpty(to_accid)) {
            body.append("&");
            body.append("to_accid");
            body.append("=");
            body.append(URLEncoder.encode(to_accid));
        }

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.CHAT_PUBLIC_KEY_URL + "?" + newBody;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    String resultString = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(resultString);
                    String resultCode = myJson.getString(CODE_KEY);
                    String resultMsg = myJson.getString(MSG_KEY);
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    if (isSuccessCode(resultCode)) {
                        ChatPublicKeyEntity keyEntity = new Gson().fromJson(myJson.toString(), ChatPublicKeyEntity.class);
                        callback.onSuccess(keyEntity.getResultData().getPublic_key());
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });

    }

    public static void loginWithPhonePassword(Context context, final String phone, String msgid, int firstLogin, String password, final ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(phone)) {
            callback.onFailed("401", getAppString(R.string.nim_account_empty));
            DialogMaker.dismissProgressDialog();
            return;
        }

        String deviceToken = getDeviceIdentifier(context);

        String deviceName = "";
        if (!TextUtils.isEmpty(AppInfo.getInstance().getDeviceName())) {
            deviceName = AppInfo.getInstance().getDeviceName();
        }

        StringBuilder body = new StringBuilder();
        body.append("phone");
        body.append("=");
        body.append(URLEncoder.encode(phone));
        body.append("&");
        body.append("deviceToken");
        body.append("=");
        body.append(URLEncoder.encode(deviceToken));
        body.append("&");
        body.append("device_name");
        body.append("=");
        body.append(URLEncoder.encode(deviceName));
        body.append("&");
        body.append("msgid");
        body.append("=");
        body.append(URLEncoder.encode(msgid));
        body.append("&");
        body.append("firstLogin");
        body.append("=");
        body.append(URLEncoder.encode(String.valueOf(firstLogin)));

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.PHONE_LOGIN_URL + "?" + newBody;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                handleLoginResult(context, response, phone, UserPrefs.getPwd(), callback);
            }
        });

    }

    @SuppressLint("MissingPermission")
    private static String getDeviceIdentifier(Context mContext) {
        String deviceIdentifier = SpUtils.getString(mContext, "android_imei_oaid");
        if (TextUtils.isEmpty(deviceIdentifier)) {
            // OAID未获取到，使用本地ID
            deviceIdentifier = DeviceIdUtil.getDeviceId(mContext);
        } else {
            // OAID获取到，使用OAID
            deviceIdentifier = SpUtils.getString(mContext, "android_imei_oaid");
        }
        return deviceIdentifier;
    }


    public static void logoutUser(Context context, final ResultCallback<Void> callback) {
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getId()));

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.LOGOUT_URL + "?" + newBody;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String resultString = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(resultString);
                    String resultCode = myJson.getString(CODE_KEY);
                    String resultMsg = myJson.getString(MSG_KEY);
                    if (isSuccessCode(resultCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });


    }


    public static void fetchUserInfo(final ResultCallback<String> callback) {
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getId()));

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        NimHttpClient.getInstance().execute(ApiUrls.USER_INFO_URL, newBody, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    String resultString = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(resultString);
                    String resultCode = myJson.getString(CODE_KEY);
                    String resultMsg = myJson.getString(MSG_KEY);
                    if (isSuccessCode(resultCode)) {
                        callback.onSuccess(myJson.toString());
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    public static void submitReport(String reasons, String content, List<String> mFileUrls, final ResultCallback<Void> callback) {
        String cxuserid = UserPrefs.getId();
        if (TextUtils.isEmpty(cxuserid)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", getAppString(R.string.team_presenter_param_error));
            }
            return;
        }

        MultipartFromRequestBody multipartFromRequestBody = new MultipartFromRequestBody();
        multipartFromRequestBody.setmFilesKeyName("img");
        multipartFromRequestBody.setmFilesType("image/jpeg");
        multipartFromRequestBody.setmFileUrls(mFileUrls);//照片列表

        Map<String, String> bodys = new HashMap<>();
        bodys.put("cxuserid", cxuserid);
        bodys.put("reasons", reasons);
        bodys.put("content", content);
        bodys.put("packagename", AppInfo.getInstance().getPackageName());
        StringBuilder bodyString = new StringBuilder();
        bodyString.append("cxuserid");
        bodyString.append("=");
        bodyString.append(cxuserid);
        bodyString.append("&");
        bodyString.append("reasons");
        bodyString.append("=");
        bodyString.append(reasons);
        bodyString.append("&");
        bodyString.append("content");
        bodyString.append("=");
        bodyString.append(content);

        bodyString.append("&");
        bodyString.append("key");
        bodyString.append("=");
        bodyString.append("YOUR_SIGN_KEY");
        String md5String = Md5Util.md5String(bodyString.toString());//签名
        bodys.put("sign", md5String.toUpperCase());
        multipartFromRequestBody.setmBodyMaps(bodys);

        NimHttpClient.getInstance().uploadFiles(ApiUrls.REPORT_URL, multipartFromRequestBody, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myJson = JSON.parseObject(response);
                    String resultCode = myJson.getString(CODE_KEY);
                    String resultMsg = myJson.getString(MSG_KEY);
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    if (isSuccessCode(resultCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                    e.printStackTrace();
                }
            }
        });

    }

    public static String readUrlContent(String url) {
        try {
            URL Url = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) Url.openConnection();
            conn.setConnectTimeout(3000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            if (conn.getResponseCode() == 200) {
                return readStreamToString(conn.getInputStream());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void verifyUserSession(final ResultCallback<Void> callback) {
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getId()));

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        NimHttpClient.getInstance().execute(ApiUrls.VERIFY_SESSION_URL, newBody, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    String resultString = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(resultString);
                    String resultCode = myJson.getString(CODE_KEY);
                    String resultMsg = myJson.getString(MSG_KEY);
                    if (isSuccessCode(resultCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    public interface ResultCallback<T> {
        void onSuccess(T t);

        void onFailed(String code, String errorMsg);
    }
}
