package com.lorneno.talk.ui.team.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.TribeCheckRealAuthBean;
import com.lorneno.talk.bean.TribeListBean;
import com.lorneno.talk.bean.TribeTypeBean;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.team.bean.TeamOssTokenEntity;
import com.lorneno.talk.ui.team.bean.TeamSameBean;
import com.lorneno.talk.ui.team.bean.TribeDataBean;
import com.lorneno.talk.ui.team.bean.UserOtherStateEntity;
import com.lorneno.talk.utils.AppInfo;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import java.net.URLEncoder;

import app.config.RequestEncryptor;

/**
 * The app server's group and tribe requests: users' public status, the common groups of two
 * users, the real-name check, the upload token for group pictures, and the tribes (types, create,
 * data, edit, list, apply to join). Each request carries the session fields and is encrypted with
 * RequestEncryptor; the reply is mapped whole (code, msg, resultData) to the callback's type. The
 * callers open the progress dialog, and every reply closes it.
 */
public class TribeApi {
    private static final String TRIBE_URL = ApiUrls.baseUrl + "tribe/";

    public static void getOtherUserStatus(String accid, NimAccountApi.ResultCallback<UserOtherStateEntity> callback) {
        request("userStatus", params().append(field("accid", accid)), UserOtherStateEntity.class, callback);
    }

    public static void getOssToken(NimAccountApi.ResultCallback<TeamOssTokenEntity> callback) {
        request("ossToken", params(), TeamOssTokenEntity.class, callback);
    }

    /** The groups faccid and accid (the signed-in user) are both in. */
    public static void getCommonTeams(String faccid, String accid, NimAccountApi.ResultCallback<TeamSameBean> callback) {
        request("commonTeams", params().append(field("faccid", faccid)), TeamSameBean.class, callback);
    }

    /** Sorts the accounts (comma separated) into those with and without a passed real-name check. */
    public static void checkRealAuth(String accids, NimAccountApi.ResultCallback<TribeCheckRealAuthBean> callback) {
        request("checkRealAuth", params().append(field("accids", accids)), TribeCheckRealAuthBean.class, callback);
    }

    public static void getTribeTypes(NimAccountApi.ResultCallback<TribeTypeBean> callback) {
        request("tribeTypes", params(), TribeTypeBean.class, callback);
    }

    public static void createTribe(int cid, String name, String icon, String intro, String province, String city,
                                   NimAccountApi.ResultCallback<Void> callback) {
        StringBuilder body = params().append(field("cid", String.valueOf(cid))).append(field("name", name)).append(field("icon", icon))
                .append(field("intro", intro)).append(field("province", province)).append(field("city", city));
        request("createTribe", body, Void.class, callback);
    }

    public static void getTribeData(String tid, NimAccountApi.ResultCallback<TribeDataBean> callback) {
        request("tribeData", params().append(field("tid", tid)), TribeDataBean.class, callback);
    }

    /**
     * Changes a tribe's type (cid, when not 0) and the given fields; empty fields are left as they
     * are unless allFields is set, which sends them all (clearing the empty ones).
     */
    public static void updateTribe(String tid, int cid, String name, String icon, String intro, String province, String city,
                                   boolean allFields, NimAccountApi.ResultCallback<Void> callback) {
        StringBuilder body = params().append(field("tid", tid)).append(field("cid", String.valueOf(cid)));
        String[][] fields = {{"name", name}, {"icon", icon}, {"intro", intro}, {"province", province}, {"city", city}};
        for (String[] f : fields) {
            if (allFields || (f[1] != null && !f[1].isEmpty())) {
                body.append(field(f[0], f[1]));
            }
        }
        request("updateTribe", body, Void.class, callback);
    }

    /** Tribes matching the keyword (all when empty). */
    public static void getTribeList(String keyword, NimAccountApi.ResultCallback<TribeListBean> callback) {
        request("tribeList", params().append(field("keyword", keyword)), TribeListBean.class, callback);
    }

    /** Records an application (type "0") to join a tribe with its message. */
    public static void applyJoinTribe(String tid, String type, String content, NimAccountApi.ResultCallback<Void> callback) {
        request("applyJoinTribe", params().append(field("tid", tid)).append(field("type", type)).append(field("content", content)),
                Void.class, callback);
    }

    private static StringBuilder params() {
        return new StringBuilder("cxuserid=").append(encode(UserPrefs.getId()))
                .append(field("accid", UserPrefs.getAccount()))
                .append(field("kik_username", UserPrefs.getAccount()))
                .append(field("kik_usertoken", UserPrefs.getToken()))
                .append(field("current_version", AppInfo.getInstance().getVersionName()));
    }

    private static String field(String key, String value) {
        return "&" + key + "=" + encode(value);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static <T> void request(String path, StringBuilder body, Class<T> type, NimAccountApi.ResultCallback<T> callback) {
        String encrypted = null;
        try {
            encrypted = RequestEncryptor.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NimHttpClient.getInstance().execute(TRIBE_URL + path, encrypted, (response, code, exception) -> {
            DialogMaker.dismissProgressDialog();
            try {
                JSONObject obj = JSON.parseObject(NimAccountApi.decryptResponse(response));
                String resultCode = obj.getString(NimAccountApi.CODE_KEY);
                if (NimAccountApi.isSuccessCode(resultCode)) {
                    callback.onSuccess(type == Void.class ? null : new Gson().fromJson(obj.toJSONString(), type));
                } else {
                    callback.onFailed(resultCode, obj.getString(NimAccountApi.MSG_KEY));
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception));
            }
        });
    }
}
