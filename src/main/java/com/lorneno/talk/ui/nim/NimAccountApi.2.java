package com.lorneno.talk.ui.nim;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.member.bean.CommonRezultBean;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.square.bean.SearchTopicData;
import com.lorneno.talk.ui.square.bean.SquareOssTokenEntity;
import com.lorneno.talk.ui.square.bean.SquareUserInfo;
import com.lorneno.talk.ui.square.details.bean.TopicDetailBean;
import com.lorneno.talk.utils.AppInfo;
import app.config.RequestEncryptor;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import java.io.File;
import java.net.URLEncoder;

/**
 * Static request helpers. Each one joins its parameters into a form string, encrypts the whole
 * string with RequestEncryptor and sends it through NimHttpClient. The reply is decrypted, parsed,
 * and its "code" field decides which of the two callback methods runs.
 */
public class NimAccountApi {
    private static final String SIGN_KEY = "sign";
    public static final String NO_RECENT_CONTACT_P2P = "NO_RENCNT_CONTACT_P2P";
    public static final String NO_RECENT_CONTACT_TEAM = "NO_RENCNT_CONTACT_TEAM";
    public static final String CODE_KEY = "code";

    /**
     * In the methods shown, each response leads to exactly one call. The failure code is the
     * server's code, or "-1" or an empty string when the error happens on the device.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data);

        void onFailed(String code, String errorMsg);
    }

    public static void fetchUserAuthData(Context context, final ResultCallback<String> callback) {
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

    public static void changeAvatar(String path, final ResultCallback<Void> callback) {
        LogUtils.logd("更改用户头像");
        File file;
        try {
            file = new File(path);
        } catch (Exception e) {
            file = null;
            e.printStackTrace();
        }
        if (file == null) {
            DialogMaker.dismissProgressDialog();
        }
    }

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
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(URLEncoder.encode(UserPrefs.getAccount()))).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken())).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId())).append("&");
        sb.append("nickname").append("=").append(URLEncoder.encode(nickname));
        String body = null;
        try {
            body = (RequestEncryptor.encrypt(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId())).append("&");
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken()));
        String body = null;
        try {
            body = (RequestEncryptor.encrypt(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                        SquareOssTokenEntity object = new Gson().fromJson(jsonObject.toJSONString(), SquareOssTokenEntity.class);
                        callback.onSuccess(object);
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
        String currentVersion = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        String deviceToken = getDeviceToken(context);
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
                handleLoginResponse(context, response, phone, pwd, callback);
            }
        });
    }

    private static String getAppString(int resId) {
        return BaseApplication.getAppContext().getString(resId);
    }

    private static String getAppFormattedString(int resId, Object... formatArgs) {
        return BaseApplication.getAppContext().getString(resId, formatArgs);
    }

    /**
     * 获取验证码
     */
    public static void sendPhoneCaptcha(Context context, String phone, String symbol, String mCaptcha, final ResultCallback<Void> callback) {
        LogUtils.logd("获取验证码");
        DialogMaker.showProgressDialog(context, "", true);
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

        StringBuilder sb = new StringBuilder();
        sb.append("phone").append("=").append(URLEncoder.encode(phone)).append("&");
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
        String accountRequestUrl = ApiUrls.SEND_EMAIL_CODE_URL + "?" + body;
        NimHttpClient.getInstance().execute(accountRequestUrl, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));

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

}
