package com.selbelia.mpImSdk.Remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelia.mpImSdk.Bean.ApplyGroupBean;
import com.selbelia.mpImSdk.Bean.FriendRequestBean;
import com.selbelia.mpImSdk.DataBase.DBHelper;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.MessageDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.ImNet.ImNetCallback;
import com.selbelia.mpImSdk.ImNet.ImRequestManager;
import com.selbelia.mpImSdk.ImNet.entity.BaseResponseVo;
import com.selbelia.mpImSdk.ImNet.entity.EncryptResponseVo;
import com.selbelia.mpImSdk.Utils.AESUtil;
import com.selbelia.mpImSdk.Utils.Logger;

import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;

/**
 * Entry point for chat data. Remote calls send their JSON parameters AES-encrypted with
 * ApiParamSecret inside a {"data": ...} wrapper. A transport failure or an encryption exception is
 * reported as code 301.
 */
public class ChatManager {
    private static final String TAG;
    private String ApiParamSecret;


    private static Context gContext;
    private Handler workHandler;
    private String clientId;
    private String token;

    /**
     * Loads up to num messages around focusMessageId from the local DB. convType 0 selects the
     * single-chat query; any other value selects the group query. An empty result returns an empty
     * list, never null.
     */
    public List<QueryMessageBean> getAroundMessageHistory(String target, long focusMessageId, int convType, int num) {
        List<QueryMessageBean> items = new ArrayList<>();
        long now = System.currentTimeMillis();
        List<QueryMessageBean> data = convType == 0 ? DBHelper.getInstance(gContext).getImDAO().queryAroundMessageSingle(focusMessageId, target, num) : DBHelper.getInstance(gContext).getImDAO().queryAroundMessageGroup(focusMessageId, target, num);
        if (data.size() == 0) {
            return items;
        }
        for (int i = 0; i < data.size(); i++) {
            QueryMessageBean queryMessageBean = data.get(i);
            // a message still sending after one minute is marked as failed
            if (queryMessageBean.getStatus() == 2 && now - queryMessageBean.getSendTime() > 60000) {
                // For example, a message sent at t and read at t+61000 ms gives 61000 > 60000, so
                // it becomes status 0.
                queryMessageBean.setStatus(0);
                // The stored row is re-read and written back, so later queries also see status 0,
                // not only this returned list.
                MessageDB messageDB = DBHelper.getInstance(gContext).getImDAO().getMessage(queryMessageBean.getMid());
                messageDB.setStatus(0);
                DBHelper.getInstance(gContext).getImDAO().InsertMessage(messageDB);
            }
            items.add(queryMessageBean);
        }
        return items;
    }


    /**
     * Fetches the blacklist from the server and hands it straight to the callback without storing
     * it locally.
     */
    public void getBlackList(final GetFriendListCallBack callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("param", "本接口无参数，就是想看明文结果");
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("data", data);
            ImRequestManager.instance().getBlackList(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo resultVo) {
                    // The result object is re-serialized with fastjson and then parsed with Gson.
                    // The "list" key must be present, or the parse throws inside this callback.
                    String tempResponse = JSON.toJSONString(resultVo.getResult());
                    JsonParser parser = new JsonParser();
                    JsonArray list = parser.parse(tempResponse).getAsJsonObject().getAsJsonArray("list");
                    List<FriendBean> friendBeans = new ArrayList<>();
                    for (JsonElement jsonElement : list) {
                        FriendBean friendBean = new Gson().fromJson(jsonElement, FriendBean.class);
                        friendBeans.add(friendBean);
                    }
                    callback.onSuccess(friendBeans);
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo resultVo) {
                    callback.onFail(resultVo.getCode(), resultVo.getMessage());
                }
            });
        } catch (Exception e) {
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }

    /**
     * Returns a per-install id, cached in memory after the first success. It is synchronized
     * within the process and guarded by a file lock across processes, so two callers can't each
     * create and store a different id.
     */
    public synchronized String getClientId() {
        if (clientId != null) {
            return clientId;
        }

        String wfcClientId = null;
        try (RandomAccessFile file = new RandomAccessFile(gContext.getFilesDir().getAbsoluteFile() + "/.wfcClientId", "rw");
             FileChannel channel = file.getChannel()) {
            // Blocks until the lock is held. Closing the channel in try-with-resources also drops
            // the lock if a step below throws before release.
            FileLock lock = channel.lock();
            wfcClientId = file.readLine();
            // An empty or missing first line means no id is stored yet. An id already in the file
            // is returned unchanged.
            if (TextUtils.isEmpty(wfcClientId)) {
                // reuse mars' uid
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(gContext);
                // A missing key yields "", which falls through to the device-id fallback.
                wfcClientId = sharedPreferences.getString("mars_core_uid", "");
                if (TextUtils.isEmpty(wfcClientId)) {
                    try {
                        wfcClientId = Settings.Secure.getString(gContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(wfcClientId)) {
                        wfcClientId = UUID.randomUUID().toString();
                    }
                    // Only ids generated here get the millisecond suffix, such as a UUID followed
                    // by the current millis. A reused mars uid is stored as is.
                    wfcClientId += System.currentTimeMillis();
                }
                // writeBytes keeps only the low byte of each char. UUIDs, ANDROID_ID values and
                // digits are ASCII, so nothing is lost for those.
                file.writeBytes(wfcClientId);
            }
            lock.release();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e("getClientError", ex.getMessage() + "");
        }
        // On failure wfcClientId may still be null. Storing null keeps the cache check above
        // false, so the next call tries again.
        this.clientId = wfcClientId;
        Logger.d(TAG, "clientId " + clientId);
        return wfcClientId;
    }


    public ConversationBean getConversation(String conv_Id) {
        return DBHelper.getInstance(gContext).getImDAO().getConv(conv_Id);
    }

    /**
     * Reads only the local DB and calls back synchronously on the caller's thread. Pinned
     * conversations (isTop 1) are added first, so they lead the list.
     */
    public void getConversationList(final GetConversationListCallBack callback) {
        List<ConversationListBean> data = new ArrayList<>();
        data.addAll(DBHelper.getInstance(gContext).getImDAO().getisTopConv(1));
        data.addAll(DBHelper.getInstance(gContext).getImDAO().getisTopConv(0));
        callback.onSuccess(data);
    }

    /**
     * With remote true, friends are fetched from the server and upserted locally. With false,
     * local contacts are returned at once on the caller's thread.
     */
    public void getFriendList(boolean remote, final GetFriendListCallBack callback) {
        if (remote) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("param", "本接口无参数，就是想看明文结果");
            try {
                String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty("data", data);
                ImRequestManager.instance().getFriendList(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301, "网络异常");
                    }

                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo resultVo) {
                        // DB writes run on a new thread rather than on the network callback's
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String tempResponse = JSON.toJSONString(resultVo.getResult());
                                JsonParser parser = new JsonParser();
                                JsonArray list = parser.parse(tempResponse).getAsJsonObject().getAsJsonArray("list");
                                List<FriendBean> friendBeans = new ArrayList<>();
                                for (JsonElement jsonElement : list) {
                                    FriendBean friendBean = new Gson().fromJson(jsonElement, FriendBean.class);
                                    friendBeans.add(friendBean);
                                    // Upsert keyed on friend_uid: an existing row is updated,
                                    // otherwise a new one is inserted, so repeated syncs don't
                                    // duplicate friends.
                                    if (DBHelper.getInstance(gContext).getImDAO().getFriend(friendBean.getFriend_uid()).size() != 0) {
                                        DBHelper.getInstance(gContext).getImDAO().UpdateFriend(friendBean);
                                    } else {
                                        DBHelper.getInstance(gContext).getImDAO().insertFriend(friendBean);
                                    }
                                }
                                // Delivered on workHandler's thread. The result is the whole local
                                // contact table, so friends stored earlier but absent from this
                                // response are still included.
                                workHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(DBHelper.getInstance(gContext).getImDAO().getAllContact());
                                    }
                                });
                            }
                        }).start();

                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo resultVo) {
                        callback.onFail(resultVo.getCode(), resultVo.getMessage());

                    }
                });
            } catch (Exception e) {

                e.printStackTrace();
            }

        } else {
            callback.onSuccess(DBHelper.getInstance(gContext).getImDAO().getAllContact());
        }


    }

    public void getFriendRequestList(final GetFriendRequestListCallBack callback) {
        JsonObject jsonObject = new JsonObject();
        // The param value is fixed; the request carries nothing caller-specific.
        jsonObject.addProperty("param", "123");
        try {
            String s = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("data", s);
            ImRequestManager.instance().getRequestList(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo resultVo) {
                    String tempResponse = JSON.toJSONString(resultVo.getResult());
                    JsonParser parser = new JsonParser();
                    JsonArray list = parser.parse(tempResponse).getAsJsonObject().getAsJsonArray("list");
                    List<FriendRequestBean> friendRequestBeans = new ArrayList<>();
                    for (JsonElement jsonElement : list) {
                        FriendRequestBean friendBean = new Gson().fromJson(jsonElement, FriendRequestBean.class);
                        friendRequestBeans.add(friendBean);
                    }
                    callback.onSuccess(friendRequestBeans);
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo resultVo) {
                    callback.onFail(resultVo.getCode(), resultVo.getMessage());

                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Fetches pending group join applications from the server; nothing is stored locally.
     */
    public void getGroupApplyList(final GetGroupApplyListCallBack callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("param", "就是想看明文结果");
        try {
            String s = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("data", s);
            ImRequestManager.instance().groupApplyList(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo resultVo) {
                    String tempResponse = JSON.toJSONString(resultVo.getResult());
                    JsonParser parser = new JsonParser();
                    JsonArray list = parser.parse(tempResponse).getAsJsonObject().getAsJsonArray("list");
                    List<ApplyGroupBean> friendRequestBeans = new ArrayList<>();
                    for (JsonElement jsonElement : list) {
                        ApplyGroupBean friendBean = new Gson().fromJson(jsonElement, ApplyGroupBean.class);
                        friendRequestBeans.add(friendBean);
                    }
                    callback.onSuccess(friendRequestBeans);
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo resultVo) {
                    callback.onFail(resultVo.getCode(), resultVo.getMessage());
                }
            });
        } catch (Exception e) {
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }


    /**
     * With refresh true, the group is fetched from the server and cached. With false, the local
     * row is read, and a missing row is reported as code 301.
     */
    public void getGroupInfo(boolean refresh, final String group_id, final GetGroupInfoWithMemberTotalCallBack callback) {
        if (refresh) {


            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("gid", group_id);
            try {
                String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty("data", data);
                ImRequestManager.instance().getGroupInfo(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301, "网络异常");
                    }

                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo resultVo) {
                        String tempResponse = JSON.toJSONString(resultVo.getResult());
                        JsonParser parser = new JsonParser();
                        JsonObject items = parser.parse(tempResponse).getAsJsonObject();
                        GroupDB groupDB = new GroupDB();
                        groupDB.setGroup_id(items.get("gid").getAsString());
                        // Create_dt is the local time of this fetch, not a server value.
                        groupDB.setCreate_dt(System.currentTimeMillis());
                        groupDB.setHistory_message(items.get("history_message").getAsInt());
                        groupDB.setJoin_type(items.get("join_type").getAsInt());
                        groupDB.setMember_count(items.get("member_count").getAsInt());
                        groupDB.setMute(items.get("mute").getAsInt());
                        groupDB.setName(items.get("name").getAsString());
                        groupDB.setOwner(items.get("owner").getAsString());
                        groupDB.setPortrait(items.get("portrait").getAsString());
                        groupDB.setScan(items.get("scan").getAsInt());
                        groupDB.setApprove(items.get("approve").getAsInt());
                        // member_total is the only optional field and defaults to 0. Every other
                        // key must be present, or get(...) returns null and the getter throws.
                        groupDB.setMember_total(items.get("member_total") == null ? 0 : items.get("member_total").getAsInt());
                        groupDB.setStatus(items.get("status").getAsInt());
                        groupDB.setLocalExt(items.get("localExt").getAsString());
                        groupDB.setRemoteExt(items.get("remoteExt").getAsString());
                        // The insert runs on its own thread and onSuccess below doesn't wait for
                        // it, so a local read right after may not see the row yet.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DBHelper.getInstance(gContext).getImDAO().InsertGroup(groupDB);
                            }
                        }).start();
                        callback.onSuccess(groupDB, items.get("member_total") != null ? items.get("member_total").getAsInt() : 0);
                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo resultVo) {
                        callback.onFail(resultVo.getCode(), resultVo.getMessage());
                    }
                });
            } catch (Exception e) {
                callback.onFail(301, "网络异常");
            }
        } else {
            GroupDB groupDB = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(group_id);
            if (groupDB != null) {
                // member_total comes from the cached row as stored at the last refresh.
                callback.onSuccess(groupDB, groupDB.member_total);
            } else {
                callback.onFail(301, "网络异常");
            }
        }

    }

}
