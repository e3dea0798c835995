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
import com.lorneno.talk.bean.MultipartFromRequestBody;
import com.lorneno.talk.ui.member.bean.CommonRezultBean;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.square.dynamic.bean.PubLishCommentBean;
import com.lorneno.talk.utils.AppInfo;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import app.config.RequestEncryptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Request helpers that send account, dynamic and comment data to the server and parse the replies.
public class NimAccountApi {

    static String getFormattedString(int resourceId, Object... formatArgs) {
        return getAppStringWithArgs(resourceId, formatArgs);
    }

    /**
     * onFailed receives the server's code and msg, or "-1" with a local string when parameters are
     * missing or the reply cannot be parsed.
     */
    public interface ResultCallback<T> {
        void onSuccess(T t);

        void onFailed(String code, String errorMsg);
    }




    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////                    ///////////////////////////////////////////////
    //////////////////////////////////      网              //////////////////////////////////////////////
    //////////////////////////////////      络              //////////////////////////////////////////////
    //////////////////////////////////      请              //////////////////////////////////////////////
    //////////////////////////////////      求              //////////////////////////////////////////////
    //////////////////////////////////                    //////////////////////////////////////////////
    //////////////////////////////////                    //////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 加密解密后服务端返回报文的状态码
     */
    public static final String CODE_KEY = "code";
    /**
     * 加密解密后服务端返回报文的具体数据
     */
    private static final String DATA_KEY = "data";
    /**
     * 加密解密后服务端返回报文的具体异常信息
     */
    public static final String MSG_KEY = "msg";
    /**
     * 加密解密后服务端返回报文的签名
     */
    private static final String SIGN_KEY = "sign";


    public static void submitComplaintWithImages(final boolean isChat, String type, String kik_content, String receiverAccount
            , List<String> mFileUrls, final ResultCallback<Void> callback) {
        new StringBuilder().append("投诉图片数: ").append(mFileUrls == null ? 0 : mFileUrls.size());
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

        String url = ApiUrls.QUERY_POST_URL + "?" + crypString;


        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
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

        String url = ApiUrls.PUBLISH_COMMENT_URL;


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

    public static final String NO_RECENT_CONTACT_P2P = "NO_RENCNT_CONTACT_P2P";

    public static final String NO_RECENT_CONTACT_TEAM = "NO_RENCNT_CONTACT_TEAM";

    public static void checkAccount(final String login_account, final ResultCallback<String> callback) {
        // An empty account fails at once with "401" before any request is built. The callback is
        // called without a null check, so it must not be null.
        if (TextUtils.isEmpty(login_account)) {
            callback.onFailed("401", getAppString(R.string.nim_account_empty));
            DialogMaker.dismissProgressDialog();
            return;
        }

        final StringBuilder builder = new StringBuilder();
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

        String url = ApiUrls.CHECK_ACCOUNT_URL + "?" + crypString;


        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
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
        LogUtils.logFormatted("校验手机号和短信验证码是否准确");
        DialogMaker.showProgressDialog(context, "", true);

        //版本号
        String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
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

}
