package com.selbelia.mpImSdk.Remote;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelia.mpImSdk.Bean.FriendAddBean;
import com.selbelia.mpImSdk.Constant.MqttConstant;
import com.selbelia.mpImSdk.DataBase.DBHelper;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.MessageDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.DataBase.ImDAO;
import com.selbelia.mpImSdk.ImNet.ImNetCallback;
import com.selbelia.mpImSdk.ImNet.ImRequestManager;
import com.selbelia.mpImSdk.ImNet.entity.BaseResponseVo;
import com.selbelia.mpImSdk.ImNet.entity.EncryptResponseVo;
import com.selbelia.mpImSdk.Mqtt.Core.MqttAndroidClient;
import com.selbelia.mpImSdk.Mqtt.InterFace.ConnectionStatusListener;
import com.selbelia.mpImSdk.Utils.AESUtil;
import com.selbelia.mpImSdk.Utils.Logger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import retrofit2.Call;

public class ChatManager {
    /**
     * Every database call in this class goes through this context, so it must be set before any
     * method that touches the DAO.
     */
    private static Context gContext;
    //自动重连线程池
    private ScheduledExecutorService reconnectPool;
    //总的连接状态监听
    private List<ConnectionStatusListener> connectionStatusListenerList = new ArrayList<>();
    public MqttAndroidClient mqttAndroidClient;
    //接收消息监听器
    public List<OnReceiveMessageListener> onReceiveMessageListeners = new CopyOnWriteArrayList<>();
    //撤回消息监听
    private List<OnRecallMessageListener> onRecallMessageListeners = new ArrayList<>();
    //收到好友请求监听器
    private List<OnFriendRequestReceiveListener> onFriendRequestReceiveListeners = new ArrayList<>();
    //消息状态更新监听器
    private List<OnUpdateMessageListener> onUpdateMessageListeners = new ArrayList<>();
    //离线消息同步监听
    private List<OffLineMsgSyncListener> offLineMsgSyncListeners = new ArrayList<>();
    //接受新的静默通知监听
    private List<OnSilentNotificationReceiveListener> onSilentNotificationReceiveListeners = new ArrayList<>();
    //接受离线的静默通知监听
    private List<OffLineSilentNotificationListener> offLineSilentNotificationListeners = new ArrayList<>();
    //接受离线消息
    private List<OfflineMsgReceiveListener> offlineMsgReceiveListeners = new ArrayList<>();

    private String userId;//本机用户id

    private String token;

    /**
     * Key for encrypting request parameters; every encrypted request depends on it being set.
     */
    private String ApiParamSecret;
    //退出群组
    public void quitGroup(final String groupId, final GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", groupId);
        jsonObject.addProperty("mid", userId);
        Logger.e("json", jsonObject.toString());
        try {
            // Every request follows the same shape. The parameters JSON is AES-encrypted with
            // ApiParamSecret and wrapped as {"data": ciphertext}, then sent with token. 301 is the
            // local code for a transport failure or an exception here; server codes are passed
            // through unchanged from onError.
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("data", data);
            ImRequestManager.instance().quitGroup(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // The four deletes run on a new thread so they do not block the thread that
                    // delivers the network callback. Their order is conversation, group row,
                    // members, then messages; each step stands alone, and none is skipped if an
                    // earlier one finds nothing.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
                            //删除会话
                            ConversationBean conversation = dao.getConv(groupId);
                            if (conversation != null) {
                                dao.deleteConv(conversation);
                            }
                            //删除群
                            dao.deleteGroup(groupId);
                            //删除群成员
                            dao.deleteGroupMemberByGroup(groupId);
                            //删除消息
                            dao.deleteConvMessage(groupId);
                        }
                    }).start();
                    // The caller hears success as soon as the server accepts, before the
                    // background thread has finished deleting, so an immediate local read can
                    // still see the group, its members or its messages.
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }
            });
        } catch (Exception e) {
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }

    //拒绝他人申请进群
    public void rejectApproval(String id, String gid, String mid, String reject_reason, GeneralCallback networkCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("mid", mid);
        jsonObject.addProperty("reject_reason", reject_reason);
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("data", data);
            ImRequestManager.instance().rejectApproval(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    networkCallback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    networkCallback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    networkCallback.onFail(response.getCode(), response.getMessage());
                }
            });
        } catch (Exception e) {
            networkCallback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }

    //移除mgtt连接监听器，只能相应的setConnectionStatusListener释放
    public void removeConnectionStatusListener(ConnectionStatusListener connectionStatusListener) {
        if (connectionStatusListener == null) {
            return;
        }
        // List.remove drops only the first matching entry; a null argument is ignored, as in all
        // the remove methods below.
        connectionStatusListenerList.remove(connectionStatusListener);
    }

    //删除会话(仅删除本地数据库中的，不影响服务器中的）
    public void removeConversation(ConversationBean conversationBean, GeneralCallback callback) {
        // Runs synchronously on the caller's thread and deletes only the conversation row. Its
        // messages and the server's copy stay.
        ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
        dao.deleteConv(conversationBean);
        callback.onSuccess();
    }

    //移除接收好友请求的监听器
    public void removeFriendRequestListener(OnFriendRequestReceiveListener onFriendRequestReceiveListener) {
        if (onFriendRequestReceiveListener == null) {
            return;
        }
        onFriendRequestReceiveListeners.remove(onFriendRequestReceiveListener);
    }

    //移除离线消息同步监听
    public void removeOfflineMsgSyncListener(OffLineMsgSyncListener offLineMsgSyncListener) {
        if (offLineMsgSyncListener == null) {
            return;
        }
        offLineMsgSyncListeners.remove(offLineMsgSyncListener);
    }

    public void removeOfflineSilentNotificationReceiveListener(OffLineSilentNotificationListener offLineSilentNotificationListener) {
        if (offLineSilentNotificationListener == null) {
            return;
        }
        offLineSilentNotificationListeners.remove(offLineSilentNotificationListener);
    }

    //移除接收消息的注册
    public void removeOnReceiveMessageListener(OnReceiveMessageListener onReceiveMessageListener) {
        if (onReceiveMessageListener == null) {
            return;
        }
        onReceiveMessageListeners.remove(onReceiveMessageListener);
    }

    public void removeOnSilentNotificationReceiveListener(OnSilentNotificationReceiveListener onSilentNotificationReceiveListener) {
        if (onSilentNotificationReceiveListener == null) {
            return;
        }
        onSilentNotificationReceiveListeners.remove(onSilentNotificationReceiveListener);
    }

    //移除撤回消息监听
    public void removeRecallMessageListner(OnRecallMessageListener onRecallMessageListner) {
        if (onRecallMessageListner == null) {
            return;
        }
        onRecallMessageListeners.remove(onRecallMessageListner);
    }

    //移除状态更新监听器
    public void removeUpdateMessageListener(OnUpdateMessageListener onUpdateMessageListener) {
        if (onUpdateMessageListener == null) {
            return;
        }
        onUpdateMessageListeners.remove(onUpdateMessageListener);
    }

    //移除接受离线消息监听
    public void removeaddOfflineMsgReceiveListener(OfflineMsgReceiveListener offlineMsgReceiveListener) {
        if (offlineMsgReceiveListener == null) {
            return;
        }
        offlineMsgReceiveListeners.remove(offlineMsgReceiveListener);
    }

    //搜索朋友
    public void searchFriend(String mobile, SearchFriendCallBack searchFriendCallBack) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("data", data);
            ImRequestManager.instance().search(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    searchFriendCallBack.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    String str = JSON.toJSONString(response.getResult());
                    JsonParser jsonParser = new JsonParser();
                    // The result must hold a "list" array; without one, getAsJsonArray returns
                    // null and the loop throws. An empty array gives onSuccess an empty list.
                    JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();

                    JsonArray jsonElements = jsonObject.getAsJsonArray("list");
                    List<FriendAddBean> list = new ArrayList<>();
                    for (JsonElement jsonElement : jsonElements) {
                        list.add(new Gson().fromJson(jsonElement, FriendAddBean.class));
                    }
                    searchFriendCallBack.onSuccess(list);


                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    searchFriendCallBack.onFail(response.getCode(), response.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送好友请求
    public void sendFriendRequest(String friend_uid, String remark, GeneralCallback networkCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("friend_uid", friend_uid);
        jsonObject.addProperty("remark", remark);
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("data", data);
            ImRequestManager.instance().sendFriendRequest(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    networkCallback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    networkCallback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    networkCallback.onFail(response.getCode(), response.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            networkCallback.onFail(301, "网络异常");
        }

    }

    //发送指定消息
    public void sendMessage(String topic, MqttMessage message) {
        // With no client the message is dropped silently and the caller is not told. A publish
        // failure is rethrown as an unchecked RuntimeException, so callers of the send helpers get
        // no checked exception.
        if (mqttAndroidClient != null) {
            try {
                mqttAndroidClient.publish(topic, message);
            } catch (MqttException e) {
                throw new RuntimeException(e);
            }
        }
    }

    //发送静默通知
    public void sendSilentNotification(String targetId, String notificationContent, String pushContent, int sendToOnlineUsersOnly) {
        MqttMessage message = new MqttMessage();
        // Silent notifications go out at QoS 0 with a UTF-8 JSON payload; sendToOnlineUsersOnly is
        // sent as the given int.
        message.setQos(0);

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("targetId", targetId);
        jsonObject.addProperty("senderId", getUserId());
        jsonObject.addProperty("notificationContent", notificationContent);
        jsonObject.addProperty("pushContent", pushContent);

        jsonObject.addProperty("sendToOnlineUsersOnly", sendToOnlineUsersOnly);
        message.setPayload(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
        sendMessage(MqttConstant.SilentNotification, message);
    }

    //设置连接状态监听器
    public void setConnectionStatusListener(ConnectionStatusListener connectionStatusListener) {
        if (connectionStatusListener == null) {
            return;
        }
        // Duplicates are not checked: a listener added twice is stored twice and needs two
        // removals.
        connectionStatusListenerList.add(connectionStatusListener);
    }

    public void setConvMute(String ConvId, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("target", ConvId);

        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("data", data);
            ImRequestManager.instance().ConvMute(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // The local flag is set to 1 only after the server confirms. This method only
                    // turns mute on; it has no path that clears it.
                    ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
                    dao.updateConvisSilent(ConvId, 1);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setConvTop(String ConvId, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("target", ConvId);

        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("data", data);
            ImRequestManager.instance().ConvTop(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // As with mute, the top flag is written only after the server succeeds and is
                    // only ever set to 1 here.
                    ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
                    dao.updateConvisTop(ConvId, 1);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMessageisDownloaded(QueryMessageBean queryMessageBean, int status) {
        ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
        // Rows are addressed by seq here and in setMessageisPlayed, but by msgId in
        // updateMessageContent.
        dao.setMessageisDownload(status, queryMessageBean.getSeq());
        queryMessageBean.setIsPlayed(status);
        // The status is always written to the database, but listeners are notified only when it is
        // 1. Any other value updates the row and the bean without telling the UI.
        if (status == 1) {
            for (OnUpdateMessageListener l : onUpdateMessageListeners) {
                l.OnUpdateMessage(queryMessageBean);
            }
        }
    }

    /**
     * Only marks a message as played (1); there is no path here back to 0. Listeners are notified
     * after the row and the bean are updated.
     */
    public void setMessageisPlayed(QueryMessageBean queryMessageBean) {
        ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
        dao.setMessageisPlayed(1, queryMessageBean.getSeq());
        queryMessageBean.setIsPlayed(1);
        for (OnUpdateMessageListener l : onUpdateMessageListeners) {
            l.OnUpdateMessage(queryMessageBean);
        }
    }

    //启动时断线重连任务
    public synchronized void startReconnectTask() {
        // Idempotent: the synchronized check makes repeated calls keep exactly one reconnect pool.
        if (reconnectPool != null) {
            return;
        }
        reconnectPool = Executors.newScheduledThreadPool(1);
        // The first attempt runs at once (delay 0), then every 5000 ms at a fixed rate. The
        // single-thread pool means two attempts never run at the same time; a slow attempt delays
        // the next one instead.
        reconnectPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                doClientConnection(iMqttActionListener);
            }
        }, 0, 5 * 1000, TimeUnit.MILLISECONDS);
    }

    //同步指定会话的消息
    public void syncMessage(String ConvId) {
        ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
        ConversationBean conversation = dao.getConv(ConvId);
        if (conversation == null) {
            return;
        }
        // The last local message id is the point the server syncs from. With no local message, 0
        // is sent as messageId. convMessageId is always the conversation's stored last mid, and no
        // request is sent for an unknown conversation.
        MessageDB message = dao.getConvLastMessage(ConvId);
        if (message != null) {
            MqttMessage mqttMessage = new MqttMessage();
            // QoS 0 is at-most-once: a sync request lost in transit is not retried by the broker.
            mqttMessage.setQos(0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("version", 1);
            jsonObject.addProperty("convMessageId", conversation.getLastMid());
            jsonObject.addProperty("messageId", message.getMid());
            jsonObject.addProperty("target", conversation.getConvId());
            mqttMessage.setPayload(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
            Logger.e("MPLSend", jsonObject.toString());
            sendMessage(MqttConstant.SyncMessage, mqttMessage);
        } else {
            MqttMessage mqttMessage = new MqttMessage();
            mqttMessage.setQos(0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("version", 1);
            jsonObject.addProperty("convMessageId", conversation.getLastMid());
            jsonObject.addProperty("messageId", 0);
            jsonObject.addProperty("target", conversation.getConvId());
            mqttMessage.setPayload(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
            Logger.e("MPLSend", jsonObject.toString());
            sendMessage(MqttConstant.SyncMessage, mqttMessage);
        }
    }

    //解开好友屏蔽
    public void unblockFriend(String friend_id, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("friend_uid", friend_id);
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("data", data);
            ImRequestManager.instance().unblockFriend(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // The local friend status is reset to 0 only after the server has unblocked,
                    // so the local copy never runs ahead of the server.
                    ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
                    dao.setFriendStatus(0, friend_id);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }
            });

        } catch (Exception e) {
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }

    //修改好友/或者群备注
    public void updateFriendAlias(String friend_uid, String alias, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("friend_uid", friend_uid);
        jsonObject.addProperty("alias", alias);
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("data", data);
            ImRequestManager.instance().updateFriendAlias(token, jsonObject2, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // The alias is written locally only on server success; on failure the old
                    // alias stays in the database.
                    ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
                    dao.setFriendAlias(alias, friend_uid);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }
            });
        } catch (Exception e) {
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }

    //更新消息内容和状态
    public void updateMessageContent(QueryMessageBean queryMessageBean, String content) {
        ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
        // The database row is updated before listeners see the new content, so a listener that
        // reloads from the database gets the same text.
        dao.updateMessage(content, queryMessageBean.getMsgId());
        queryMessageBean.setContent(content);
        for (OnUpdateMessageListener l : onUpdateMessageListeners) {
            l.OnUpdateMessage(queryMessageBean);
        }
    }

    public void updateMyInfo(GetFriendInfoCallBack callBack) {
        JsonObject jsonObject = new JsonObject();
        // This request has no parameters, so the body is sent without the AES step that the other
        // calls use.
        jsonObject.addProperty("data", "");
        ImRequestManager.instance().getMyInfo(token, jsonObject, new ImNetCallback<EncryptResponseVo>() {
            @Override
            public void onFailure(Call<?> call, Throwable t) {
                callBack.onFail(301, "网络异常");
            }

            @Override
            public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                // The result arrives as an untyped object; writing it out with fastjson and
                // reparsing with Gson yields a JsonObject tree. display_name, userId, avatar, type
                // and extra must all be present and non-null, because Gson's get returns null for
                // a missing key and the call after it then throws.
                String str = JSON.toJSONString(response.getResult());
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                FriendBean friendBean1 = new FriendBean();
                // Alias starts as the display name. The fixed status 4 and user_status 0 mark this
                // row, and an empty localExt replaces any local extension already stored.
                friendBean1.setAlias(jsonObject.get("display_name").getAsString());
                friendBean1.setDisplay_name(jsonObject.get("display_name").getAsString());
                friendBean1.setFriend_uid(jsonObject.get("userId").getAsString());
                friendBean1.setStatus(4);
                friendBean1.setUser_status(0);
                friendBean1.setAvatar(jsonObject.get("avatar").getAsString());
                friendBean1.setType(jsonObject.get("type").getAsInt());
                friendBean1.setRemoteExt(jsonObject.get("extra").getAsString());
                friendBean1.setLocalExt("");
                // Upsert keyed by friend_uid: update when a row exists, insert otherwise, so the
                // own-user row is never duplicated.
                if (DBHelper.getInstance(gContext).getImDAO().getFriend(friendBean1.getFriend_uid()).size() != 0) {
                    DBHelper.getInstance(gContext).getImDAO().UpdateFriend(friendBean1);
                } else {
                    DBHelper.getInstance(gContext).getImDAO().insertFriend(friendBean1);
                }
                callBack.onSuccess(friendBean1);
            }

            @Override
            public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                callBack.onFail(response.getCode(), response.getMessage());
            }
        });
    }

    public void updatePushToken(String Token) {
        MqttMessage message = new MqttMessage();
        // QoS 0 with no retry: if the client is null or the publish is lost, the server keeps the
        // old token until this is called again.
        message.setQos(0);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceToken", Token);

        message.setPayload(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
        sendMessage(MqttConstant.UpdatePushToken, message);
    }
}
