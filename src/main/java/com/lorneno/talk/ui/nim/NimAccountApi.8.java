package com.lorneno.talk.ui.nim;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.config.RequestEncryptor;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.member.bean.CommonRezultBean;
import com.lorneno.talk.ui.member.bean.ContactMobileBean;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.ui.square.topic.bean.HotTopicData;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import java.net.URLEncoder;
import java.util.List;

/**
 * Api请求类
 */
public class NimAccountApi {

    private static final String SIGN_KEY = "sign";

    public static final String NO_RECENT_CONTACT_P2P = "NO_RENCNT_CONTACT_P2P";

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
        String s = null;
        try {
            s = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encrypted string forms the entire query after '?'.
        String url = ApiUrls.QUERY_ACCID + "?" + s;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // The outcome is decided from the decrypted body alone; the HTTP code and
                // exception arguments are not read. Any exception while decrypting, parsing or
                // mapping reaches the callback as code "-1" with a localized message.
                try {
                    String s = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(s);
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


        String s = null;
        try {
            s = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.SQUARE_DYNAMIC_LIST + "?" + s;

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

        StringBuilder sb = new StringBuilder();
        sb.append("accid").append("=").append(URLEncoder.encode(accid));
        sb.append("&").append("phone").append("=").append(URLEncoder.encode(phone));
        sb.append("&").append("current_version").append("=").append(URLEncoder.encode(current_version));

        sb.append("&").append("kik_username").append("=").append(URLEncoder.encode(accid));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(token));

        String s = null;
        try {
            s = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.SEARCH_FRIEND_BY_PHONE + "?" + s;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                //取消显示加载框
                DialogMaker.dismissProgressDialog();
                try {
                    String s = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(s);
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

        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount()));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken()));
        sb.append("&").append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()));


        String s = null;
        try {
            s = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.SQUARE_HOME + "?" + s;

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

        String s = null;
        try {
            s = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.CONTACT_MOBILES + "?" + s;

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    String s = decryptResponse(response);
                    JSONObject myJson = JSON.parseObject(s);
                    String code_ = myJson.getString("code");
                    String msg = myJson.getString("msg");

                    if (isSuccessCode(code_)) {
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

        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount()));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken()));
        sb.append("&").append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()));
        // page is sent as given. No lower bound is checked here.
        sb.append("&").append("page").append("=").append(page);


        String s = null;
        try {
            s = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.HOT_TOPIC_LIST + "?" + s;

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
        StringBuilder sb = new StringBuilder();
        sb.append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount()));
        sb.append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken()));
        sb.append("&").append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()));

        String s = null;
        try {
            s = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.TOP_HOT_TOPICS + "?" + s;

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

        String s = null;
        try {
            s = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The URL carries no query here. The encrypted string goes to execute as a separate
        // argument instead of after '?'.
        String url = ApiUrls.FORCE_PUSH_MESSAGE;

        NimHttpClient.getInstance().execute(url, s, new NimHttpClient.NimHttpCallback() {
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

        String s = null;
        try {
            s = RequestEncryptor.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As with the push call, the encrypted string is passed separately to execute rather than
        // appended to the URL.
        String url = ApiUrls.CUSTOM_MESSAGE;

        NimHttpClient.getInstance().execute(url, s, new NimHttpClient.NimHttpCallback() {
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
     * Delivers exactly one of onSuccess or onFailed per response that reaches the handler. The
     * no-network and invalid-input returns call neither.
     */
    public interface ResultCallback<T> {
        /**
         * object may be null, as in both message sends.
         */
        void onSuccess(T object);

        /**
         * code is either the server's "code" string or "-1" for failures raised while handling the
         * response. errorMsg is then the server's msg or a localized string.
         */
        void onFailed(String code, String errorMsg);
    }

}
