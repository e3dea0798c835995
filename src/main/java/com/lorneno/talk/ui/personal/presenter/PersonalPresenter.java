package com.lorneno.talk.ui.personal.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.EquipmentBean;
import com.lorneno.talk.bean.TeamCreateResponse;
import com.lorneno.talk.greendao.Entity.DeletedAndClearedMessages;
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi;
import com.lorneno.talk.ui.member.bean.AdvertisementResponse;
import com.lorneno.talk.ui.member.bean.CXStickerResponse;
import com.lorneno.talk.ui.member.bean.ThirdLoginResponse;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.Md5Util;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.constant.enums.UserInfoEnum;
import com.lorneno.talk.ui.personal.model.AuthenticatedInfo;
import com.lorneno.talk.ui.personal.model.CloudNewsEntity;
import com.lorneno.talk.ui.personal.model.FavoritesListEntity;
import com.lorneno.talk.ui.personal.model.FoundResponse;
import com.lorneno.talk.ui.personal.model.UpLoadFavoritesResultEntity;
import com.lorneno.talk.utils.AppInfo;
import com.lorneno.talk.utils.DeviceIdUtil;
import com.lorneno.talk.utils.SpUtils;
import app.config.RequestEncryptor;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.http.NimHttpClient.NimHttpCallback;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no fields and no instance state, and every method is static; the session values shared
 * between calls live in UserPrefs and UserCache, which saveLoginInfo fills and most other methods
 * read back for the id, account and token.
 */
public class PersonalPresenter {
    // 保存登录数据
    private static void saveLoginInfo(ThirdLoginResponse mThirdLoginResponse, final NimAccountApi.ResultCallback<Void> callback) {
        // Turns a parsed third-party login reply into the stored session. The three guards reject
        // a null reply, a null result block and a null user block in the same way, each with code
        // "400" and a dismissed progress dialog. A reply that passes them reaches onSuccess(null)
        // only after every store below has run.
        if (mThirdLoginResponse == null) {
            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.team_user_data_get_user_info_failed));
            DialogMaker.dismissProgressDialog();
            return;
        }
        if (mThirdLoginResponse.getResultData() == null) {
            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.team_user_data_get_user_info_failed));
            DialogMaker.dismissProgressDialog();
            return;
        }
        if (mThirdLoginResponse.getResultData().getCxuser() == null) {
            callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.team_user_data_get_user_info_failed));
            DialogMaker.dismissProgressDialog();
            return;
        }
        // All reads go through the user block. The payment values come from its nested getWuser()
        // object, which may be absent, so every read of that object is guarded and gives null when
        // it is missing.
        String account = mThirdLoginResponse.getResultData().getCxuser().getAccid();
        String token = mThirdLoginResponse.getResultData().getCxuser().getToken();
        // Whatever getId returns is turned into text with + "", so an id of 42 is stored as "42".
        String id = mThirdLoginResponse.getResultData().getCxuser().getId() + "";
        // isSetPayPwd, isBindingWexi, wexiNickname, aliNickname and isBindingAli each repeat the
        // null test on getWuser(), so a reply without that object leaves all five null instead of
        // throwing.
        String isSetPayPwd = mThirdLoginResponse.getResultData().getCxuser().getWuser() == null ? null : mThirdLoginResponse.getResultData().getCxuser().getWuser().getIsSetPayPwd();
        String isBindingWexi = mThirdLoginResponse.getResultData().getCxuser().getWuser() == null ? null : mThirdLoginResponse.getResultData().getCxuser().getWuser().getIsBindingWexi(); // 微信支付 是否绑定
        String wexiNickname = mThirdLoginResponse.getResultData().getCxuser().getWuser() == null ? null : mThirdLoginResponse.getResultData().getCxuser().getWuser().getWexinickname();   // 微信支付昵称
        String aliNickname = mThirdLoginResponse.getResultData().getCxuser().getWuser() == null ? null : mThirdLoginResponse.getResultData().getCxuser().getWuser().getAlinickname();   // 支付宝昵称
        String isBindingAli = mThirdLoginResponse.getResultData().getCxuser().getWuser() == null ? null : mThirdLoginResponse.getResultData().getCxuser().getWuser().getIsBindingAli(); // 支付宝 是否绑定
        String isSearchFlag = mThirdLoginResponse.getResultData().getCxuser().getIsSearchFlag();//是否允许搜索
        String encryptAccid = mThirdLoginResponse.getResultData().getCxuser().getEncryptAccid();
        String wx_openid = mThirdLoginResponse.getResultData().getCxuser().getWx_openid();     //微信open id
        String phone = mThirdLoginResponse.getResultData().getCxuser().getPhone();     //手机号
        String is_auth_user = mThirdLoginResponse.getResultData().getCxuser().getIs_auth_user();//是否已实名
        String is_sxy_user = mThirdLoginResponse.getResultData().getCxuser().getIs_sxy_user();//是否绑定钱包账户
        String walletId = mThirdLoginResponse.getResultData().getCxuser().getWalletid();    //钱包id
        String im_token = mThirdLoginResponse.getResultData().getIm_token();
        // 支付信息
        String salt = null;
        String balance = null;  // 余额
        String aliPayUserId = null;
        String wexiPayOpenId = null;
        // salt, balance and the two payment ids stay null unless the nested getWuser() object
        // exists; balance is built with + "", so it is text whenever that object is present.
        if (mThirdLoginResponse.getResultData().getCxuser().getWuser() != null) {
            salt = mThirdLoginResponse.getResultData().getCxuser().getWuser().getSalt();
            balance = mThirdLoginResponse.getResultData().getCxuser().getWuser().getBalance() + "";
            aliPayUserId = mThirdLoginResponse.getResultData().getCxuser().getWuser().getAliuserid();
            wexiPayOpenId = mThirdLoginResponse.getResultData().getCxuser().getWuser().getOpenid();
        }
        // The log line carries only a fixed label, not any of the account values read above.
        LogUtils.logFormatted("登录");
        // UserCache receives the account and id first, then UserPrefs receives the same values
        // plus the tokens and flags. Other methods here read the account from either store,
        // UserCache.getAccount in some and UserPrefs.getAccount in others, so both have to be
        // filled.
        UserCache.setAccount(account);
        UserCache.setmUserID(id);
        UserPrefs.setPhone(phone);
        // 保存登录信息
        UserPrefs.setAccount(account);
        UserPrefs.setToken(token);
        UserPrefs.setImToken(im_token);
        UserPrefs.setId(id);
        UserPrefs.setIsBindingWexi(isBindingWexi);
        UserPrefs.setWxNickname(wexiNickname);
        UserPrefs.setIsBindingAli(isBindingAli);
        UserPrefs.setIsSearchFlag(isSearchFlag);
        UserPrefs.setEncryptAccid(encryptAccid);
        UserPrefs.setUserAuthState(is_auth_user);
        // From here on each value is stored only when non-empty, so a reply that omits one keeps
        // whatever an earlier login stored; the setters above run even when their value is null or
        // empty and overwrite the old value.
        if (!TextUtils.isEmpty(wx_openid)) {
            UserPrefs.setWxOpenid(wx_openid);
        }
        if (!TextUtils.isEmpty(aliNickname)) {
            UserPrefs.setAliNickname(aliNickname);
        }
        // 支付信息
        if (!TextUtils.isEmpty(salt)) {
            UserPrefs.setSalt(salt);
        }
        if (!TextUtils.isEmpty(isSetPayPwd)) {
            UserPrefs.setPayPwd(isSetPayPwd);
        }
        if (!TextUtils.isEmpty(balance)) {
            UserPrefs.setBalance(balance);
        }
        if (!TextUtils.isEmpty(aliPayUserId)) {
            UserPrefs.setAliPayUserId(aliPayUserId);
        }
        if (!TextUtils.isEmpty(wexiPayOpenId)) {
            UserPrefs.setWxPayOpenid(wexiPayOpenId);
        }
        // 钱包
        if (!TextUtils.isEmpty(is_sxy_user)) {
            UserPrefs.setSxyBindState(is_sxy_user);
        }
        if (!TextUtils.isEmpty(walletId)) {
            UserPrefs.setSxyWalletId(walletId);
        }
        // The dialog is dismissed before onSuccess runs. loginWithWeChat and loginWithGoogle do
        // not dismiss it on their success path before calling handleLoginResponse, so for those
        // flows this is the point where it goes away.
        DialogMaker.dismissProgressDialog();
        callback.onSuccess(null);
    }

    // 会话列表：同步清空和删除的聊天消息给服务器
    public static void syncDeletedAndClearedMessages(List<DeletedAndClearedMessages> mClearedMessages, List<DeletedAndClearedMessages> mDeletedMessages,
                                                     @NonNull final NimAccountApi.ResultCallback<String> callback) {
        // Sends the conversation list's cleared and deleted message records to the server in one
        // request. The stored id, account and token must be non-empty and both lists non-null;
        // otherwise the dialog is dismissed and the callback fails with -1 before anything is
        // sent.
        String id = UserPrefs.getId();
        String accid = UserCache.getAccount();
        String token = UserPrefs.getToken();
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(accid)
                || TextUtils.isEmpty(token)
                || mClearedMessages == null || mDeletedMessages == null) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            }
            return;
        }
        // Two empty lists mean there is nothing to send, so the method returns with no request, no
        // callback and no change to the dialog; a caller waiting on the callback hears nothing in
        // that case.
        if (mClearedMessages.isEmpty() && mDeletedMessages.isEmpty()) {
            return;
        }
        // fastjson serialises each list to a JSON array string. The deleted records go under
        // deleteinfo and the cleared ones under emptyinfo, so one deleted record and an empty
        // cleared list send emptyinfo=%5B%5D once URL-encoded.
        String clearedMsg = JSON.toJSONString(mClearedMessages);
        String deletedMsg = JSON.toJSONString(mDeletedMessages);
        final StringBuilder body = new StringBuilder();
        body.append("id");
        body.append("=");
        // Each value is URL-encoded before joining, so an '&' or '=' inside the JSON or the token
        // cannot split a pair; the joined string is what encrypt receives.
        body.append(URLEncoder.encode(id));
        body.append("&");
        body.append("deleteinfo");
        body.append("=");
        body.append(URLEncoder.encode(deletedMsg));
        body.append("&");
        body.append("emptyinfo");
        body.append("=");
        body.append(URLEncoder.encode(clearedMsg));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(accid));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));
        // encrypt runs on the whole form string. This method also catches OutOfMemoryError, which
        // is an Error and would pass straight through catch (Exception).
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {//防止出现内存不足的情况
            error.printStackTrace();
        }
        // The encrypted text makes up the whole query, giving a URL of the form
        // endpoint?<encrypted>.
        String url = ApiUrls.SYNC_DELETED_MESSAGES + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    // decodeResponse runs before fastjson parses the reply. isSuccessCode picks
                    // the branch, and onSuccess receives the server's msg text. A parse or read
                    // failure lands in the catch and reports -1; for example, if parsing yields
                    // null, the getString call throws.
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        if (callback != null) {
                            callback.onSuccess(msg);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(myCode, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    }
                }
            }
        });
    }

    /**
     * 上报文件消息
     */
    public static void reportFileMessage(String source, String type, String content, String filename,
                                         String filesize, String fileurl, String thumbnail,
                                         String msgId, String sessionId, String sessionType, String fileMd5,
                                         final NimAccountApi.ResultCallback<String> callback) {
        // Reports one file or message record, starting from the shared pairs that
        // FriendsCircleApi.INSTANCE.buildBaseParams returns and adding only the non-empty
        // arguments. Each optional pair is written with a leading '&', so it joins whatever pairs
        // the base builder already holds. A null or empty argument leaves its key out entirely
        // rather than sending an empty value.
        StringBuilder body = FriendsCircleApi.INSTANCE.buildBaseParams();
        if (!TextUtils.isEmpty(source)) {
            body.append("&");
            body.append("source");
            body.append("=");
            body.append(URLEncoder.encode(source));
        }
        if (!TextUtils.isEmpty(type)) {
            body.append("&");
            body.append("type");
            body.append("=");
            body.append(URLEncoder.encode(type));
        }
        if (!TextUtils.isEmpty(content)) {
            body.append("&");
            body.append("content");
            body.append("=");
            body.append(URLEncoder.encode(content));
        }
        if (!TextUtils.isEmpty(filename)) {
            body.append("&");
            body.append("filename");
            body.append("=");
            body.append(URLEncoder.encode(filename));
        }
        if (!TextUtils.isEmpty(filesize)) {
            body.append("&");
            body.append("filesize");
            body.append("=");
            body.append(URLEncoder.encode(filesize));
        }
        if (!TextUtils.isEmpty(fileurl)) {
            body.append("&");
            body.append("fileurl");
            body.append("=");
            body.append(URLEncoder.encode(fileurl));
        }
        if (!TextUtils.isEmpty(thumbnail)) {
            body.append("&");
            body.append("thumbnail");
            body.append("=");
            body.append(URLEncoder.encode(thumbnail));
        }
        // Java names differ from wire keys here: msgId is sent as msgid, sessionId as sessionid,
        // sessionType as sessiontype and fileMd5 as file_hash.
        if (!TextUtils.isEmpty(msgId)) {
            body.append("&");
            body.append("msgid");
            body.append("=");
            body.append(URLEncoder.encode(msgId));
        }
        if (!TextUtils.isEmpty(sessionId)) {
            body.append("&");
            body.append("sessionid");
            body.append("=");
            body.append(URLEncoder.encode(sessionId));
        }
        if (!TextUtils.isEmpty(sessionType)) {
            body.append("&");
            body.append("sessiontype");
            body.append("=");
            body.append(URLEncoder.encode(sessionType));
        }
        if (!TextUtils.isEmpty(fileMd5)) {
            body.append("&");
            body.append("file_hash");
            body.append("=");
            body.append(URLEncoder.encode(fileMd5));
        }
        // The form string is logged in plain form, before encryption.
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This endpoint takes the encrypted string as its own argument to execute instead of a
        // query after '?'.
        NimHttpClient.getInstance().execute(ApiUrls.REPORT_FILE_MESSAGE, encodeStr, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        // A successful report gives the caller null, not the server's text, even
                        // though the callback is typed for a String.
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 实名认证
    public static void authenticateRealName(String realname, String idcard, @NonNull final NimAccountApi.ResultCallback<Void> callback) {


        // Submits a real name and ID card number for the current user. The request goes out only
        // when the stored id, account and token are all non-empty. realname and idcard are not
        // checked, so they must be non-null for URLEncoder.encode.
        String cxuserid = UserPrefs.getId();
        String accid = UserCache.getAccount();
        String token = UserPrefs.getToken();
        if (!TextUtils.isEmpty(cxuserid) && !TextUtils.isEmpty(accid) && !TextUtils.isEmpty(token)) {
            final StringBuilder body = new StringBuilder();
            body.append("cxuserid");
            body.append("=");
            body.append(URLEncoder.encode(cxuserid));
            body.append("&");
            body.append("realname");
            body.append("=");
            body.append(URLEncoder.encode(realname));
            body.append("&");
            body.append("idcard");
            body.append("=");
            body.append(URLEncoder.encode(idcard));
            body.append("&");
            body.append("kik_username");
            body.append("=");
            body.append(URLEncoder.encode(accid));
            body.append("&");
            body.append("kik_usertoken");
            body.append("=");
            body.append(URLEncoder.encode(token));
            String encodeStr = null;
            try {
                encodeStr = RequestEncryptor.encrypt(body.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The encrypted form becomes the whole query, as in syncDeletedAndClearedMessages.
            String url = ApiUrls.AUTHENTICATE_REAL_NAME + "?" + encodeStr;
            NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
                @Override
                public void onResponse(String response, int code, Throwable exception) {
                    DialogMaker.dismissProgressDialog();
                    try {
                        JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                        String myCode = myjson.getString("code");
                        String msg = myjson.getString("msg");
                        // On success the handler returns right after onSuccess(null); every other
                        // parsed code falls through to onFailed with the server's code and msg.
                        if (NimAccountApi.isSuccessCode(myCode) && callback != null) {
                            callback.onSuccess(null);
                            return;
                        }
                        callback.onFailed(myCode, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    }
                }
            });
        } else {
            // Missing session values stop the call locally: the dialog is dismissed and the
            // callback fails with -1 and the parameter-error text, with no request made.
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            }
        }
    }


    // 获取认证信息
    public static void getAuthenticationInfo(@NonNull final NimAccountApi.ResultCallback<AuthenticatedInfo> callback) {
        // Fetches the current user's verification record, behind the same id, account and token
        // guard as authenticateRealName and with the same local -1 failure when one is missing.
        String cxuserid = UserPrefs.getId();
        String accid = UserCache.getAccount();
        String token = UserPrefs.getToken();
        if (!TextUtils.isEmpty(cxuserid) && !TextUtils.isEmpty(accid) && !TextUtils.isEmpty(token)) {
            final StringBuilder body = new StringBuilder();
            body.append("cxuserid");
            body.append("=");
            body.append(URLEncoder.encode(cxuserid));
            body.append("&");
            body.append("kik_username");
            body.append("=");
            body.append(URLEncoder.encode(accid));
            body.append("&");
            body.append("kik_usertoken");
            body.append("=");
            body.append(URLEncoder.encode(token));
            String encodeStr = null;
            try {
                encodeStr = RequestEncryptor.encrypt(body.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = ApiUrls.AUTHENTICATION_INFO + "?" + encodeStr;
            NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
                @Override
                public void onResponse(String response, int code, Throwable exception) {
                    DialogMaker.dismissProgressDialog();
                    try {
                        JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                        String myCode = myjson.getString("code");
                        String msg = myjson.getString("msg");
                        // A non-success code goes to onFailed with the server's code and msg and
                        // returns before the model is built.
                        if (!NimAccountApi.isSuccessCode(myCode) || callback == null) {
                            callback.onFailed(myCode, msg);
                            return;
                        }
                        // The fastjson object is turned back into text for Gson, so
                        // AuthenticatedInfo is matched against the top level of the whole reply,
                        // code and msg included, not against a nested data block.
                        AuthenticatedInfo accInfo = new Gson().fromJson(myjson.toString(), AuthenticatedInfo.class);
                        callback.onSuccess(accInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    }
                }
            });
        } else {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            }
        }
    }


    /**
     * 短信验证
     * phone  接收消息的手机号
     * message  要发送的消息内容
     */
    public static void sendPhoneMessage(String phone, String message, final NimAccountApi.ResultCallback<String> callback) {
        // Asks the server to send a text message to a phone number. The account, id, token and app
        // version come from the stored session and are not checked first, so all of them must be
        // non-null for URLEncoder.encode.
        String appVersion = getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        body.append("accid");
        body.append("=");
        // accid and kik_username both carry UserCache.getAccount(), while id and kik_usertoken
        // come from UserPrefs.
        body.append(URLEncoder.encode(UserCache.getAccount()));
        body.append("&");
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getId()));
        body.append("&");
        body.append("phone");
        body.append("=");
        body.append(URLEncoder.encode(phone));
        body.append("&");
        body.append("message");
        body.append("=");
        body.append(URLEncoder.encode(message));
        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserCache.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.SEND_PHONE_MESSAGE + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    // This handler does not branch on the server's code. Any non-null reply that
                    // decodes and parses reaches onSuccess with the full JSON text, so the caller
                    // reads code from it; only a null reply or a parse failure gives -1. Unlike
                    // most handlers here, it leaves the progress dialog alone.
                    if (response != null) {
                        JSONObject myJson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                        myJson.getString("code");
                        myJson.getString("msg");
                        callback.onSuccess(myJson.toString());
                    } else {
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }


    public static void logout(final NimAccountApi.ResultCallback callback) {
        // Tells the server the session is ending, sending the stored id, app version, account and
        // token without checking them. The callback is a raw ResultCallback, and success passes
        // null.
        String appVersion = getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getId()));
        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserCache.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encrypted form is passed as a separate argument, as in reportFileMessage.
        NimHttpClient.getInstance().execute(ApiUrls.LOGOUT, encodeStr, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    // Success passes null; any other parsed code passes the server's code and msg.
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                } finally {
                    // The finally block dismisses the dialog again once the callback has run,
                    // whichever branch was taken.
                    DialogMaker.dismissProgressDialog();
                }
            }
        });
    }

    // 活体检测
    public static void requestFaceVerify(String phone, String message, String facetype, final NimAccountApi.ResultCallback<String> callback) {
        // Starts a face verification for the current user, sending phone, message and facetype
        // with the session values. None of the three arguments is checked, so each must be
        // non-null for URLEncoder.encode.
        String appVersion = getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getId()));
        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));
        body.append("&");
        body.append("phone");
        body.append("=");
        body.append(URLEncoder.encode(phone));
        body.append("&");
        body.append("message");
        body.append("=");
        body.append(URLEncoder.encode(message));
        body.append("&");
        body.append("facetype");
        body.append("=");
        body.append(URLEncoder.encode(facetype));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserCache.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encrypted form goes as a separate argument to execute, not as a query.
        NimHttpClient.getInstance().execute(ApiUrls.FACE_VERIFY, encodeStr, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    // Success hands over the whole reply as JSON text, and the caller takes the
                    // fields it needs from it; other codes pass the server's code and msg.
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        callback.onSuccess(myjson.toString());
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    /**
     * 检测是否有新版本
     * current_version   当前app版本号
     */
    public static void checkAppVersion(String versionNum, @NonNull final NimAccountApi.ResultCallback<String> callback) {
        // Asks whether a newer build exists. No session values are sent, only the running version
        // name from getAppVersion and the caller's versionNum, which must be non-null.
        String appVersion = getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));
        body.append("&");
        body.append("version_num");
        body.append("=");
        body.append(URLEncoder.encode(versionNum));
        // The logged form holds only the two version values.
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The query is the encrypted form alone; unlike getVersionInfo, no clear-text language
        // pair is added.
        String url = ApiUrls.CHECK_APP_VERSION + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    // Success passes the whole reply as JSON text, and any other parsed code
                    // passes the server's code and msg.
                    if (NimAccountApi.isSuccessCode(myCode) && callback != null) {
                        callback.onSuccess(myjson.toString());
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 重置登录密码
    public static void resetLoginPassword(String newLoginPwd, @NonNull final NimAccountApi.ResultCallback<Void> callback) {
        // Sets a new login password for the current account. If the stored id, account, token or
        // app version is empty, the method returns with no request, no callback and no change to
        // the dialog.
        String appVersion = getAppVersion(BaseApplication.getAppContext());
        String id = UserPrefs.getId();
        String accid = UserPrefs.getAccount();
        String token = UserPrefs.getToken();
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(accid)
                || TextUtils.isEmpty(token) || TextUtils.isEmpty(appVersion)) {
            return;
        }

        // The body's accid comes from UserCache, while kik_username and the guard use UserPrefs;
        // saveLoginInfo fills both stores with the same account.
        StringBuilder body = new StringBuilder();
        body.append("accid");
        body.append("=");
        body.append(URLEncoder.encode(UserCache.getAccount()));
        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        body.append("&");
        body.append("login_pwd");
        body.append("=");
        // The new password is sent only as the Md5Util.md5 digest, and that digest is appended
        // without URLEncoder.encode, unlike every other value in this body.
        body.append(Md5Util.md5(newLoginPwd));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.RESET_LOGIN_PASSWORD + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    // Success gives null; any other parsed code fails with the server's code and
                    // msg.
                    if (NimAccountApi.isSuccessCode(myCode) && callback != null) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 修改登录密码
    public static void changeLoginPassword(String oldPassword, String newPassword, @NonNull final NimAccountApi.ResultCallback<Void> callback) {
        // Changes the login password by sending the old and new passwords as Md5Util.md5 digests,
        // each URL-encoded, with the session account, token and app version. Nothing is checked
        // before sending, so the session values must already be stored.
        String appVersion = getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        body.append("accid");
        body.append("=");
        body.append(URLEncoder.encode(UserCache.getAccount()));
        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        body.append("&");
        body.append("old_login_pwd");
        body.append("=");
        body.append(URLEncoder.encode(Md5Util.md5(oldPassword)));
        body.append("&");
        body.append("new_login_pwd");
        body.append("=");
        body.append(URLEncoder.encode(Md5Util.md5(newPassword)));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.CHANGE_LOGIN_PASSWORD + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode) && callback != null) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 提交活体检测 verifytoken
    public static void verifyFaceToken(String verifytoken, String facetype, final NimAccountApi.ResultCallback<String> callback) {
        // Sends verifytoken and facetype with the stored id, app version, account and token; none
        // of them is checked beforehand.
        String appVersion = getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getId()));
        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));
        body.append("&");
        body.append("verifytoken");
        body.append("=");
        body.append(URLEncoder.encode(verifytoken));
        body.append("&");
        body.append("facetype");
        body.append("=");
        body.append(URLEncoder.encode(facetype));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserCache.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encrypted form goes as a separate argument. Success reports null to a String-typed
        // callback.
        NimHttpClient.getInstance().execute(ApiUrls.VERIFY_FACE_TOKEN, encodeStr, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 创建群聊
    public static void createTeam(String tname, String members, String icon, @NonNull final NimAccountApi.ResultCallback<TeamCreateResponse> callback) {
        // Creates a group with the stored account as owner. The guard checks the owner account and
        // the tname, members and icon arguments, failing with -1 before any request; the stored id
        // and token are not part of that check.
        String id = UserPrefs.getId();
        String owner = UserPrefs.getAccount();
        String token = UserPrefs.getToken();
        if (TextUtils.isEmpty(owner) || TextUtils.isEmpty(tname) || TextUtils.isEmpty(members) || TextUtils.isEmpty(icon)) {
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            return;
        }
        StringBuilder body = new StringBuilder();
        body.append("tname");
        body.append("=");
        body.append(URLEncoder.encode(tname));
        body.append("&");
        body.append("owner");
        body.append("=");
        body.append(URLEncoder.encode(owner));
        body.append("&");
        body.append("members");
        body.append("=");
        // members is sent as one pre-joined string and URL-encoded as a whole, so the separator
        // the caller put between accounts arrives intact; a comma, for example, becomes %2C.
        body.append(URLEncoder.encode(members));
        body.append("&");
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(id));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(owner));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));
        body.append("&");
        body.append("msg");
        body.append("=");
        // The msg pair is filled from the app context's person_welcome_message text through
        // Context.getString, not from any argument.
        body.append(URLEncoder.encode(BaseApplication.getAppContext().getString(R.string.person_welcome_message)));
        body.append("&");
        body.append("icon");
        body.append("=");
        body.append(URLEncoder.encode(icon));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The owner account is sent twice, as owner and as kik_username, and the encrypted form
        // becomes the query.
        String url = ApiUrls.CREATE_TEAM + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        // Gson maps the whole reply onto TeamCreateResponse, and that object is
                        // what the caller receives.
                        TeamCreateResponse teamCreateResponse = new Gson().fromJson(myjson.toString(), TeamCreateResponse.class);
                        if (callback != null) {
                            callback.onSuccess(teamCreateResponse);
                        }

                    } else {
                        DialogMaker.dismissProgressDialog();
                        if (callback != null) {
                            callback.onFailed(myCode, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 修改群名称
    public static void updateTeamName(String tid, String tname, @NonNull final NimAccountApi.ResultCallback<Void> callback) {
        // Renames a group. tid, tname and the stored id, account and token must all be non-empty,
        // or the callback fails with -1 before anything is sent.
        String id = UserPrefs.getId();
        String accid = UserPrefs.getAccount();
        String token = UserPrefs.getToken();
        if (TextUtils.isEmpty(tid) || TextUtils.isEmpty(tname) || TextUtils.isEmpty(id) || TextUtils.isEmpty(accid)
                || TextUtils.isEmpty(accid) || TextUtils.isEmpty(token)) {
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            return;
        }
        StringBuilder body = new StringBuilder();
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(id));
        body.append("&");
        body.append("accid");
        body.append("=");
        body.append(URLEncoder.encode(accid));
        body.append("&");
        body.append("tid");
        body.append("=");
        body.append(URLEncoder.encode(tid));
        body.append("&");
        body.append("tname");
        body.append("=");
        body.append(URLEncoder.encode(tname));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(accid));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.UPDATE_TEAM_NAME + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    // 成功时不回调
                    if (!NimAccountApi.isSuccessCode(myCode)) {
                        // The caller learns the result only through onFailed; a successful rename
                        // produces no callback, though the dialog is still dismissed at the top of
                        // the handler.
                        DialogMaker.dismissProgressDialog();
                        if (callback != null) {
                            callback.onFailed(myCode, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }


    // 查询app版本详情
    public static void getVersionInfo(@NonNull final NimAccountApi.ResultCallback<String> callback) {
        // Fetches details of the running app version. The form holds current_version and a fixed
        // ios_version of "-1", and it is logged before encryption.
        String appVersion = getAppVersion(BaseApplication.getAppContext());
        StringBuilder body = new StringBuilder();
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));
        body.append("&");
        body.append("ios_version");
        body.append("=");
        body.append(URLEncoder.encode("-1"));
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // lang from DeviceIdUtil.getLanguage is appended after the encrypted string as its own
        // query pair. It is URL-encoded but does not go through RequestEncryptor, so the URL reads
        // endpoint?<encrypted>&lang=<language>.
        String lang = DeviceIdUtil.getLanguage();
        String url = ApiUrls.VERSION_INFO + "?" + encodeStr + "&lang=" + URLEncoder.encode(lang);
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    // Success passes the whole reply as JSON text, and every use of the callback
                    // in this handler is null-guarded.
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        if (callback != null) {
                            callback.onSuccess(myjson.toString());
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(myCode, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    }
                }
            }
        });
    }

    /**
     * 删除收藏项
     * id  想要删除的项的id
     */
    public static void deleteFavorites(String id, final NimAccountApi.ResultCallback<String> callback) {
        // Deletes one favorite by id on top of the shared base pairs. A null or empty id is simply
        // left out, so the request still goes out with only the base pairs and the server decides
        // the outcome.
        StringBuilder body = FriendsCircleApi.INSTANCE.buildBaseParams();
        if (!TextUtils.isEmpty(id)) {
            body.append("&");
            body.append("id");
            body.append("=");
            body.append(URLEncoder.encode(id));
        }
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encrypted form goes as a separate argument; success reports null and other codes
        // pass the server's code and msg.
        NimHttpClient.getInstance().execute(ApiUrls.DELETE_FAVORITES, encodeStr, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    /**
     * 获取设备详情
     * id  登录账号的id
     * kik_username  accid账号
     * kik_usertoken   token
     */
    public static void getEquipmentInfo(final String id, final String kik_username,
                                        final String kik_usertoken, final NimAccountApi.ResultCallback<EquipmentBean> callback) {

        getAppVersion(BaseApplication.getAppContext());
        // Fetches device details for the account whose id, account name and token the caller
        // passes in, instead of reading them from UserPrefs or UserCache. All three must be
        // non-null for URLEncoder.encode.
        StringBuilder body = new StringBuilder();
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(id));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(kik_username));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(kik_usertoken));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.EQUIPMENT_INFO + "?" + encodeStr;
        // The full request URL, encrypted query included, is written to the log.
        LogUtils.logFormatted("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        // Gson maps the whole reply onto EquipmentBean, and a null bean is
                        // reported as -1 instead of being handed to onSuccess.
                        EquipmentBean equipmentBean = new Gson().fromJson(myjson.toJSONString(), EquipmentBean.class);
                        if (equipmentBean != null) {
                            callback.onSuccess(equipmentBean);
                        } else {
                            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                        }
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    /**
     * 解绑设备
     * id  登录账号的id
     * device_id  设备id
     * kik_username  accid账号
     * kik_usertoken   token
     */
    public static void unbindDevice(final String id, final String device_id, final String kik_username,
                                    final String kik_usertoken, final NimAccountApi.ResultCallback<Void> callback) {

        getAppVersion(BaseApplication.getAppContext());
        // Unbinds one device from an account. id, device_id, account name and token are all
        // supplied by the caller and sent in that order.
        StringBuilder body = new StringBuilder();
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(id));
        body.append("&");
        body.append("device_id");
        body.append("=");
        body.append(URLEncoder.encode(device_id));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(kik_username));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(kik_usertoken));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.UNBIND_DEVICE + "?" + encodeStr;
        LogUtils.logFormatted("url:" + url);
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");

                    // The test is the negation of the one most handlers use, with the same effect:
                    // a non-success code fails with the server's code and msg, and anything else
                    // gives onSuccess(null).
                    if (!NimAccountApi.isSuccessCode(myCode)) {
                        callback.onFailed(myCode, msg);
                    } else {
                        callback.onSuccess(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 获取收藏列表
    public static void getFavoritesList(int page, final NimAccountApi.ResultCallback<FavoritesListEntity> callback) {
        // Loads one page of favorites on top of the shared base pairs.
        StringBuilder body = FriendsCircleApi.INSTANCE.buildBaseParams();
        body.append("&");
        body.append("page");
        body.append("=");
        // page is appended as an int, so its decimal digits go in with no URL encoding; page 3,
        // for example, adds &page=3.
        body.append(page);
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NimHttpClient.getInstance().execute(ApiUrls.FAVORITES_LIST, encodeStr, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        // GsonUtils.fromJson maps the whole reply onto FavoritesListEntity, where
                        // most other handlers here build a new Gson instance.
                        FavoritesListEntity mFavoritesListEntity = GsonUtils.fromJson(myjson.toJSONString(), FavoritesListEntity.class);
                        callback.onSuccess(mFavoritesListEntity);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 按文件hash上传收藏
    public static void uploadFavoritesByHash(String fileHash, final NimAccountApi.ResultCallback<UpLoadFavoritesResultEntity> callback) {
        // Asks the server to add a favorite identified by a file hash, sent as file_hash on top of
        // the base pairs; an empty hash is left out. The reply handler never touches the progress
        // dialog, so a caller that showed one has to hide it itself.
        StringBuilder body = FriendsCircleApi.INSTANCE.buildBaseParams();
        if (!TextUtils.isEmpty(fileHash)) {
            body.append("&");
            body.append("file_hash");
            body.append("=");
            body.append(URLEncoder.encode(fileHash));
        }
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NimHttpClient.getInstance().execute(ApiUrls.UPLOAD_FAVORITES_BY_HASH, encodeStr, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        // Gson maps the whole reply onto UpLoadFavoritesResultEntity for the
                        // caller.
                        UpLoadFavoritesResultEntity resultEntity = new Gson().fromJson(myjson.toString(), UpLoadFavoritesResultEntity.class);
                        callback.onSuccess(resultEntity);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    //获取广告
    public static void getAdvertisement(@NonNull final NimAccountApi.ResultCallback<AdvertisementResponse> callback) {
        // Fetches advertisement data for the current session. The guard needs a non-empty id,
        // account and token, and fails with -1 before any request otherwise.
        String id = UserPrefs.getId();
        String owner = UserPrefs.getAccount();
        String token = UserPrefs.getToken();
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(owner) || TextUtils.isEmpty(owner) || TextUtils.isEmpty(token)) {
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            return;
        }
        StringBuilder body = new StringBuilder();
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(id));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(owner));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.ADVERTISEMENT + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        // The raw reply text is stored with UserPrefs.setAdvertisementInfo before
                        // Gson maps it, so the stored copy is written even when the mapping then
                        // throws and the caller gets -1.
                        String resultMsg = myjson.toString();
                        UserPrefs.setAdvertisementInfo(resultMsg);
                        AdvertisementResponse advertisementResponse = new Gson().fromJson(resultMsg, AdvertisementResponse.class);
                        if (callback != null) {
                            callback.onSuccess(advertisementResponse);
                        }
                    } else {
                        DialogMaker.dismissProgressDialog();
                        if (callback != null) {
                            callback.onFailed(myCode, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }


    //获取贴纸包列表
    public static void getStickerList(@NonNull final NimAccountApi.ResultCallback<CXStickerResponse> callback) {
        // Loads the sticker pack list from a fixed URL through the five-argument execute overload.
        // No form is built here, and neither RequestEncryptor nor decodeResponse is involved.
        String url = ApiUrls.STICKER_LIST;
        NimHttpClient.getInstance().execute(url, null, "", false, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {

                    // Success here depends on the HTTP status instead of a code field. Only status
                    // 200 with a non-empty body counts, and any other status is passed on as text;
                    // a 404, for example, arrives as "404" with the generic data-exception
                    // message.
                    if (code == 200 && !TextUtils.isEmpty(response)) {
                        // The raw body is saved through UserPrefs.setStickerList before parsing,
                        // so it is kept even if Gson then fails.
                        UserPrefs.setStickerList(response);
                        CXStickerResponse trEntity = new Gson().fromJson(response, CXStickerResponse.class);
                        if (callback != null) {
                            callback.onSuccess(trEntity);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(code + "", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 验证码发后台校验
    public static void submitVerificationCode(String code, NimAccountApi.ResultCallback<Void> callback) {
        // Sends a verification code for checking on the server, on top of the base pairs. An empty
        // code is left out, and the plain form is logged.
        StringBuilder body = FriendsCircleApi.INSTANCE.buildBaseParams();
        if (!TextUtils.isEmpty(code)) {
            body.append("&");
            body.append("code");
            body.append("=");
            body.append(URLEncoder.encode(code));
        }
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.SUBMIT_VERIFICATION_CODE + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // Inside this handler, the name code means the HTTP status parameter of
                // onResponse, which hides the method's own code argument; the server's code is
                // read into myCode.
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myJson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myJson.getString("code");
                    String msg = myJson.getString("msg");
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    // This catch does not print the stack trace, and it uses the
                    // nim_data_exception text instead of the team_presenter_data_exception text
                    // that most handlers use.
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                }
            }
        });
    }


    // 修改认证信息
    public static void updateRealName(String realName, String idCard, NimAccountApi.ResultCallback<Void> callback) {
        // Updates the verification details on top of the base pairs. realname and idcard are each
        // added only when non-empty, so a call with one of them empty sends only the other.
        StringBuilder body = FriendsCircleApi.INSTANCE.buildBaseParams();
        if (!TextUtils.isEmpty(realName)) {
            body.append("&");
            body.append("realname");
            body.append("=");
            body.append(URLEncoder.encode(realName));
        }
        if (!TextUtils.isEmpty(idCard)) {
            body.append("&");
            body.append("idcard");
            body.append("=");
            body.append(URLEncoder.encode(idCard));
        }
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.UPDATE_REAL_NAME + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myJson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myJson.getString("code");
                    String msg = myJson.getString("msg");
                    // The whole parsed reply is logged before the branch; success passes null.
                    LogUtils.logFormatted("myJson:" + myJson.toString());
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_data_exception));
                }
            }
        });
    }

    // 获取CloudNews信息
    public static void getCloudNews(@NonNull final NimAccountApi.ResultCallback<CloudNewsEntity> callback) {
        // Fetches CloudNews data for the current session. A missing id, account or token dismisses
        // the dialog and fails with -1 before any request.
        String id = UserPrefs.getId();
        String accid = UserCache.getAccount();
        String token = UserPrefs.getToken();
        if (TextUtils.isEmpty(id)
                || TextUtils.isEmpty(accid)
                || TextUtils.isEmpty(token)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            }
            return;
        }
        StringBuilder body = new StringBuilder();
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(id));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(accid));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.CLOUD_NEWS + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    // Gson maps the whole reply onto CloudNewsEntity only when the code succeeds
                    // and a callback exists, and every use of the callback is null-guarded.
                    if (NimAccountApi.isSuccessCode(myCode) && callback != null) {
                        CloudNewsEntity responseResult = new Gson().fromJson(myjson.toString(), CloudNewsEntity.class);
                        callback.onSuccess(responseResult);
                    } else {
                        if (callback != null) {
                            callback.onFailed(myCode, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    }
                }
            }
        });
    }


    //发现页面配置信息
    public static void getFoundPage(final NimAccountApi.ResultCallback<FoundResponse> callback) {
        // Fetches the discover page configuration. The session values are read without a guard,
        // and the form carries a fixed terminal_type of "1".
        String id = UserPrefs.getId();
        String owner = UserPrefs.getAccount();
        String token = UserPrefs.getToken();
        StringBuilder body = new StringBuilder();
        body.append("cxuserid");
        body.append("=");
        // The id goes out under the cxuserid key here, and the account is read from UserPrefs
        // rather than UserCache.
        body.append(URLEncoder.encode(id));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(owner));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));
        body.append("&");
        body.append("terminal_type");
        body.append("=");
        body.append(URLEncoder.encode("1"));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.FOUND_PAGE + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        // The reply text is saved through UserPrefs.setFoundFunctions before being
                        // mapped onto FoundResponse, so the saved copy stays even if the mapping
                        // fails.
                        UserPrefs.setFoundFunctions(myjson.toJSONString());
                        FoundResponse mFoundResponse = new Gson().fromJson(myjson.toJSONString(), FoundResponse.class);
                        callback.onSuccess(mFoundResponse);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 当前app版本号
    public static String getAppVersion(Context mContext) {
        // The value comes from AppInfo's singleton, and the context argument is never read.
        return AppInfo.getInstance().getVersionName();
    }

    /**
     * 修改是否允许号码搜索标识
     * cxuserid 用户id
     */
    public static void updateCxnoSearchFlag(String isCxnoSearchFlag, @NonNull final NimAccountApi.ResultCallback<String> callback) {
        // Sends the new isCxnoSearchFlag value with the session account, id, version and token,
        // read without a guard; the account goes out both as accid and as kik_username.
        String appVersion = getAppVersion(BaseApplication.getAppContext());
        final StringBuilder body = new StringBuilder();
        body.append("accid");
        body.append("=");
        body.append(URLEncoder.encode(UserCache.getAccount()));
        body.append("&");
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getId()));
        body.append("&");
        body.append("isCxnoSearchFlag");
        body.append("=");
        body.append(URLEncoder.encode(isCxnoSearchFlag));
        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserCache.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.UPDATE_CXNO_SEARCH_FLAG + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    myjson.getString("msg");
                    // 非数字的code按数据异常处理
                    Integer.parseInt(myCode);
                    // Success does not depend on the code's value. Any code that parses as an
                    // integer, failing ones included, reaches onSuccess with the whole reply; for
                    // example, code "123" gives onSuccess, while a missing code makes parseInt
                    // throw and gives -1. The caller reads code from the JSON text to learn the
                    // outcome, and the dialog is left alone.
                    callback.onSuccess(myjson.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 修改是否允许被搜索标识
    public static void updateSearchFlag(String isSearchFlag, @NonNull final NimAccountApi.ResultCallback<String> callback) {
        // Same exchange as updateCxnoSearchFlag, using the isSearchFlag key. The account, id,
        // token, flag and version must all be non-empty, or the callback fails with -1 before
        // anything is sent.
        String account = UserCache.getAccount();
        String id = UserPrefs.getId();
        String token = UserPrefs.getToken();
        String appVersion = getAppVersion(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(account)
                || TextUtils.isEmpty(id)
                || TextUtils.isEmpty(token)
                || TextUtils.isEmpty(isSearchFlag)
                || TextUtils.isEmpty(appVersion)) {
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            return;
        }
        StringBuilder body = new StringBuilder();
        body.append("accid");
        body.append("=");
        body.append(URLEncoder.encode(account));
        body.append("&");
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(id));
        body.append("&");
        body.append("isSearchFlag");
        body.append("=");
        body.append(URLEncoder.encode(isSearchFlag));
        body.append("&");
        body.append("current_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(account));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.UPDATE_SEARCH_FLAG + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    myjson.getString("msg");
                    // 非数字的code按数据异常处理
                    Integer.parseInt(myCode);
                    // As in updateCxnoSearchFlag, a numeric code of any value gives onSuccess with
                    // the whole reply, and this handler never dismisses the dialog.
                    callback.onSuccess(myjson.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    /**
     * 修改用户消息
     */
    public static void updateUserInfo(Map<UserInfoEnum, Object> params, @NonNull final NimAccountApi.ResultCallback<Void> callback) {
        // Sends any subset of profile fields. Each map entry becomes one pair whose key is the
        // UserInfoEnum constant's name() and whose value is the URL-encoded toString() of the
        // object. This method adds no id, account or token; only what the map holds is sent.
        final StringBuilder body = new StringBuilder();
        final Set<Map.Entry<UserInfoEnum, Object>> entries = params.entrySet();
        for (Map.Entry<UserInfoEnum, Object> entry : entries) {
            // Entries with a null value are skipped, so a null value and an absent entry produce
            // the same body.
            if (entry == null || entry.getValue() == null) {
                continue;
            }
            // Pairs follow the map's iteration order. For example, constants named A and B with
            // values "x y" and 5 give A=x+y&B=5& before the final character is trimmed.
            body.append(entry.getKey().name());
            body.append("=");
            body.append(URLEncoder.encode(entry.getValue().toString()));
            body.append("&");
        }
        //去掉最后一个'&'
        body.delete(body.length() - 1, body.length());
        // The trim above assumes at least one pair was written, so callers pass at least one
        // non-null value; with none, the builder is empty when delete runs.
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String reqUrl = ApiUrls.UPDATE_USER_INFO;
        String url = reqUrl + "?" + encodeStr;
        // The handler reports success as null and failure with the server's code and msg, and it
        // leaves the progress dialog alone.
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });

    }

    /**
     * 更新微信昵称和微信头像
     * wx_openid   微信openId
     * name   微信昵称
     * icon   微信头像
     */
    public static void updateWeChatProfile(String wx_openid, String name, String icon, @NonNull final NimAccountApi.ResultCallback<Void> callback) {
        // Updates the WeChat nickname and avatar stored for the account. All six values, three
        // from the session and three from the caller, must be non-empty, or -1 is reported before
        // any request. The reply handler never dismisses the dialog.
        String accid = UserCache.getAccount();
        String id = UserPrefs.getId();
        String token = UserPrefs.getToken();
        if (TextUtils.isEmpty(accid)
                || TextUtils.isEmpty(id)
                || TextUtils.isEmpty(token)
                || TextUtils.isEmpty(wx_openid)
                || TextUtils.isEmpty(name)
                || TextUtils.isEmpty(icon)) {
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            return;
        }
        // The pairs are written in a fixed order: wx_openid, name and icon, then id, kik_username
        // and kik_usertoken.
        StringBuilder body = new StringBuilder();
        body.append("wx_openid");
        body.append("=");
        body.append(URLEncoder.encode(wx_openid));
        body.append("&");
        body.append("name");
        body.append("=");
        body.append(URLEncoder.encode(name));
        body.append("&");
        body.append("icon");
        body.append("=");
        body.append(URLEncoder.encode(icon));
        body.append("&");
        body.append("id");
        body.append("=");
        body.append(URLEncoder.encode(id));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(accid));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.UPDATE_WECHAT_PROFILE + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    // Success passes null, and the reply content is not kept.
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }


    /**
     * 微信登录
     * wx_openid   微信openId
     */
    public static void loginWithWeChat(Context context,
                                       String wx_openid, String firstLogin, @NonNull final NimAccountApi.ResultCallback<Void> callback) {
        // Logs in with a WeChat open id; wx_openid and firstLogin must be non-empty. After a
        // successful reply, the session is saved through handleLoginResponse, which dismisses the
        // dialog and calls onSuccess(null).
        if (TextUtils.isEmpty(wx_openid) || TextUtils.isEmpty(firstLogin)) {
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            return;
        }
        // The device token prefers the value stored under android_imei_oaid in SpUtils and falls
        // back to DeviceIdUtil.getDeviceId only when that stored value is empty.
        String deviceToken = null;
        if (TextUtils.isEmpty(SpUtils.getString(context, "android_imei_oaid"))) {
            deviceToken = DeviceIdUtil.getDeviceId(context);
        } else {
            deviceToken = SpUtils.getString(context, "android_imei_oaid");
        }
        String device_name = DeviceIdUtil.getDeviceName();
        StringBuilder body = new StringBuilder();
        body.append("wx_openid");
        body.append("=");
        body.append(URLEncoder.encode(wx_openid));
        body.append("&");
        body.append("firstLogin");
        body.append("=");
        body.append(URLEncoder.encode(firstLogin));
        // deviceToken and device_name are optional pairs added only when non-empty, so a device
        // with neither sends just wx_openid and firstLogin.
        if (!TextUtils.isEmpty(deviceToken)) {
            body.append("&");
            body.append("deviceToken");
            body.append("=");
            body.append(URLEncoder.encode(deviceToken));
        }
        if (!TextUtils.isEmpty(device_name)) {
            body.append("&");
            body.append("device_name");
            body.append("=");
            body.append(URLEncoder.encode(device_name));
        }
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.WECHAT_LOGIN + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        // The reply goes from fastjson back to text and then through Gson onto
                        // ThirdLoginResponse. On this path the handler does not dismiss the dialog
                        // and leaves that to saveLoginInfo, which also checks the reply's nested
                        // blocks.
                        ThirdLoginResponse mThirdLoginResponse = new Gson().fromJson(myjson.toString(), ThirdLoginResponse.class);
                        handleLoginResponse(mThirdLoginResponse, callback);
                    } else {
                        // On a non-success code the dialog is dismissed here, because
                        // saveLoginInfo will not run to do it.
                        DialogMaker.dismissProgressDialog();
                        if (callback != null) {
                            callback.onFailed(myCode, msg);
                        }
                    }
                } catch (Exception e) {
                    // An exception, for example from the Gson mapping or from the stores in
                    // saveLoginInfo, dismisses the dialog and reports -1.
                    DialogMaker.dismissProgressDialog();
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    }
                }
            }
        });
    }

    // 保存第三方登录返回的数据
    static void handleLoginResponse(ThirdLoginResponse mThirdLoginResponse, NimAccountApi.ResultCallback callback) {
        // Package-private entry point for the login handlers. It takes a raw ResultCallback and
        // passes it unchanged to saveLoginInfo, whose guards and stores decide the outcome.
        saveLoginInfo(mThirdLoginResponse, callback);
    }

    /**
     * google登录
     * <p>
     * google_openid   google openId
     * google_id_token   google id token
     */
    public static void loginWithGoogle(Context context, String googleOpenId, String idToken, String firstLogin, @NonNull final NimAccountApi.ResultCallback<Void> callback) {
        // Google sign-in counterpart of loginWithWeChat. The open id, the id token and firstLogin
        // must all be non-empty, and a success goes through handleLoginResponse in the same way.
        // This method does not log its form.
        if (TextUtils.isEmpty(googleOpenId) || TextUtils.isEmpty(idToken) || TextUtils.isEmpty(firstLogin)) {
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            return;
        }
        // The device token is chosen as in loginWithWeChat: the stored android_imei_oaid value
        // wins when it is non-empty.
        String deviceToken = null;
        if (TextUtils.isEmpty(SpUtils.getString(context, "android_imei_oaid"))) {
            deviceToken = DeviceIdUtil.getDeviceId(context);
        } else {
            deviceToken = SpUtils.getString(context, "android_imei_oaid");
        }
        String device_name = DeviceIdUtil.getDeviceName();
        StringBuilder body = new StringBuilder();
        // The open id and the id token are sent as google_openid and google_id_token, followed by
        // firstLogin and the optional device pairs.
        body.append("google_openid");
        body.append("=");
        body.append(URLEncoder.encode(googleOpenId));
        body.append("&");
        body.append("google_id_token");
        body.append("=");
        body.append(URLEncoder.encode(idToken));
        body.append("&");
        body.append("firstLogin");
        body.append("=");
        body.append(URLEncoder.encode(firstLogin));
        if (!TextUtils.isEmpty(deviceToken)) {
            body.append("&");
            body.append("deviceToken");
            body.append("=");
            body.append(URLEncoder.encode(deviceToken));
        }
        if (!TextUtils.isEmpty(device_name)) {
            body.append("&");
            body.append("device_name");
            body.append("=");
            body.append(URLEncoder.encode(device_name));
        }
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.GOOGLE_LOGIN + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        ThirdLoginResponse mThirdLoginResponse = new Gson().fromJson(myjson.toString(), ThirdLoginResponse.class);
                        handleLoginResponse(mThirdLoginResponse, callback);
                    } else {
                        DialogMaker.dismissProgressDialog();
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    DialogMaker.dismissProgressDialog();
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    /**
     * 微信用手机号登录
     * wx_openid   微信openId
     * phone  手机号
     */
    public static void loginWithWeChatPhone(Context context, String wx_openid, String phone,
                                            String message, String firstLogin, @NonNull final NimAccountApi.ResultCallback<Void> callback) {
        // Logs in with a WeChat open id plus a phone number. Only wx_openid and phone are checked;
        // message and firstLogin are URL-encoded unchecked, so they must be non-null.
        if (TextUtils.isEmpty(wx_openid) || TextUtils.isEmpty(phone)) {
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            return;
        }
        String deviceToken = null;
        if (TextUtils.isEmpty(SpUtils.getString(context, "android_imei_oaid"))) {
            deviceToken = DeviceIdUtil.getDeviceId(context);
        } else {
            deviceToken = SpUtils.getString(context, "android_imei_oaid");
        }
        String device_name = DeviceIdUtil.getDeviceName();
        StringBuilder body = new StringBuilder();
        body.append("wx_openid");
        body.append("=");
        body.append(URLEncoder.encode(wx_openid));
        body.append("&");
        body.append("message");
        body.append("=");
        // Body order is wx_openid, message, firstLogin and phone, then the optional deviceToken
        // and device_name pairs.
        body.append(URLEncoder.encode(message));
        body.append("&");
        body.append("firstLogin");
        body.append("=");
        body.append(URLEncoder.encode(firstLogin));
        body.append("&");
        body.append("phone");
        body.append("=");
        body.append(URLEncoder.encode(phone));
        if (!TextUtils.isEmpty(deviceToken)) {
            body.append("&");
            body.append("deviceToken");
            body.append("=");
            body.append(URLEncoder.encode(deviceToken));
        }
        if (!TextUtils.isEmpty(device_name)) {
            body.append("&");
            body.append("device_name");
            body.append("=");
            body.append(URLEncoder.encode(device_name));
        }
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.WECHAT_PHONE_LOGIN + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // This handler dismisses the dialog before parsing, so on success the dialog is
                // dismissed here and again inside saveLoginInfo.
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        ThirdLoginResponse mThirdLoginResponse = new Gson().fromJson(myjson.toString(), ThirdLoginResponse.class);
                        handleLoginResponse(mThirdLoginResponse, callback);
                    } else {
                        DialogMaker.dismissProgressDialog();
                        if (callback != null) {
                            callback.onFailed(myCode, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    /**
     * 微信用邮箱登录
     * wx_openid   微信openId
     * email  邮箱账号
     */
    public static void loginWithWeChatEmail(Context context, String wx_openid, String email, String message, String firstLogin,
                                            @NonNull final NimAccountApi.ResultCallback<Void> callback) {
        // Email counterpart of loginWithWeChatPhone. It sends email in place of phone, checks only
        // wx_openid and email, chooses the device token the same way and handles the reply the
        // same way.
        if (TextUtils.isEmpty(wx_openid) || TextUtils.isEmpty(email)) {
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            return;
        }
        String deviceToken = null;
        if (TextUtils.isEmpty(SpUtils.getString(context, "android_imei_oaid"))) {
            deviceToken = DeviceIdUtil.getDeviceId(context);
        } else {
            deviceToken = SpUtils.getString(context, "android_imei_oaid");
        }
        String device_name = DeviceIdUtil.getDeviceName();
        StringBuilder body = new StringBuilder();
        body.append("wx_openid");
        body.append("=");
        body.append(URLEncoder.encode(wx_openid));
        body.append("&");
        body.append("message");
        body.append("=");
        body.append(URLEncoder.encode(message));
        body.append("&");
        body.append("firstLogin");
        body.append("=");
        body.append(URLEncoder.encode(firstLogin));
        body.append("&");
        body.append("email");
        body.append("=");
        body.append(URLEncoder.encode(email));
        if (!TextUtils.isEmpty(deviceToken)) {
            body.append("&");
            body.append("deviceToken");
            body.append("=");
            body.append(URLEncoder.encode(deviceToken));
        }
        if (!TextUtils.isEmpty(device_name)) {
            body.append("&");
            body.append("device_name");
            body.append("=");
            body.append(URLEncoder.encode(device_name));
        }
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.WECHAT_EMAIL_LOGIN + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        ThirdLoginResponse mThirdLoginResponse = new Gson().fromJson(myjson.toString(), ThirdLoginResponse.class);
                        handleLoginResponse(mThirdLoginResponse, callback);
                    } else {
                        DialogMaker.dismissProgressDialog();
                        if (callback != null) {
                            callback.onFailed(myCode, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    /**
     * 检测该手机号是否已注册
     * wx_openid   微信openId
     * phone  手机号
     */
    public static void checkPhoneRegistered(String wx_openid, String phone, @NonNull final NimAccountApi.ResultCallback<String> callback) {
        // Asks whether a phone number is registered by sending wx_openid and phone; both must be
        // non-empty, or -1 is reported before any request.
        if (TextUtils.isEmpty(wx_openid) || TextUtils.isEmpty(phone)) {
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            return;
        }
        // This method reads nothing from UserPrefs or UserCache; the form holds only the two
        // arguments.
        StringBuilder body = new StringBuilder();
        body.append("wx_openid");
        body.append("=");
        body.append(URLEncoder.encode(wx_openid));
        body.append("&");
        body.append("phone");
        body.append("=");
        body.append(URLEncoder.encode(phone));
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.CHECK_PHONE_REGISTERED + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    // This check does not use isSuccessCode. Only the codes "21409" and "21410"
                    // reach onSuccess, carrying the code itself so the caller can tell them apart;
                    // any other code, even one isSuccessCode would accept, goes to onFailed.
                    if (TextUtils.equals(myCode, "21409") || TextUtils.equals(myCode, "21410")) {
                        callback.onSuccess(myCode);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    /**
     * 检测该微信是否已注册
     * wx_openid   微信openId
     * phone  手机号
     */
    public static void checkWeChatRegistered(String wx_openid, String phone, @NonNull final NimAccountApi.ResultCallback<String> callback) {
        // Builds the same wx_openid and phone form as checkPhoneRegistered and accepts the same
        // two codes; it differs only in the endpoint it calls.
        if (TextUtils.isEmpty(wx_openid) || TextUtils.isEmpty(phone)) {
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            return;
        }
        StringBuilder body = new StringBuilder();
        body.append("wx_openid");
        body.append("=");
        body.append(URLEncoder.encode(wx_openid));
        body.append("&");
        body.append("phone");
        body.append("=");
        body.append(URLEncoder.encode(phone));
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.CHECK_WECHAT_REGISTERED + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    // The matched code is itself the success value, so callers branch on the
                    // string they receive.
                    if (TextUtils.equals(myCode, "21409") || TextUtils.equals(myCode, "21410")) {
                        callback.onSuccess(myCode);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    /**
     * 检测该google邮箱是否已注册
     * google_openid   google openId
     * email  google邮箱
     */
    public static void checkGoogleEmailRegistered(String google_openid, String email, @NonNull final NimAccountApi.ResultCallback<String> callback) {
        // Google-account counterpart of the two checks above, sending google_openid and email. The
        // same two codes count as success and are passed back as the result.
        if (TextUtils.isEmpty(google_openid) || TextUtils.isEmpty(email)) {
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            return;
        }
        StringBuilder body = new StringBuilder();
        body.append("google_openid");
        body.append("=");
        body.append(URLEncoder.encode(google_openid));
        body.append("&");
        body.append("email");
        body.append("=");
        body.append(URLEncoder.encode(email));
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.CHECK_GOOGLE_EMAIL_REGISTERED + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (TextUtils.equals(myCode, "21409") || TextUtils.equals(myCode, "21410")) {
                        callback.onSuccess(myCode);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 提交收款账户信息
    public static void submitPayoutInfo(String name, String phone,
                                        String join_date, String alipayNo,
                                        String bankCardNo,
                                        String realName,
                                        @NonNull final NimAccountApi.ResultCallback<String> callback) {
        // Submits payout account details. name, phone and join_date are required; a missing one
        // dismisses the dialog and fails with -1 before any request.
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(join_date)
        ) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            }
            return;
        }
        StringBuilder body = new StringBuilder();
        body.append("name");
        body.append("=");
        body.append(URLEncoder.encode(name));
        body.append("&");
        body.append("phone");
        body.append("=");
        body.append(URLEncoder.encode(phone));
        body.append("&");
        body.append("join_date");
        body.append("=");
        body.append(URLEncoder.encode(join_date));
        // alipay_no is added whenever alipayNo is non-empty, regardless of the bank fields.
        if (!TextUtils.isEmpty(alipayNo)) {
            body.append("&");
            body.append("alipay_no");
            body.append("=");
            body.append(URLEncoder.encode(alipayNo));
        }
        // The bank card number and real name are sent as a pair, and only when both are non-empty.
        // A card number with an empty realName sends neither, leaving the required fields and any
        // alipay_no.
        if (!TextUtils.isEmpty(bankCardNo) && !TextUtils.isEmpty(realName)) {
            body.append("&");
            body.append("bankcardno");
            body.append("=");
            body.append(URLEncoder.encode(bankCardNo));
            body.append("&");
            body.append("realname");
            body.append("=");
            body.append(URLEncoder.encode(realName));
        }
        LogUtils.logFormatted("body:" + body.toString());
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.SUBMIT_PAYOUT_INFO + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        if (callback != null) {
                            callback.onSuccess(msg);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(myCode, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    }
                }
            }
        });
    }

    // 以当前账号和token发起请求
    public static void sendAccountRequest(final NimAccountApi.ResultCallback<Void> callback) {
        // Sends the stored account and token to ACCOUNT_REQUEST, with the account appearing as
        // both accid and kik_username. Nothing is checked first, and success reports null.
        String accid = UserPrefs.getAccount();
        String token = UserPrefs.getToken();
        StringBuilder body = new StringBuilder();
        body.append("accid");
        body.append("=");
        body.append(URLEncoder.encode(accid));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(accid));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(token));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.ACCOUNT_REQUEST + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(myCode, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                }
            }
        });
    }

    // 意见反馈
    public static void submitFeedback(Context mContext, String content, @NonNull final NimAccountApi.ResultCallback<String> callback) {
        // Sends free-text feedback with device and user details. A null context fails at once with
        // -1.
        if (mContext == null) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            }
            return;
        }
        // getAppVersion receives this context but reads AppInfo instead.
        String appVersion = getAppVersion(mContext);
        String phoneModel = DeviceIdUtil.getDeviceName();
        String phoneSystem = DeviceIdUtil.getSystemVersion();
        String cxuserid = UserPrefs.getId();
        String account = UserCache.getAccount();
        // The nickname comes from ChatManager's local friend record for the user's own account.
        // With no record it becomes "", which the guard below then rejects, so feedback needs that
        // local record to exist.
        FriendBean localFriendInfo = ChatManager.Instance().getLocalFriendInfo(UserCache.getAccount());
        String displayName;
        if (localFriendInfo != null) {
            displayName = localFriendInfo.getDisplay_name();
        } else {
            displayName = "";
        }
        String phone = UserPrefs.getPhone();
        // Every collected value, phone and display name included, must be non-empty. content is
        // not checked, so it must be non-null for URLEncoder.encode.
        if (TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(phoneModel) || TextUtils.isEmpty(phoneSystem)
                || TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(account) || TextUtils.isEmpty(displayName)
                || TextUtils.isEmpty(phone)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            }
            return;
        }
        // Body order is cxuserid, accid, content, app_version, phone_model, phone_system,
        // kik_username, kik_usertoken, packagename, nickname, phone.
        StringBuilder body = new StringBuilder();
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(cxuserid));
        body.append("&");
        body.append("accid");
        body.append("=");
        body.append(URLEncoder.encode(account));
        body.append("&");
        body.append("content");
        body.append("=");
        body.append(URLEncoder.encode(content));
        body.append("&");
        body.append("app_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));
        body.append("&");
        body.append("phone_model");
        body.append("=");
        body.append(URLEncoder.encode(phoneModel));
        body.append("&");
        body.append("phone_system");
        body.append("=");
        body.append(URLEncoder.encode(phoneSystem));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        // kik_username calls UserCache.getAccount() again instead of reusing the checked account
        // local.
        body.append(URLEncoder.encode(UserCache.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        body.append("&");
        body.append("packagename");
        body.append("=");
        // packagename comes from AppInfo and is not part of the guard.
        body.append(URLEncoder.encode(AppInfo.getInstance().getPackageName()));
        body.append("&");
        body.append("nickname");
        body.append("=");
        body.append(URLEncoder.encode(displayName));
        body.append("&");
        body.append("phone");
        body.append("=");
        body.append(URLEncoder.encode(phone));
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.SUBMIT_FEEDBACK + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    // Success passes the server's msg text, and every use of the callback in this
                    // handler is null-guarded.
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        if (callback != null) {
                            callback.onSuccess(msg);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(myCode, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    }
                }
            }
        });
    }

    // 带类型的意见反馈
    public static void submitFeedbackWithType(Context mContext, String content, String type, String sub_type,
                                              @NonNull final NimAccountApi.ResultCallback<String> callback) {
        // Typed counterpart of submitFeedback: it adds type and sub_type to both the guard and the
        // body, and it neither requires nor sends a phone number.
        if (mContext == null) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            }
            return;
        }
        String appVersion = getAppVersion(mContext);
        String phoneModel = DeviceIdUtil.getDeviceName();
        String phoneSystem = DeviceIdUtil.getSystemVersion();
        String cxuserid = UserPrefs.getId();
        String account = UserCache.getAccount();
        // The local friend record is looked up by ChatManager.Instance().getUserId() here, not by
        // UserCache.getAccount() as in submitFeedback, so the nickname depends on the id
        // ChatManager holds; an empty nickname still fails the guard.
        FriendBean localFriendInfo = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().getUserId());
        String displayName;
        if (localFriendInfo != null) {
            displayName = localFriendInfo.getDisplay_name();
        } else {
            displayName = "";
        }
        // type and sub_type join the guard alongside the collected values; content is again left
        // unchecked.
        if (TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(phoneModel) || TextUtils.isEmpty(phoneSystem)
                || TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(account) || TextUtils.isEmpty(displayName)
                || TextUtils.isEmpty(type) || TextUtils.isEmpty(sub_type)) {
            DialogMaker.dismissProgressDialog();
            if (callback != null) {
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.nim_param_error_with_mark));
            }
            return;
        }
        StringBuilder body = new StringBuilder();
        body.append("cxuserid");
        body.append("=");
        body.append(URLEncoder.encode(cxuserid));
        body.append("&");
        body.append("accid");
        body.append("=");
        body.append(URLEncoder.encode(account));
        body.append("&");
        body.append("content");
        body.append("=");
        body.append(URLEncoder.encode(content));
        body.append("&");
        body.append("app_version");
        body.append("=");
        body.append(URLEncoder.encode(appVersion));
        body.append("&");
        body.append("phone_model");
        body.append("=");
        body.append(URLEncoder.encode(phoneModel));
        body.append("&");
        body.append("phone_system");
        body.append("=");
        body.append(URLEncoder.encode(phoneSystem));
        body.append("&");
        body.append("kik_username");
        body.append("=");
        body.append(URLEncoder.encode(UserCache.getAccount()));
        body.append("&");
        body.append("kik_usertoken");
        body.append("=");
        body.append(URLEncoder.encode(UserPrefs.getToken()));
        body.append("&");
        body.append("packagename");
        body.append("=");
        body.append(URLEncoder.encode(AppInfo.getInstance().getPackageName()));
        body.append("&");
        body.append("nickname");
        body.append("=");
        body.append(URLEncoder.encode(displayName));
        body.append("&");
        body.append("type");
        body.append("=");
        body.append(URLEncoder.encode(type));
        body.append("&");
        body.append("sub_type");
        body.append("=");
        body.append(URLEncoder.encode(sub_type));
        body.append("&");
        String encodeStr = null;
        try {
            encodeStr = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiUrls.SUBMIT_TYPED_FEEDBACK + "?" + encodeStr;
        NimHttpClient.getInstance().execute(url, new NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                try {
                    JSONObject myjson = JSON.parseObject(NimAccountApi.decodeResponse(response));
                    String myCode = myjson.getString("code");
                    String msg = myjson.getString("msg");
                    // Success passes the server's msg, and every use of the callback here is
                    // null-guarded.
                    if (NimAccountApi.isSuccessCode(myCode)) {
                        if (callback != null) {
                            callback.onSuccess(msg);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(myCode, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
                    }
                }
            }
        });
    }

    // The same calls under the names other screens use.
    public static String getVersionName(Context mContext) {
        // Returns exactly what getAppVersion returns, so the context is not read here either.
        return getAppVersion(mContext);
    }

    /**
     * Passes both arguments unchanged to uploadFavoritesByHash, so its reply also leaves the
     * progress dialog alone.
     */
    public static void uploadFavorite(String fileHash, final NimAccountApi.ResultCallback<UpLoadFavoritesResultEntity> callback) {
        uploadFavoritesByHash(fileHash, callback);
    }

    /**
     * Forwards every argument in the same order to reportFileMessage, where only type may be
     * replaced. A non-empty type such as "3" passes through as it is.
     */
    public static void collectMessage(String source, String type, String content, String filename,
                                      String filesize, String fileurl, String thumbnail,
                                      String msgId, String sessionId, String sessionType, String fileMd5,
                                      final NimAccountApi.ResultCallback<String> callback) {
        // The chat's text bubble passes no type: what it collects is text (type 1).
        reportFileMessage(source, TextUtils.isEmpty(type) ? "1" : type, content, filename, filesize, fileurl, thumbnail, msgId, sessionId, sessionType, fileMd5, callback);
    }

    /**
     * Passes every argument unchanged to submitFeedbackWithType, so the same nickname, type and
     * sub_type rules apply.
     */
    public static void submitReport(Context mContext, String content, String type, String sub_type,
                                    @NonNull final NimAccountApi.ResultCallback<String> callback) {
        submitFeedbackWithType(mContext, content, type, sub_type, callback);
    }
}
