package com.lorneno.talk.ui.nim;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AccountWhitelist;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.square.dynamic.bean.DynamicDetailBean;
import com.lorneno.talk.ui.team.bean.SearchAppRes;
import com.lorneno.talk.utils.AppInfo;
import app.config.RequestEncryptor;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

public class NimAccountApi {

    private static final String SIGN_KEY = "sign";
    private static final String DATA_KEY = "data";

    public interface ResultCallback<T>{
        void onSuccess(T t);
        void onFailed(String code, String msg);
    }

    /**
     * Http response field
     */
    public final static String CODE_KEY = "code";
    public final static String MSG_KEY = "msg";

    /**
     * NIM online service response keyword constant
     */
    public final static String NO_RENCNT_CONTACT_P2P = "NO_RENCNT_CONTACT_P2P";
    public final static String NO_RENCNT_CONTACT_TEAM = "NO_RENCNT_CONTACT_TEAM";

    // Reports true when resultData holds a "running" entry or any entry at all.
    private static void requestMsgNotifySwitch(Context context, final ResultCallback<Boolean> callback,
                                              final boolean showProgress){
        if (showProgress) {
            DialogMaker.showProgressDialog(context, "", true);
        }
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getUsername()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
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
        String url = ApiUrls.NOTIFY_STATUS + "?" + rsResult;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                if (showProgress) {
                    DialogMaker.dismissProgressDialog();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(decryptResponse(response));
                    String status_code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if (isSuccessCode(status_code)) {
                        JsonObject myJson = new JsonParser().parse(jsonObject.toJSONString()).getAsJsonObject();
                        JsonElement resultData = myJson.get("resultData");
                        JsonArray jsonElements = null;
                        boolean callbackValue = false;
                        if (resultData != null && resultData.isJsonArray()) {
                            jsonElements = resultData.getAsJsonArray();

                            for (JsonElement element : jsonElements) {
                                if (element.isJsonObject()) {
                                    final JsonElement statusJe = element.getAsJsonObject().get("status");
                                    if (statusJe != null && "running".equalsIgnoreCase(statusJe.getAsString())) {
                                        callbackValue = true;
                                        break;
                                    }
                                }

                            }
                            if (!callbackValue) {
                                if (jsonElements.size() > 0) {
                                    callbackValue = true;
                                }
                            }
                        }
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

    public static void downloadFile(Context context, String url, final String dirPath,
                                    final String fileName, final ResultCallback<File> callback) {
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
                    File dest = new File(dirPath, fileName);
                    Sink sink = Okio.sink(dest);
                    bufferedSink = Okio.buffer(sink);
                    bufferedSink.writeAll(response.body().source());
                    bufferedSink.close();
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

    public static void resetPassword(final Context context, final String phone, final String msgid, final String pwd, final
    ResultCallback<Void> callback){
        LogUtils.debug("重置密码");
        if (!NetworkUtil.isNetAvailable(context)) {
            ToastUtils.showToast(R.string.auto_nimutil_toast_uitl_9806d419);
            DialogMaker.dismissProgressDialog();
            return;
        }
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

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
        body.append(URLEncoder.encode(Md5Util.md5String(pwd)));
        body.append("&");

        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(current_version));
        body.append("&");

        if (!TextUtils.isEmpty(UserPrefs.getUserToken())) {
            body.append("kik_usertoken");
            body.append("=");
            body.append(URLEncoder.encode(UserPrefs.getUserToken()));
            body.append("&");
        }
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getUsername()));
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

                    if(isSuccessCode(status_code)){
                        callback.onSuccess(null);
                        LogUtils.debug("重设密码成功");
                        UserPrefs.setPwd(pwd);
                    }else {
                        callback.onFailed(status_code,msg);
                        LogUtils.debug("重设密码失败：" + status_code + "," + msg);
                    }
                }catch (Exception e1){
                    callback.onFailed("", "");
                    e1.printStackTrace();
                }
            }
        });
    }

    public static void getDynamicDetail(Context context, int post_id, ResultCallback<DynamicDetailBean> callback) {
        DialogMaker.showProgressDialog(context, "", true);
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getUsername()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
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

    public static void verifyAccountPassword(final String phone,
                                              final String msgid,
                                              final String pwd,
                                              final String accid,
                                              final String token,
                                              final ResultCallback<Void> callback){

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
        String url = ApiUrls.VERIFY_ACCOUNT + "?" + rsResult;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String status_code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    LogUtils.debug("myJson:" + jsonObject.toString());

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

    public static void loginWithEmail(final Context context,
                                      final String email,
                                      final String msgid,
                                      final int loginType,
                                      final String password,
                                      final ResultCallback<Void> callback) {
        String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
        String deviceToken = getDeviceIdentifier(context);

        StringBuilder body = new StringBuilder();
        body.append("email");
        body.append("=");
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

        String url = ApiUrls.EMAIL_LOGIN + "?" + rsResult;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {

                handleLoginResult(context, response, email, password, callback);

            }
        });
    }

    public static Boolean isSuccessCode(String code) {
        if (TextUtils.equals(code, "0") || TextUtils.equals(code, "200")) {
            return true;
        }
        return false;
    }

    public static void reportEvent(Context context, String event_name, ResultCallback<String> callback) {
        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getUsername()));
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

        String url = ApiUrls.EVENT_LOG;
        NimHttpClient.getInstance().execute(url, rsResult, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
                DialogMaker.dismissProgressDialog();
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
                    callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
                }
            }
        });
    }

    // Decrypts the payload when cer, data and sign are all present; otherwise returns the response as JSON.
    public static String decryptResponse(String response) throws Exception {
        JSONObject res_json = JSON.parseObject(response);
        LogUtils.debug("JSONObject:" + res_json);
        String cer = res_json.getString("cer");
        String data = res_json.getString("data");
        String sign = res_json.getString("sign");
        String rezult = res_json.toJSONString();
        if (!TextUtils.isEmpty(cer) && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(sign)) {
            rezult = RequestEncryptor.decrypt(cer, data, sign);
            LogUtils.debug("rezult:" + rezult);
        }
        return rezult;
    }

    public static List<String> getConfigList() {
        return AccountWhitelist.getDefaultAccounts();
    }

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
        String url = ApiUrls.SEARCH_APP + "?" + rsResult;
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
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
                    callback.onFailed("", "");
                    e1.printStackTrace();
                }
            }
        });
    }

    public static void syncDeviceToken(final Context mContext, final ResultCallback<String> callback) {
        String deviceToken = getDeviceIdentifier(mContext);

        StringBuilder body = new StringBuilder();
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getUsername()));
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
        body.append(!TextUtils.isEmpty(deviceToken) ? URLEncoder.encode(deviceToken) : "");

        String rsResult = null;
        try {
            rsResult = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiUrls.DEVICE_TOKEN_SYNC;
        NimHttpClient.getInstance().execute(url, rsResult, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable e) {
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
}
