package com.selbelia.mpImSdk.Remote;
import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.DataBase.DBHelper;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.MessageDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.DataBase.ImDAO;
import com.selbelia.mpImSdk.ImNet.ImNetCallback;
import com.selbelia.mpImSdk.ImNet.ImRequestManager;
import com.selbelia.mpImSdk.ImNet.entity.BaseResponseVo;
import com.selbelia.mpImSdk.ImNet.entity.EncryptResponseVo;
import com.selbelia.mpImSdk.Mqtt.Core.MqttAndroidClient;
import com.selbelia.mpImSdk.Utils.AESUtil;
import com.selbelia.mpImSdk.Utils.Logger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ChatManager {
    public MqttAndroidClient mqttAndroidClient;
    MqttConnectOptions mqttConnectOptions;
    private ScheduledExecutorService reconnectPool;
    private Handler workHandler;
    private String token;
    private static Context gContext;
    private String userId;
    private String ApiParamSecret;



    public void connect(String userToken) {

        connect(userToken, iMqttActionListener);
    }

    public void disconnect() {

        closeMQTT();
    }

    /**
     * shutdownNow interrupts a running reconnect task as well as dropping queued ones; setting the
     * field to null makes a repeat call do nothing.
     */
    public synchronized void closeReconnectTask() {
        if (reconnectPool != null) {
            reconnectPool.shutdownNow();
            reconnectPool = null;
        }
    }

    public synchronized void doClientConnection(final IMqttActionListener iMqttActionListener) {
        // Skips the call when already connected, so calling this again does not start a second
        // connect. The outcome arrives later through the listener, not as a return value.
        if (!mqttAndroidClient.isConnected()) {
            try {

                mqttAndroidClient.connect(mqttConnectOptions, null, iMqttActionListener);

                Logger.d("connecting-", mqttAndroidClient.getClientId());

            } catch (MqttException e) {
                // A connect that cannot be started is only printed; the listener gets no call in
                // that case.
                e.printStackTrace();
            }
        }
    }


    /**
     * 创建聊天组，群名由前两个成员的显示名拼接而成
     *
     * @param members  创建群聊的成员列表 最少2个
     * @param callback 创建结果回调
     */
    public void createGroup(List<FriendBean> members, CreateGroupCallBack callback) {

        // The size check must come first: the group name below reads members.get(1), so fewer than
        // two members would fail with an index error instead of reaching onFail.
        if (members.size() < 2) {
            callback.onFail(900001, "请至少选择2个联系人");
        } else {
            JsonObject object = new JsonObject();
            JsonArray object2 = new JsonArray();
            for (int i = 0; i < members.size(); i++) {
                JsonObject object1 = new JsonObject();
                object1.addProperty("mid", members.get(i).getFriend_uid());
                object1.addProperty("alias", members.get(i).getDisplay_name());
                object2.add(object1);
            }
            // The group name is the first two members' display names joined by a comma, e.g. "Ann"
            // and "Bob" give "Ann,Bob"; later members never appear in the name.
            object.addProperty("name", members.get(0).getDisplay_name() + "," + members.get(1).getDisplay_name());
            object.add("members", object2);

            Logger.e("json", object.toString());
            try {
                // The plain JSON is never sent; it is AES-encrypted with ApiParamSecret and
                // wrapped as {"data": ciphertext}, the same envelope every request in this class
                // uses.
                String encrypt = AESUtil.encrypt(object.toString(), ApiParamSecret);
                JsonObject object3 = new JsonObject();
                object3.addProperty("data", encrypt);

                ImRequestManager.instance().createGroup(token, object3, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {
                        // The result is serialized back to text with fastjson and reparsed with
                        // org.json, so each getString or getInt below throws JSONException when a
                        // key is missing, and that is reported as 301.
                        String s = JSON.toJSONString(model.getResult());
                        try {
                            JSONObject util = new JSONObject(s);
                            GroupDB groupDB = new GroupDB();
                            groupDB.setGroup_id(util.getString("gid"));
                            // The creation time is the local clock at the moment the reply
                            // arrives, not a value from the server.
                            groupDB.setCreate_dt(System.currentTimeMillis());
                            groupDB.setHistory_message(util.getInt("history_message"));
                            groupDB.setJoin_type(util.getInt("join_type"));
                            groupDB.setMember_count(util.getInt("member_count"));
                            groupDB.setMute(util.getInt("mute"));
                            groupDB.setName(util.getString("name"));
                            groupDB.setOwner(util.getString("owner"));
                            groupDB.setPortrait(util.getString("portrait"));
                            groupDB.setScan(util.getInt("scan"));
                            groupDB.setApprove(util.getInt("approve"));
                            groupDB.setMember_total(util.getInt("member_total"));
                            groupDB.setLocalExt(util.getString("localExt"));
                            groupDB.setRemoteExt(util.getString("remoteExt"));
                         // Only the current user's own member row is written here, built from that
                         // user's friend record; other members are not stored by this method.
                         FriendBean friendBean = DBHelper.getInstance(gContext).getImDAO().getFriendByUid(userId);
            GroupMemberDb groupMemberDb=new GroupMemberDb();
            // The member row id is the group id followed directly by the user id, e.g. gid "g7"
            // and user "u3" give "g7u3", so there is one row per user per group.
            groupMemberDb.setId(util.getString("gid")+userId);
            groupMemberDb.setAlias(friendBean.getAlias());
            groupMemberDb.setGid(util.getString("gid"));
            groupMemberDb.setMid(userId);
            groupMemberDb.setStatus(0);
            groupMemberDb.setType(2);
            groupMemberDb.setJoinTime(System.currentTimeMillis());
            groupMemberDb.setAvatar(friendBean.getAvatar());
            groupMemberDb.setUser_status(0);
            groupMemberDb.setRemoteExt("");
            groupMemberDb.setLocalExt("");
            DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberDb);
                 // onSuccess is called only after the local member row has been written.
                 callback.onSuccess(groupDB);
                        } catch (JSONException e) {
                            callback.onFail(301, "网络异常");
                        }

                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo model) {
                        callback.onFail(model.getCode(), model.getMessage());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301, "网络异常");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 以自定义群名和头像创建聊天组
     *
     * @param members  创建群聊的成员id列表 最少2个
     * @param Name     组名
     * @param portrait 群头像
     * @param callback 创建结果回调
     */
    public void customCreateGroup(List<String> members, String Name, String portrait, CreateGroupCallBack callback) {

        // Unlike createGroup, the caller supplies the name and portrait, and members are plain
        // user ids with no alias.
        if (members.size() < 2) {
            callback.onFail(900001, "请至少选择2个联系人");
        } else {

            JsonObject object = new JsonObject();
            JsonArray object2 = new JsonArray();
            for (int i = 0; i < members.size(); i++) {
                JsonObject object1 = new JsonObject();
                object1.addProperty("mid", members.get(i));
                object2.add(object1);
            }

            object.addProperty("name", Name);
            object.addProperty("portrait", portrait);
            object.add("members", object2);

            Logger.e("json", object.toString());
            try {
                String encrypt = AESUtil.encrypt(object.toString(), ApiParamSecret);
                JsonObject object3 = new JsonObject();
                object3.addProperty("data", encrypt);

                ImRequestManager.instance().createGroup(token, object3, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {
                        String s = JSON.toJSONString(model.getResult());
                        try {
                            JSONObject util = new JSONObject(s);
                            GroupDB groupDB = new GroupDB();
                            groupDB.setGroup_id(util.getString("gid"));
                            groupDB.setCreate_dt(System.currentTimeMillis());
                            groupDB.setHistory_message(util.getInt("history_message"));
                            groupDB.setJoin_type(util.getInt("join_type"));
                            groupDB.setMember_count(util.getInt("member_count"));
                            groupDB.setMute(util.getInt("mute"));
                            groupDB.setName(util.getString("name"));
                            groupDB.setOwner(util.getString("owner"));
                            groupDB.setPortrait(util.getString("portrait"));
                            groupDB.setScan(util.getInt("scan"));
                            groupDB.setApprove(util.getInt("approve"));
                            groupDB.setMember_total(util.getInt("member_total"));
                            groupDB.setLocalExt(util.getString("localExt"));
                            groupDB.setRemoteExt(util.getString("remoteExt"));

                            // The group row is inserted before the member row, and both are
                            // written before the callback fires.
                            DBHelper.getInstance(gContext).getImDAO().InsertGroup(groupDB);
                            FriendBean friendBean = DBHelper.getInstance(gContext).getImDAO().getFriendByUid(userId);
                            GroupMemberDb groupMemberDb=new GroupMemberDb();
                            groupMemberDb.setId(util.getString("gid")+userId);
                            groupMemberDb.setAlias(friendBean.getAlias());
                            groupMemberDb.setGid(util.getString("gid"));
                            groupMemberDb.setMid(userId);
                            groupMemberDb.setStatus(0);
                            groupMemberDb.setType(2);
                            groupMemberDb.setJoinTime(System.currentTimeMillis());
                            groupMemberDb.setAvatar(friendBean.getAvatar());
                            groupMemberDb.setUser_status(0);
                            groupMemberDb.setRemoteExt("");
                            groupMemberDb.setLocalExt("");
                            DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberDb);
                            callback.onSuccess(groupDB);

                        } catch (JSONException e) {
                            callback.onFail(301, "网络异常");

                        }
                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo model) {
                        callback.onFail(model.getCode(), model.getMessage());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301, "网络异常");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 删除该消息(数据库中)，并更新所属会话的最后一条消息
     *
     * @param message_id 要删除的消息id
     */
    public void deleteMessage(long message_id) {

        // A message id with no local row does nothing, and the conversation is left unchanged.
        MessageDB message = DBHelper.getInstance(gContext).getImDAO().getMessage(message_id);
        if (message != null) {
            // The message is deleted before the latest message is queried, so the query below sees
            // only what remains.
            DBHelper.getInstance(gContext).getImDAO().deleteMessage(message);
            String convId = message.getConvId();
            int type = message.getType();


            ConversationBean conv = DBHelper.getInstance(gContext).getImDAO().getConv(convId);

            List<QueryMessageBean> list = new ArrayList<>();
            // Type 0 is read from the friend message table and any other type from the group
            // table; only the newest message is requested.
            if (type == 0) {
                list = DBHelper.getInstance(gContext).getImDAO().query20FriendMessage(convId, 1);
            } else {
                list = DBHelper.getInstance(gContext).getImDAO().query20GroupMessage(convId, 1);
            }
            if (conv != null) {

                // If a message remains, it becomes the conversation preview; otherwise the preview
                // is reset to content type 1, empty text and last mid 0.
                if (list.size() == 1) {
                    QueryMessageBean message1 = list.get(0);
                    conv.setContentType(message1.getContent_type());
                    conv.setPushContent(message1.getContent());
                    conv.setLastMid(message1.getMid());
                    DBHelper.getInstance(gContext).getImDAO().insertConv(conv);
                } else {
                    conv.setContentType(1);
                    conv.setPushContent("");
                    conv.setLastMid(0L);

                    DBHelper.getInstance(gContext).getImDAO().insertConv(conv);

                }

            }

        }

    }


    /**
     * 删除该该好友
     *
     * @param friend_id
     */
    public void deleteFriend(String friend_id, GeneralCallback callback) {
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("friend_uid", friend_id);
        try {
            String jsonstring = AESUtil.encrypt(jsonParam.toString(), ApiParamSecret);
            JsonObject deleCovJson = new JsonObject();
            deleCovJson.addProperty("data", jsonstring);
            ImRequestManager.instance().deleteFriend(token, deleCovJson, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {
                    // Local cleanup runs on its own thread, and callback.onSuccess is called
                    // without waiting for it, so the caller may still see the friend in the
                    // database for a short time.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImDAO imDAO = DBHelper.getInstance(gContext).getImDAO();
                            List<FriendBean> list = imDAO.getFriend(friend_id);
                            imDAO.deleteFriend(list.get(0));
                            // The conversation is looked up with the friend id, so this only
                            // clears a conversation whose id equals that friend id. Its messages
                            // are deleted even when no conversation row exists.
                            ConversationBean ConvP = imDAO.getConv(friend_id);
                            imDAO.deleteConvMessage(friend_id);
                            if (ConvP != null) {
                                imDAO.deleteConv(ConvP);
                            }
                        }
                    }).start();
                    callback.onSuccess();


                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo model) {
                    //该错误码视为已删除 同时删除本地的好友
                    if (model.getCode() == 400007) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ImDAO imDAO = DBHelper.getInstance(gContext).getImDAO();
                                List<FriendBean> list = imDAO.getFriend(friend_id);
                                imDAO.deleteFriend(list.get(0));
                                ConversationBean ConvP = imDAO.getConv(friend_id);
                                imDAO.deleteConvMessage(friend_id);
                                if (ConvP != null) {
                                    imDAO.deleteConv(ConvP);
                                }
                            }
                        }).start();
                        callback.onSuccess();
                    } else {

                        callback.onFail(model.getCode(), model.getMessage());
                    }


                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");

                }
            });
        } catch (Exception e) {
            // An encryption failure is reported as the same 301 network error as a failed request.
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }

    }


    public void deleteConvMessage(String conv_Id) {
        // Runs on a new thread, so callers get no completion signal. Messages are removed first,
        // then the conversation's preview, unread count and mention flag are cleared, but the row
        // itself is kept.
        new Thread() {
            public void run() {
                super.run();
                DBHelper.getInstance(gContext).getImDAO().deleteConvMessage(conv_Id);
                ConversationBean conversationBean = DBHelper.getInstance(gContext).getImDAO().getConv(conv_Id);
                conversationBean.setPushContent("");
                conversationBean.setUnreadCount(0);
                conversationBean.setIsMentioned(0);
                DBHelper.getInstance(gContext).getImDAO().insertConv(conversationBean);

            }
        }.start();
    }

    /**
     * 删除该该所有聊天
     */
    public void deleteAllConv() {
        // Posted to workHandler, so this runs later on that handler's thread, in order with other
        // posted work, not on the caller's thread.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                DBHelper.getInstance(gContext).getImDAO().deleteAllConv();
            }
        });
    }

    /**
     * 删除该该所有消息
     */
    public void deleteAllMessage() {
        // Posted to the same workHandler as deleteAllConv, so the two run one after the other in
        // the order they were called.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                DBHelper.getInstance(gContext).getImDAO().deleteAllMessage();
            }
        });

    }

    /**
     * 删除好友请求
     *
     * @param request_id 要删除的好友请求id
     */
    public void deleteFriendRequest(String request_id, GeneralCallback callback) {
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("request_id", request_id);
        try {
            String jsonString = AESUtil.encrypt(jsonParam.toString(), ApiParamSecret);

            JsonObject DeleJson = new JsonObject();
            DeleJson.addProperty("data", jsonString);
            // Only the server record is removed; no local table is touched on success.
            ImRequestManager.instance().deletFriendRequest(token, DeleJson, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {
                    callback.onSuccess();

                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo model) {
                    callback.onFail(model.getCode(), model.getMessage());

                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");

                }
            });

        } catch (Exception e) {
            // An encryption failure is only printed here, and the callback is never called.
            e.printStackTrace();
        }


    }

    /**
     * 删除群请求申请
     *
     * @param id
     * @param callback
     */
    public void deleteGropRequest(String id, GeneralCallback callback) {
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("id", id);
        try {
            String jsonString = AESUtil.encrypt(jsonParam.toString(), ApiParamSecret);

            JsonObject DeleJson = new JsonObject();
            DeleJson.addProperty("data", jsonString);
            ImRequestManager.instance().deletGroupRequest(token, DeleJson, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {
                    callback.onSuccess();

                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo model) {
                    callback.onFail(model.getCode(), model.getMessage());

                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 关闭群审批（approve 置为 0）
     *
     * @param gid
     * @param callback
     */
    public void closeGroupApprove(String gid, GeneralCallback callback) {
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("gid", gid);
        try {
            String jsonString = AESUtil.encrypt(jsonParam.toString(), ApiParamSecret);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("data", jsonString);
            ImRequestManager.instance().closeGroupApprove(token, jsonObject, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {
                    // The local group row is changed only after the server accepts the request;
                    // approve becomes 0 and the other fields are written back unchanged.
                    GroupDB groupInfo = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
                    groupInfo.setApprove(0);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(groupInfo);
                    callback.onSuccess();

                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo model) {
                    callback.onFail(model.getCode(), model.getMessage());

                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");

                }
            });

        } catch (Exception e) {
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }

    /**
     * 关闭群的 scan 设置（scan 置为 0）
     *
     * @param gid
     * @param callback
     */
    public void closeGroupScan(String gid, GeneralCallback callback) {
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("gid", gid);
        try {
            String jsonString = AESUtil.encrypt(jsonParam.toString(), ApiParamSecret);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("data", jsonString);
            ImRequestManager.instance().closeGroupScan(token, jsonObject, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {

                    // Same pattern as closeGroupApprove: read the local group, set scan to 0,
                    // write it back, then report success.
                    GroupDB groupInfo = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
                    groupInfo.setScan(0);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(groupInfo);
                    callback.onSuccess();

                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo model) {
                    callback.onFail(model.getCode(), model.getMessage());

                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");

                }
            });

        } catch (Exception e) {
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }
    /**
     * 取消管理员的入群设置（join_type 置为 0）
     *
     * @param gid
     * @param callback
     */
    public void cancelJoinByAdmin(String gid, GeneralCallback callback) {
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("gid", gid);
        try {
            String jsonString = AESUtil.encrypt(jsonParam.toString(), ApiParamSecret);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("data", jsonString);
            ImRequestManager.instance().cancelJoinByAdmin(token, jsonObject, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {
                    // join_type is set to 0 locally only on server success; on onError or
                    // onFailure the local row is left alone.
                    GroupDB groupInfo = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
                    groupInfo.setJoin_type(0);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(groupInfo);
                    callback.onSuccess();

                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo model) {
                    callback.onFail(model.getCode(), model.getMessage());

                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");

                }
            });

        } catch (Exception e) {
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }
    /**
     * Returns the key used to encrypt every request body in this class.
     */
    public String getApiParamSecret() {
        return ApiParamSecret;
    }

    public Context getApplicationContext() {
        return gContext;
    }
}
