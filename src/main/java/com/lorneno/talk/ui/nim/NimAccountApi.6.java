package com.lorneno.talk.ui.nim;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.bean.MultipartFromRequestBody;
import com.lorneno.talk.ui.member.bean.CreateAccount;
import com.lorneno.talk.ui.member.bean.GameBean;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.utils.AppInfo;
import app.config.RequestEncryptor;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.Okio;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Static request helpers. Most build a "key=value&..." string, encrypt it, send it as the query of
 * an endpoint URL and turn the decrypted JSON reply into one ResultCallback call.
 */
public class NimAccountApi {

    private static final String DATA_KEY = "data";
    private static final String SIGN_KEY = "sign";

    /**
     * Keys read from every JSON reply; their values go to onFailed unchanged.
     */
    public static final String CODE_KEY = "code";
    public static final String MSG_KEY = "msg";
    public static final String NO_RECENT_CONTACT_P2P = "NO_RENCNT_CONTACT_P2P";
    public static final String NO_RECENT_CONTACT_TEAM = "NO_RENCNT_CONTACT_TEAM";

    /**
     * onSuccess gets null for Void results. onFailed gets "-1" with a localized message for local
     * validation or parse errors, or the server's code and msg; registerByEmail and
     * setCreditNumber pass empty strings on parse errors.
     */
    public interface ResultCallback<T> {
        void onSuccess(T t);

        void onFailed(String errorCode, String errorMsg);
    }

    public static void uploadVideo(final String login_account, final String friendNum, String money, final List<String> mFileUrls,
                                   final ResultCallback<Void> a) {

        // Invalid input fails at once with "-1" and sends nothing. a may be null only on this
        // path, because the response handler calls it without a check.
        if (TextUtils.isEmpty(login_account) || TextUtils.isEmpty(friendNum)
                || TextUtils.isEmpty(money) || mFileUrls == null || mFileUrls.isEmpty()) {
            DialogMaker.dismissProgressDialog();
            if (a != null) {
                a.onFailed("-1", getAppString(R.string.team_presenter_param_error));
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
                                a.onSuccess(null);
                            } else {
                                a.onFailed(mCode, mMsg);
                            }
                        } catch (Exception e) {
                            a.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    public static void registerByEmail(final Context mContext, final String email, final String message,
                                       final String google_openid, final ResultCallback<String> a) {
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
                        a.onSuccess(registerResult.getResultData());
                        LogUtils.logFormatted("邮箱注册成功");
                    } else {
                        a.onFailed(mCode, mMsg);
                        LogUtils.logFormatted("邮箱注册失败：" + mCode + "," + mMsg);
                        // A server rejection also shows a toast with its code and message, so
                        // callers should not toast the same failure again.
                        ToastUtils.showToast(getFormattedString(R.string.nim_register_failed_with_reason, new Object[]{mCode, mMsg}));
                    }
                } catch (Exception e) {
                    // A decrypt or parse failure reports an empty code and message here, not the
                    // "-1" most calls use, so callers must not rely on the code to spot it.
                    a.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });
    }

    public static void deleteComment(final Context context, final int comment_id, final ResultCallback<Void> a) {
        // The dialog is cancelable; onResponse dismisses it before parsing, so it closes on every
        // reply path.
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getKikUsername())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getKikUserToken())).append("&");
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
                        a.onSuccess(null);
                    } else {
                        a.onFailed(mCode, mMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    a.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    public static void reportContent(final Context context, final int report_type, final int related_id,
                                     String reason, String content, String images, final ResultCallback<Void> a) {
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getKikUsername())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getKikUserToken())).append("&");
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
                        a.onSuccess(null);
                    } else {
                        a.onFailed(mCode, mMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    a.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    public static void deletePost2(final Context context, final int post_id, final ResultCallback<Void> a) {
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getKikUsername())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getKikUserToken())).append("&");
        sb.append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getCxUserId())).append("&");
        sb.append("post_id").append("=").append(post_id);
        String body = sb.toString();
        String encrypt = null;
        try {
            encrypt = RequestEncryptor.encrypt(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                        a.onSuccess(null);
                    } else {
                        a.onFailed(mCode, mMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    a.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    public static void setCreditNumber(String id, String accid, String cx_no, String token,
                                       final ResultCallback<Void> a) {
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
        final String requestUrl = ApiUrls.URL_SET_CX_NO + "?" + encrypt;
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
                        a.onSuccess(null);
                    } else {
                        a.onFailed(mCode, mMsg);
                    }
                } catch (Exception e) {
                    a.onFailed("", "");
                    e.printStackTrace();
                }
            }
        });
    }

    public static void syncAccount(final Context context, final ResultCallback<Void> a) {
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getKikUsername())).append("&");
        sb.append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getKikUserToken())).append("&");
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
                    if (isSuccessCode(mCode)) {
                        a.onSuccess(null);
                    } else {
                        a.onFailed(mCode, mMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    a.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    public static void fetchGame(final String page, final ResultCallback<GameBean> a) {
        final String app_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        final String cxuserid = UserPrefs.getCxUserId();
        final String kik_username = UserPrefs.getKikUsername();
        final String kik_usertoken = UserPrefs.getKikUserToken();

        // Every credential and the page must be non-empty; otherwise the call fails at once with
        // "-1" and no request is sent. Dismissing the dialog here covers callers that opened one
        // before calling.
        if (TextUtils.isEmpty(app_version) || TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(kik_username)
                || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(page)) {
            DialogMaker.dismissProgressDialog();
            if (a != null) {
                a.onFailed("-1", getAppString(R.string.nim_param_error_with_mark));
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
                        a.onSuccess(gameBean);
                    } else {
                        a.onFailed(mCode, mMsg);
                    }
                } catch (Exception e) {
                    a.onFailed("-1", getStringRes(R.string.nim_data_exception));
                    e.printStackTrace();
                }
            }
        });
    }

    public static void downloadFile(Context context, String url, final String fileDir, final String fileName,
                                    final ResultCallback<File> a) {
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
                    a.onFailed("-1", getStringRes(R.string.nim_server_response_timeout));
                } else if (e instanceof ConnectTimeoutException) {
                    a.onFailed("-1", getStringRes(R.string.nim_server_request_timeout));
                } else {
                    a.onFailed("-1", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    // Okio.sink(File) truncates an existing file of that name; fileDir must
                    // already exist or opening the sink throws and the failure path runs.
                    File file = new File(fileDir, fileName);
                    sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());
                    sink.close();
                    DialogMaker.dismissProgressDialog();
                    a.onSuccess(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    a.onFailed("-1", getStringRes(R.string.nim_download_exception));
                    DialogMaker.dismissProgressDialog();
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }
}
