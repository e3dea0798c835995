/*
 * Builds the app's account, verification, login, profile, square and messaging requests, and turns
 * each server reply into a ResultCallback outcome. Most methods read the stored account, token and
 * id from UserPrefs, join URL-encoded key=value pairs, encrypt the whole string with
 * RequestEncryptor and hand it to NimHttpClient. The encrypted text goes either after "?" or as a
 * separate body argument; multipart uploads and the two downloadFile methods send plain data
 * instead. Replies go through decryptResponse, fastjson reads code and msg, and isSuccessCode or
 * an exact "0" test picks the branch; Gson then maps the full envelope onto a bean.
 * handleLoginResult and the code-verification and message calls write account, token and related
 * fields into UserPrefs and UserCache, which later credentialed calls read, while logout clears
 * them. DialogMaker's progress dialog is shared: some methods open it, and many reply handlers
 * dismiss it whether or not they opened it.
 */
package com.lorneno.talk.ui.nim;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ad.bean.ADChannelId;
import com.lorneno.talk.app.AccountWhitelist;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.bean.ChatPublicKeyEntity;
import com.lorneno.talk.bean.MultipartFromRequestBody;
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi;
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils;
import com.lorneno.talk.ui.member.activity.VerifyPhoneActivity;
import com.lorneno.talk.ui.member.bean.CaptchaResponse;
import com.lorneno.talk.ui.member.bean.CommonRezultBean;
import com.lorneno.talk.ui.member.bean.ContactMobileBean;
import com.lorneno.talk.ui.member.bean.CreateAccount;
import com.lorneno.talk.ui.member.bean.GameBean;
import com.lorneno.talk.ui.member.bean.ThirdLoginResponse;
import com.lorneno.talk.ui.member.bean.LoginRezultBeanNew;
import com.lorneno.talk.ui.personal.constant.enums.UserInfoEnum;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.square.bean.CommentLikeBean;
import com.lorneno.talk.ui.square.bean.RegisterUserInfoResponse;
import com.lorneno.talk.ui.square.bean.SearchTopicData;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.ui.square.bean.SquareOssTokenEntity;
import com.lorneno.talk.ui.square.bean.SquareUserInfo;
import com.lorneno.talk.ui.square.details.bean.TopicDetailBean;
import com.lorneno.talk.ui.square.dynamic.bean.DetailMomentBean;
import com.lorneno.talk.ui.square.dynamic.bean.DynamicDetailBean;
import com.lorneno.talk.ui.square.dynamic.bean.PubLishCommentBean;
import com.lorneno.talk.ui.square.topic.bean.HotTopicData;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.ui.team.bean.SearchAppRes;
import com.lorneno.talk.ui.team.bean.TeamOssTokenEntity;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.utils.AppInfo;
import com.lorneno.talk.utils.AppInfoUtils;
import com.lorneno.talk.utils.BadgeManager;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.DeviceIdUtil;
import com.lorneno.talk.utils.SpUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetFriendInfoCallBack;
import app.config.RequestEncryptor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;
import org.apache.http.conn.ConnectTimeoutException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Description: 网络请求接口api
 */

public class NimAccountApi {
    private static final String CER_KEY = "cer";
    private static final String DATA_KEY = "data";
    private static final String SIGN_KEY = "sign";
    /**
     * Holds the same text as NO_RECENT_CONTACT_P2P_KEY and NO_RENCNT_CONTACT_P2P, so the three
     * constants compare equal with String.equals.
     */
    public static final String NO_RECENT_CONTACT_P2P = "NO_RENCNT_CONTACT_P2P";
    /**
     * Holds the same text as NO_RECENT_CONTACT_TEAM_KEY and NO_RENCNT_CONTACT_TEAM, so these three
     * compare equal too.
     */
    public static final String NO_RECENT_CONTACT_TEAM = "NO_RENCNT_CONTACT_TEAM";
    /**
     * Key of the result code in each reply envelope. Several handlers read the literal "code"
     * instead, which looks up the same member.
     */
    public static final String CODE_KEY = "code";
    /**
     * Key of the server's message. Handlers pass it to onFailed unchanged when the code is not a
     * success code.
     */
    public static final String MSG_KEY = "msg";

    /**
     * Requests a captcha for a phone number. An empty or null phone fails at once with "400" and
     * sends nothing; only that branch checks the callback for null. A request that is actually
     * sent calls the callback without a check, so the callback must then be non-null.
     */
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
        // An empty or null version is sent as an empty value, so current_version is always
        // present. URLEncoder turns a space into +, so a phone "138 0000" goes out as 138+0000.
        body.append(!TextUtils.isEmpty(version) ? URLEncoder.encode(version) : "");

        // The form string is logged before encryption, so the phone appears in plain text wherever
        // LogUtils writes.
        LogUtils.logFormatted("body:" + body.toString());

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The encrypted text is the whole query after "?", so no field can be read from the URL
        // itself.
        String url = ApiUrls.PHONE_CAPTCHA_URL + "?" + newBody;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // Dismisses the progress dialog before parsing even though this method opens none.
                // A dialog the caller showed therefore closes on every reply.
                DialogMaker.dismissProgressDialog();
                try {
                    // decryptResponse returns the plain envelope whether or not the reply was
                    // encrypted. fastjson parses it, and Gson maps the same JSON text onto
                    // CaptchaResponse, whose getCode drives the branch below.
                    String resultString = decryptResponse(response);
                    JSON jsonBeans = JSON.parseObject(resultString);
                    CaptchaResponse captchaResponse = new Gson().fromJson(jsonBeans.toString(), CaptchaResponse.class);
                    // isSuccessCode accepts "0" and "200". Any other code, including a null one
                    // from a body without code, goes to onFailed with the server's msg.
                    if (isSuccessCode(captchaResponse.getCode())) {
                        callback.onSuccess(captchaResponse);
                    } else {
                        callback.onFailed(captchaResponse.getCode(), captchaResponse.getMsg());
                    }
                } catch (Exception e) {
                    // A decrypt, parse or mapping error reports an empty code and an empty
                    // message, not the "-1" used by many other methods here.
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Binds a group partner using the stored credentials plus gid and prtopen. gid and prtopen are
     * encoded outside any try, and URLEncoder.encode throws NullPointerException on null, so both
     * must be non-null.
     */
    public static void bindGroupPartner(final String gid, final String prtopen, final ResultCallback<Void> callback) {
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        // The account, token and id are the values the last login stored in UserPrefs. Like gid,
        // each goes through URLEncoder.encode and must be non-null.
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

        // The encrypted string is passed to execute as its own argument, with the bare URL,
        // instead of being appended after "?".
        NimHttpClient.getInstance().execute(ApiUrls.BIND_GROUP_PARTNER_URL, newBody, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // This handler dismisses no dialog; it only reports through the callback, with
                // null on success because the type is Void.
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
                    // A decrypt or parse error prints its stack trace, then reports "-1" with the
                    // nim_data_exception message.
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * Mirrors the three-argument sendPhoneCaptcha with email in place of phone. The empty check,
     * the current_version rule and the reply handling are the same.
     */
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

        // EMAIL_CAPTCHA_URL is the only change of target from the phone version, and the encrypted
        // form again forms the whole query.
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
                    // As in the phone version, a reply that cannot be read ends with an empty code
                    // and an empty message.
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Deletes one post by id. The cancelable dialog opened first is closed as the first step of
     * onResponse.
     */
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
        // post_id is an int and is appended as digits without encoding; 42 ends the form string
        // with &post_id=42.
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
                // The dialog closes before parsing, so it disappears on success, on a server error
                // and on an unreadable reply alike.
                DialogMaker.dismissProgressDialog();
                try {
                    String resultString = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(resultString);
                    String resultCode = myJson.getString(CODE_KEY);
                    String resultMsg = myJson.getString(MSG_KEY);
                    // The decrypted envelope is logged before the code check, so both outcomes
                    // appear in the log.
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

    /**
     * Looks up an open id for the current user. The form string carries the stored credentials and
     * a fixed channel value, so every call asks about the same channel.
     */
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
        // The channel value is a constant, encoded like the other fields; only the credentials
        // differ between calls.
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
                // Closes a dialog the caller may have opened; this method opens none.
                DialogMaker.dismissProgressDialog();
                try {
                    String resultString = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(resultString);
                    String resultCode = myJson.getString(CODE_KEY);
                    String resultMsg = myJson.getString(MSG_KEY);
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    if (isSuccessCode(resultCode)) {
                        // Gson maps the whole envelope onto ADChannelId, and the chain resultData,
                        // user, openid is walked without null checks. A missing level throws, and
                        // the catch below turns that into "-1".
                        ADChannelId channelId = new Gson().fromJson(myJson.toString(), ADChannelId.class);
                        callback.onSuccess(channelId.getResultData().getUser().getOpenid());
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    // This catch does not print the exception, so a mapping error leaves no stack
                    // trace behind.
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });

    }

    /**
     * Logs in with a phone number and a msgid from an earlier verification step. An empty or null
     * phone fails with "401" before the device id is read, and it also closes any open dialog.
     */
    public static void loginWithPhoneCode(Context context, final String phone, String msgid, final ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(phone)) {
            callback.onFailed("401", getAppString(R.string.nim_account_empty));
            DialogMaker.dismissProgressDialog();
            return;
        }

        // getDeviceIdentifier prefers the identifier stored in SpUtils and falls back to
        // DeviceIdUtil. The result is encoded without an empty check, so it must be non-null.
        String deviceToken = getDeviceIdentifier(context);

        // deviceName starts as "" and is replaced only when AppInfo reports a non-empty name. The
        // device_name key is therefore always sent.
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
        // msgid is encoded without a check and must be non-null; it ties this login to the
        // verification that issued it.
        body.append(URLEncoder.encode(msgid));

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // PHONE_LOGIN_URL is shared with loginWithPhonePassword, and the two differ only in the
        // form fields they send.
        String url = ApiUrls.PHONE_LOGIN_URL + "?" + newBody;

        // onResponse does no parsing of its own. handleLoginResult decrypts the reply, stores the
        // session and dismisses the dialog on each of its paths.
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // The stored password from UserPrefs is passed along, so a successful login writes
                // that same value back to UserPrefs.
                handleLoginResult(context, response, phone, UserPrefs.getPwd(), callback);
            }
        });

    }

    /**
     * Fetches a public key for a chat session and hands only the key string to the caller. No
     * dialog is opened or closed anywhere in this method.
     */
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
        // ope is appended as a raw integer, so a value of 1 is written as ope=1.
        body.append(ope);
        body.append("&");
        body.append("session_id");
        body.append("=");
        body.append(URLEncoder.encode(session_id));
        // to_accid is optional and added only when non-empty. With ope 1, session s1 and no
        // target, the form string ends with &ope=1&session_id=s1.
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

        // The session id is encoded and must be non-null, because this line runs only after the
        // optional field has been handled.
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
                        // On success only resultData.public_key reaches the caller. A missing
                        // resultData throws, and the catch reports "-1".
                        ChatPublicKeyEntity keyEntity = new Gson().fromJson(myJson.toString(), ChatPublicKeyEntity.class);
                        callback.onSuccess(keyEntity.getResultData().getPublic_key());
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    // As in fetchChannelOpenId, the exception is not printed before the failure is
                    // reported.
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });

    }

    /**
     * Uses the same endpoint and the same reply handling as loginWithPhoneCode. The form string
     * adds a firstLogin field after msgid.
     */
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
        // firstLogin is encoded from its decimal text, so 1 becomes firstLogin=1 at the end of the
        // form string.
        body.append(URLEncoder.encode(String.valueOf(firstLogin)));

        String newBody = null;
        try {
            newBody = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.PHONE_LOGIN_URL + "?" + newBody;

        // The reply goes to handleLoginResult, which also handles the special codes 434 and 10316.
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                handleLoginResult(context, response, phone, UserPrefs.getPwd(), callback);
            }
        });

    }

    /**
     * Returns the identifier cached under "android_imei_oaid" in SpUtils when one is stored, and
     * DeviceIdUtil's id otherwise. The annotation only silences the lint permission check.
     */
    @SuppressLint("MissingPermission")
    private static String getDeviceIdentifier(Context mContext) {
        // An empty string counts as missing, so a stored "" also falls through to DeviceIdUtil.
        String deviceIdentifier = SpUtils.getString(mContext, "android_imei_oaid");
        if (TextUtils.isEmpty(deviceIdentifier)) {
            // OAID未获取到，使用本地ID
            deviceIdentifier = DeviceIdUtil.getDeviceId(mContext);
        } else {
            // OAID获取到，使用OAID
            deviceIdentifier = SpUtils.getString(mContext, "android_imei_oaid");
        }
        // Every login, registration and device-sync call here gets its deviceToken from this
        // method, so changing the source changes what all of them send.
        return deviceIdentifier;
    }


    /**
     * Tells the server to end the current session using the stored credentials. It clears no local
     * state; the static logout() method does that.
     */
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

        // The three credential fields are the whole form, so the server identifies the session
        // from them alone.
        String url = ApiUrls.LOGOUT_URL + "?" + newBody;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // The dialog opened at the start is closed before the reply is parsed.
                DialogMaker.dismissProgressDialog();
                try {
                    String resultString = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(resultString);
                    String resultCode = myJson.getString(CODE_KEY);
                    String resultMsg = myJson.getString(MSG_KEY);
                    if (isSuccessCode(resultCode)) {
                        // On success nothing local changes here; the caller decides whether to
                        // follow up with logout().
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


    /**
     * Sends the stored credentials as a body argument to USER_INFO_URL and returns the whole
     * decrypted envelope as JSON text, which the caller parses.
     */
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
                        // The JSON text includes code and msg as well as the payload, because the
                        // whole envelope object is serialized again.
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

    /**
     * Submits a report with images as a multipart upload. An empty stored user id fails with "-1"
     * before anything is built. The text fields travel unencrypted, with an MD5 signature instead
     * of RequestEncryptor.
     */
    public static void submitReport(String reasons, String content, List<String> mFileUrls, final ResultCallback<Void> callback) {
        String cxuserid = UserPrefs.getId();
        // The dialog is dismissed on this early exit even though this method opens none, so a
        // dialog the caller opened closes too.
        if (TextUtils.isEmpty(cxuserid)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", getAppString(R.string.team_presenter_param_error));
            }
            return;
        }

        // Every path in mFileUrls is attached under the part name "img" with type image/jpeg, and
        // the map set below supplies the text parts.
        MultipartFromRequestBody multipartFromRequestBody = new MultipartFromRequestBody();
        multipartFromRequestBody.setmFilesKeyName("img");
        multipartFromRequestBody.setmFilesType("image/jpeg");
        multipartFromRequestBody.setmFileUrls(mFileUrls);//照片列表

        // The map holds the values raw, without URL encoding, since multipart parts carry their
        // own boundaries.
        Map<String, String> bodys = new HashMap<>();
        bodys.put("cxuserid", cxuserid);
        bodys.put("reasons", reasons);
        bodys.put("content", content);
        bodys.put("packagename", AppInfo.getInstance().getPackageName());
        // The signed text joins the raw values of cxuserid, reasons and content in this order,
        // followed by the key field. For id 7, reasons 2 and content hi, the text is
        // cxuserid=7&reasons=2&content=hi&key= with the key after it. packagename is sent but not
        // signed.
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
        // The MD5 result is upper-cased before it is stored under sign, so the field always
        // carries upper-case characters.
        String md5String = Md5Util.md5String(bodyString.toString());//签名
        bodys.put("sign", md5String.toUpperCase());
        multipartFromRequestBody.setmBodyMaps(bodys);

        // uploadFiles sends the files and the text map in one multipart request to REPORT_URL.
        NimHttpClient.getInstance().uploadFiles(ApiUrls.REPORT_URL, multipartFromRequestBody, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    // The upload reply is parsed as plain JSON and is not passed through
                    // decryptResponse.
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
                    // A reply that cannot be read reports "-1" with the
                    // team_presenter_data_exception message.
                    callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches a URL synchronously with HttpURLConnection and returns the body as text. A status
     * other than 200, a malformed URL or an I/O error gives null. The call blocks until the body
     * is read, so it belongs on a background thread.
     */
    public static String readUrlContent(String url) {
        try {
            URL Url = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) Url.openConnection();
            // Only the connect timeout is set, to 3000 ms; the read timeout is left at the
            // connection's default.
            conn.setConnectTimeout(3000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // A redirect or error status such as 404 skips the body and falls through to the null
            // return.
            if (conn.getResponseCode() == 200) {
                return readStreamToString(conn.getInputStream());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // MalformedURLException is caught before IOException, which it extends; both end here with
        // null.
        return null;
    }


    /**
     * Sends the stored credentials as a body argument to VERIFY_SESSION_URL. Success means the
     * server accepted them and carries null. No dialog is touched.
     */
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
                        // Any code other than "0" or "200" is passed to the caller unchanged
                        // together with the server's msg.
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

    /**
     * Outcome channel shared by every request in this class. onSuccess receives the typed result,
     * which is null for the Void calls. onFailed receives either the server's code and msg or a
     * local code: "400" or "401" for rejected input, "-1" for a data error, or an empty code on
     * some paths. Some early exits, such as a failed network check, call neither method.
     */
    public interface ResultCallback<T> {
        /**
         * Called at most once per request. Some handlers call it from inside a try, so an
         * exception thrown by the implementation is caught there and followed by a call to
         * onFailed.
         */
        void onSuccess(T t);

        /**
         * The code is text, never a number. "-1", "400", "401" and "" come from this class;
         * anything else is the server's own code.
         */
        void onFailed(String code, String errorMsg);
    }

    /**
     * Fetches account data for the stored user and returns the whole decrypted envelope as JSON
     * text.
     */
    public static void fetchUserAuthData(Context context, final ResultCallback<String> callback) {
        // The dialog shows the team_same_loading text and is cancelable.
        DialogMaker.showProgressDialog(context, R.string.team_same_loading, true);
        StringBuilder sb = new StringBuilder();
        // Each value is URL-encoded before it is joined, so an '&' or '=' inside an account or
        // token cannot split a field. Encryption runs only on the fully joined string.
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken())).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()));
        String body = null;
        try {
            body = (RequestEncryptor.encrypt(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String accountRequestUrl = ApiUrls.KIK_ACCOUNT_URL;
        // This overload takes the encrypted string as a separate body argument. The GET-style
        // methods below append it to the URL instead.
        NimHttpClient.getInstance().execute(accountRequestUrl, body, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // Dismissed before parsing, so the dialog closes even when the reply cannot be
                // read.
                DialogMaker.dismissProgressDialog();
                try {
                    // An exception from decrypting or parsing, or from reading a field of a
                    // missing object, ends in the catch below. The callback then receives "-1" and
                    // a localized message.
                    JSONObject object = JSON.parseObject(decryptResponse(response));

                    String resultCode = object.getString(CODE_KEY);
                    String resultMsg = object.getString("msg");
                    if (isSuccessCode(resultCode)) {
                        // On success the caller gets the whole decrypted envelope as JSON text,
                        // including "code" and "msg".
                        callback.onSuccess(object.toString());
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * 请求话题详情
     */
    public static void getTopicDetail(Context context, int topicId, final ResultCallback<TopicDetailBean> callback) {
        DialogMaker.showProgressDialog(context, "", true);

        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken())).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId())).append("&");
        // topicId is an int appended as digits, so 15 ends the form string with &topic_id=15.
        sb.append("topic_id").append("=").append(topicId);
        String body = null;
        try {
            body = (RequestEncryptor.encrypt(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encrypted string is appended after "?" with no further encoding.
        String accountRequestUrl = ApiUrls.TOPIC_DETAIL_URL + "?" + body;
        NimHttpClient.getInstance().execute(accountRequestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    // The dismiss sits inside the try, but it is the first statement, so it still
                    // runs before any parse error.
                    DialogMaker.dismissProgressDialog();
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));

                    String resultCode = jsonObject.getString(CODE_KEY);
                    String resultMsg = jsonObject.getString("msg");
                    LogUtils.logd("myJson:" + jsonObject.toString());
                    if (isSuccessCode(resultCode)) {
                        // Gson re-reads the fastjson object's text, so the bean maps the full
                        // envelope, not just its payload.
                        TopicDetailBean rezultBean = new Gson().fromJson(jsonObject.toString(), TopicDetailBean.class);
                        callback.onSuccess(rezultBean);
                    } else {
                        // A server error is reported with "-1" in place of the server's code. Only
                        // the message separates it from a parse failure, which also reports "-1".
                        callback.onFailed("-1", resultMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * 搜索话题
     *
     * @param context
     * @param name
     * @param callback
     */
    public static void searchTopic(Context context, String name, final ResultCallback<SearchTopicData> callback) {
        // An empty or null name shows a toast and returns before any dialog or request. In that
        // case neither callback method is ever called.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.auto_nimutil_toast_uitl_76516b93);
            return;
        }
        // The dialog opens only after the empty check, so an empty name never leaves a dialog
        // behind.
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken())).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId())).append("&");
        // The search text is URL-encoded, so spaces and non-ASCII characters survive the form
        // string.
        sb.append("name").append("=").append(URLEncoder.encode(name));
        String body = null;
        try {
            body = (RequestEncryptor.encrypt(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SEARCH_TOPIC_URL receives the encrypted form as its only query text.
        String accountRequestUrl = ApiUrls.SEARCH_TOPIC_URL + "?" + body;
        NimHttpClient.getInstance().execute(accountRequestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));

                    String resultCode = jsonObject.getString(CODE_KEY);
                    String resultMsg = jsonObject.getString("msg");
                    LogUtils.logd("myJson:" + jsonObject.toString());
                    if (isSuccessCode(resultCode)) {
                        SearchTopicData rezultBean = new Gson().fromJson(jsonObject.toString(), SearchTopicData.class);
                        callback.onSuccess(rezultBean);
                    } else {
                        // Unlike getTopicDetail, a server error here passes the server's own code
                        // through to the caller.
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * Thin wrapper that passes true as the switch state.
     */
    public static void setMsgNotifyOn(Context context, final ResultCallback<Boolean> callback) {
        requestMsgNotifySwitch(context, callback, true);
    }

    /**
     * Thin wrapper that passes false as the switch state.
     */
    public static void setMsgNotifyOff(Context context, final ResultCallback<Boolean> callback) {
        requestMsgNotifySwitch(context, callback, false);
    }

    /**
     * Uploads a local image and sets it as the user's icon. Each step reports failure straight to
     * the caller after dismissing the dialog.
     */
    public static void changeAvatar(String path, final ResultCallback<Void> callback) {
        LogUtils.logd("更改用户头像");
        File file;
        // new File does not touch the disk and throws only for a null path. A missing file is
        // therefore not caught here and shows up later as an upload failure.
        try {
            file = new File(path);
        } catch (Exception e) {
            file = null;
            e.printStackTrace();
        }
        // file is null only when the constructor threw, which happens only for a null path.
        if (file == null) {
            DialogMaker.dismissProgressDialog();
            callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
            return;
        }
        final File avatar = file;
        // Uploaded as a tribe's avatar is: a token, then the file under "userAvatars/". The link is
        // saved as the user's icon and the IM side fetches the profile again; that fetch is not
        // waited for, since the IM session may not be connected yet (as at registration).
        TribeApi.getOssToken(new ResultCallback<TeamOssTokenEntity>() {
            @Override
            public void onSuccess(TeamOssTokenEntity entity) {
                // The credentials are installed into the OSS client before the upload starts,
                // because uploadTokenFile works through that client.
                TeamOssTokenEntity.ResultDataBean data = entity.getResultData();
                OssUploadUtils.createOssClient(data.getCredentials().getAccessKeyId(),
                        data.getCredentials().getAccessKeySecret(), data.getCredentials().getSecurityToken());
                // The upload URL from the token reply is saved under "oss_token_upload_url" in
                // SpUtils, replacing any earlier value.
                SpUtils.put(BaseApplication.getAppContext(), "oss_token_upload_url", data.getUpload_url());
                // The object key is "userAvatars/" plus the file's own name, so /sdcard/a/me.jpg
                // goes to userAvatars/me.jpg, and two files with the same name share one key.
                OssUploadUtils.uploadTokenFile("userAvatars/" + avatar.getName(), avatar.getPath(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String url) {
                        // The URL returned by the upload is stored as the icon through
                        // UserInfoUpdater; the IM profile is refreshed only after that succeeds.
                        UserInfoUpdater.updateUserInfo(UserInfoEnum.icon, url, new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                ChatManager.Instance().updateMyInfo(new GetFriendInfoCallBack() {
                                    @Override
                                    public void onSuccess(FriendBean friendBean) {
                                    }

                                    @Override
                                    public void onFail(int errCode, String errMsg) {
                                    }
                                });
                                callback.onSuccess(null);
                            }

                            @Override
                            public void onFailed(String code, String errorMsg) {
                                // Each failure branch closes the dialog before forwarding the code
                                // and message it received.
                                DialogMaker.dismissProgressDialog();
                                callback.onFailed(code, errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        DialogMaker.dismissProgressDialog();
                        callback.onFailed(code, errorMsg);
                    }
                });
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                callback.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * Asks the server whether the stored account is active and reduces the reply to one flag. The
     * dialog opened here is closed first in onResponse.
     */
    public static void checkAccountStatus(Context context, final ResultCallback<Boolean> callback) {
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken())).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()));
        String body = null;
        try {
            body = (RequestEncryptor.encrypt(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ACCOUNT_STATUS_URL gets the encrypted credentials as a separate body argument, not as a
        // query.
        String accountRequestUrl = ApiUrls.ACCOUNT_STATUS_URL;
        NimHttpClient.getInstance().execute(accountRequestUrl, body, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));

                    String resultCode = jsonObject.getString(CODE_KEY);
                    String resultMsg = jsonObject.getString("msg");
                    if (isSuccessCode(resultCode)) {
                        JsonParser jsonParser = new JsonParser();
                        // The reply is parsed again with Gson to reach "resultData". Gson's
                        // getAsJsonObject returns null when the member is absent, which is why the
                        // null checks below are needed.
                        JsonObject jsonObject2 = jsonParser.parse(jsonObject.toJSONString()).getAsJsonObject().getAsJsonObject("resultData");

                        // "status" of "1" means true, anything else false
                        boolean status = false;
                        // A missing "resultData" or "status" still reports success, with false. A
                        // "status" that is not a primitive throws from getAsString and goes to
                        // onFailed.
                        if (jsonObject2 != null) {
                            JsonElement element = jsonObject2.get("status");
                            if (element != null) {
                                status = "1".equals(element.getAsString());
                            }
                        }
                        callback.onSuccess(status);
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

    /**
     * 修改昵称
     */
    public static void updateNickname(Context context, final String nickname, final ResultCallback<Void> callback) {
        // Changes the nickname through a query-string request. The cancelable dialog opened here
        // is closed before the reply is parsed.
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(URLEncoder.encode(UserPrefs.getAccount()))).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken())).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId())).append("&");
        // nickname is encoded and must be non-null. URL encoding keeps a name such as "A&B" from
        // splitting into two fields.
        sb.append("nickname").append("=").append(URLEncoder.encode(nickname));
        String body = null;
        try {
            body = (RequestEncryptor.encrypt(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On success nothing local is updated in this method; only the server's copy changes.
        String accountRequestUrl = ApiUrls.EDIT_NICKNAME_URL + "?" + body;
        NimHttpClient.getInstance().execute(accountRequestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));

                    String resultCode = jsonObject.getString(CODE_KEY);
                    String resultMsg = jsonObject.getString("msg");
                    LogUtils.logd("myJson:" + jsonObject.toString());
                    if (isSuccessCode(resultCode)) {
                        // The result type is Void, so success carries null.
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

    /**
     * 获取上传图片节点的token信息
     */
    public static void getOssToken(final ResultCallback<SquareOssTokenEntity> callback) {
        // This method takes no Context and shows no progress dialog. It still dismisses the
        // current one when the response arrives. Its parameter order also differs from the other
        // methods: cxuserid comes first.
        StringBuilder sb = new StringBuilder();
        // cxuserid leads here, followed by account and token, so the plain text differs in order
        // from the other credential forms.
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId())).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken()));
        String body = null;
        try {
            body = (RequestEncryptor.encrypt(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // UPLOAD_TOKEN_URL receives the encrypted form as its query.
        String accountRequestUrl = ApiUrls.UPLOAD_TOKEN_URL + "?" + body;
        NimHttpClient.getInstance().execute(accountRequestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();

                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));

                    String resultCode = jsonObject.getString(CODE_KEY);
                    String resultMsg = jsonObject.getString("msg");
                    if (isSuccessCode(resultCode)) {
                        // The whole envelope, code and msg included, is mapped onto
                        // SquareOssTokenEntity and passed to the caller.
                        SquareOssTokenEntity object = new Gson().fromJson(jsonObject.toJSONString(), SquareOssTokenEntity.class);
                        callback.onSuccess(object);
                    } else {
                        callback.onFailed(resultCode, resultMsg);
                    }
                } catch (Exception e) {
                    // The catch reports "-1" without printing the exception.
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * The raw ResultCallback type is forwarded untouched to handleLoginResponse. pwd is never sent
     * in this request; it is only passed on to that handler along with phone.
     */
    public static void loginWithMessageCode(final Context context, final String phone, final String pwd, String messageCode, final ResultCallback callback) {
        // When offline, a toast is shown, any open dialog is dismissed, and the method returns
        // before the request. The callback is not invoked.
        if (!NetworkUtil.isNetAvailable(context)) {
            ToastUtils.showShort(R.string.auto_nimutil_toast_uitl_9806d419);
            DialogMaker.dismissProgressDialog();
            return;
        }
        // currentVersion is encoded without an empty check, so it must be non-null, unlike the
        // device fields below.
        String currentVersion = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // The device identifier is read before the dialog opens, so a slow read delays the dialog.
        String deviceToken = getDeviceIdentifier(context);
        // The dialog is shown only after the network check passes. Closing it is left to the
        // response handler, since onResponse here only delegates.
        DialogMaker.showProgressDialog(context, R.string.auto_nimutil_dialog_maker_df9eeb3e, true);
        StringBuilder sb = new StringBuilder();
        sb.append("phone").append("=").append(URLEncoder.encode(phone)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(currentVersion)).append("&");
        // An empty device token is sent as an empty value rather than left out. The key list
        // therefore stays the same for every device.
        sb.append("deviceToken").append("=").append(!TextUtils.isEmpty(deviceToken) ? URLEncoder.encode(deviceToken) : "").append("&");
        // The same rule applies to the device name. getDeviceName is called twice, once to test
        // and once to encode.
        sb.append("device_name").append("=").append(!TextUtils.isEmpty(AppInfo.getInstance().getDeviceName()) ? URLEncoder.encode(AppInfo.getInstance().getDeviceName()) : "").append("&");
        // messageCode is the code the user typed, encoded like the other values; a null code
        // throws before any request.
        sb.append("message").append("=").append(URLEncoder.encode(messageCode)).append("&");
        // busitype is fixed here, and lx=1 is appended literally after it.
        sb.append("busitype").append("=").append(URLEncoder.encode("5"));
        sb.append("&lx=1");
        String body = null;
        try {
            body = (RequestEncryptor.encrypt(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String accountRequestUrl = ApiUrls.CODE_LOGIN_URL + "?" + body;
        NimHttpClient.getInstance().execute(accountRequestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // pwd is passed on to handleLoginResult, which stores it as the saved password
                // when the login succeeds.
                handleLoginResult(context, response, phone, pwd, callback);
            }
        });
    }

    /**
     * Resolves a string resource through the application context, so no Activity has to be alive
     * when a callback needs a message.
     */
    private static String getAppString(int resId) {
        return BaseApplication.getAppContext().getString(resId);
    }

    /**
     * Formats with the resource as the pattern, as String.format does: a pattern "%1$s: %2$s" with
     * "500" and "busy" gives "500: busy".
     */
    private static String getAppFormattedString(int resId, Object... formatArgs) {
        return BaseApplication.getAppContext().getString(resId, formatArgs);
    }

    /**
     * 获取验证码
     */
    public static void sendPhoneCaptcha(Context context, String phone, String symbol, String mCaptcha, final ResultCallback<Void> callback) {
        // Sends an SMS code request whose purpose is chosen by symbol, which is sent as busitype.
        // The cancelable dialog opened below closes when the reply arrives.
        LogUtils.logd("获取验证码");
        DialogMaker.showProgressDialog(context, "", true);
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        StringBuilder sb = new StringBuilder();
        sb.append("phone").append("=").append(URLEncoder.encode(phone)).append("&");
        // An empty version is sent as an empty value, as in the three-argument overload.
        sb.append("current_version").append("=").append(!TextUtils.isEmpty(current_version) ? URLEncoder.encode(current_version) : "").append("&");
        // Only busitype "6" adds the account and token. The account is read from UserCache, while
        // the token comes from UserPrefs.
        if (TextUtils.equals("6", symbol)) {
            sb.append("kik_username").append("=").append(URLEncoder.encode(UserCache.getAccount())).append("&");
            sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken())).append("&");
        }

        // symbol is appended without URL encoding, so it must not contain '&' or '='.
        sb.append("busitype").append("=").append(symbol);
        // The captcha is added only when non-empty, and it is not URL-encoded either.
        if (!TextUtils.isEmpty(mCaptcha)) {
            sb.append("&").append("captcha").append("=").append(mCaptcha);
        }
        sb.append("&lx=1");
        String body = null;
        try {
            body = (RequestEncryptor.encrypt(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SEND_PHONE_CODE_URL is also the target of requestPhoneCode and the seven-argument
        // verifyPhoneCaptcha; the three send different sets of form fields.
        String accountRequestUrl = ApiUrls.SEND_PHONE_CODE_URL + "?" + body;
        NimHttpClient.getInstance().execute(accountRequestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));

                    // The whole envelope is mapped to CommonRezultBean, and the code is read
                    // through the bean rather than the raw object.
                    CommonRezultBean rezultBean = new Gson().fromJson(jsonObject.toString(), CommonRezultBean.class);
                    // isSuccessCode runs on the bean's code, so a code the bean cannot map ends up
                    // null and fails.
                    if (isSuccessCode(rezultBean.getCode())) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(rezultBean.getCode(), rezultBean.getMsg());
                    }
                } catch (Exception e) {
                    // Device-side errors here report an empty code and an empty message, not "-1".
                    // Callers must accept both forms.
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取邮箱验证码
     */
    public static void sendEmailCaptcha(Context context, String email, String symbol, final ResultCallback<Void> callback) {
        // Sends an email code request whose purpose is chosen by symbol. The cancelable dialog
        // opened below closes first in onResponse.
        LogUtils.logd("获取邮箱验证码");
        DialogMaker.showProgressDialog(context, "", true);
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        StringBuilder sb = new StringBuilder();
        // Without an email the request is identified by the stored account under "accid". With an
        // email, the email replaces it. Both branches send current_version and busitype in the
        // same order.
        if (TextUtils.isEmpty(email)) {
            sb.append("accid").append("=").append(URLEncoder.encode(UserPrefs.getAccount())).append("&");
            sb.append("current_version").append("=").append(!TextUtils.isEmpty(current_version) ? URLEncoder.encode(current_version) : "").append("&");
            // symbol is appended unencoded, as in sendPhoneCaptcha.
            sb.append("busitype").append("=").append(symbol);
        } else {
            sb.append("email").append("=").append(URLEncoder.encode(email)).append("&");
            sb.append("current_version").append("=").append(!TextUtils.isEmpty(current_version) ? URLEncoder.encode(current_version) : "").append("&");
            sb.append("busitype").append("=").append(symbol);
        }
        // The log line shows the form string before it is encrypted.
        LogUtils.logd("body:" + sb.toString());
        String body = null;
        try {
            body = (RequestEncryptor.encrypt(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SEND_EMAIL_CODE_URL is also used by requestEmailCode.
        String accountRequestUrl = ApiUrls.SEND_EMAIL_CODE_URL + "?" + body;
        NimHttpClient.getInstance().execute(accountRequestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));

                    // The whole envelope is mapped onto CommonRezultBean, and success carries null
                    // because the type is Void.
                    CommonRezultBean rezultBean = new Gson().fromJson(jsonObject.toString(), CommonRezultBean.class);
                    if (isSuccessCode(rezultBean.getCode())) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(rezultBean.getCode(), rezultBean.getMsg());
                    }
                } catch (Exception e) {
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户个人信息
     */
    public static void getSquareUserInfo(Context context, final ResultCallback<SquareUserInfo.ResultDataBean.UserBean> callback) {
        // Fetches the current user's square profile and returns only its nested user object.
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken())).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()));
        String body = null;
        try {
            body = (RequestEncryptor.encrypt(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The three stored credentials are the only fields, encrypted into the query of
        // SQUARE_USER_INFO_URL.
        String accountRequestUrl = ApiUrls.SQUARE_USER_INFO_URL + "?" + body;
        NimHttpClient.getInstance().execute(accountRequestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();

                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));

                    String resultCode = jsonObject.getString(CODE_KEY);
                    String resultMsg = jsonObject.getString("msg");
                    LogUtils.logd("myJson:" + jsonObject.toString());
                    if (isSuccessCode(resultCode)) {
                        // The envelope is mapped whole; only getResultData().getUser() is then
                        // passed on.
                        SquareUserInfo object = new Gson().fromJson(jsonObject.toString(), SquareUserInfo.class);
                        // Only the nested user object is returned. If "resultData" is missing,
                        // getUser fails with an exception, and the catch reports "-1".
                        callback.onSuccess( object.getResultData().getUser());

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
    /**
     * Same text as NO_RECENT_CONTACT_P2P.
     */
    public static final String NO_RECENT_CONTACT_P2P_KEY = "NO_RENCNT_CONTACT_P2P";
    /**
     * Same text as NO_RECENT_CONTACT_TEAM.
     */
    public static final String NO_RECENT_CONTACT_TEAM_KEY = "NO_RENCNT_CONTACT_TEAM";

    /**
     * 请求短信验证码
     */
    public static void requestPhoneCode(String phone, int busitype, String captcha, final ResultCallback<Void> callback) {
        // code first holds the encrypted form and is later shadowed by the int parameter of the
        // same name inside onResponse.
        String code = null;
        // An empty or null phone fails with "401" and closes any open dialog; the normal path
        // opens none.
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
        // busitype goes out as its decimal text, so 3 becomes busitype=3.
        sb.append(URLEncoder.encode(String.valueOf(busitype)));
        // captcha is added only when non-empty. With phone 138, busitype 1 and no captcha, the
        // form string is phone=138&busitype=1&lx=1.
        if(!TextUtils.isEmpty(captcha)) {
            sb.append("&");
            sb.append("captcha");
            sb.append("=");
            sb.append(URLEncoder.encode(captcha));
        }
        // lx=1 always closes the form, after the optional captcha.
        sb.append("&lx=1");
        // The unencrypted form, phone included, is logged under the "myJson:" label.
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

                // No dialog is dismissed in this handler.
                try {
                    JSONObject myJson = JSON.parseObject(decryptResponse(response));
                    String codeStr = myJson.getString("code");
                    String msg = myJson.getString("msg");
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    // Success here is the exact code "0". A reply of "200", which isSuccessCode
                    // would accept, goes to onFailed.
                    if (TextUtils.equals("0", codeStr)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(codeStr, msg);
                    }

                } catch (Exception exception) {
                    // A decrypt or parse failure uses the team_presenter_data_exception message
                    // rather than nim_data_exception.
                    callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                    exception.printStackTrace();
                }

            }
        });
    }

    public static void requestEmailCode(String email, int busitype, String captcha, final ResultCallback<Void> callback) {

        String code = null;
        // The email counterpart of requestPhoneCode: the same "401" check, optional captcha and
        // lx=1 tail, sent to SEND_EMAIL_CODE_URL.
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
        // The encrypted form forms the whole query after "?".
        String url = ApiUrls.SEND_EMAIL_CODE_URL + "?" + code;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {

                try {
                    JSONObject myJson = JSON.parseObject(decryptResponse(response));
                    String codeStr = myJson.getString("code");
                    String msg = myJson.getString("msg");
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    // As in requestPhoneCode, only the exact code "0" counts as success.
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
        // Sends phone and busitype together with up to four verification fields. An empty phone
        // fails with "401" and closes any dialog.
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
        // sessionId, sig, token and scene are each appended only when non-empty, in that order.
        // With only sig set, the tail reads &busitype=2&sig=x&lx=1.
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
        // lx=1 closes the form whatever optional fields came before it.
        sb.append("&lx=1");
        LogUtils.logFormatted("myJson:" + sb.toString());

        try {
            code = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The target is SEND_PHONE_CODE_URL, the same one requestPhoneCode uses.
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
                        // Success carries null. The 307 exception applies only while
                        // AppApplication.isServerDebug() is true.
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

    /**
     * Likes a comment and returns the new like id. The cancelable dialog opened here is closed
     * first in onResponse.
     */
    public static void likeComment(Context context, int commentId, final ResultCallback<Integer> callback) {
        DialogMaker.showProgressDialog(context, "", true);
        String code = null;
        StringBuilder sb = new StringBuilder();

        sb.append("kik_username");
        sb.append("=");
        sb.append(URLEncoder.encode(UserPrefs.getAccount()));
        sb.append("&");
        sb.append("kik_usertoken");
        sb.append("=");
        sb.append(URLEncoder.encode(UserPrefs.getToken()));
        sb.append("&");
        sb.append("cxuserid");
        sb.append("=");
        // cxuserid here comes from UserPrefs.getUserId rather than getId, the getter most of the
        // other credentialed calls use.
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

        // comment_id is an int appended as digits, and the encrypted form becomes the query of
        // COMMENT_LIKE_URL.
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
                        // Gson maps the envelope onto CommentLikeBean, and only resultData.like_id
                        // is returned; a missing resultData throws and becomes "-1".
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

    /**
     * Logs in with account and password. Empty input fails with "401"; an empty MD5 or an empty
     * app version fails with "400". Only the MD5 of the password is sent, while the raw password
     * goes to handleLoginResult and is stored on success.
     */
    public static void loginByPassword(final Context context, final String account, final String password, final ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            callback.onFailed("401", getStringRes(R.string.nim_account_or_password_empty));
            DialogMaker.dismissProgressDialog();
            return;
        }
        String appVersionName = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // The password is hashed before the checks below, so the "400" branch covers an empty
        // hash.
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
        // The hash, not the password, travels under pwd, encoded like the other values.
        params.append(URLEncoder.encode(md5Pwd));
        params.append("&");
        params.append("device_name");
        params.append("=");
        // The device name here comes from AppInfoUtils, not AppInfo as in the phone and email
        // logins.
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
        // LOGIN_URL receives the encrypted form as its query.
        String requestUrl = ApiUrls.LOGIN_URL + "?" + code;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                // account and password are passed on; handleLoginResult stores the server's phone,
                // not the account, as the phone.
                handleLoginResult(context, response, account, password, callback);
            }
        });
    }

    /**
     * Like loginByPassword, but it sends firstLogin=1 to FIRST_LOGIN_URL with no version field.
     * There are no empty checks, so a null account throws from URLEncoder.encode before any
     * request.
     */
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
        // The password is sent as its MD5 hash.
        params.append(URLEncoder.encode(Md5Util.md5String(password)));
        params.append("&");
        params.append("firstLogin");
        params.append("=");
        // firstLogin is always "1" for this method.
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
        // The reply goes through the same handleLoginResult path as the other logins.
        String requestUrl = ApiUrls.FIRST_LOGIN_URL + "?" + code;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                handleLoginResult(context, response, account, password, callback);
            }
        });
    }

    /**
     * Clears local session state with no network call; logoutUser is the call that informs the
     * server. UserPrefs goes first, then the UI kit and user caches, drop state, the launcher
     * badge, WebView cookies and the friends-circle cache.
     */
    public static void logout() {
        //主项目数据清理
        UserPrefs.clearAll();
        // clear component cache
        NimUIKit.clearCache();
        // UserCache is cleared after UserPrefs, so neither store keeps the old account once this
        // returns.
        UserCache.clear();
        // clean redPoint
        DropManager.getInstance().destroy();
        // reset badge count
        Activity activity = ActivityStack.getInstance().currentActivity();
        // The badge is reset only when an activity is in the stack; with none, the count stays as
        // it was.
        if (activity != null) {
            BadgeManager.getInstance().updateBadgeCount(activity, 0);
        }
        // clean cookies
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        // clean friends circle caches
        FriendsCircleApi.INSTANCE.clearCache();

    }

    /**
     * Shared reply handler for every login path. It decrypts and parses the envelope and gives
     * codes 434 and 10316 their own outcomes. On success it writes the session into UserCache and
     * UserPrefs before calling onSuccess. The progress dialog is dismissed on every path.
     */
    public static void handleLoginResult(Context mContext, String response, String phone, final String pwd, final ResultCallback<Void> callback) {
        try {
            String responseStr = decryptResponse(response);
            JSONObject myJson = JSON.parseObject(responseStr);
            // Code and msg are read with literal keys from the decrypted envelope.
            String code = myJson.getString("code");
            String msg = myJson.getString("msg");
            // 434 is checked before the success test. It is reported with the
            // nim_login_use_sms_code message instead of the server's msg.
            if (TextUtils.equals("434", code)) {
                callback.onFailed("434", getStringRes(R.string.nim_login_use_sms_code));
                DialogMaker.dismissProgressDialog();
                return;
            }

            // Only "0" and "200" reach the session-storing branch.
            if (isSuccessCode(code)) {
                ThirdLoginResponse loginRezultBean = new Gson().fromJson(myJson.toString(), ThirdLoginResponse.class);
                // Three null checks guard the bean, resultData and cxuser. Each fails with "400",
                // so a success code with an incomplete body never stores a partial session.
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
                // accid and token are the values later credentialed calls send as kik_username and
                // kik_usertoken.
                String accid = loginRezultBean.getResultData().getCxuser().getAccid();
                String token = loginRezultBean.getResultData().getCxuser().getToken();
                // The id is turned into text by concatenation, so 1024 becomes "1024".
                String mUserID = loginRezultBean.getResultData().getCxuser().getId() + "";
                String isSetPayPwd = null;
                String isBindingWexi = null;
                String wexinickname = null;
                String alinickname = null;
                String isBindingAli = null;
                String isSearchFlag = loginRezultBean.getResultData().getCxuser().getIsSearchFlag();
                String encryptAccid = loginRezultBean.getResultData().getCxuser().getEncryptAccid();
                String wx_openid = loginRezultBean.getResultData().getCxuser().getWx_openid();
                String is_auth_user = loginRezultBean.getResultData().getCxuser().getIs_auth_user();
                // The phone parameter is overwritten with the server's phone, and that value is
                // what UserPrefs stores.
                phone = loginRezultBean.getResultData().getCxuser().getPhone();
                String is_sxy_user = loginRezultBean.getResultData().getCxuser().getIs_sxy_user();
                String walletid = loginRezultBean.getResultData().getCxuser().getWalletid();

                // im_token comes from resultData itself, not from cxuser.
                String im_token = loginRezultBean.getResultData().getIm_token();

                // Wallet fields start as null and are filled only when cxuser has a wuser object.
                String salt = null;
                String balance = null;
                String aliuserid = null;
                String openid = null;

                if (loginRezultBean.getResultData().getCxuser().getWuser() != null) {
                    salt = loginRezultBean.getResultData().getCxuser().getWuser().getSalt();
                    // Concatenation with "" never yields an empty string, so balance is always
                    // stored when wuser exists, for example "12.5".
                    balance = loginRezultBean.getResultData().getCxuser().getWuser().getBalance() + "";
                    aliuserid = loginRezultBean.getResultData().getCxuser().getWuser().getAliuserid();
                    openid = loginRezultBean.getResultData().getCxuser().getWuser().getOpenid();
                    isSetPayPwd = loginRezultBean.getResultData().getCxuser().getWuser().getIsSetPayPwd();
                    isBindingWexi = loginRezultBean.getResultData().getCxuser().getWuser().getIsBindingWexi();
                    wexinickname = loginRezultBean.getResultData().getCxuser().getWuser().getWexinickname();
                    alinickname = loginRezultBean.getResultData().getCxuser().getWuser().getAlinickname();
                    isBindingAli = loginRezultBean.getResultData().getCxuser().getWuser().getIsBindingAli();
                }
                LogUtils.logFormatted("登录");
                // The dialog closes before the stores and the callback, so it is already gone when
                // the caller handles success.
                DialogMaker.dismissProgressDialog();

                // UserCache gets the account and id, UserPrefs the full set. These writes finish
                // before onSuccess, so the caller can issue credentialed requests at once.
                UserCache.setAccount(accid);
                UserCache.setmUserID(mUserID);
                UserPrefs.setPhone(phone);
                // email is an Object in the bean and is stored through toString only when present,
                // so an absent email keeps the previously stored value.
                if (loginRezultBean.getResultData().getCxuser().getEmail() !=null) {
                    Object emailObj = loginRezultBean.getResultData().getCxuser().getEmail();
                    UserPrefs.setEmail(emailObj.toString());
                }

                UserPrefs.setAccount(accid);
                // pwd is stored exactly as the calling login method passed it.
                UserPrefs.setPwd(pwd);
                UserPrefs.setToken(token);
                UserPrefs.setImToken(im_token);
                UserPrefs.setId(mUserID);
                UserPrefs.setIsBindingWexi(isBindingWexi);
                UserPrefs.setWxNickname(wexinickname);
                UserPrefs.setIsBindingAli(isBindingAli);
                UserPrefs.setIsSearchFlag(isSearchFlag);
                UserPrefs.setEncryptAccid(encryptAccid);
                UserPrefs.setUserAuthState(is_auth_user);
                // From here on, fields are stored only when non-empty, so a missing value keeps
                // what was stored before. isBindingWexi, wexinickname and isBindingAli above are
                // written even when null.
                if (!TextUtils.isEmpty(wx_openid)) {
                    UserPrefs.setWxOpenid(wx_openid);
                }
                if (!TextUtils.isEmpty(alinickname)) {
                    UserPrefs.setAliNickname(alinickname);
                }
                if (!TextUtils.isEmpty(salt)) {
                    UserPrefs.setSalt(salt);
                }
                if (!TextUtils.isEmpty(isSetPayPwd)) {
                    UserPrefs.setPayPwd(isSetPayPwd);
                }
                if (!TextUtils.isEmpty(balance)) {
                    UserPrefs.setBalance(balance);
                }
                if (!TextUtils.isEmpty(aliuserid)) {
                    UserPrefs.setAliPayUserId(aliuserid);
                }
                if (!TextUtils.isEmpty(openid)) {
                    UserPrefs.setWxPayOpenid(openid);
                }
                if (!TextUtils.isEmpty(is_sxy_user)) {
                    UserPrefs.setSxyBindState(is_sxy_user);
                }
                if (!TextUtils.isEmpty(walletid)) {
                    UserPrefs.setSxyWalletId(walletid);
                }
                // Success carries null; the stored fields are the real result.
                callback.onSuccess(null);
            } else {
                // Every non-success code closes the dialog before it is reported.
                DialogMaker.dismissProgressDialog();
                // 10316 opens VerifyPhoneActivity with resultData.phone, or "" when resultData is
                // missing, plus the password, and the failure is still reported to the callback.
                if (TextUtils.equals("10316", code)) {
                    // Phone verification required before login
                    VerifyPhoneActivity.start(mContext, myJson.getJSONObject("resultData") != null ? myJson.getJSONObject("resultData").getString("phone") : "", pwd);
                }
                callback.onFailed(code, msg);
                LogUtils.logFormatted("获取token失败：" + code + "," + msg);
            }

        } catch (Exception exception) {
            // Any exception, including a NullPointerException from a missing field, ends here with
            // "-1" and the team_presenter_data_exception message.
            DialogMaker.dismissProgressDialog();
            callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
            exception.printStackTrace();
        }
    }

    /**
     * Binds the stored account by posting its credentials to KIK_BIND_URL. The cancelable dialog
     * opened here is closed first in onResponse.
     */
    public static void bindKikAccount(Context context, final ResultCallback<Void> callback) {
        DialogMaker.showProgressDialog(context, "", true);
        String code = null;
        StringBuilder sb = new StringBuilder();

        sb.append("kik_username");
        sb.append("=");
        sb.append(URLEncoder.encode(UserPrefs.getAccount()));
        sb.append("&");
        sb.append("kik_usertoken");
        sb.append("=");
        sb.append(URLEncoder.encode(UserPrefs.getToken()));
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

        // The encrypted form goes to execute as a separate body argument, not after "?".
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

    /**
     * Package-private route to getAppFormattedString; the register handlers use it to build their
     * failure toast from the code and msg.
     */
    static String getFormattedString(int resourceId, Object... formatArgs) {
        return getAppFormattedString(resourceId, formatArgs);
    }


    public static void submitComplaintWithImages(final boolean isChat, String type, String kik_content, String receiverAccount
            , List<String> mFileUrls, final ResultCallback<Void> callback) {
        new StringBuilder().append("投诉图片数: ").append(mFileUrls == null ? 0 : mFileUrls.size());
        // Identity comes from UserPrefs: the id and the account must be stored, while the phone is
        // optional.
        final String kik_cxuserid = UserPrefs.getId();
        String kik_username = UserPrefs.getAccount();
        String kik_phone = UserPrefs.getPhone();
        // A missing user id, account or receiver stops the call before any upload and reports
        // "-1". Phone may be empty and is then sent as "".
        if (TextUtils.isEmpty(kik_cxuserid) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(receiverAccount)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", getAppString(R.string.team_presenter_param_error));
            }
        } else {
            MultipartFromRequestBody mFormRequestBody = new MultipartFromRequestBody();
            mFormRequestBody.setmFilesKeyName("img");
            mFormRequestBody.setmFilesType("image/jpeg");
            mFormRequestBody.setmFileUrls(mFileUrls);
            // The map is raw-typed, so any key and value types compile; all values put here are
            // Strings.
            Map params = new HashMap<>();
            params.put("cxuserid", kik_cxuserid);
            params.put("type", type);
            params.put("content", kik_content);
            // isChat picks both the key names and the URL. A chat complaint sends my_accid and
            // user_accid to the P2P address; otherwise accid and tid go to the team address.
            params.put(isChat ? "my_accid" : "accid", kik_username);
            params.put("phone", TextUtils.isEmpty(kik_phone) ? "" : kik_phone);
            params.put(isChat ? "user_accid" : "tid", receiverAccount);
            params.put("packagename", AppInfo.getInstance().getPackageName());
            // The signature covers only cxuserid, type and content, joined in this order with the
            // key appended, then MD5-hashed and upper-cased. The other form fields are not part of
            // it, so changing their values never changes the sign.
            params.put("sign", Md5Util.md5String("cxuserid=" + kik_cxuserid + "&type=" + type + "&content=" + kik_content + "&key=SIGN_KEY_PLACEHOLDER").toUpperCase());
            mFormRequestBody.setmBodyMaps(params);

            NimHttpClient.getInstance().uploadFiles((isChat ? ApiUrls.P2P_COMPLAINT_URL : ApiUrls.TEAM_COMPLAINT_URL), mFormRequestBody, new NimHttpClient.NimHttpCallback() {
                @Override
                public void onResponse(String response, int code, Throwable exception) {
                    // The dialog is closed before parsing, so it goes away on success, server
                    // error and parse failure alike. It is not opened in this method.
                    DialogMaker.dismissProgressDialog();
                    try {
                        // This reply is parsed as plain JSON without decryptResponse, unlike the
                        // other requests in this class.
                        JSONObject jsonObject = JSON.parseObject(response);
                        String rescode = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        LogUtils.logFormatted("myJson:" + jsonObject.toString());
                        if (isSuccessCode(rescode)) {
                            callback.onSuccess(null);
                        } else {
                            callback.onFailed(rescode, msg);
                        }
                    } catch (Exception e) {
                        callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public static void queryPost(final Context context, final int post_id, final ResultCallback<Void> callback) {
        // Looks up one post by id and reports only whether the server accepted the request.
        final StringBuilder builder = new StringBuilder();
        builder.append("kik_username");
        builder.append("=");
        // URLEncoder keeps & and = inside values from splitting the pairs, and turns spaces into
        // +; e.g. "a b&c" becomes "a+b%26c". The assembled string is then encrypted as a whole and
        // placed after "?".
        builder.append(URLEncoder.encode(UserPrefs.getAccount()));

        builder.append("&");
        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(UserPrefs.getToken()));

        builder.append("&");
        builder.append("cxuserid");
        builder.append("=");
        builder.append(URLEncoder.encode(UserPrefs.getId()));

        builder.append("&");
        builder.append("post_id");
        builder.append("=");
        builder.append(post_id);

        String crypString = null;
        try {
            crypString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // QUERY_POST_URL receives the encrypted form as its query.
        String url = ApiUrls.QUERY_POST_URL + "?" + crypString;


        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // No dialog is dismissed here, and this method opens none.
                try {
                    String result = decryptResponse(response);

                    // An empty or non-JSON reply leaves jsonObject null or throws while parsing.
                    // Either way control lands in the catch and the caller gets "-1".
                    JSONObject jsonObject = JSON.parseObject(result);

                    String rescode = jsonObject.getString("code");

                    String msg = jsonObject.getString("msg");

                    LogUtils.logFormatted("myJson:" + jsonObject.toString());

                    if (isSuccessCode(rescode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(rescode, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });


    }

    /**
     * Logged in means both the stored phone and token are non-empty; account and id are not
     * checked.
     */
    public static boolean isLoggedIn() {
        String phone = UserPrefs.getPhone();
        String token = UserPrefs.getToken();
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(token);
    }

    public static void publishDynamic(final Context context, final String message, String topics, final float lng, final float lat, final String images, String location,
                                      final ResultCallback<Void> callback) {
        // The cancelable dialog opened here is closed first in onResponse.
        DialogMaker.showProgressDialog(context, "", true);

        final StringBuilder builder = new StringBuilder();
        builder.append("kik_username");
        builder.append("=");
        builder.append(UserPrefs.getAccount());

        builder.append("&");
        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(UserPrefs.getToken()));

        builder.append("&");
        builder.append("cxuserid");
        builder.append("=");
        builder.append(URLEncoder.encode(UserPrefs.getId()));

        builder.append("&");
        builder.append("topics");
        builder.append("=");
        // topics is always sent, even when message, location and images are all absent.
        builder.append(URLEncoder.encode(topics));
        //如果内容不是空，则把内容放到body
        if (!TextUtils.isEmpty(message)) {
            builder.append("&");
            builder.append("message");
            builder.append("=");
            builder.append(URLEncoder.encode(message));
        }
        //如果有位置，则把位置字段放到body
        if (!TextUtils.isEmpty(location) && !location.contains(getAppString(R.string.auto_head_location_text_aca69693))) {
            builder.append("&");
            builder.append("location");
            builder.append("=");
            builder.append(URLEncoder.encode(location));
        }

        //如果有图，则把图字段放到body
        if (!TextUtils.isEmpty(images)) {
            builder.append("&");
            builder.append("images");
            builder.append("=");
            builder.append(URLEncoder.encode(images));
        }

        //如果经度大于0，则把经度字段放到body
        if (lng > 0) {
            builder.append("&");
            builder.append("lng");
            builder.append("=");
            builder.append(lng);
        }

        //如果纬度大于0，则把纬度字段放到body
        if (lat > 0) {
            builder.append("&");
            builder.append("lat");
            builder.append("=");
            builder.append(lat);
        }

        String crypString = null;
        try {
            crypString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // PUBLISH_DYNAMIC_URL is passed bare, and the encrypted form goes as the body argument.
        String url = ApiUrls.PUBLISH_DYNAMIC_URL;


        // Unlike the query-string requests, the encrypted text is passed as the request body with
        // a bare URL.
        NimHttpClient.getInstance().execute(url, crypString, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String result = decryptResponse(response);

                    JSONObject jsonObject = JSON.parseObject(result);

                    String rescode = jsonObject.getString("code");

                    String msg = jsonObject.getString("msg");

                    LogUtils.logFormatted("myJson:" + jsonObject.toString());

                    if (isSuccessCode(rescode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(rescode, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }


    /**
     * Reads in 1024-byte chunks until read returns -1, then decodes with the platform default
     * charset, which is UTF-8 on Android. An IOException returns "" and drops any bytes already
     * read. Closing the stream is left to the caller.
     */
    public static String readStreamToString(InputStream inputStream) {
        String result = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            result = new String(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static void publishComment(final Context context, final String message, int post_id, int reply_id,
                                      final ResultCallback<Integer> callback) {
        // The cancelable dialog opened here is closed first in onResponse.
        DialogMaker.showProgressDialog(context, "", true);

        final StringBuilder builder = new StringBuilder();
        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(UserPrefs.getAccount()));

        builder.append("&");
        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(UserPrefs.getToken()));

        builder.append("&");
        builder.append("cxuserid");
        builder.append("=");
        builder.append(URLEncoder.encode(UserPrefs.getId()));

        builder.append("&");
        builder.append("message");
        builder.append("=");
        // message is always encoded, so it must be non-null, even for an empty comment.
        builder.append(URLEncoder.encode(message));

        builder.append("&");
        builder.append("post_id");
        builder.append("=");
        builder.append(post_id);


        // reply_id goes out only when positive; 0 or less posts the comment without it.
        if (reply_id > 0) {
            builder.append("&");
            builder.append("reply_id");
            builder.append("=");
            builder.append(reply_id);
        }

        String crypString = null;
        try {
            crypString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // PUBLISH_COMMENT_URL is passed bare, with the encrypted form as the body argument.
        String url = ApiUrls.PUBLISH_COMMENT_URL;


        NimHttpClient.getInstance().execute(url, crypString, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    // The decrypted text is parsed once for code and msg and, on success, again by
                    // Gson for the comment id.
                    String result = decryptResponse(response);

                    JSONObject jsonObject = JSON.parseObject(result);

                    String rescode = jsonObject.getString("code");

                    String msg = jsonObject.getString("msg");

                    LogUtils.logFormatted("myJson:" + jsonObject.toString());

                    if (isSuccessCode(rescode)) {
                        // The reply is parsed twice: fastjson for code and msg, then Gson on the
                        // same text for the comment id. A missing resultData throws here and ends
                        // in the catch as a "-1" data error.
                        PubLishCommentBean pubLishCommentBean = new Gson().fromJson(jsonObject.toString(), PubLishCommentBean.class);
                        callback.onSuccess(pubLishCommentBean.getResultData().getComment_id());
                    } else {
                        callback.onFailed(rescode, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    public static void checkAccount(final String login_account, final ResultCallback<String> callback) {
        // An empty account fails at once with "401" before any request is built. The callback is
        // called without a null check, so it must not be null.
        if (TextUtils.isEmpty(login_account)) {
            callback.onFailed("401", getAppString(R.string.nim_account_empty));
            DialogMaker.dismissProgressDialog();
            return;
        }

        final StringBuilder builder = new StringBuilder();
        // The account is sent under the key phone, whatever kind of account the caller passes.
        builder.append("phone");
        builder.append("=");
        builder.append(URLEncoder.encode(login_account));

        LogUtils.logFormatted("body:" + builder.toString());

        String crypString = null;
        try {
            crypString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // CHECK_ACCOUNT_URL is also the target of checkLoginAccount, which sends login_account
        // instead.
        String url = ApiUrls.CHECK_ACCOUNT_URL + "?" + crypString;


        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // No dialog is dismissed in this handler, although the empty-input branch above
                // closes one.
                try {
                    String result = decryptResponse(response);

                    JSONObject jsonObject = JSON.parseObject(result);
                    LogUtils.logFormatted("myJson:" + jsonObject.toString());

                    String rescode = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    // Both "9081" and "0" count as success here instead of going through
                    // isSuccessCode. The code itself is handed to onSuccess so the caller can tell
                    // the two apart.
                    if (TextUtils.equals("9081", rescode) || TextUtils.equals("0", rescode)) {
                        callback.onSuccess(rescode);
                    } else {
                        callback.onFailed(rescode, msg);
                    }

                } catch (Exception e) {
                    callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }


    public static void updateNotifySetting(Context context, int like_notify, int comment_notify, int selectType, final ResultCallback<Void> callback) {
        // The cancelable dialog opened here is closed first in onResponse.
        DialogMaker.showProgressDialog(context, "", true);

        final StringBuilder builder = new StringBuilder();
        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(URLEncoder.encode(UserPrefs.getAccount())));

        builder.append("&");
        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(UserPrefs.getToken()));

        builder.append("&");
        builder.append("cxuserid");
        builder.append("=");
        builder.append(URLEncoder.encode(UserPrefs.getId()));


        // Only one setting is sent per call. selectType 1 sends like_notify; any other value sends
        // comment_notify, and the other argument is ignored.
        if (selectType == 1) {
            //点赞通知类型
            builder.append("&");
            builder.append("like_notify");
            builder.append("=");
            builder.append(like_notify);
        } else {
            //评论通知类型
            builder.append("&");
            builder.append("comment_notify");
            builder.append("=");
            builder.append(comment_notify);

        }

        String crypString = null;
        try {
            crypString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // UPDATE_NOTIFY_URL receives the encrypted form as its query.
        String url = ApiUrls.UPDATE_NOTIFY_URL + "?" + crypString;


        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String result = decryptResponse(response);

                    JSONObject jsonObject = JSON.parseObject(result);

                    String rescode = jsonObject.getString("code");

                    String msg = jsonObject.getString("msg");

                    LogUtils.logFormatted("myJson:" + jsonObject.toString());

                    if (isSuccessCode(rescode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(rescode, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * 邮箱验证码校验是否准确
     *
     */
    public static void verifyEmailCode(final Context context, final String email, final String code, final int busiType, final ResultCallback<String> callback) {
        LogUtils.logFormatted("校验邮箱和邮箱验证码是否准确");
        DialogMaker.showProgressDialog(context, "", true);

        //版本号
        String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // version is encoded without an empty check in both branches below, so it must be
        // non-null.
        StringBuilder builder = new StringBuilder();
        // With no email, the user is identified by the stored account under "accid"; otherwise by
        // "email". The remaining three fields are the same in both branches.
        if (TextUtils.isEmpty(email)) {
            builder.append("accid");
            builder.append("=");
            builder.append(URLEncoder.encode(UserPrefs.getAccount()));

            builder.append("&");
            builder.append("current_version");
            builder.append("=");
            builder.append(URLEncoder.encode(version));

            builder.append("&");
            builder.append("message");
            builder.append("=");
            builder.append(URLEncoder.encode(code));

            builder.append("&");
            builder.append("busitype");
            builder.append("=");
            builder.append(URLEncoder.encode("" + busiType));

        } else {
            builder.append("email");
            builder.append("=");
            builder.append(URLEncoder.encode(email));

            builder.append("&");
            builder.append("current_version");
            builder.append("=");
            builder.append(URLEncoder.encode(version));

            builder.append("&");
            builder.append("message");
            builder.append("=");
            builder.append(URLEncoder.encode(code));

            builder.append("&");
            builder.append("busitype");
            builder.append("=");
            builder.append(URLEncoder.encode("" + busiType));
        }

        LogUtils.logFormatted("body:" + builder.toString());

        String crypString = null;
        try {
            crypString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // VERIFY_EMAIL_CODE_URL receives the encrypted form as its query.
        String url = ApiUrls.VERIFY_EMAIL_CODE_URL + "?" + crypString;


        // Inside this callback, code is the HTTP status parameter and hides the verification code
        // argument of the same name, so the outer value cannot be reached here.
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String result = decryptResponse(response);

                    JSONObject jsonObject = JSON.parseObject(result);

                    String rescode = jsonObject.getString("code");

                    String msg = jsonObject.getString("msg");

                    if (isSuccessCode(rescode)) {
                        // Gson maps the envelope onto CommonRezultBean, whose result data carries
                        // accid, token and msgid.
                        CommonRezultBean bean = new Gson().fromJson(jsonObject.toString(), CommonRezultBean.class);
                        // A null bean or null resultData under a success code is reported as a
                        // data error, not as success.
                        if (bean == null) {
                            callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                            return;
                        }
                        if (bean.getResultData() == null) {
                            callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                            return;
                        }

                        // 存储accid和token
                        UserPrefs.setAccount(bean.getResultData().getAccid());
                        UserPrefs.setToken(bean.getResultData().getToken());
                        callback.onSuccess(bean.getResultData().getMsgid());
                        LogUtils.logFormatted("邮箱验证码校验成功");
                    } else {
                        callback.onFailed(rescode, msg);
                        LogUtils.logFormatted("邮箱验证码校验失败：" + rescode + "," + msg);
                        // A server error is also shown as a toast with the server's msg, so
                        // callers should not show it again.
                        ToastUtils.showToast(msg);

                    }

                } catch (Exception e) {
                    // A parse failure here reports an empty code and message, not "-1" as in most
                    // other methods.
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 把 type 和 variate 提交到服务器
     */
    public static void updateVariate(String type, String variate, final ResultCallback<Void> callback) {
        // All three values are read before the builder starts, and each must be non-null for
        // URLEncoder.encode.
        String cxuserid = UserPrefs.getId();
        String username = UserPrefs.getAccount();
        String usertoken = UserPrefs.getToken();

        final StringBuilder builder = new StringBuilder();
        // The user id goes under "id" here, not "cxuserid" as in the other requests, and the
        // credentials come after type and variate.
        builder.append("id");
        builder.append("=");
        builder.append(URLEncoder.encode(cxuserid));

        builder.append("&");
        builder.append("type");
        builder.append("=");
        builder.append(URLEncoder.encode(type));

        builder.append("&");
        builder.append("variate");
        builder.append("=");
        builder.append(URLEncoder.encode(variate));

        builder.append("&");
        builder.append("kik_username");
        builder.append("=");
        builder.append(URLEncoder.encode(username));

        builder.append("&");
        builder.append("kik_usertoken");
        builder.append("=");
        builder.append(URLEncoder.encode(usertoken));

        String crypString = null;
        try {
            crypString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // UPDATE_VARIATE_URL receives the encrypted form as its query.
        String url = ApiUrls.UPDATE_VARIATE_URL + "?" + crypString;


        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // This method opens no progress dialog; dismissing here closes one the caller may
                // have shown.
                DialogMaker.dismissProgressDialog();
                try {
                    String result = decryptResponse(response);

                    JSONObject jsonObject = JSON.parseObject(result);

                    String rescode = jsonObject.getString("code");

                    String msg = jsonObject.getString("msg");

                    LogUtils.logFormatted("myJson:" + jsonObject.toString());

                    if (isSuccessCode(rescode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(rescode, msg);
                    }

                } catch (Exception e) {
                    callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 校验手机号和短信验证码是否准确
     *
     * @param code     验证码
     */
    public static void verifySmsCode(final Context context, final String phoneNumber, final String code, final int busiType, final ResultCallback<String> callback) {
        // Checks a phone number and SMS code. On success it stores the returned account and token
        // and hands back the msgid.
        LogUtils.logFormatted("校验手机号和短信验证码是否准确");
        DialogMaker.showProgressDialog(context, "", true);

        //版本号
        String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // version is encoded below without an empty check, so it must be non-null, like
        // phoneNumber and code.
        StringBuilder builder = new StringBuilder();

        builder.append("phone");
        builder.append("=");
        builder.append(URLEncoder.encode(phoneNumber));

        builder.append("&");
        builder.append("current_version");
        builder.append("=");
        builder.append(URLEncoder.encode(version));

        builder.append("&");
        builder.append("message");
        builder.append("=");
        builder.append(URLEncoder.encode(code));

        builder.append("&");
        builder.append("busitype");
        builder.append("=");
        builder.append(URLEncoder.encode("" + busiType));

        LogUtils.logFormatted("body:" + builder.toString());

        String crypString = null;
        try {
            crypString = RequestEncryptor.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // VERIFY_SMS_CODE_URL receives the encrypted form as its query.
        String url = ApiUrls.VERIFY_SMS_CODE_URL + "?" + crypString;


        // Inside this callback, code is the HTTP status parameter and hides the verification code
        // argument of the same name, so the outer value cannot be reached here.
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String result = decryptResponse(response);

                    JSONObject jsonObject = JSON.parseObject(result);

                    String rescode = jsonObject.getString("code");

                    String msg = jsonObject.getString("msg");

                    if (isSuccessCode(rescode)) {
                        CommonRezultBean bean = new Gson().fromJson(jsonObject.toString(), CommonRezultBean.class);
                        if (bean == null) {
                            callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                            return;
                        }
                        if (bean.getResultData() == null) {
                            callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                            return;
                        }

                        // 存储accid和token
                        UserPrefs.setAccount(bean.getResultData().getAccid());
                        UserPrefs.setToken(bean.getResultData().getToken());
                        callback.onSuccess(bean.getResultData().getMsgid());
                        LogUtils.logFormatted("验证码校验成功");
                    } else {
                        callback.onFailed(rescode, msg);
                        LogUtils.logFormatted("验证码校验失败：" + rescode + "," + msg);
                        // The server's msg is also shown as a toast when verification fails.
                        ToastUtils.showToast(msg);

                    }

                } catch (Exception e) {
                    // A parse failure here reports an empty code and message, not "-1" as in most
                    // other methods.
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });
    }

	/**
	 * 检查用户账号
	 */
	public static void checkLoginAccount(String login_account, final ResultCallback<Void> callback) {
		// Checks an account against the same CHECK_ACCOUNT_URL that checkAccount uses. It sends
		// the account as login_account and tests with isSuccessCode, so "9081", a success for
		// checkAccount, is a failure here.
		if (TextUtils.isEmpty(login_account)) {
			callback.onFailed("401", getAppString(R.string.nim_account_empty));
			DialogMaker.dismissProgressDialog();
			return;
		}

		StringBuilder sb = new StringBuilder();


		// Only one field is sent; no stored credentials are included.
		sb.append("login_account")
				.append("=")
				.append(URLEncoder.encode(login_account));//用户输入的账号

		LogUtils.logFormatted("body:" + sb.toString());


		// 加密请求参数
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The encrypted form is the entire query after "?".
		String url = ApiUrls.CHECK_ACCOUNT_URL + "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {
					JSONObject myJson = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = myJson.getString(CODE_KEY);
					String err_msg = myJson.getString("msg");

					LogUtils.logFormatted("myJson:" + myJson.toString());

					// Success carries null, so the caller learns only that the server accepted the
					// account.
					if (isSuccessCode(err_code)) {
						callback.onSuccess(null);
					} else {
						callback.onFailed(err_code, err_msg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
					e.printStackTrace();

				}
			}
		});
	}

	/**
	 * 向邮箱发送消息, 成功时返回msgid
	 */
	public static void sendEmailMessage(String login_account, int busitype, String message,final ResultCallback<String> callback) {
		// Sends a message code for an email and returns the msgid. An empty account fails with
		// "401" and closes any open dialog; no dialog is opened otherwise.
		if (TextUtils.isEmpty(login_account)) {
			callback.onFailed("401", getAppString(R.string.nim_account_empty));
			DialogMaker.dismissProgressDialog();
			return;
		}

		StringBuilder sb = new StringBuilder();
		// The email, busitype and message are all encoded; message must be non-null.
		sb.append("email")
				.append("=")
				.append(URLEncoder.encode(login_account))//邮箱
				.append("&")
				.append("busitype")
				.append("=")
				.append(URLEncoder.encode(String.valueOf(busitype)))//此次业务码
				.append("&")
				.append("message")
				.append("=")
				.append(URLEncoder.encode(message));


		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// EMAIL_MESSAGE_URL receives the encrypted form as its query.
		String url = ApiUrls.EMAIL_MESSAGE_URL+ "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				// No dialog is dismissed in this handler.
				try {

					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");
					LogUtils.logFormatted("myJson:" + decode_response.toString());

					// Only the exact code "0" counts as success here; "200" goes to onFailed.
					if (TextUtils.equals("0", err_code)) {
						JSONObject myJson = decode_response.getJSONObject("resultData");
						if (myJson != null) {
							// getIntValue yields 0 when msgid is absent, so onSuccess then
							// receives "0". A resultData that is missing as a whole takes the "-1"
							// branch instead.
							int msgid = myJson.getIntValue("msgid");
							callback.onSuccess(String.valueOf(msgid));
						}else {
							callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
						}
					}else {
						callback.onFailed(err_code, err_msg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
					e.printStackTrace();

				}
			}
		});

	}

	/**
	 * 向手机号发送消息, 成功时保存账号信息并返回msgid
	 */
	public static void sendPhoneMessage(String login_account, int busitype, String message, final ResultCallback<String> callback) {
		// Sends a message code for a phone number. On success it stores the returned account,
		// token and msgid and hands the msgid back.
		if (TextUtils.isEmpty(login_account)) {
			callback.onFailed("401", getAppString(R.string.nim_account_empty));
			DialogMaker.dismissProgressDialog();
			return;
		}

 		StringBuilder sb = new StringBuilder();

		// The phone, busitype and message are encoded; message must be non-null.
		sb.append("phone")
				.append("=")
				.append(URLEncoder.encode(login_account))//手机号
				.append("&")
				.append("busitype")
				.append("=")
				.append(URLEncoder.encode(String.valueOf(busitype)))
				.append("&")
				.append("message")
				.append("=")
				.append(URLEncoder.encode(message));


		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// PHONE_MESSAGE_URL receives the encrypted form as its query.
		String url = ApiUrls.PHONE_MESSAGE_URL + "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				try {

					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");

					// Success is the exact code "0".
					if (TextUtils.equals("0", err_code)) {
						// A missing resultData throws on the first getter below, before any store
						// runs, and the catch reports "-1".
						LoginRezultBeanNew lrbn =  new Gson().fromJson(decode_response.toString(), LoginRezultBeanNew.class);

						// The account goes to both UserCache and UserPrefs, matching what
						// handleLoginResult writes.
						UserCache.setAccount(lrbn.getResultData().getAccid());
						UserPrefs.setToken(lrbn.getResultData().getToken());
						UserPrefs.setAccount(lrbn.getResultData().getAccid());
						UserPrefs.setMsgId(lrbn.getResultData().getMsgid());

						// The email is stored only when cxuser and its email are both present.
						if (lrbn.getResultData().getCxuser()!=null) {
							if (lrbn.getResultData().getCxuser().getEmail()!=null) {
								UserPrefs.setEmail(lrbn.getResultData().getCxuser().getEmail());
							}
						}

						// String.valueOf turns the msgid into text, so 57 becomes "57".
						callback.onSuccess(String.valueOf(lrbn.getResultData().getMsgid()));
					} else {
						callback.onFailed(err_code, err_msg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
					e.printStackTrace();

				}
			}
		});

	}

	/**
	 * 检查群组状态
	 */
	public static void checkTeamState(String tid, final ResultCallback<Boolean> callback) {
		// Checks whether a team is enabled for the stored user. Any of id, account, token or tid
		// being empty fails with "-1" and closes any open dialog, and nothing is sent.
		String id = UserPrefs.getId();
		String username = UserPrefs.getAccount();
		String usertoken = UserPrefs.getToken();

		// The empty checks also keep null values away from URLEncoder.encode in the builder below.
		if(TextUtils.isEmpty(id) || TextUtils.isEmpty(username) || TextUtils.isEmpty(usertoken) || TextUtils.isEmpty(tid)) {
			DialogMaker.dismissProgressDialog();
			if (callback != null) {
				callback.onFailed("-1", getAppString(R.string.team_presenter_param_error));
			}
			return;
		}

		StringBuilder sb = new StringBuilder();

		// The user id travels under "id" here, as in updateVariate, and the credentials come after
		// tid.
		sb.append("id")//用户id
				.append("=")
				.append(URLEncoder.encode(id))
				.append("&")
				.append("tid")//群id
				.append("=")
				.append(URLEncoder.encode(tid))
				.append("&")
				.append("kik_username")//用户IM账号
				.append("=")
				.append(URLEncoder.encode(username))
				.append("&")
				.append("kik_usertoken")//用户IM token
				.append("=")
				.append(URLEncoder.encode(usertoken));


		// 加密后的数据
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// TEAM_STATE_URL receives the encrypted form as its query.
		String url = ApiUrls.TEAM_STATE_URL + "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {
					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");

					LogUtils.logFormatted("myJson:" + decode_response.toString());

					if (isSuccessCode(err_code)) {
						// resultData is read as text, so a JSON true becomes "true".
						String result = decode_response.getString("resultData");
						// Only the exact text "true" gives true; false, a missing resultData or
						// any other value gives false.
						Boolean is_team_enable = TextUtils.equals(result, "true");
						callback.onSuccess(is_team_enable);
					} else {
						callback.onFailed(err_code, err_msg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
					e.printStackTrace();

				}
			}
		});

	}

	/**
	 * 更新用户资料, 昵称
	 */
	public static void updateUserProfile(Context mContext, String nickname, int gender, String age_group, final ResultCallback<RegisterUserInfoResponse> callback) {
		// The cancelable dialog opened here is closed first in onResponse.
		DialogMaker.showProgressDialog(mContext, "", true);

		StringBuilder sb = new StringBuilder();
		// nickname and age_group are encoded and must be non-null; gender is an int written as
		// digits, so 2 becomes gender=2.
		sb.append("kik_username")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getAccount()))
				.append("&")
				.append("kik_usertoken")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getToken()))
				.append("&")
				.append("cxuserid")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getId()))
				.append("&")
				.append("nickname")
				.append("=")
				.append(URLEncoder.encode(nickname))
				.append("&")
				.append("gender")
				.append("=")
				.append(gender)
				.append("&")
				.append("age_group")
				.append("=")
				.append(URLEncoder.encode(age_group));


		// 加密后的数据
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// UPDATE_PROFILE_URL receives the encrypted form as its query.
		String url = ApiUrls.UPDATE_PROFILE_URL + "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {

					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");
					LogUtils.logFormatted("myJson:" + decode_response.toString());

					if (isSuccessCode(err_code)) {
						// The whole envelope is mapped onto RegisterUserInfoResponse and passed
						// back as it is.
						RegisterUserInfoResponse profileResponse = new Gson().fromJson(decode_response.toString(), RegisterUserInfoResponse.class);
						callback.onSuccess(profileResponse);
					} else {
						callback.onFailed(err_code, err_msg);

					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
				}
			}
		});
	}

	/**
	 * 检查会话
	 */
	public static void checkUserAuth(Context mContext, final ResultCallback<Void> callback) {
		// The cancelable dialog opened here is closed first in onResponse.
		DialogMaker.showProgressDialog(mContext, "", true);

		StringBuilder sb = new StringBuilder();
		sb.append("kik_username")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getAccount()))
				.append("&")
				.append("kik_usertoken")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getToken()))
				.append("&")
				.append("cxuserid")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getId()));


		// 加密后的数据
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// CHECK_AUTH_URL is passed bare.
		String url = ApiUrls.CHECK_AUTH_URL;

		// The encrypted credentials go as the body argument.
		NimHttpClient.getInstance().execute(url, encoded_data, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {
					// 解密
					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");
					if (isSuccessCode(err_code)) {
						callback.onSuccess(null);
					} else {
						callback.onFailed(err_code, err_msg);

					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
				}
			}
		});
	}

	/**
	 * 注册账号
	 */
	public static void registerAccount(Context mContext,String phone,String message,String pwd,String name,String msgid,String wx_openid,final ResultCallback<Void> callback) {
		// Registers an account from a verified phone. No dialog is opened, and success stores
		// nothing locally.
		LogUtils.logFormatted("注册");

		// An empty version or device token is sent as an empty value, so both keys are always
		// present.
		String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
		String deviceToken = getDeviceIdentifier(mContext);

		StringBuilder sb = new StringBuilder();

		// message, name and msgid are encoded without checks and must be non-null.
		sb.append("phone")
				.append("=")
				.append(URLEncoder.encode(phone))//要注册的手机号
				.append("&")
				.append("current_version")//当前版本号
				.append("=")
				.append(TextUtils.isEmpty(version)?"":URLEncoder.encode(version))
				.append("&")
				.append("message")
				.append("=")
				.append(URLEncoder.encode(message))
				.append("&")
				.append("pwd")
				.append("=")
				.append(URLEncoder.encode(Md5Util.md5String(pwd)))
				.append("&")
				.append("name")//用户昵称
				.append("=")
				.append(URLEncoder.encode(name))
				.append("&")
				.append("deviceToken")//设备token
				.append("=")
				.append(TextUtils.isEmpty(deviceToken)?"":URLEncoder.encode(deviceToken))
				.append("&")
				.append("device_name")//设备名称
				.append("=")
				.append(TextUtils.isEmpty(AppInfo.getInstance().getDeviceName())?"":URLEncoder.encode(AppInfo.getInstance().getDeviceName()));

		// wx_openid, when present, sits between device_name and msgid, each pair led by its own
		// "&".
		if (!TextUtils.isEmpty(wx_openid)) {
			sb.append("&")
					.append("wx_openid")//微信openid
					.append("=")
					.append(URLEncoder.encode(wx_openid));
		}

		// msgid always closes the form string.
		sb.append("&")
				.append("msgid")//msgid
				.append("=")
				.append(URLEncoder.encode(msgid));


		// 加密后的数据
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// REGISTER_URL receives the encrypted form as its query.
		String url = ApiUrls.REGISTER_URL + "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				// No dialog is dismissed in this handler.
				try {
					// 解密
					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");
					if (isSuccessCode(err_code)) {
						callback.onSuccess(null);
						LogUtils.logFormatted("注册成功");
					} else {
						callback.onFailed(err_code, err_msg);
						LogUtils.logFormatted("注册失败："+err_code+","+err_msg);
						// A server rejection also shows a toast built from the code and msg
						// through nim_register_failed_with_reason.
						ToastUtils.show(getFormattedString(R.string.nim_register_failed_with_reason, new Object[]{err_code, err_msg}));

					}
				} catch (Exception e) {
					callback.onFailed("", "");
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取说说详情
	 */
	public static void fetchMomentDetail(Context mContext, int post_id, int comment_id, String orderby, int page,final ResultCallback<DetailMomentBean> callback) {
		// The cancelable dialog opened here is closed first in onResponse.
		DialogMaker.showProgressDialog(mContext, "", true);

		StringBuilder sb = new StringBuilder();
		sb.append("kik_username")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getAccount()))
				.append("&")
				.append("kik_usertoken")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getToken()))
				.append("&")
				.append("cxuserid")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getId()))
				.append("&")
				.append("post_id")
				.append("=")
				.append(post_id)
				.append("&")
				.append("orderby")
				.append("=")
				.append(URLEncoder.encode(orderby))
				.append("&")
				.append("page")
				.append("=")
				.append(page);
		// comment_id is added only when positive, after page. With post 5, orderby new and page 1,
		// the tail is &post_id=5&orderby=new&page=1.
		if (comment_id>0) {
			sb.append("&")
					.append("comment_id")
					.append("=")
					.append(comment_id);
		}


		// 加密后的数据
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// MOMENT_DETAIL_URL receives the encrypted form as its query.
		String url = ApiUrls.MOMENT_DETAIL_URL+"?"+encoded_data;

		NimHttpClient.getInstance().execute(url,  new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {
					// 解密
					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");
					LogUtils.logFormatted("myJson:" + decode_response.toString());
					if (isSuccessCode(err_code)) {
						//解析数据
						DetailMomentBean momentsbean  = new Gson().fromJson(decode_response.toString(), DetailMomentBean.class);
						callback.onSuccess(momentsbean);
					} else {
						callback.onFailed(err_code, err_msg);

					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
				}
			}
		});
	}

	/**
	 * 注册账号
	 */
	public static void registerPhoneAccount(Context mContext,String phone,String message,String wx_openid,final ResultCallback<String> callback) {
		// Registers a phone account and returns the result data as text. No dialog is opened or
		// dismissed.
		LogUtils.logFormatted("注册");

		String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
		String deviceToken = getDeviceIdentifier(mContext);

		StringBuilder sb = new StringBuilder();

		// The first pair group ends with "&" so that the optional wx_openid or current_version can
		// follow directly.
		sb.append("phone")
				.append("=")
				.append(URLEncoder.encode(phone))//要注册的手机号
				.append("&")
				.append("message")
				.append("=")
				.append(URLEncoder.encode(message))
				.append("&");

		// wx_openid, when present, carries its own trailing "&". With it, the order is phone,
		// message, wx_openid, current_version.
		if (!TextUtils.isEmpty(wx_openid)) {
			sb.append("wx_openid")//微信openid
					.append("=")
					.append(URLEncoder.encode(wx_openid))
					.append("&");
		}

		// The last pair, device_name, has no trailing "&".
		sb.append("current_version")//当前版本号
				.append("=")
				.append(TextUtils.isEmpty(version)?"":URLEncoder.encode(version))
				.append("&")
				.append("deviceToken")//设备token
				.append("=")
				.append(TextUtils.isEmpty(deviceToken)?"":URLEncoder.encode(deviceToken))
				.append("&")
				.append("device_name")//设备名称
				.append("=")
				.append(TextUtils.isEmpty(AppInfo.getInstance().getDeviceName())?"":URLEncoder.encode(AppInfo.getInstance().getDeviceName()));

		LogUtils.logFormatted("body:" + sb.toString());


		// 加密后的数据
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// REGISTER_PHONE_URL receives the encrypted form as its query.
		String url = ApiUrls.REGISTER_PHONE_URL + "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				try {
					// 解密
					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");
					if (isSuccessCode(err_code)) {

						// Gson maps the envelope onto CreateAccount, and getResultData is passed
						// on directly.
						CreateAccount accountInfo = new Gson().fromJson(decode_response.toString(), CreateAccount.class);

						callback.onSuccess(accountInfo.getResultData());

						LogUtils.logFormatted("注册成功");
					} else {
						callback.onFailed(err_code, err_msg);
						LogUtils.logFormatted("注册失败："+err_code+","+err_msg);
						ToastUtils.show(getFormattedString(R.string.nim_register_failed_with_reason, new Object[]{err_code, err_msg}));

					}
				} catch (Exception e) {
					callback.onFailed("", "");
					e.printStackTrace();
				}
			}
		});
	}

    public static void uploadVideo(final String login_account, final String friendNum, String money, final List<String> mFileUrls,
                                   final ResultCallback<Void> callback) {

        // Invalid input fails at once with "-1" and sends nothing. callback may be null only on this
        // path, because the response handler calls it without a check.
        if (TextUtils.isEmpty(login_account) || TextUtils.isEmpty(friendNum)
                || TextUtils.isEmpty(money) || mFileUrls == null || mFileUrls.isEmpty()) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", getAppString(R.string.team_presenter_param_error));
            }
            return;
        }
        MultipartFromRequestBody multipartFromRequestBody = new MultipartFromRequestBody();
        // Every file in mFileUrls goes under the part name "file" with type video/mpeg4, and the
        // text fields in mBodyMaps travel in the same multipart body.
        multipartFromRequestBody.setmFilesKeyName("file");
        multipartFromRequestBody.setmFilesType("video/mpeg4");
        multipartFromRequestBody.setmFileUrls(mFileUrls);
        Map<String, String> mBodyMaps = new HashMap<String, String>();
        mBodyMaps.put("login_account", login_account);
        mBodyMaps.put("friendNum", friendNum);
        mBodyMaps.put("money", money);
        // The version here is read through AppApplication's instance rather than BaseApplication's
        // context.
        mBodyMaps.put("version", PersonalPresenter.getAppVersion(AppApplication.getInstance()));
        multipartFromRequestBody.setmBodyMaps(mBodyMaps);
        // The upload reply is parsed as plain JSON and not passed through decryptResponse like the
        // other calls here, so this endpoint's reply must stay unencrypted unless a decrypt step
        // is added.
        NimHttpClient.getInstance().uploadFiles(ApiUrls.URL_UPLOAD_VIDEO, multipartFromRequestBody,
                new NimHttpClient.NimHttpCallback() {
                    @Override
                    public void onResponse(String response, int code, Throwable exception) {
                        // The caller's progress dialog is dismissed first, so it closes on every
                        // reply, parse failures included.
                        DialogMaker.dismissProgressDialog();
                        try {
                            JSONObject myJsonObject = JSON.parseObject(response);
                            String mCode = myJsonObject.getString(CODE_KEY);
                            String mMsg = myJsonObject.getString(MSG_KEY);
                            LogUtils.logFormatted("myJson:" + myJsonObject.toString());
                            if (isSuccessCode(mCode)) {
                                callback.onSuccess(null);
                            } else {
                                callback.onFailed(mCode, mMsg);
                            }
                        } catch (Exception e) {
                            callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    public static void registerByEmail(final Context mContext, final String email, final String message,
                                       final String google_openid, final ResultCallback<String> callback) {
        LogUtils.logFormatted("邮箱注册");
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        String deviceToken = getDeviceIdentifier(mContext);
        StringBuilder sb = new StringBuilder();
        sb.append("email").append("=").append(URLEncoder.encode(email)).append("&");
        sb.append("message").append("=").append(URLEncoder.encode(message)).append("&");
        if (!TextUtils.isEmpty(google_openid)) {
            sb.append("google_openid").append("=").append(URLEncoder.encode(google_openid)).append("&");
        }
        // A missing version, token or device name still sends its key with an empty value, so
        // these three keys are always present; only google_openid is dropped entirely when empty.
        sb.append("current_version").append("=").append(TextUtils.isEmpty(current_version) ? ""
                : URLEncoder.encode(current_version)).append("&");
        sb.append("deviceToken").append("=").append(TextUtils.isEmpty(deviceToken) ? ""
                : URLEncoder.encode(deviceToken)).append("&");
        // The last pair has no trailing "&", so any field appended after it must add its own
        // separator.
        sb.append("device_name").append("=").append(TextUtils.isEmpty(AppInfo.getInstance().getDeviceName())  ? ""
                : URLEncoder.encode(AppInfo.getInstance().getDeviceName()));
        String body = sb.toString();
        LogUtils.logFormatted("body:" + body);
        String encrypt = null;
        try {
            encrypt = RequestEncryptor.encrypt(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the encrypted form string follows the "?", so every field, credentials included,
        // travels inside it.
        final String requestUrl = ApiUrls.URL_REGISTER_EMAIL + "?" + encrypt;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    String decryptResponse = decryptResponse(response);
                    JSONObject myJsonObject = JSON.parseObject(decryptResponse);
                    String mCode = myJsonObject.getString(CODE_KEY);
                    String mMsg = myJsonObject.getString(MSG_KEY);
                    if (isSuccessCode(mCode)) {
                        Gson gson = new Gson();
                        // Gson maps the whole reply onto CreateAccount, and only its result data
                        // reaches the caller.
                        CreateAccount registerResult = gson.fromJson(myJsonObject.toString(), CreateAccount.class);
                        callback.onSuccess(registerResult.getResultData());
                        LogUtils.logFormatted("邮箱注册成功");
                    } else {
                        callback.onFailed(mCode, mMsg);
                        LogUtils.logFormatted("邮箱注册失败：" + mCode + "," + mMsg);
                        // A server rejection also shows a toast with its code and message, so
                        // callers should not toast the same failure again.
                        ToastUtils.showToast(getFormattedString(R.string.nim_register_failed_with_reason, new Object[]{mCode, mMsg}));
                    }
                } catch (Exception e) {
                    // A decrypt or parse failure reports an empty code and message here, not the
                    // "-1" most calls use, so callers must not rely on the code to spot it.
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });
    }

    public static void deleteComment(final Context context, final int comment_id, final ResultCallback<Void> callback) {
        // The dialog is cancelable; onResponse dismisses it before parsing, so it closes on every
        // reply path.
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken())).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getCxUserId())).append("&");
        // comment_id is an int, so it goes in without URL encoding.
        sb.append("comment_id").append("=").append(comment_id);
        String body = sb.toString();
        String encrypt = null;
        try {
            encrypt = RequestEncryptor.encrypt(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String requestUrl = ApiUrls.URL_DELETE_COMMENT + "?" + encrypt;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String decryptResponse = decryptResponse(response);
                    JSONObject myJsonObject = JSON.parseObject(decryptResponse);
                    String mCode = myJsonObject.getString(CODE_KEY);
                    String mMsg = myJsonObject.getString(MSG_KEY);
                    LogUtils.logFormatted("myJson:" + myJsonObject.toString());
                    if (isSuccessCode(mCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(mCode, mMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    public static void reportContent(final Context context, final int report_type, final int related_id,
                                     String reason, String content, String images, final ResultCallback<Void> callback) {
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken())).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getCxUserId())).append("&");
        sb.append("report_type").append("=").append(report_type).append("&");
        sb.append("related_id").append("=").append(related_id).append("&");
        sb.append("reason").append("=").append(URLEncoder.encode(reason));
        // reason is always sent; content and images are added only when non-empty, each preceded
        // by "&" so the body never ends in a separator. With reason "spam" and nothing else, the
        // body ends "&related_id=7&reason=spam".
        if (!TextUtils.isEmpty(content)) {
            sb.append("&");
            sb.append("content").append("=").append(URLEncoder.encode(content));
        }
        if (!TextUtils.isEmpty(images)) {
            sb.append("&");
            sb.append("images").append("=").append(URLEncoder.encode(images));
        }
        String body = sb.toString();
        String encrypt = null;
        try {
            encrypt = RequestEncryptor.encrypt(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String requestUrl = ApiUrls.URL_REPORT + "?" + encrypt;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String decryptResponse = decryptResponse(response);
                    JSONObject myJsonObject = JSON.parseObject(decryptResponse);
                    String mCode = myJsonObject.getString(CODE_KEY);
                    String mMsg = myJsonObject.getString(MSG_KEY);
                    LogUtils.logFormatted("myJson:" + myJsonObject.toString());
                    if (isSuccessCode(mCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(mCode, mMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * Deletes a post by id. It differs from deletePost in its URL constant and in taking cxuserid
     * from getCxUserId.
     */
    public static void deletePost2(final Context context, final int post_id, final ResultCallback<Void> callback) {
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken())).append("&");
        // cxuserid comes from getCxUserId, while deletePost reads getId.
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getCxUserId())).append("&");
        sb.append("post_id").append("=").append(post_id);
        String body = sb.toString();
        String encrypt = null;
        try {
            encrypt = RequestEncryptor.encrypt(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // URL_DELETE_POST receives the encrypted form as its query.
        final String requestUrl = ApiUrls.URL_DELETE_POST + "?" + encrypt;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String decryptResponse = decryptResponse(response);
                    JSONObject myJsonObject = JSON.parseObject(decryptResponse);
                    String mCode = myJsonObject.getString(CODE_KEY);
                    String mMsg = myJsonObject.getString(MSG_KEY);
                    LogUtils.logFormatted("myJson:" + myJsonObject.toString());
                    if (isSuccessCode(mCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(mCode, mMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    public static void setCreditNumber(String id, String accid, String cx_no, String token,
                                       final ResultCallback<Void> callback) {
        LogUtils.logFormatted("设置诚信号");
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        StringBuilder sb = new StringBuilder();
        // id, accid, cx_no, token and the app version must be non-null, because URLEncoder.encode
        // throws NullPointerException on null and nothing before this checks them.
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
        sb.append("accid").append("=").append(URLEncoder.encode(accid)).append("&");
        sb.append("cx_no").append("=").append(URLEncoder.encode(cx_no)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
        // accid is sent twice, as accid and as kik_username, and token is sent as kik_usertoken.
        sb.append("kik_username").append("=").append(URLEncoder.encode(accid)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(token));
        String body = sb.toString();
        String encrypt = null;
        try {
            encrypt = RequestEncryptor.encrypt(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // URL_SET_CX_NO receives the encrypted form as its query.
        final String requestUrl = ApiUrls.URL_SET_CX_NO + "?" + encrypt;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // No dialog is dismissed in this handler, and this method opens none.
                try {
                    String decryptResponse = decryptResponse(response);
                    JSONObject myJsonObject = JSON.parseObject(decryptResponse);
                    String mCode = myJsonObject.getString(CODE_KEY);
                    String mMsg = myJsonObject.getString(MSG_KEY);
                    LogUtils.logFormatted("myJson:" + myJsonObject.toString());
                    if (isSuccessCode(mCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(mCode, mMsg);
                    }
                } catch (Exception e) {
                    // A reply that cannot be read reports an empty code and an empty message.
                    callback.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the stored credentials to URL_SYNC_ACCOUNT and reports only success or failure. The
     * cancelable dialog opened here is closed first in onResponse.
     */
    public static void syncAccount(final Context context, final ResultCallback<Void> callback) {
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken())).append("&");
        // cxuserid comes from getCxUserId.
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getCxUserId()));
        String body = sb.toString();
        String encrypt = null;
        try {
            encrypt = RequestEncryptor.encrypt(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String requestUrl = ApiUrls.URL_SYNC_ACCOUNT + "?" + encrypt;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    String decryptResponse = decryptResponse(response);
                    JSONObject myJsonObject = JSON.parseObject(decryptResponse);
                    String mCode = myJsonObject.getString(CODE_KEY);
                    String mMsg = myJsonObject.getString(MSG_KEY);
                    // Success carries null; nothing local changes here.
                    if (isSuccessCode(mCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(mCode, mMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    public static void fetchGame(final String page, final ResultCallback<GameBean> callback) {
        final String app_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        final String cxuserid = UserPrefs.getCxUserId();
        final String kik_username = UserPrefs.getAccount();
        final String kik_usertoken = UserPrefs.getToken();

        // Every credential and the page must be non-empty; otherwise the call fails at once with
        // "-1" and no request is sent. Dismissing the dialog here covers callers that opened one
        // before calling.
        if (TextUtils.isEmpty(app_version) || TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(kik_username)
                || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(page)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", getAppString(R.string.nim_param_error_with_mark));
            }
            return;
        }

        StringBuilder sb = new StringBuilder();
        // id carries the cxuserid value and accid the username, while kik_username repeats the
        // username.
        sb.append("id").append("=").append(URLEncoder.encode(cxuserid)).append("&");
        sb.append("accid").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("page").append("=").append(URLEncoder.encode(page)).append("&");
        sb.append("current_version").append("=").append(URLEncoder.encode(app_version)).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));
        String body = sb.toString();
        String encrypt = null;
        try {
            encrypt = RequestEncryptor.encrypt(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String requestUrl = ApiUrls.URL_GAME_LIST + "?" + encrypt;
        NimHttpClient.getInstance().execute(requestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    String decryptResponse = decryptResponse(response);
                    JSONObject myJsonObject = JSON.parseObject(decryptResponse);
                    String mCode = myJsonObject.getString(CODE_KEY);
                    String mMsg = myJsonObject.getString(MSG_KEY);
                    LogUtils.logFormatted("myJson:" + myJsonObject.toString());
                    if (isSuccessCode(mCode)) {
                        Gson gson = new Gson();
                        new StringBuilder().append("onResponse: 服务器返回:").append(myJsonObject);
                        // The whole reply object, code and msg included, is mapped onto GameBean.
                        GameBean gameBean = gson.fromJson(myJsonObject.toString(), GameBean.class);
                        callback.onSuccess(gameBean);
                    } else {
                        callback.onFailed(mCode, mMsg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }

    public static void downloadFile(Context context, String url, final String fileDir, final String fileName,
                                    final ResultCallback<File> callback) {
        // The dialog is not cancelable, so it stays until onFailure or onResponse dismisses it.
        DialogMaker.showProgressDialog(context, R.string.auto_nimutil_dialog_maker_8ffe8dae, false);
        // Each download builds a fresh client with 10-second connect, read and write timeouts, and
        // a stall longer than that ends in onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs both callbacks on an OkHttp worker thread, not the main thread, so
        // ResultCallback implementations that touch views must switch threads themselves.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogMaker.dismissProgressDialog();
                // A read timeout arrives as SocketTimeoutException; other errors pass their own
                // message through, which may be null.
                if (e instanceof SocketTimeoutException) {
                    callback.onFailed("-1", getStringRes(R.string.nim_server_response_timeout));
                } else if (e instanceof ConnectTimeoutException) {
                    callback.onFailed("-1", getStringRes(R.string.nim_server_request_timeout));
                } else {
                    callback.onFailed("-1", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    // A non-2xx status closes the response and becomes an IOException, which the
                    // catch below reports as a download error, not through onFailure.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // Okio.sink(File) truncates an existing file of that name; fileDir must
                    // already exist or opening the sink throws and the failure path runs.
                    File file = new File(fileDir, fileName);
                    sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());
                    sink.close();
                    // On success the dialog closes just before onSuccess receives the written
                    // file.
                    DialogMaker.dismissProgressDialog();
                    callback.onSuccess(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_download_exception));
                    DialogMaker.dismissProgressDialog();
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }

    /**
     * NIM online service response keyword constant
     */
    public final static String NO_RENCNT_CONTACT_P2P = "NO_RENCNT_CONTACT_P2P";
    /**
     * Same text as NO_RECENT_CONTACT_TEAM and NO_RECENT_CONTACT_TEAM_KEY.
     */
    public final static String NO_RENCNT_CONTACT_TEAM = "NO_RENCNT_CONTACT_TEAM";

    // Reports true when resultData holds a "running" entry or any entry at all.
    private static void requestMsgNotifySwitch(Context context, final ResultCallback<Boolean> callback,
                                              final boolean showProgress){
        // showProgress decides only whether this method shows and later dismisses the dialog. The
        // request and the reported value are the same for true and for false.
        if (showProgress) {
            DialogMaker.showProgressDialog(context, "", true);
        }
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        // The token comes from getUserToken and the id from getCxUserId, not the getToken and
        // getId pair most of the earlier calls use.
        body.append(URLEncoder.encode(UserPrefs.getUserToken()));
        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getCxUserId()));
        String rsResult = null;
        try {
            rsResult = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // NOTIFY_STATUS receives the encrypted form as its query.
        String url = ApiUrls.NOTIFY_STATUS + "?" + rsResult;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                // The dismiss mirrors the show above, so a call with false leaves any caller's
                // dialog open.
                if (showProgress) {
                    DialogMaker.dismissProgressDialog();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));
                    String status_code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if (isSuccessCode(status_code)) {
                        // The object is parsed again with Gson to walk resultData as an array.
                        JsonObject myJson = new JsonParser().parse(jsonObject.toJSONString()).getAsJsonObject();
                        JsonElement resultData = myJson.get("resultData");
                        JsonArray jsonElements = null;
                        boolean callbackValue = false;
                        // A missing or non-array resultData skips the loop and gives false.
                        // resultData {} gives false, and [] also gives false because its size is
                        // 0.
                        if (resultData != null && resultData.isJsonArray()) {
                            jsonElements = resultData.getAsJsonArray();

                            for (JsonElement element : jsonElements) {
                                if (element.isJsonObject()) {
                                    final JsonElement statusJe = element.getAsJsonObject().get("status");
                                    // The status match ignores case, so "Running" counts. A status
                                    // that is not a primitive throws from getAsString and goes to
                                    // onFailed.
                                    if (statusJe != null && "running".equalsIgnoreCase(statusJe.getAsString())) {
                                        callbackValue = true;
                                        break;
                                    }
                                }

                            }
                            // With no running entry, a non-empty array still gives true, so
                            // [{"status":"stopped"}] reports true.
                            if (!callbackValue) {
                                if (jsonElements.size() > 0) {
                                    callbackValue = true;
                                }
                            }
                        }
                        // Success always reports a boolean and never null.
                        callback.onSuccess(callbackValue);
                    } else {
                        callback.onFailed(status_code, msg);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    callback.onFailed("-1",getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * Downloads a URL to dirPath/fileName like the Context overload but without any progress
     * dialog. Both callbacks run on an OkHttp worker thread.
     */
    public static void downloadFile(String url, final String dirPath,
                                    final String fileName, final ResultCallback<File> callback) {
        // A new client is built for each download, with 10-second connect, read and write timeouts
        // and body logging.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
        Request request = new Request.Builder().url(url).build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException) {
                    callback.onFailed("-1", getStringRes(R.string.nim_server_response_timeout));
                } else if (e instanceof ConnectTimeoutException) {
                    callback.onFailed("-1", getStringRes(R.string.nim_server_request_timeout));
                } else {
                    callback.onFailed("-1", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink bufferedSink = null;
                try {
                    // A non-2xx status closes the response and throws, so the catch reports a
                    // download error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    File dest = new File(dirPath, fileName);
                    Sink sink = Okio.sink(dest);
                    bufferedSink = Okio.buffer(sink);
                    bufferedSink.writeAll(response.body().source());
                    bufferedSink.close();
                    // The file is complete when onSuccess runs, because the sink was closed first.
                    callback.onSuccess(dest);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_download_exception));
                } finally {
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                }
            }
        });
    }

    /**
     * Resets the password for a phone after verification. When offline it shows a toast, closes
     * any dialog and returns without calling the callback.
     */
    public static void resetPassword(final Context context, final String phone, final String msgid, final String pwd, final
    ResultCallback<Void> callback){
        LogUtils.debug("重置密码");
        if (!NetworkUtil.isNetAvailable(context)) {
            ToastUtils.showToast(R.string.auto_nimutil_toast_uitl_9806d419);
            DialogMaker.dismissProgressDialog();
            return;
        }
        // current_version is encoded below without an empty check, so it must be non-null.
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        // The dialog opens only after the network check passes.
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder body = new StringBuilder();
        body.append("phone");
        body.append("=");
        body.append(URLEncoder.encode(phone));
        body.append("&");

        body.append("msgid");
        body.append("=");
        body.append(URLEncoder.encode(msgid));
        body.append("&");

        body.append("pwd");
        body.append("=");
        // Only the MD5 of the new password is sent.
        body.append(URLEncoder.encode(Md5Util.md5String(pwd)));
        body.append("&");

        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(current_version));
        body.append("&");

        // kik_usertoken is included only when a token is stored, so the body also works when no
        // one is logged in.
        if (!TextUtils.isEmpty(UserPrefs.getUserToken())) {
            body.append("kik_usertoken");
            body.append("=");
            body.append(URLEncoder.encode(UserPrefs.getUserToken()));
            body.append("&");
        }
        // kik_username is always last and carries no trailing "&"; the stored account must be
        // non-null.
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        String rsResult = null;
        try {
            rsResult = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.RESET_PASSWORD + "?" + rsResult;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));
                    String status_code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    // onSuccess runs before setPwd, so a callback that reads UserPrefs.getPwd
                    // still sees the old value.
                    if(isSuccessCode(status_code)){
                        callback.onSuccess(null);
                        LogUtils.debug("重设密码成功");
                        // The raw new password, not its hash, is what gets stored.
                        UserPrefs.setPwd(pwd);
                    }else {
                        callback.onFailed(status_code,msg);
                        LogUtils.debug("重设密码失败：" + status_code + "," + msg);
                    }
                }catch (Exception e1){
                    // A reply that cannot be read reports an empty code and an empty message.
                    callback.onFailed("", "");
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one post's detail with the stored credentials. The cancelable dialog opened here is
     * closed first in onResponse.
     */
    public static void getDynamicDetail(Context context, int post_id, ResultCallback<DynamicDetailBean> callback) {
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        // The token comes from getUserToken and the id from getCxUserId.
        body.append(URLEncoder.encode(UserPrefs.getUserToken()));
        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getCxUserId()));
        body.append("&");
        body.append("post_id");
        body.append("=");
        body.append(post_id);
        String rsResult = null;
        try {
            rsResult = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DYNAMIC_DETAIL receives the encrypted form as its query.
        String url = ApiUrls.DYNAMIC_DETAIL + "?" + rsResult;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));
                    String status_code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    LogUtils.debug("myJson:" + jsonObject.toString());

                    if (isSuccessCode(status_code)) {
                        // The whole envelope is mapped onto DynamicDetailBean.
                        DynamicDetailBean result = new Gson().fromJson(jsonObject.toString(), DynamicDetailBean.class);
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(status_code, msg);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * Checks account, password and msgid with credentials passed in by the caller rather than read
     * from UserPrefs.
     */
    public static void verifyAccountPassword(final String phone,
                                              final String msgid,
                                              final String pwd,
                                              final String accid,
                                              final String token,
                                              final ResultCallback<Void> callback){

        // An empty or null phone fails with "401" and closes any open dialog.
        if (TextUtils.isEmpty(phone)) {
            callback.onFailed("401", getAppString(R.string.nim_account_empty));
            DialogMaker.dismissProgressDialog();
            return;
        }

        StringBuilder body = new StringBuilder();
        body.append("phone")
                .append("=")
                .append(URLEncoder.encode(phone))
                .append("&");
        body.append("msgid")
                .append("=")
                .append(URLEncoder.encode(msgid))
                .append("&");
        // pwd is encoded and sent as given, with no hashing in this method.
        body.append("pwd")
                .append("=")
                .append(URLEncoder.encode(pwd))
                .append("&");
        body.append("kik_username")
                .append("=")
                .append(URLEncoder.encode(accid))
                .append("&");
        body.append("kik_usertoken")
                .append("=")
                .append(URLEncoder.encode(token));

        String rsResult = null;
        try {
            rsResult = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // VERIFY_ACCOUNT receives the encrypted form as its query.
        String url = ApiUrls.VERIFY_ACCOUNT + "?" + rsResult;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    // The reply is parsed directly as JSON, without decryptResponse.
                    JSONObject jsonObject = JSON.parseObject(response);
                    String status_code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    LogUtils.debug("myJson:" + jsonObject.toString());

                    // Only the exact code "0" counts as success.
                    if(TextUtils.equals("0",status_code)){
                        callback.onSuccess(null);
                    }else {
                        callback.onFailed(status_code,msg);
                    }
                }catch (Exception ex){
                    callback.onFailed("-1",getStringRes(R.string.team_presenter_data_exception));
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs in with an email and a msgid. There is no network check and no dialog here;
     * handleLoginResult does the rest.
     */
    public static void loginWithEmail(final Context context,
                                      final String email,
                                      final String msgid,
                                      final int loginType,
                                      final String password,
                                      final ResultCallback<Void> callback) {
        // An empty version or device token is sent as an empty value, so those keys are always
        // present.
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        String deviceToken = getDeviceIdentifier(context);

        StringBuilder body = new StringBuilder();
        body.append("email");
        body.append("=");
        // email and msgid are encoded without checks and must be non-null.
        body.append(URLEncoder.encode(email));
        body.append("&");

        body.append("msgid");
        body.append("=");
        body.append(URLEncoder.encode(msgid));
        body.append("&");

        body.append("loginType");
        body.append("=");
        body.append(URLEncoder.encode(String.valueOf(loginType)));
        body.append("&");

        body.append("current_version");
        body.append("=");
        body.append(!TextUtils.isEmpty(current_version) ? URLEncoder.encode(current_version) : "");
        body.append("&");

        body.append("deviceToken");
        body.append("=");
        body.append(!TextUtils.isEmpty(deviceToken) ? URLEncoder.encode(deviceToken) : "");
        body.append("&");

        body.append("device_name");
        body.append("=");
        body.append(!TextUtils.isEmpty(AppInfo.getInstance().getDeviceName()) ? URLEncoder.encode(AppInfo.getInstance().getDeviceName()) : "");

        // The password is added last and only when non-empty, led by its own "&" because
        // device_name has none after it.
        if (!TextUtils.isEmpty(password)) {
            body.append("&");
            body.append("password");
            body.append("=");
            body.append(URLEncoder.encode(password));
        }

        String rsResult = null;
        try {
            rsResult = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // EMAIL_LOGIN receives the encrypted form as its query.
        String url = ApiUrls.EMAIL_LOGIN + "?" + rsResult;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {

                // email fills handleLoginResult's phone slot, and on success the server's phone
                // replaces it in storage.
                handleLoginResult(context, response, email, password, callback);

            }
        });
    }

    /**
     * Returns a boxed Boolean. TextUtils.equals treats null as unequal, so a null code is false.
     * "0" and "200" pass, while " 0" and "00" do not.
     */
    public static Boolean isSuccessCode(String code) {
        if (TextUtils.equals(code, "0") || TextUtils.equals(code, "200")) {
            return true;
        }
        return false;
    }

    /**
     * Reports a named event with the stored credentials and returns the whole envelope as JSON
     * text.
     */
    public static void reportEvent(Context context, String event_name, ResultCallback<String> callback) {
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getUserToken()));
        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getCxUserId()));
        body.append("&");
        body.append("event_name");
        body.append("=");
        body.append(URLEncoder.encode(event_name));
        String rsResult = null;
        try {
            rsResult = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // EVENT_LOG is passed bare, with the encrypted form as the body argument.
        String url = ApiUrls.EVENT_LOG;
        NimHttpClient.getInstance().execute(url, rsResult, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                // Closes any dialog the caller opened; this method opens none.
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));
                    String status_code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    if (isSuccessCode(status_code)) {
                        // The JSON text includes code and msg along with any payload.
                        callback.onSuccess(jsonObject.toString());
                    } else {
                        callback.onFailed(status_code, msg);
                    }
                } catch (Exception ex) {
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    // Decrypts the payload when cer, data and sign are all present; otherwise returns the response as JSON.
    public static String decryptResponse(String response) throws Exception {
        // Any failure while parsing or reading the raw reply is thrown to the caller. Each reply
        // handler in this class calls this method inside a try.
        JSONObject res_json = JSON.parseObject(response);
        LogUtils.debug("JSONObject:" + res_json);
        // The three members are read with literal keys, so the CER_KEY, DATA_KEY and SIGN_KEY
        // constants are not consulted.
        String cer = res_json.getString("cer");
        String data = res_json.getString("data");
        String sign = res_json.getString("sign");
        // The default result is the parsed object serialized again, so an unencrypted reply comes
        // back as equivalent JSON, not as the exact input text.
        String rezult = res_json.toJSONString();
        // Decryption runs only when all three members are non-empty, so a reply with only data and
        // sign is returned as it is.
        if (!TextUtils.isEmpty(cer) && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(sign)) {
            // RequestEncryptor.decrypt takes the three members in this order, and any exception it
            // throws propagates.
            rezult = RequestEncryptor.decrypt(cer, data, sign);
            LogUtils.debug("rezult:" + rezult);
        }
        // The result is JSON text in both cases, ready for JSON.parseObject.
        return rezult;
    }

    /**
     * Returns whatever AccountWhitelist.getDefaultAccounts gives, with no copying or filtering
     * here.
     */
    public static List<String> getConfigList() {
        return AccountWhitelist.getDefaultAccounts();
    }

    /**
     * Searches apps with identity taken from the arguments, not UserPrefs: accid is sent both as
     * accid and as kik_username. id, accid, name, token and the version must all be non-null.
     */
    public static void searchApp(String id,final String accid,String name,String token,final ResultCallback<SearchAppRes> callback){
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(id));
        body.append("&");
        body.append("accid");
        body.append("=");
        body.append(URLEncoder.encode(accid));
        body.append("&");
        body.append("name");
        body.append("=");
        body.append(URLEncoder.encode(name));
        body.append("&");
        body.append("page");
        body.append("=");
        // String.valueOf of "1" is the same text, so the search always asks for page=1.
        body.append(URLEncoder.encode(String.valueOf("1")));
        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(current_version));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(accid));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));
        String rsResult = null;
        try {
            rsResult = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SEARCH_APP receives the encrypted form as its query.
        String url = ApiUrls.SEARCH_APP + "?" + rsResult;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                // Closes any dialog the caller opened; this method opens none.
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));
                    String status_code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    if (isSuccessCode(status_code)) {
                        SearchAppRes result = new Gson().fromJson(jsonObject.toString(), SearchAppRes.class);
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(status_code, msg);
                    }

                } catch (Exception e1) {
                    // A reply that cannot be read reports an empty code and an empty message.
                    callback.onFailed("", "");
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the stored credentials and this device's identifier to DEVICE_TOKEN_SYNC as the body
     * argument. Success returns the whole envelope as JSON text, and no dialog is touched.
     */
    public static void syncDeviceToken(final Context mContext, final ResultCallback<String> callback) {
        String deviceToken = getDeviceIdentifier(mContext);

        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getUserToken()));
        body.append("&");
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getCxUserId()));
        body.append("&");

        body.append("deviceToken");
        body.append("=");
        // An empty identifier is sent as an empty value, so deviceToken is always the last key.
        body.append(!TextUtils.isEmpty(deviceToken) ? URLEncoder.encode(deviceToken) : "");

        String rsResult = null;
        try {
            rsResult = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // DEVICE_TOKEN_SYNC is passed bare.
        String url = ApiUrls.DEVICE_TOKEN_SYNC;
        NimHttpClient.getInstance().execute(url, rsResult, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                // Any decrypt or parse failure prints its trace and reports "-1".
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));
                    String status_code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if (isSuccessCode(status_code)) {
                        callback.onSuccess(jsonObject.toString());
                    } else {
                        callback.onFailed(status_code, msg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * 网易云信accid搜索好友
     */
    public static void queryAccid(final Context context, final String accid, final String login_account, final String token, final ResultCallback<String> callback) {
        //检查网络
        if (!NetworkUtil.isNetAvailable(context)) {
            // The callback is not invoked on this path. The progress dialog closed here is one the
            // caller opened, since this method never opens one itself.
            ToastUtils.showToast(R.string.auto_nimutil_toast_uitl_9806d419);
            //取消显示加载框
            DialogMaker.dismissProgressDialog();
            return;
        }
        // Identity fields come from the parameters, with accid also sent as kik_username, rather
        // than from UserPrefs as the square and message calls do.
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        StringBuilder sb = new StringBuilder();
        // URLEncoder.encode throws NullPointerException on null, and this runs outside any try, so
        // accid, login_account, token and the version must all be non-null.
        sb.append("accid").append("=").append(URLEncoder.encode(accid));
        sb.append("&").append("login_account").append("=").append(URLEncoder.encode(login_account));
        sb.append("&").append("current_version").append("=").append(URLEncoder.encode(current_version));

        sb.append("&").append("kik_username").append("=").append(URLEncoder.encode(accid));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(token));

        // The whole query string is encrypted as one unit, so key names and values travel only
        // inside the encrypted text.
        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encrypted string forms the entire query after '?'.
        String url = ApiUrls.QUERY_ACCID + "?" + encrypted;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // The outcome is decided from the decrypted body alone; the HTTP code and
                // exception arguments are not read. Any exception while decrypting, parsing or
                // mapping reaches the callback as code "-1" with a localized message.
                try {
                    String decrypted = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(decrypted);
                    String code_ = myJson.getString("code");
                    String msg = myJson.getString("msg");

                    // fastjson is used only to read code and msg; on success Gson maps the same
                    // JSON text into the bean.
                    if (isSuccessCode(code_)) {
                        CommonRezultBean commonRezultBean = new Gson().fromJson(myJson.toString(), CommonRezultBean.class);
                        CommonRezultBean.ResultDataEntity resultData = commonRezultBean.getResultData();

                        // Only the accid from resultData is handed to the callback, not the rest
                        // of the bean.
                        String friend_accid = resultData.getAccid();
                        callback.onSuccess(friend_accid);
                    } else {
                        callback.onFailed(code_, msg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取广场动态信息
     *  广场选定的话题id，没有此项查询所有
     */
    public static void getSquareDynamicList(Context context, String filter, int page, float lng, float lat, int topic_id, final ResultCallback<SquareDynamicData> callback) {
        //显示加载框
        DialogMaker.showProgressDialog(context, "", true);

        // The square, topic and message calls take account, token and id from UserPrefs, so a user
        // must already be stored there.
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount()));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken()));
        sb.append("&").append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()));
        sb.append("&").append("filter").append("=").append(URLEncoder.encode(filter));
        // Numbers are appended without encoding, since digits, '.' and '-' need none; a longitude
        // of 116.4f is written as "116.4".
        sb.append("&").append("page").append("=").append(page);
        // Only a positive longitude is sent; 0 or a negative value leaves the field out.
        if (lng > 0) {
            sb.append("&").append("lng").append("=").append(lng);
        }
        if (lng > 0) {
            sb.append("&").append("lat").append("=").append(lat);
        }
        // A topic_id of 0 or below leaves the field out, so every topic is queried, as the method
        // comment says.
        if (topic_id > 0) {
            sb.append("&").append("topic_id").append("=").append(topic_id);
        }


        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SQUARE_DYNAMIC_LIST receives the encrypted form as its query.
        String url = ApiUrls.SQUARE_DYNAMIC_LIST + "?" + encrypted;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    //取消显示加载框
                    DialogMaker.dismissProgressDialog();

                    String decryptResponse = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(decryptResponse);
                    String code_ = myJson.getString("code");
                    String msg = myJson.getString("msg");

                    LogUtils.logFormatted("myJson:" + myJson.toString());

                    if (isSuccessCode(code_)) {
                        // The whole envelope is mapped onto SquareDynamicData and passed back.
                        SquareDynamicData dynamicData = new Gson().fromJson(myJson.toString(), SquareDynamicData.class);
                        callback.onSuccess(dynamicData);
                    } else {
                        callback.onFailed(code_, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * 手机搜索朋友
     *
     */
    public static void searchFriendByPhone(final Context context, final String accid, final String phone, final String token, final View targetView) {
        //检查网络
        if (!NetworkUtil.isNetAvailable(context)) {
            ToastUtils.showToast(R.string.auto_nimutil_toast_uitl_9806d419);
            //取消显示加载框
            DialogMaker.dismissProgressDialog();
            return;
        }
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        // These checks run after the network check. Empty input ends the call quietly with no
        // toast and no request, only closing the dialog.
        if (context == null || TextUtils.isEmpty(accid) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(token) || TextUtils.isEmpty(current_version)) {
            //取消显示加载框
            DialogMaker.dismissProgressDialog();
            return;
        }

        //显示加载框
        DialogMaker.showProgressDialog(context, "", true);

        // The identity fields come from the arguments, with accid repeated as kik_username.
        StringBuilder sb = new StringBuilder();
        sb.append("accid").append("=").append(URLEncoder.encode(accid));
        sb.append("&").append("phone").append("=").append(URLEncoder.encode(phone));
        sb.append("&").append("current_version").append("=").append(URLEncoder.encode(current_version));

        sb.append("&").append("kik_username").append("=").append(URLEncoder.encode(accid));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(token));

        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SEARCH_FRIEND_BY_PHONE receives the encrypted form as its query.
        String url = ApiUrls.SEARCH_FRIEND_BY_PHONE + "?" + encrypted;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                //取消显示加载框
                DialogMaker.dismissProgressDialog();
                try {
                    String decrypted = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(decrypted);
                    String code_ = myJson.getString("code");
                    String msg = myJson.getString("msg");

                    if (isSuccessCode(code_)) {
                        CommonRezultBean commonRezultBean = new Gson().fromJson(myJson.toString(), CommonRezultBean.class);
                        CommonRezultBean.ResultDataEntity resultData = commonRezultBean.getResultData();

                        String friend_accid = resultData.getAccid();
                        // Only a different user opens the profile page, and targetView is hidden
                        // only in that case. Finding oneself, a server error or an exception all
                        // leave it visible.
                        if (!BaseUtil.isCurrentUser(friend_accid)) {
                            // UserDataActivity opens with the global_search_action text as its
                            // source label.
                            UserDataActivity.startAction(context, friend_accid, getStringRes(R.string.global_search_action));
                            if (targetView != null) {
                                targetView.setVisibility(View.GONE);
                            }
                        } else {
                            if (targetView != null) {
                                targetView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // The server's msg is shown to the user as it arrives.
                        ToastUtils.showToast(msg);
                        LogUtils.logFormatted("搜索好友失败：" + code_ + "," + msg);

                        if (targetView != null) {
                            targetView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    if (targetView != null) {
                        targetView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 获取广场首页信息
     */
    public static void getSquareHome(Context context, final ResultCallback<SquareHomeData> callback) {
        //显示加载框
        DialogMaker.showProgressDialog(context, "", true);

        // Fetches the square home page with the stored credentials. The cancelable dialog opened
        // above is closed first in onResponse.
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount()));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken()));
        sb.append("&").append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()));


        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SQUARE_HOME receives the encrypted form as its query.
        String url = ApiUrls.SQUARE_HOME + "?" + encrypted;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                //取消显示加载框
                DialogMaker.dismissProgressDialog();

                try {
                    String decryptResponse = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(decryptResponse);
                    String code_ = myJson.getString("code");
                    String msg = myJson.getString("msg");

                    LogUtils.logFormatted("myJson:" + myJson.toString());

                    if (isSuccessCode(code_)) {
                        SquareHomeData homeData = new Gson().fromJson(myJson.toString(), SquareHomeData.class);
                        callback.onSuccess(homeData);
                    } else {
                        callback.onFailed(code_, msg);
                    }
                } catch (Exception e) {
                    // The catch reports "-1" without printing the exception.
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }

        });
    }

    /**
     * 获取手机联系人好友
     */
    public static void getContactMobiles(final Context context, final String accid, String id, final List<String> phones, final String token, final ResultCallback<ContactMobileBean> callback) {
        //检查网络
        if (!NetworkUtil.isNetAvailable(context)) {
            ToastUtils.showToast(R.string.auto_nimutil_toast_uitl_9806d419);
            //取消显示加载框
            DialogMaker.dismissProgressDialog();
            return;
        }
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        StringBuilder sb = new StringBuilder();
        sb.append("accid").append("=").append(URLEncoder.encode(accid));
        // id goes through URLEncoder.encode like the other values and must be non-null as well.
        sb.append("&").append("id").append("=").append(URLEncoder.encode(id));
        // The list is sent as its toString text, then encoded. ["138", "139"] becomes "[138, 139]"
        // and then "%5B138%2C+139%5D". An empty list sends "%5B%5D", and phones must not be null.
        sb.append("&").append("phones").append("=").append(URLEncoder.encode(phones.toString()));
        sb.append("&").append("current_version").append("=").append(URLEncoder.encode(current_version));

        sb.append("&").append("kik_username").append("=").append(URLEncoder.encode(accid));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(token));

        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // CONTACT_MOBILES receives the encrypted form as its query.
        String url = ApiUrls.CONTACT_MOBILES + "?" + encrypted;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    String decrypted = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(decrypted);
                    String code_ = myJson.getString("code");
                    String msg = myJson.getString("msg");

                    if (isSuccessCode(code_)) {
                        // The whole envelope is mapped onto ContactMobileBean. No dialog is
                        // dismissed in this handler.
                        ContactMobileBean contactMobileBean = new Gson().fromJson(myJson.toString(), ContactMobileBean.class);
                        callback.onSuccess(contactMobileBean);
                    } else {
                        callback.onFailed(code_, msg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取热门话题列表
     */
    public static void getHotTopicList(Context context, int page, final ResultCallback<HotTopicData> callback) {
        //显示加载框
        DialogMaker.showProgressDialog(context, "", true);

        // Same request shape as getTopHotTopics plus a page field; both map the reply onto
        // HotTopicData.
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount()));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken()));
        sb.append("&").append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()));
        // page is sent as given. No lower bound is checked here.
        sb.append("&").append("page").append("=").append(page);


        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // HOT_TOPIC_LIST receives the encrypted form as its query.
        String url = ApiUrls.HOT_TOPIC_LIST + "?" + encrypted;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                //取消显示加载框
                DialogMaker.dismissProgressDialog();
                try {
                    String decryptResponse = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(decryptResponse);
                    String code_ = myJson.getString("code");
                    String msg = myJson.getString("msg");

                    LogUtils.logFormatted("myJson:" + myJson.toString());

                    if (isSuccessCode(code_)) {
                        // The whole envelope is mapped onto HotTopicData for the requested page.
                        HotTopicData topicData = new Gson().fromJson(myJson.toString(), HotTopicData.class);
                        callback.onSuccess(topicData);
                    } else {
                        callback.onFailed(code_, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * 热门话题
     */
    public static void getTopHotTopics(Context context, final ResultCallback<HotTopicData> callback) {
        //显示加载框
        DialogMaker.showProgressDialog(context, "", true);
        // Sends only the three stored credentials; there is no page field, unlike getHotTopicList.
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount()));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken()));
        sb.append("&").append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()));

        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TOP_HOT_TOPICS receives the encrypted form as its query.
        String url = ApiUrls.TOP_HOT_TOPICS + "?" + encrypted;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                //取消显示加载框
                DialogMaker.dismissProgressDialog();
                try {
                    String decryptResponse = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(decryptResponse);
                    String code_ = myJson.getString("code");
                    String msg = myJson.getString("msg");

                    LogUtils.logFormatted("myJson:" + myJson.toString());

                    if (isSuccessCode(code_)) {
                        // The reply uses the same HotTopicData bean as the paged list.
                        HotTopicData contactMobileBean = new Gson().fromJson(myJson.toString(), HotTopicData.class);
                        callback.onSuccess(contactMobileBean);
                    } else {
                        callback.onFailed(code_, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }


    /**
     * 发送定向推送扩展消息
     */
    public static void sendForcePushMessage(int ope, String to, String msg, String option, String forcepushlist, String forcepushcontent, String localMsgId, boolean forcepushall, final ResultCallback<String> callback) {
        // No network check or progress dialog here; the result reaches the caller only through the
        // callback.
        StringBuilder sb = new StringBuilder();
        //必填
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount()));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken()));
        sb.append("&").append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()));
        sb.append("&").append("ope").append("=").append(ope);
        // to, localMsgId and msg are always encoded, so they must be non-null.
        sb.append("&").append("to").append("=").append(URLEncoder.encode(to));
        sb.append("&").append("localMsgId").append("=").append(URLEncoder.encode(localMsgId));
        sb.append("&").append("msg").append("=").append(URLEncoder.encode(msg));

        //选填
        if (!TextUtils.isEmpty(option)) {
            sb.append("&").append("option").append("=").append(URLEncoder.encode(option));
        }
        if (!TextUtils.isEmpty(forcepushlist)) {
            sb.append("&").append("forcepushlist").append("=").append(URLEncoder.encode(forcepushlist));
        }
        if (!TextUtils.isEmpty(forcepushcontent)) {
            sb.append("&").append("forcepushcontent").append("=").append(URLEncoder.encode(forcepushcontent));
        }
        // forcepushall is always sent, as "true" or "false".
        sb.append("&").append("forcepushall").append("=").append(forcepushall);

        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The URL carries no query here. The encrypted string goes to execute as a separate
        // argument instead of after '?'.
        String url = ApiUrls.FORCE_PUSH_MESSAGE;

        NimHttpClient.getInstance().execute(url, encrypted, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    String decryptResponse = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(decryptResponse);
                    String code_ = myJson.getString("code");
                    String msg = myJson.getString("msg");

                    LogUtils.logFormatted("myJson:" + myJson.toString());

                    if (isSuccessCode(code_)) {

                        // Success carries no payload, so callers get null.
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(code_, msg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * 发送自定义消息
     */
    public static void sendCustomMessage(int ope, String to, String msg, String option, String forcepushlist, String forcepushcontent, String localMsgId, boolean forcepushall, final ResultCallback<String> callback) {
        // The parameters match sendForcePushMessage field for field; only the target URL differs.
        StringBuilder sb = new StringBuilder();
        //必填
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount()));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken()));
        sb.append("&").append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()));
        sb.append("&").append("ope").append("=").append(ope);
        // to, localMsgId and msg are always encoded, so they must be non-null.
        sb.append("&").append("to").append("=").append(URLEncoder.encode(to));
        sb.append("&").append("localMsgId").append("=").append(URLEncoder.encode(localMsgId));
        sb.append("&").append("msg").append("=").append(URLEncoder.encode(msg));

        //选填
        if (!TextUtils.isEmpty(option)) {
            sb.append("&").append("option").append("=").append(URLEncoder.encode(option));
        }
        if (!TextUtils.isEmpty(forcepushlist)) {
            sb.append("&").append("forcepushlist").append("=").append(URLEncoder.encode(forcepushlist));
        }
        if (!TextUtils.isEmpty(forcepushcontent)) {
            sb.append("&").append("forcepushcontent").append("=").append(URLEncoder.encode(forcepushcontent));
        }
        // forcepushall is always present, as "true" or "false".
        sb.append("&").append("forcepushall").append("=").append(forcepushall);

        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As with the push call, the encrypted string is passed separately to execute rather than
        // appended to the URL.
        String url = ApiUrls.CUSTOM_MESSAGE;

        NimHttpClient.getInstance().execute(url, encrypted, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    String decryptResponse = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(decryptResponse);
                    String code_ = myJson.getString("code");
                    String msg = myJson.getString("msg");

                    LogUtils.logFormatted("myJson:" + myJson.toString());

                    if (isSuccessCode(code_)) {

                        // No payload on success; onSuccess receives null.
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(code_, msg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    /**
     * Same as getAppString; the reply handlers use this name for their error messages.
     */
    private static String getStringRes(int resId) {
        return getAppString(resId);
    }

    // The same calls under the names other screens use.
    public static String decodeResponse(String response) throws Exception {
        return decryptResponse(response);
    }

    /**
     * A third name for decryptResponse, with the same thrown exceptions.
     */
    public static String unwrapResponse(String response) throws Exception {
        return decryptResponse(response);
    }

    /**
     * Calls the three-argument sendPhoneCaptcha, so an empty phone fails there with "400".
     */
    public static void getCaptchaImage(Context context, String phone, final ResultCallback<CaptchaResponse> callback) {
        sendPhoneCaptcha(context, phone, callback);
    }

    /**
     * Also routes to the three-argument sendPhoneCaptcha, with the same target and reply handling
     * as getCaptchaImage.
     */
    public static void getImageCaptcha(Context context, String phone, final ResultCallback<CaptchaResponse> callback) {
        sendPhoneCaptcha(context, phone, callback);
    }

    /**
     * One of three names for requestPhoneCode, each sending to SEND_PHONE_CODE_URL with lx=1.
     */
    public static void requestVerifyCode(String phone, int busitype, String captcha, final ResultCallback<Void> callback) {
        requestPhoneCode(phone, busitype, captcha, callback);
    }

    /**
     * Same call as requestVerifyCode.
     */
    public static void sendVerifyCode(String phone, int busitype, String captcha, final ResultCallback<Void> callback) {
        requestPhoneCode(phone, busitype, captcha, callback);
    }

    /**
     * Same call as requestVerifyCode.
     */
    public static void sendVerificationCode(String phone, int busitype, String captcha, final ResultCallback<Void> callback) {
        requestPhoneCode(phone, busitype, captcha, callback);
    }

    /**
     * This four-argument overload calls requestPhoneCode with captcha as the optional captcha
     * field. It does not reach the seven-argument verifyPhoneCaptcha, which sends sessionId, sig,
     * token and scene.
     */
    public static void verifyPhoneCaptcha(String phone, int busitype, String captcha, final ResultCallback<Void> callback) {
        requestPhoneCode(phone, busitype, captcha, callback);
    }

    /**
     * Calls the five-argument sendPhoneCaptcha, where symbol becomes busitype without encoding.
     */
    public static void sendSmsCode(Context context, String phone, String symbol, String captcha, final ResultCallback<Void> callback) {
        sendPhoneCaptcha(context, phone, symbol, captcha, callback);
    }

    /**
     * Calls the four-argument sendEmailCaptcha, which falls back to the stored account when email
     * is empty.
     */
    public static void sendEmailCode(Context context, String email, String symbol, final ResultCallback<Void> callback) {
        sendEmailCaptcha(context, email, symbol, callback);
    }

    /**
     * message becomes the code that verifySmsCode sends under the key message, and success stores
     * account and token.
     */
    public static void checkSmsCode(Context context, String phone, String message, int busitype, final ResultCallback<String> callback) {
        verifySmsCode(context, phone, message, busitype, callback);
    }

    /**
     * Calls verifyEmailCode, which identifies the user by email, or by the stored account when
     * email is empty.
     */
    public static void checkEmailCode(Context context, String email, String message, int busitype, final ResultCallback<String> callback) {
        verifyEmailCode(context, email, message, busitype, callback);
    }

    /**
     * Calls loginWithMessageCode, so this performs a full login and stores the session on success;
     * the raw callback type is passed through.
     */
    public static void verifyPhoneCode(Context context, String phone, String pwd, String messageCode, final ResultCallback callback) {
        loginWithMessageCode(context, phone, pwd, messageCode, callback);
    }

    /**
     * Same arguments and order as loginWithEmail.
     */
    public static void loginWithEmailMsgId(Context context, String email, String msgid, int loginType, String password, final ResultCallback<Void> callback) {
        loginWithEmail(context, email, msgid, loginType, password, callback);
    }

    /**
     * id is passed as post_id to getDynamicDetail.
     */
    public static void fetchDynamicDetail(Context context, int id, final ResultCallback<DynamicDetailBean> callback) {
        getDynamicDetail(context, id, callback);
    }

    /**
     * Same argument order as searchApp, which always requests page 1.
     */
    public static void searchAppByKeyword(String id, String accid, String name, String token, final ResultCallback<SearchAppRes> callback) {
        searchApp(id, accid, name, token, callback);
    }

    /**
     * label is sent as event_name by reportEvent.
     */
    public static void requestWithLabel(Context context, String label, ResultCallback<String> callback) {
        reportEvent(context, label, callback);
    }
}
