/*
 * Sends a request for a given appid on behalf of the logged-in user and turns the encrypted reply
 * into a callback. Both public methods reject a null context or empty appid or data, then collect
 * session values and a device identifier. They URL-encode these into a query string, encrypt it
 * with RequestEncryptor and append the result to an endpoint after "?". decryptResponse turns the
 * reply's cer, data and sign fields back into JSON holding code and msg. Local parameter failures
 * report "-2", missing or unreadable replies "-1", and server rejections the server's own code.
 */
package com.velsanor.talk.cxsdk.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config.RequestEncryptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserSession;
import com.lorneno.talk.utils.DeviceIdUtil;
import com.lorneno.talk.utils.SpUtils;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import java.net.URLEncoder;

public class SecureRequest {

    /**
     * cer, data and sign form the encrypted reply envelope; code and msg are read from the
     * decrypted JSON.
     */
    private static final String CER_KEY = "cer";
    private static final String DATA_KEY = "data";
    private static final String SIGN_KEY = "sign";
    private static final String CODE_KEY = "code";
    private static final String MSG_KEY = "msg";

    /**
     * 获取app string
     */
    private static String getAppResString(Context context, int resourceId) {
        // Falls back to the application instance so failure messages can still be built when the
        // caller passed a null context, a case the first guard in both request methods reports.
        if (context != null) {
            return context.getString(resourceId);
        } else {
            return AppApplication.getInstance().getString(resourceId);
        }

    }

    /**
     * 是否请求成功
     */
    private static Boolean isSuccessCode(String code) {
        // Both "0" and "200" count as success. Null and any other code, such as "-1", do not.
        if (TextUtils.equals(code, "0") || TextUtils.equals(code, "200")) {
            return true;
        }
        return false;
    }

    /**
     * 成功/失败码
     */
    static Boolean isSuccess(String code) {
        // Package-level access for the response callbacks, which reach these checks through
        // isSuccess and getResString.
        return isSuccessCode(code);
    }

    static String getResString(Context context, int resourceId) {
        return getAppResString(context, resourceId);
    }

    /**
     * 界面请求数据
     */
    public static void requestData(final Context context, String appid, String data, @NonNull final NimAccountApi.ResultCallback<String> callback) {
        // A null context or an empty appid or data fails at once with "-2" and makes no network
        // call.
        if (context == null |
                TextUtils.isEmpty(appid) || TextUtils.isEmpty(data)) {
            if (callback != null) {
                callback.onFailed("-2", getAppResString(context, R.string.i18n_cxsdk_parameter_error_exclamation));
            }
            return;
        }

        String userid = UserSession.getId();
        String accid = UserCache.getAccount();
        String phone = UserSession.getPhone();
        String terminal = "1";

        String deviceToken;

        // A stored value under android_imei_oaid wins. Only when it is missing or empty is the
        // identifier computed by DeviceIdUtil.
        if (TextUtils.isEmpty(SpUtils.getString(context, "android_imei_oaid"))) {
            deviceToken = DeviceIdUtil.getDeviceId(context);
        } else {
            deviceToken = SpUtils.getString(context, "android_imei_oaid");
        }

        String kik_username = UserCache.getAccount();
        String kik_usertoken = UserSession.getToken();


        // Every session value must be present, otherwise the call ends with "-2" before any
        // request. The device token is not in this list and is sent as an empty value when
        // missing.
        if (TextUtils.isEmpty(userid) ||
                TextUtils.isEmpty(accid) ||
                TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(terminal) ||
                TextUtils.isEmpty(kik_username) ||
                TextUtils.isEmpty(kik_usertoken)) {
            if (callback != null) {
                callback.onFailed("-2", getAppResString(context, R.string.i18n_cxsdk_parameter_error_exclamation));
            }
            return;
        }

        StringBuilder paramBuilder = new StringBuilder();
        // Each value is percent-encoded so that an & or = inside it cannot split pairs; for
        // example, data a=b&c becomes a%3Db%26c. The nine keys go in this fixed order, with no &
        // after the last.
        paramBuilder.append("cxuserid").append("=").append(URLEncoder.encode(userid)).append("&");
        paramBuilder.append("accid").append("=").append(URLEncoder.encode(accid)).append("&");
        paramBuilder.append("loginAccount").append("=").append(URLEncoder.encode(phone)).append("&");
        paramBuilder.append("deviceToken").append("=").append(TextUtils.isEmpty(deviceToken) ? "" : URLEncoder.encode(deviceToken)).append("&");
        paramBuilder.append("terminal").append("=").append(URLEncoder.encode(terminal)).append("&");

        paramBuilder.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        paramBuilder.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");

        paramBuilder.append("appid").append("=").append(URLEncoder.encode(appid)).append("&");
        paramBuilder.append("data").append("=").append(URLEncoder.encode(data));

        String encode = null;
        try {
            // The whole parameter string is passed to the encryptor, and its result, not the plain
            // string, follows the ? in the URL.
            encode = RequestEncryptor.encrypt(paramBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(ApiUrls.CXSDK_DATA_URL);
        urlBuilder.append("?");
        urlBuilder.append(encode);

        String url = urlBuilder.toString();

        // Only the response text is used; the status code and exception passed to the callback are
        // not read.
        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // Dismisses any progress dialog before handling the outcome, whether success or
                // failure.
                DialogMaker.dismissProgressDialog();

                if (response != null) {
                    try {

                        // Decryption and parse errors, including checked ones rethrown through
                        // sneakyThrow, land in the catch below and become "-1".
                        String decodeJson = decryptResponse(response);
                        JSONObject jsonObject = JSON.parseObject(decodeJson);

                        String resultCode = jsonObject.getString(CODE_KEY);
                        String msg = jsonObject.getString(MSG_KEY);
                        String resultData = null;

                        // A success code alone is not enough. Absent or empty resultData is
                        // reported as "-1" with the data error message, and only non-empty
                        // resultData reaches onSuccess.
                        if (jsonObject.containsKey(("resultData"))) {
                            resultData = jsonObject.getString("resultData");
                        }

                        if (callback != null) {
                            if (isSuccess(resultCode)) {
                                if (!TextUtils.isEmpty(resultData)) {
                                    callback.onSuccess(resultData);
                                } else {
                                    callback.onFailed("-1", getResString(context, R.string.i18n_cxsdk_data_error_exclamation));
                                }
                            } else {
                                // Server failures pass the server's own code and msg through
                                // unchanged.
                                callback.onFailed(resultCode, msg);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(String.valueOf("-1"), getResString(context, R.string.i18n_cxsdk_data_error_exclamation));
                        }
                    }

                } else {
                    if (callback != null) {
                        callback.onFailed(String.valueOf("-1"), getResString(context, R.string.i18n_cxsdk_data_error_exclamation));
                    }
                }
            }
        });
    }

    /**
     * 解密响应，异常原样抛出
     */
    static String decryptResponse(String data) {
        // Lets callers decrypt without declaring checked exceptions: anything thrown, including a
        // checked Exception from decrypt, is rethrown unchanged.
        try {
            return parseEncryptedResponse(data);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static String parseEncryptedResponse(String data) throws Exception {
        // The raw reply must be JSON with cer, data and sign entries. These three strings go to
        // RequestEncryptor.decrypt, whose result the callers parse as JSON again.
        JSONObject jsonObject = JSON.parseObject(data);
        return RequestEncryptor.decrypt(jsonObject.getString(CER_KEY), jsonObject.getString(DATA_KEY), jsonObject.getString(SIGN_KEY));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. T is
        // inferred as RuntimeException at the call site, so nothing needs declaring. The
        // RuntimeException return type only lets callers write throw and is never actually
        // returned.
        throw (T) thrown;
    }


    /**
     * 请求串数据，不显示对话框
     */
    public static void requestDataSilently(final Context context, String appid, String data, @NonNull final NimAccountApi.ResultCallback<String> callback) {
        // Same guard, session checks and parameter layout as requestData. It differs in the
        // endpoint, in leaving any progress dialog alone and in what reaches onSuccess.
        if (context == null |
                TextUtils.isEmpty(appid) || TextUtils.isEmpty(data)) {
            if (callback != null) {
                callback.onFailed("-2", getAppResString(context, R.string.i18n_cxsdk_parameter_error_exclamation));
            }
            return;
        }

        String userid = UserSession.getId();
        String accid = UserCache.getAccount();
        String phone = UserSession.getPhone();
        String terminal = "1";
        String deviceToken;

        if (TextUtils.isEmpty(SpUtils.getString(context, "android_imei_oaid"))) {
            deviceToken = DeviceIdUtil.getDeviceId(context);
        } else {
            deviceToken = SpUtils.getString(context, "android_imei_oaid");
        }

        String kik_username = UserCache.getAccount();
        String kik_usertoken = UserSession.getToken();


        if (TextUtils.isEmpty(userid) ||
                TextUtils.isEmpty(accid) ||
                TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(terminal) ||
                TextUtils.isEmpty(kik_username) ||
                TextUtils.isEmpty(kik_usertoken)) {
            if (callback != null) {
                callback.onFailed("-2", getAppResString(context, R.string.i18n_cxsdk_parameter_error_exclamation));
            }
            return;
        }

        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append("cxuserid").append("=").append(URLEncoder.encode(userid)).append("&");
        paramBuilder.append("accid").append("=").append(URLEncoder.encode(accid)).append("&");
        paramBuilder.append("loginAccount").append("=").append(URLEncoder.encode(phone)).append("&");
        paramBuilder.append("deviceToken").append("=").append(TextUtils.isEmpty(deviceToken) ? "" : URLEncoder.encode(deviceToken)).append("&");
        paramBuilder.append("terminal").append("=").append(URLEncoder.encode(terminal)).append("&");

        paramBuilder.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
        paramBuilder.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");

        paramBuilder.append("appid").append("=").append(URLEncoder.encode(appid)).append("&");
        paramBuilder.append("data").append("=").append(URLEncoder.encode(data));

        String encode = null;

        try {
            encode = RequestEncryptor.encrypt(paramBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder urlBuilder = new StringBuilder();
        // Goes to CXSDK_REQUEST_URL, whereas requestData uses CXSDK_DATA_URL.
        urlBuilder.append(ApiUrls.CXSDK_REQUEST_URL);
        urlBuilder.append("?");
        urlBuilder.append(encode);

        String url = urlBuilder.toString();

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                if (response != null) {
                    try {
                        String decodeJson = decryptResponse(response);
                        JSONObject jsonObject = JSON.parseObject(decodeJson);
                        String resultCode = jsonObject.getString(CODE_KEY);
                        String msg = jsonObject.getString(MSG_KEY);
                        if (callback != null) {
                            if (isSuccess(resultCode)) {
                                // On a success code, onSuccess receives the msg field. resultData
                                // is not read here, so a null or empty msg still counts as
                                // success.
                                callback.onSuccess(msg);

                            } else {
                                callback.onFailed(resultCode, msg);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            // Decryption or parse failures and a null response are both reported
                            // as "-1" with the data error message, as in requestData.
                            callback.onFailed(String.valueOf("-1"), getResString(context, R.string.i18n_cxsdk_data_error_exclamation));
                        }
                    }

                } else {
                    if (callback != null) {
                        callback.onFailed(String.valueOf("-1"), getResString(context, R.string.i18n_cxsdk_data_error_exclamation));
                    }
                }
            }
        });
    }
}
