package com.selbelia.mpImSdk.Remote;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelia.mpImSdk.Bean.DemoMessage;
import com.selbelia.mpImSdk.Bean.MRMCBean;
import com.selbelia.mpImSdk.Bean.MemberBean;
import com.selbelia.mpImSdk.Bean.SilentNotificationBean;
import com.selbelia.mpImSdk.Constant.MqttConstant;
import com.selbelia.mpImSdk.DataBase.DBHelper;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.MessageDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.ImNet.ImNetCallback;
import com.selbelia.mpImSdk.ImNet.ImRequestManager;
import com.selbelia.mpImSdk.ImNet.entity.BaseResponseVo;
import com.selbelia.mpImSdk.ImNet.entity.EncryptResponseVo;
import com.selbelia.mpImSdk.Mqtt.Core.MqttAndroidClient;
import com.selbelia.mpImSdk.Mqtt.InterFace.ConnectionStatusListener;
import com.selbelia.mpImSdk.Mqtt.SnowflakeIdWorker;
import com.selbelia.mpImSdk.Utils.AESUtil;
import com.selbelia.mpImSdk.Utils.Logger;
import com.selbelia.mpImSdk.Utils.SystemUtils;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import retrofit2.Call;

/**
 * Owns the MQTT session. It turns every incoming topic into local database rows and listener
 * callbacks, and publishes requests back over the same connection.
 */
public class ChatManager {
    private static final String TAG = ChatManager.class.getSimpleName();

    /**
     * Static, so every instance shares it. The DAO and package name are reached through it, so it
     * must be set before connect runs.
     */
    private static Context gContext;

    public MqttAndroidClient mqttAndroidClient;
    MqttConnectOptions mqttConnectOptions;

    private String userId;
    private String token;

    Gson gson = new Gson();

    /**
     * Apart from onReceiveMessageListeners, the listener lists are plain ArrayLists iterated on
     * workHandler's thread without locking. Adding or removing one while a dispatch loop runs can
     * throw ConcurrentModificationException.
     */
    private List<ConnectionStatusListener> connectionStatusListenerList = new ArrayList<>();

    public List<OnReceiveMessageListener> onReceiveMessageListeners = new CopyOnWriteArrayList<>();

    private List<OnRecallMessageListener> onRecallMessageListeners = new ArrayList<>();

    private List<OnFriendRequestReceiveListener> onFriendRequestReceiveListeners = new ArrayList<>();

    private List<OffLineMsgSyncListener> offLineMsgSyncListeners = new ArrayList<>();

    private List<OnSilentNotificationReceiveListener> onSilentNotificationReceiveListeners = new ArrayList<>();

    private List<OffLineSilentNotificationListener> offLineSilentNotificationListeners = new ArrayList<>();

    private List<OfflineMsgReceiveListener> offlineMsgReceiveListeners = new ArrayList<>();

    private int pushType = 0;

    /**
     * The server URI handed to MqttAndroidClient. It must be set before connect.
     */
    public String MqttADDRESS;

    /**
     * Joined with the second segment of the decoded token to form the AES key for the credential
     * block.
     */
    private String TokenSecretPrefix;

    /**
     * The AES key used to encrypt the HTTP request parameters for group lookups.
     */
    private String ApiParamSecret;

    /**
     * Every topic handler and every delayed listener callback runs through this handler. It must
     * exist before the client can connect.
     */
    private Handler workHandler;

    /**
     * Decodes the session token into MQTT credentials, opens the user's database and connects. All
     * topic handling is installed here as the client callback.
     */
    private void connect(final String token, IMqttActionListener callback) {
        // The token is Base64 text whose decoded form is "cipher|keySuffix". The first part is
        // AES-decrypted with TokenSecretPrefix + keySuffix as the key. The plaintext is
        // "password|userName|clientId". Example: decoded "X|Y" is decrypted with key prefix+"Y",
        // and a plaintext "p|u|c" gives password p, user name u and client id c.
        byte[] decodedBytes = Base64.decode(token, Base64.DEFAULT);// 使用DEFAULT标志
        String decodedString = new String(decodedBytes);
        // split takes a regular expression and a bare | is alternation, so the pipe must be
        // escaped. split also drops trailing empty strings, so "p|u|" yields two fields, not
        // three.
        String[] tokens = decodedString.split("\\|");
        String[] fieldsArray = new String[5];
        try {
            // A failed decrypt is only logged, and fieldsArray then keeps its five null slots. The
            // lines below read slots 0 to 2 and call toCharArray on slot 0, so they need a
            // non-null password.
            fieldsArray = AESUtil.decrypt(tokens[0], TokenSecretPrefix + tokens[1]).split("\\|");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The decrypted text must carry at least three pipe-separated fields. Index 2 is read
        // without a length check.
        String clientId = fieldsArray[2];
        String password = fieldsArray[0];
        String UserName = fieldsArray[1];

        final JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("appName", ChatManager.gContext.getPackageName());
        deviceInfo.addProperty("deviceName", android.os.Build.MODEL);
        // Each ROM tag from SystemUtils.getSystemRom maps to a pushType code. Any unlisted tag
        // falls back to 4, the same value as "sys_miui".
        switch (SystemUtils.getSystemRom()) {
            case "sys_emui":
                pushType = 2;
                break;
            case "sys_oppo":
                pushType = 3;
                break;
            case "sys_miui":
                pushType = 4;
                break;
            case "sys_vivo":
                pushType = 5;
                break;
            default:
                pushType = 4;
        }
        if (pushType != 0) {
            deviceInfo.addProperty("pushType", pushType);
        }

        MqttMessage will = new MqttMessage();
        will.setPayload(deviceInfo.toString().getBytes());

        mqttConnectOptions = new MqttConnectOptions();
        mqttConnectOptions.p(true);
        mqttConnectOptions.setUserName(UserName);
        mqttConnectOptions.setPassword(password.toCharArray());
        mqttConnectOptions.q(10);
        mqttConnectOptions.r(60);
        // The will is published by the broker on topic "DI" at QoS 0, not retained, if this client
        // drops without a clean disconnect. Its payload is the same device JSON built above.
        mqttConnectOptions.setWill("DI", deviceInfo.toString().getBytes(), 0, false);
        // The per-user database is opened under the decrypted user name before the client exists.
        // Every messageArrived branch reads and writes through the DAO, so it has to be ready
        // before the first delivery.
        DBHelper.getInstance(ChatManager.gContext).connectDatabase(UserName);
        mqttAndroidClient = new MqttAndroidClient(ChatManager.gContext, MqttADDRESS, clientId);
        mqttAndroidClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                Logger.e("mqtt", "connect to " + serverURI);
                //当时链接mqtt服务器成功后
                userId = UserName;
                ChatManager.this.token = token;
                // Runs on workHandler one second after connecting, after userId and token have
                // been set above, so both requests carry the new session. Both updateMyInfo
                // callbacks are empty, so a failure there is ignored.
                workHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateMyInfo(new GetFriendInfoCallBack() {
                            @Override
                            public void onSuccess(FriendBean friendBean) {

                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {

                            }
                        });
                        getOfflineMessage();
                    }
                }, 1000);
            }

            @Override
            public void connectionLost(Throwable cause) {
                // Only a loss that reports a cause starts the reconnect task. A null cause leaves
                // the client disconnected.
                if (cause != null) {
                    startReconnectTask();
                }

            }

            @Override
            public void messageArrived(String topic, final MqttMessage message) throws Exception {
                Logger.e("helperMR", "topic:" + topic + ",message:" + new String(message.getPayload()));
                // All topic handling is moved off the MQTT callback thread onto workHandler's
                // thread, one message after another. Several branches below then spawn their own
                // threads, so database writes from different messages are not ordered against each
                // other.
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (topic.equals(MqttConstant.msgArrive)) {
                            //处理消息
                            String data = new String(message.getPayload());
                            // array[0] holds the JSON body. In branches that check it, array[2]
                            // must equal "success". This branch does not check array[2] and parses
                            // array[0] unconditionally.
                            String[] array = parseMessage(data);

                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                            MqttMessage sendMessage = new MqttMessage();
                            ConversationBean conversationBean = new ConversationBean();
                            ConversationBean existedBean = DBHelper.getInstance(gContext).getImDAO().getConv(jsonObject.get("convId").getAsString());
                            if (existedBean != null) {
                                // An existing conversation keeps its unread count when the message
                                // has direction 1, content type 12, or a messageId no newer than
                                // the stored lastMid. Otherwise unread_num is added. Example:
                                // stored unread 3, lastMid 100, incoming messageId 105 with
                                // unread_num 2 gives 5; incoming messageId 100 keeps 3.
                                if ((jsonObject.get("direction").getAsInt() == 1) || (jsonObject.get("contentType").getAsInt() == 12) || (existedBean.getLastMid() >= jsonObject.get("messageId").getAsLong())) {
                                    conversationBean.setUnreadCount(existedBean.getUnreadCount());
                                } else {
                                    conversationBean.setUnreadCount(existedBean.getUnreadCount() + jsonObject.get("unread_num").getAsInt());
                                }
                                // The mention flag is sticky. Once the stored conversation has
                                // isMentioned 1 it stays 1 here, whatever the incoming "mentioned"
                                // value.
                                if (existedBean.getIsMentioned() == 1) {
                                    conversationBean.setIsMentioned(1);
                                } else {
                                    if (jsonObject.get("mentioned").getAsInt() > 0) {
                                        conversationBean.setIsMentioned(1);
                                    } else {
                                        conversationBean.setIsMentioned(0);
                                    }
                                }

                            } else {
                                // A conversation seen for the first time starts at 0 or 1 unread,
                                // not at unread_num. It is 0 for direction 1 or content type 12,
                                // and 1 otherwise.
                                if ((jsonObject.get("direction").getAsInt() == 1) || (jsonObject.get("contentType").getAsInt() == 12)) {
                                    conversationBean.setUnreadCount(0);
                                } else {
                                    conversationBean.setUnreadCount(1);
                                }

                            }
                            //存储单聊和群聊会话信息
                            if (jsonObject.get("convType").getAsInt() == 1) {
                                // Group details are fetched over HTTP only when no local group row
                                // exists. The conversation below is saved without waiting for this
                                // request, so the group row may appear later than the
                                // conversation.
                                if (DBHelper.getInstance(Instance().getApplicationContext()).getImDAO().getGroupInfo(jsonObject.get("convId").getAsString()) == null) {
                                    JsonObject params = new JsonObject();
                                    params.addProperty("gid", jsonObject.get("convId").getAsString());
                                    try {
                                        // The request body is {"data": AES(json, ApiParamSecret)},
                                        // where json is {"gid": convId}. The session token from
                                        // connectComplete is sent with it.
                                        String authorization = AESUtil.encrypt(params.toString(), ApiParamSecret);
                                        JsonObject params2 = new JsonObject();
                                        params2.addProperty("data", authorization);
                                        ImRequestManager.instance().getGroupInfo(ChatManager.this.token, params2, new ImNetCallback<EncryptResponseVo>() {
                                            @Override
                                            public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo responseVo) {
                                                // The result is round-tripped through fastjson into
                                                // Gson so it can be read as a JsonObject. Every key
                                                // except member_total must be present, because get
                                                // on a missing key returns null and
                                                // getAsInt/getAsString then throws.
                                                String jsonString = JSON.toJSONString(responseVo.getResult());
                                                JsonParser parser = new JsonParser();
                                                JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();
                                                GroupDB group = new GroupDB();
                                                group.setGroup_id(jsonObject.get("gid").getAsString());
                                                group.setCreate_dt(System.currentTimeMillis());
                                                group.setHistory_message(jsonObject.get("history_message").getAsInt());
                                                group.setJoin_type(jsonObject.get("join_type").getAsInt());
                                                group.setMember_count(jsonObject.get("member_count").getAsInt());
                                                group.setMute(jsonObject.get("mute").getAsInt());
                                                group.setName(jsonObject.get("name").getAsString());
                                                group.setOwner(jsonObject.get("owner").getAsString());
                                                group.setPortrait(jsonObject.get("portrait").getAsString());
                                                group.setRemoteExt(jsonObject.get("remoteExt").getAsString());
                                                group.setLocalExt(jsonObject.get("localExt").getAsString());
                                                // member_total is the only optional field, and it
                                                // defaults to 0 when absent.
                                                group.setMember_total(jsonObject.get("member_total") == null ? 0 : jsonObject.get("member_total").getAsInt());
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        DBHelper.getInstance(Instance().getApplicationContext()).getImDAO().InsertGroup(group);
                                                    }
                                                }).start();
                                            }

                                            @Override
                                            public void onError(Call<EncryptResponseVo> call, BaseResponseVo responseVo) {

                                            }

                                            @Override
                                            public void onFailure(Call<?> call, Throwable t) {

                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                conversationBean.setConvId(jsonObject.get("convId").getAsString());
                                conversationBean.setConvType(jsonObject.get("convType").getAsInt());
                                // Content type 12 hands pushContent to isMeInOperated with the
                                // conversation id. That happens in every place that builds a
                                // conversation from a server record.
                                if (jsonObject.get("contentType").getAsInt() == 12) {
                                    isMeInOperated(jsonObject.get("pushContent").getAsString(), jsonObject.get("convId").getAsString());
                                }
                                conversationBean.setIsTop(jsonObject.get("isTop").getAsInt());
                                conversationBean.setIsSilent(jsonObject.get("muted").getAsInt());
                                conversationBean.setLocalExt(jsonObject.get("localExt").getAsString());
                                conversationBean.setRemoteExt(jsonObject.get("remoteExt").getAsString());
                                conversationBean.setPushContent(jsonObject.get("pushContent").getAsString());
                                conversationBean.setLastMid(jsonObject.get("messageId").getAsLong());
                                conversationBean.setSendTime(jsonObject.get("sendTime").getAsLong());
                                conversationBean.setContentType(jsonObject.get("contentType").getAsInt());
                                // Posted again instead of run inline, so the conversation insert
                                // and the page pull happen after this handler pass returns. The
                                // pull asks for page 1 of 60 messages anchored at the
                                // conversation's lastMid, with protocol version 1.
                                workHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DBHelper.getInstance(gContext).getImDAO().insertConv(conversationBean);
                                        MqttMessage message = new MqttMessage();
                                        message.setQos(0);
                                        JsonObject params = new JsonObject();
                                        params.addProperty("page", 1);
                                        params.addProperty("pagesize", 60);
                                        params.addProperty("messageId", conversationBean.getLastMid());
                                        params.addProperty("target", conversationBean.getConvId());
                                        params.addProperty("version", 1);
                                        Logger.e("MRSend", params.toString());
                                        message.setPayload(params.toString().getBytes(StandardCharsets.UTF_8));
                                        sendMessage(MqttConstant.pullMsg, message);
                                    }
                                });
                            } else {
                                List<FriendBean> resultList = DBHelper.getInstance(gContext).getImDAO().getFriend(jsonObject.get("convId").getAsString());
                                // For a single chat, the peer's profile is requested over MQTT
                                // when there is no local friend row or when the stored row has
                                // status 3. The reply is handled in the getUserInfo branch.
                                if (resultList.size() == 0) {
                                    MqttMessage message = new MqttMessage();
                                    message.setQos(0);
                                    JsonObject params = new JsonObject();
                                    params.addProperty("friend_uid", jsonObject.get("convId").getAsString());
                                    message.setPayload(params.toString().getBytes(StandardCharsets.UTF_8));
                                    sendMessage(MqttConstant.getUserInfo, message);
                                } else {
                                    if (((FriendBean) resultList.get(0)).getStatus() == 3) {
                                        MqttMessage message = new MqttMessage();
                                        message.setQos(0);
                                        JsonObject params = new JsonObject();
                                        params.addProperty("friend_uid", jsonObject.get("convId").getAsString());
                                        message.setPayload(params.toString().getBytes(StandardCharsets.UTF_8));
                                        sendMessage(MqttConstant.getUserInfo, message);
                                    }
                                }
                                // The single-chat branch never sets isMentioned, so the new bean
                                // keeps its default. Only the unread count set above carries over
                                // from the stored conversation.
                                conversationBean.setConvId(jsonObject.get("convId").getAsString());
                                conversationBean.setConvType(jsonObject.get("convType").getAsInt());
                                conversationBean.setPushContent(jsonObject.get("pushContent").getAsString());
                                conversationBean.setLastMid(jsonObject.get("messageId").getAsLong());
                                conversationBean.setSendTime(jsonObject.get("sendTime").getAsLong());
                                conversationBean.setContentType(jsonObject.get("contentType").getAsInt());
                                conversationBean.setLocalExt(jsonObject.get("localExt").getAsString());
                                conversationBean.setRemoteExt(jsonObject.get("remoteExt").getAsString());
                                conversationBean.setIsTop(jsonObject.get("isTop").getAsInt());
                                conversationBean.setIsSilent(jsonObject.get("muted").getAsInt());
                                workHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DBHelper.getInstance(gContext).getImDAO().insertConv(conversationBean);
                                        MqttMessage message = new MqttMessage();
                                        message.setQos(0);
                                        JsonObject params = new JsonObject();
                                        params.addProperty("page", 1);
                                        params.addProperty("pagesize", 60);
                                        params.addProperty("messageId", conversationBean.getLastMid());
                                        params.addProperty("target", conversationBean.getConvId());
                                        params.addProperty("version", 1);
                                        Logger.e("MRSend", params.toString());
                                        message.setPayload(params.toString().getBytes(StandardCharsets.UTF_8));
                                        sendMessage(MqttConstant.pullMsg, message);
                                    }
                                });

                            }
                        } else if (topic.equals("ROFL")) {
                            //处理消息
                            String data = new String(message.getPayload());
                            String[] array = parseMessage(data);

                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                            for (ConnectionStatusListener listener : connectionStatusListenerList) {
                                // Only kick_type 0 is reported, as status 1 with the server's
                                // reason. Other kick types are read and dropped. The field is read
                                // inside the loop, so with no listeners the payload is never
                                // inspected.
                                if (jsonObject.get("kick_type").getAsInt() == 0) {
                                    listener.ConnectionStatusChanged(1, jsonObject.get("reason").getAsString());
                                }
                            }

                        } else if (topic.equals(MqttConstant.offLineMsgSync)) {
                            String data = new String(message.getPayload());
                            String[] array = parseMessage(data);

                            JsonParser parser = new JsonParser();
                            // The body is a JSON array with one summary record per conversation
                            // that changed while offline. An empty array skips the loop but still
                            // notifies the sync listeners below.
                            JsonArray jsonArray = parser.parse(array[0]).getAsJsonArray();

                            Gson gson = new Gson();
                            for (JsonElement jsonChatBean : jsonArray) {
                                ConversationBean conversationBean = new ConversationBean();
                                MRMCBean chatBean = gson.fromJson(jsonChatBean, MRMCBean.class);
                                ConversationBean existedBean = DBHelper.getInstance(gContext).getImDAO().getConv(chatBean.getConvId());
                                // pagesize is derived from unread_num. A negative value is made
                                // positive and anything above 60 is capped. Examples: -5 gives 5,
                                // 75 gives 60, 0 stays 0 and is sent as is.
                                int size = chatBean.getUnread_num();
                                if (size < 0) {
                                    size = Math.abs(size);
                                }
                                if (size > 60) {
                                    size = 60;
                                }
                                if (existedBean != null) {
                                    // A stored conversation is updated only when its lastMid is
                                    // not newer than the server's messageId. Equal ids still pull.
                                    // A stored lastMid beyond the server's makes this record a
                                    // no-op: no pull and no conversation write.
                                    if (existedBean.getLastMid() <= chatBean.getMessageId()) {
                                        MqttMessage message1 = new MqttMessage();
                                        message1.setQos(0);
                                        JsonObject params = new JsonObject();
                                        params.addProperty("version", 1);
                                        params.addProperty("page", 1);
                                        // Asks the server for the newest size messages of this
                                        // conversation, anchored at the summary's messageId. The
                                        // reply arrives on OfflineMsgPull.
                                        params.addProperty("pagesize", size);
                                        params.addProperty("messageId", chatBean.getMessageId());
                                        params.addProperty("target", chatBean.getConvId());
                                        Logger.e("MRMC-MPSend", params.toString());
                                        message1.setPayload(params.toString().getBytes(StandardCharsets.UTF_8));
                                        sendMessage(MqttConstant.OfflineMsgPull, message1);
                                        if (chatBean.getConvType() == 1) {
                                            if (DBHelper.getInstance(gContext).getImDAO().getGroupInfo(chatBean.getConvId()) == null) {
                                                JsonObject params1 = new JsonObject();
                                                params1.addProperty("gid", chatBean.getConvId());
                                                try {
                                                    String authorization = AESUtil.encrypt(params1.toString(), ApiParamSecret);
                                                    JsonObject params2 = new JsonObject();
                                                    params2.addProperty("data", authorization);
                                                    ImRequestManager.instance().getGroupInfo(ChatManager.this.token, params2, new ImNetCallback<EncryptResponseVo>() {
                                                        @Override
                                                        public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo responseVo) {
                                                            String jsonString = JSON.toJSONString(responseVo.getResult());
                                                            JsonParser parser = new JsonParser();
                                                            JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();
                                                            GroupDB group = new GroupDB();
                                                            group.setGroup_id(jsonObject.get("gid").getAsString());
                                                            group.setCreate_dt(System.currentTimeMillis());
                                                            group.setHistory_message(jsonObject.get("history_message").getAsInt());
                                                            group.setJoin_type(jsonObject.get("join_type").getAsInt());
                                                            group.setMember_count(jsonObject.get("member_count").getAsInt());
                                                            group.setMute(jsonObject.get("mute").getAsInt());
                                                            group.setName(jsonObject.get("name").getAsString());
                                                            group.setOwner(jsonObject.get("owner").getAsString());
                                                            group.setPortrait(jsonObject.get("portrait").getAsString());
                                                            group.setRemoteExt(jsonObject.get("remoteExt").getAsString());
                                                            group.setLocalExt(jsonObject.get("localExt").getAsString());
                                                            group.setMember_total(jsonObject.get("member_total") == null ? 0 : jsonObject.get("member_total").getAsInt());
                                                            new Thread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    DBHelper.getInstance(gContext).getImDAO().InsertGroup(group);
                                                                }
                                                            }).start();
                                                        }

                                                        @Override
                                                        public void onError(Call<EncryptResponseVo> call, BaseResponseVo responseVo) {

                                                        }

                                                        @Override
                                                        public void onFailure(Call<?> call, Throwable t) {

                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // The unread count adds the raw unread_num, not the
                                            // clamped size used for paging. Example: stored 2 with
                                            // unread_num 75 gives 77 here, while only 60 messages
                                            // are pulled.
                                            conversationBean.setUnreadCount(existedBean.getUnreadCount() + chatBean.getUnread_num());
                                            conversationBean.setConvId(chatBean.getConvId());
                                            conversationBean.setConvType(chatBean.getConvType());
                                            if (chatBean.getContentType() == 12) {
                                                isMeInOperated(chatBean.getPushContent(), chatBean.getConvId());
                                            }
                                            conversationBean.setPushContent(chatBean.getPushContent());
                                            // Unlike msgArrive, the flag here is taken only from
                                            // the incoming "mentioned" value. A stored mention is
                                            // cleared when the server reports 0.
                                            if (chatBean.getMentioned() > 0) {
                                                conversationBean.setIsMentioned(1);
                                            } else {
                                                conversationBean.setIsMentioned(0);
                                            }
                                            conversationBean.setLastMid(chatBean.getMessageId());
                                            conversationBean.setSendTime(chatBean.getSendTime());
                                            conversationBean.setContentType(chatBean.getContentType());
                                            conversationBean.setLocalExt(chatBean.getLocalExt());
                                            conversationBean.setRemoteExt(chatBean.getRemoteExt());
                                            conversationBean.setIsSilent(chatBean.getMuted());
                                            conversationBean.setIsTop(chatBean.getIsTop());
                                            // Each conversation write gets its own thread, so
                                            // writes for different records in the same array may
                                            // land in any order.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DBHelper.getInstance(gContext).getImDAO().insertConv(conversationBean);
                                                }
                                            }).start();
                                        } else {
                                            List<FriendBean> resultList = DBHelper.getInstance(gContext).getImDAO().getFriend(chatBean.getConvId());
                                            if (resultList.size() == 0) {
                                                MqttMessage message1 = new MqttMessage();
                                                message1.setQos(0);
                                                JsonObject params1 = new JsonObject();
                                                params1.addProperty("friend_uid", chatBean.getConvId());
                                                message1.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                                sendMessage(MqttConstant.getUserInfo, message1);
                                            } else {
                                                if (((FriendBean) resultList.get(0)).getStatus() == 3) {
                                                    MqttMessage message1 = new MqttMessage();
                                                    message1.setQos(0);
                                                    JsonObject params1 = new JsonObject();
                                                    params1.addProperty("friend_uid", chatBean.getConvId());
                                                    message1.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                                    sendMessage(MqttConstant.getUserInfo, message1);
                                                }
                                            }
                                            //来自好友的消息
                                            conversationBean.setConvId(chatBean.getConvId());
                                            conversationBean.setConvType(chatBean.getConvType());
                                            conversationBean.setLastMid(chatBean.getMessageId());
                                            conversationBean.setSendTime(chatBean.getSendTime());
                                            // The single-chat path adds unread_num the same way as
                                            // the group path but leaves isMentioned at the bean
                                            // default.
                                            conversationBean.setUnreadCount(existedBean.getUnreadCount() + chatBean.getUnread_num());
                                            conversationBean.setContentType(chatBean.getContentType());
                                            conversationBean.setLocalExt(chatBean.getLocalExt());
                                            conversationBean.setRemoteExt(chatBean.getRemoteExt());
                                            if (chatBean.getContentType() == 12) {
                                                isMeInOperated(chatBean.getPushContent(), chatBean.getConvId());
                                            }
                                            conversationBean.setIsSilent(chatBean.getMuted());
                                            conversationBean.setIsTop(chatBean.getIsTop());
                                            conversationBean.setPushContent(chatBean.getPushContent());
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DBHelper.getInstance(gContext).getImDAO().insertConv(conversationBean);
                                                }
                                            }).start();
                                        }
                                    }
                                } else {
                                    // For an unknown conversation, the pull is requested first and
                                    // the new row starts with exactly unread_num unread.
                                    MqttMessage message1 = new MqttMessage();
                                    message1.setQos(0);
                                    JsonObject params = new JsonObject();
                                    params.addProperty("version", 1);
                                    params.addProperty("page", 1);
                                    params.addProperty("pagesize", size);
                                    params.addProperty("messageId", chatBean.getMessageId());
                                    params.addProperty("target", chatBean.getConvId());
                                    Logger.e("MRMC-MPSend", params.toString());
                                    message1.setPayload(params.toString().getBytes(StandardCharsets.UTF_8));
                                    sendMessage(MqttConstant.OfflineMsgPull, message1);
                                    if (chatBean.getConvType() == 1) {
                                        if (DBHelper.getInstance(gContext).getImDAO().getGroupInfo(chatBean.getConvId()) == null) {
                                            JsonObject params1 = new JsonObject();
                                            params1.addProperty("gid", chatBean.getConvId());
                                            try {
                                                String authorization = AESUtil.encrypt(params1.toString(), ApiParamSecret);
                                                JsonObject params2 = new JsonObject();
                                                params2.addProperty("data", authorization);
                                                ImRequestManager.instance().getGroupInfo(ChatManager.this.token, params2, new ImNetCallback<EncryptResponseVo>() {
                                                    @Override
                                                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo responseVo) {
                                                        String jsonString = JSON.toJSONString(responseVo.getResult());
                                                        JsonParser parser = new JsonParser();
                                                        JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();
                                                        GroupDB group = new GroupDB();
                                                        group.setGroup_id(jsonObject.get("gid").getAsString());
                                                        group.setCreate_dt(System.currentTimeMillis());
                                                        group.setHistory_message(jsonObject.get("history_message").getAsInt());
                                                        group.setJoin_type(jsonObject.get("join_type").getAsInt());
                                                        group.setMember_count(jsonObject.get("member_count").getAsInt());
                                                        group.setMute(jsonObject.get("mute").getAsInt());
                                                        group.setName(jsonObject.get("name").getAsString());
                                                        group.setOwner(jsonObject.get("owner").getAsString());
                                                        group.setPortrait(jsonObject.get("portrait").getAsString());
                                                        group.setRemoteExt(jsonObject.get("remoteExt").getAsString());
                                                        group.setLocalExt(jsonObject.get("localExt").getAsString());
                                                        group.setMember_total(jsonObject.get("member_total") == null ? 0 : jsonObject.get("member_total").getAsInt());
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                DBHelper.getInstance(gContext).getImDAO().InsertGroup(group);
                                                            }
                                                        }).start();
                                                    }

                                                    @Override
                                                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo responseVo) {

                                                    }

                                                    @Override
                                                    public void onFailure(Call<?> call, Throwable t) {

                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // The unread count is taken straight from the server, with
                                        // no local count to add to.
                                        conversationBean.setUnreadCount(chatBean.getUnread_num());
                                        conversationBean.setConvId(chatBean.getConvId());
                                        conversationBean.setConvType(chatBean.getConvType());
                                        if (chatBean.getContentType() == 12) {
                                            isMeInOperated(chatBean.getPushContent(), chatBean.getConvId());
                                        }
                                        conversationBean.setPushContent(chatBean.getPushContent());
                                        if (chatBean.getMentioned() > 0) {
                                            conversationBean.setIsMentioned(1);
                                        } else {
                                            conversationBean.setIsMentioned(0);
                                        }
                                        conversationBean.setLastMid(chatBean.getMessageId());
                                        conversationBean.setSendTime(chatBean.getSendTime());
                                        conversationBean.setContentType(chatBean.getContentType());
                                        conversationBean.setLocalExt(chatBean.getLocalExt());
                                        conversationBean.setRemoteExt(chatBean.getRemoteExt());
                                        conversationBean.setIsSilent(chatBean.getMuted());
                                        conversationBean.setIsTop(chatBean.getIsTop());
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DBHelper.getInstance(gContext).getImDAO().insertConv(conversationBean);
                                            }
                                        }).start();
                                    } else {
                                        List<FriendBean> resultList = DBHelper.getInstance(gContext).getImDAO().getFriend(chatBean.getConvId());
                                        if (resultList.size() == 0) {
                                            MqttMessage message1 = new MqttMessage();
                                            message1.setQos(0);
                                            JsonObject params1 = new JsonObject();
                                            params1.addProperty("friend_uid", chatBean.getConvId());
                                            message1.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                            sendMessage(MqttConstant.getUserInfo, message1);
                                        } else {
                                            if (((FriendBean) resultList.get(0)).getStatus() == 3) {
                                                MqttMessage message1 = new MqttMessage();
                                                message1.setQos(0);
                                                JsonObject params1 = new JsonObject();
                                                params1.addProperty("friend_uid", chatBean.getConvId());
                                                message1.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                                sendMessage(MqttConstant.getUserInfo, message1);
                                            }
                                        }
                                        //来自好友的消息
                                        conversationBean.setConvId(chatBean.getConvId());
                                        conversationBean.setConvType(chatBean.getConvType());
                                        conversationBean.setLastMid(chatBean.getMessageId());
                                        conversationBean.setSendTime(chatBean.getSendTime());
                                        conversationBean.setUnreadCount(chatBean.getUnread_num());
                                        conversationBean.setContentType(chatBean.getContentType());
                                        conversationBean.setLocalExt(chatBean.getLocalExt());
                                        conversationBean.setRemoteExt(chatBean.getRemoteExt());
                                        if (chatBean.getContentType() == 12) {
                                            isMeInOperated(chatBean.getPushContent(), chatBean.getConvId());
                                        }
                                        conversationBean.setIsSilent(chatBean.getMuted());
                                        conversationBean.setIsTop(chatBean.getIsTop());
                                        conversationBean.setPushContent(chatBean.getPushContent());
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DBHelper.getInstance(gContext).getImDAO().insertConv(conversationBean);
                                            }
                                        }).start();
                                    }
                                }
                            }
                            // Listeners are told the sync succeeded as soon as the pull requests
                            // have been published. The pulled messages arrive later on
                            // OfflineMsgPull, so they may not be stored yet when OnSuccess runs.
                            for (OffLineMsgSyncListener listener : offLineMsgSyncListeners) {
                                listener.OnSuccess(0);
                                Logger.e(TAG, "messageArrived: OffLineMsgSyncListener");
                            }
                        } else if (topic.equals(MqttConstant.groupInfoAndMemberInfo)) {
                            //获取群组信息和群成员信息
                            String data = new String(message.getPayload());
                            String[] array = parseMessage(data);
                            if (array[2].equals("success")) {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                                GroupDB group = new GroupDB();
                                group.setGroup_id(jsonObject.get("gid").getAsString());
                                group.setCreate_dt(System.currentTimeMillis());
                                group.setHistory_message(jsonObject.get("history_message").getAsInt());
                                group.setJoin_type(jsonObject.get("join_type").getAsInt());
                                group.setMember_count(jsonObject.get("member_count").getAsInt());
                                group.setMute(jsonObject.get("mute").getAsInt());
                                group.setName(jsonObject.get("name").getAsString());
                                group.setOwner(jsonObject.get("owner").getAsString());
                                group.setPortrait(jsonObject.get("portrait").getAsString());
                                group.setRemoteExt(jsonObject.get("remoteExt").getAsString());
                                group.setLocalExt(jsonObject.get("localExt").getAsString());
                                group.setMember_total(jsonObject.get("member_total") == null ? 0 : jsonObject.get("member_total").getAsInt());
                                // The group row and its members are written on one background
                                // thread. The group is inserted first, then each member in array
                                // order.
                                JsonArray array1 = jsonObject.get("members").getAsJsonArray();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DBHelper.getInstance(gContext).getImDAO().InsertGroup(group);
                                        for (JsonElement json : array1) {
                                            MemberBean memberBean = gson.fromJson(json, MemberBean.class);
                                            GroupMemberDb groupMemberDb = new GroupMemberDb();
                                            // The member row id is the gid followed directly by
                                            // the member's mid, with no separator. Example: gid
                                            // "g1" and mid "u2" give "g1u2".
                                            groupMemberDb.setId(jsonObject.get("gid").getAsString() + memberBean.getMid());
                                            groupMemberDb.setAlias(memberBean.getAlias());
                                            groupMemberDb.setGid(jsonObject.get("gid").getAsString());
                                            groupMemberDb.setMid(memberBean.getMid());
                                            groupMemberDb.setStatus(memberBean.getStatus());
                                            groupMemberDb.setType(memberBean.getType());
                                            groupMemberDb.setJoinTime(memberBean.getJoinTime());
                                            groupMemberDb.setAvatar(memberBean.getAvatar());
                                            groupMemberDb.setUser_status(memberBean.getUser_status());
                                            groupMemberDb.setLocalExt(memberBean.getLocalExt());
                                            groupMemberDb.setRemoteExt(memberBean.getRemoteExt());
                                            DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberDb);
                                        }
                                    }
                                }).start();

                            }
                        } else if (topic.equals(MqttConstant.getMemberInfo)) {
                            String data = new String(message.getPayload());
                            String[] array = parseMessage(data);
                            if (array[2].equals("success")) {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                                // The body carries a top-level gid and a "list" array of members.
                                // Every member is filed under that one gid.
                                JsonArray array1 = jsonObject.get("list").getAsJsonArray();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (JsonElement json : array1) {
                                            MemberBean memberBean = gson.fromJson(json, MemberBean.class);
                                            GroupMemberDb groupMemberDb = new GroupMemberDb();
                                            groupMemberDb.setId(jsonObject.get("gid").getAsString() + memberBean.getMid());
                                            groupMemberDb.setAlias(memberBean.getAlias());
                                            groupMemberDb.setGid(jsonObject.get("gid").getAsString());
                                            groupMemberDb.setMid(memberBean.getMid());
                                            groupMemberDb.setStatus(memberBean.getStatus());
                                            groupMemberDb.setType(memberBean.getType());
                                            groupMemberDb.setJoinTime(memberBean.getJoinTime());
                                            groupMemberDb.setAvatar(memberBean.getAvatar());
                                            groupMemberDb.setUser_status(memberBean.getUser_status());
                                            groupMemberDb.setRemoteExt(memberBean.getRemoteExt());
                                            groupMemberDb.setLocalExt(memberBean.getLocalExt());
                                            DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberDb);
                                        }
                                    }
                                }).start();

                            }

                        } else if (topic.equals(MqttConstant.pullMsg)) {
                            // Parsing and storage run on a fresh thread. Listener callbacks are
                            // posted back to workHandler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String data = new String(message.getPayload());
                                    String[] array = parseMessage(data);
                                    JsonParser parser = new JsonParser();
                                    JsonArray jsonArray = parser.parse(array[0]).getAsJsonArray();
                                    boolean hasUpdate = false;
                                    // convId is taken only from the first message of the page and
                                    // later addresses the ConfirmMessage. The whole page is
                                    // therefore expected to belong to one conversation.
                                    String convId = "";
                                    if (jsonArray.size() != 0) {
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JsonElement jsonChatBean = jsonArray.get(i);
                                            DemoMessage msg = gson.fromJson(jsonChatBean, DemoMessage.class);
                                            // For a single chat, the conversation id is the other
                                            // party: target when this user sent the message,
                                            // otherwise from. For a group it is always the target.
                                            if (i == 0) {
                                                if (msg.getConvType() == 0) {
                                                    if (msg.getFrom().equals(userId)) {
                                                        convId = msg.getTarget();
                                                    } else {
                                                        convId = msg.getFrom();
                                                    }
                                                } else {
                                                    convId = msg.getTarget();
                                                }
                                                // Only the first message is skipped when it is
                                                // already stored under this convId. Later messages
                                                // go through the messageId lookup below.
                                                if (DBHelper.getInstance(gContext).getImDAO().queryMessage(msg.getMessageId(), convId) != null) {
                                                    continue;
                                                }
                                            }
                                            //验证群成员信息
                                            if (msg.getConvType() == 1 && msg.getContentType() != 12 && msg.getContentType() != 0) {
                                                //判断是否在群成员列表中
                                                if (DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(msg.getTarget(), msg.getFrom()) == null) {
                                                    //获取信息
                                                    MqttMessage message = new MqttMessage();
                                                    // A group message from a sender with no local member
                                                    // row triggers a request for that one member.
                                                    // Content types 12 and 0 are excluded from this
                                                    // check.
                                                    message.setQos(0);
                                                    JsonObject params1 = new JsonObject();
                                                    params1.addProperty("gid", msg.getTarget());
                                                    JsonArray array1 = new JsonArray();
                                                    array1.add(msg.getFrom());
                                                    params1.add("mids", array1);
                                                    message.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                                    sendMessage(MqttConstant.getMemberInfo, message);
                                                }
                                            }
                                            // The lookup by server messageId decides between a new
                                            // insert, a rewrite of an existing row, or nothing.
                                            MessageDB newMessageDB = DBHelper.getInstance(gContext).getImDAO().getMessage(msg.getMessageId());
                                            MessageDB messageDB = new MessageDB();
                                            //存储消息
                                            if (newMessageDB == null) {
                                                boolean shouldStore = true;
                                                // Content type 0 carries a JSON control payload,
                                                // where code 80 marks a recall. A payload that is
                                                // not a JSON object is not stored.
                                                if (msg.getContentType() == 0) {
                                                    //解析撤回通知的自定义消息
                                                    boolean result = parser.parse(msg.getContent()).isJsonObject();
                                                    if (!result) {
                                                        //内容不是JSON对象时不入库，仍通知监听者
                                                        shouldStore = false;
                                                    } else {
                                                        JsonObject cbean = parser.parse(msg.getContent()).getAsJsonObject();
                                                        int code = cbean.get("code").getAsInt();
                                                        // A recall rewrites the referenced message's content
                                                        // to the fixed recall JSON, keyed by msgId. The
                                                        // recall record itself is never stored, and
                                                        // hasUpdate stays unchanged.
                                                        if (code == 80) {
                                                            //被撤回的消息，更新消息
                                                            DBHelper.getInstance(gContext).getImDAO().getConv(msg.getTarget());
                                                            DBHelper.getInstance(gContext).getImDAO().getConv(msg.getFrom());
                                                            DBHelper.getInstance(gContext).getImDAO().RecallMessage("{\"code\": 80,\"message\":\"消息被撤回\"}", msg.getMsgId());
                                                            // Recall listeners are called 300 ms later on
                                                            // workHandler with the row re-read by msgId. No
                                                            // callback happens if that message is not stored
                                                            // locally.
                                                            workHandler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    QueryMessageBean queryMessageBean = DBHelper.getInstance(gContext).getImDAO().queryMessageBYMSGID(msg.getMsgId());
                                                                    if (queryMessageBean != null) {
                                                                        for (OnRecallMessageListener listener : onRecallMessageListeners) {
                                                                            listener.onRecallMessage(queryMessageBean, msg.getTarget(), msg.getFrom());
                                                                        }
                                                                    }
                                                                }
                                                            }, 300);
                                                            // Skips the insert and the receive-listener
                                                            // notification for this recall record.
                                                            continue;
                                                        }
                                                    }
                                                }
                                                if (shouldStore) {
                                                    messageDB.setMid(msg.getMessageId());
                                                    messageDB.setType(msg.getConvType());
                                                    messageDB.setMsgId(msg.getMsgId());
                                                    if (msg.getConvType() == 0) {
                                                        if (msg.getFrom().equals(userId)) {
                                                            messageDB.setConvId(msg.getTarget());
                                                        } else {
                                                            messageDB.setConvId(msg.getFrom());
                                                        }
                                                    } else {
                                                        messageDB.setConvId(msg.getTarget());
                                                    }
                                                    messageDB.setFrom(msg.getFrom());
                                                    messageDB.setTarget(msg.getTarget());
                                                    messageDB.setContent_type(msg.getContentType());
                                                    messageDB.setContent(msg.getContent());
                                                    messageDB.setMentionedTarget(msg.getMentionedTarget() != null ? msg.getMentionedTarget().toString() : null);
                                                    messageDB.setUid(userId);
                                                    messageDB.setDirection(msg.getDirection());
                                                    messageDB.setStatus(msg.getSend_status());
                                                    messageDB.setSendTime(msg.getSendTime());
                                                    // A seq of 0 means the server sent none. A Snowflake
                                                    // id is generated instead so every stored row has a
                                                    // seq.
                                                    if (msg.getSeq() == 0) {
                                                        messageDB.setSeq(SnowflakeIdWorker.getInstance().generateId());
                                                    } else {
                                                        messageDB.setSeq(msg.getSeq());
                                                    }
                                                    DBHelper.getInstance(gContext).getImDAO().InsertMessage(messageDB);
                                                    hasUpdate = true;
                                                }
                                                // Receive listeners are called 200 ms later on
                                                // workHandler, one row at a time. The row is queried
                                                // by the message's convId and mid from the friend or
                                                // group table, according to convType.
                                                workHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // onReceiveMessageListeners is a
                                                        // CopyOnWriteArrayList. This iterator walks a
                                                        // snapshot and never throws
                                                        // ConcurrentModificationException when listeners are
                                                        // added or removed.
                                                        Iterator msgListListener = onReceiveMessageListeners.iterator();
                                                        List<QueryMessageBean> resultArrayList = new ArrayList<>();
                                                        if (msg.getConvType() == 0) {
                                                            resultArrayList = DBHelper.getInstance(gContext).getImDAO().queryOldFriendMessage(messageDB.getConvId(), messageDB.getMid(), 1);
                                                            while (msgListListener.hasNext()) {
                                                                OnReceiveMessageListener listener = (OnReceiveMessageListener) msgListListener.next();
                                                                listener.OnReceiveMessage(resultArrayList, messageDB.getConvId());
                                                            }
                                                        } else {
                                                            resultArrayList = DBHelper.getInstance(gContext).getImDAO().queryOldGroupMessage(messageDB.getConvId(), messageDB.getMid(), 1);
                                                            while (msgListListener.hasNext()) {
                                                                OnReceiveMessageListener listener = (OnReceiveMessageListener) msgListListener.next();
                                                                listener.OnReceiveMessage(resultArrayList, messageDB.getConvId());
                                                            }
                                                        }
                                                    }
                                                }, 200);
                                            } else {
                                                //消息已存在且状态不为1时重新入库
                                                if (newMessageDB.getStatus() != 1) {
                                                    // A stored message with status other than 1 is
                                                    // rewritten from the server copy, and listeners are
                                                    // notified again. With status 1 the server copy is
                                                    // ignored.
                                                    messageDB.setMid(msg.getMessageId());
                                                    messageDB.setType(msg.getConvType());
                                                    messageDB.setMsgId(msg.getMsgId());
                                                    if (msg.getConvType() == 0) {
                                                        if (msg.getFrom().equals(userId)) {
                                                            messageDB.setConvId(msg.getTarget());
                                                        } else {
                                                            messageDB.setConvId(msg.getFrom());
                                                        }
                                                    } else {
                                                        messageDB.setConvId(msg.getTarget());
                                                    }
                                                    messageDB.setFrom(msg.getFrom());
                                                    messageDB.setTarget(msg.getTarget());
                                                    messageDB.setContent_type(msg.getContentType());
                                                    messageDB.setContent(msg.getContent());
                                                    messageDB.setMentionedTarget(msg.getMentionedTarget() != null ? msg.getMentionedTarget().toString() : null);
                                                    messageDB.setUid(userId);
                                                    messageDB.setDirection(msg.getDirection());
                                                    messageDB.setStatus(msg.getSend_status());
                                                    messageDB.setSendTime(msg.getSendTime());
                                                    if (msg.getSeq() == 0) {
                                                        messageDB.setSeq(SnowflakeIdWorker.getInstance().generateId());
                                                    } else {
                                                        messageDB.setSeq(msg.getSeq());
                                                    }
                                                    DBHelper.getInstance(gContext).getImDAO().InsertMessage(messageDB);
                                                    hasUpdate = true;
                                                    workHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Iterator msgListListener = onReceiveMessageListeners.iterator();
                                                            List<QueryMessageBean> resultArrayList = new ArrayList<>();
                                                            if (msg.getConvType() == 0) {
                                                                resultArrayList = DBHelper.getInstance(gContext).getImDAO().queryOldFriendMessage(messageDB.getConvId(), messageDB.getMid(), 1);
                                                                while (msgListListener.hasNext()) {
                                                                    OnReceiveMessageListener listener = (OnReceiveMessageListener) msgListListener.next();
                                                                    listener.OnReceiveMessage(resultArrayList, messageDB.getConvId());
                                                                }
                                                            } else {
                                                                resultArrayList = DBHelper.getInstance(gContext).getImDAO().queryOldGroupMessage(messageDB.getConvId(), messageDB.getMid(), 1);
                                                                while (msgListListener.hasNext()) {
                                                                    OnReceiveMessageListener listener = (OnReceiveMessageListener) msgListListener.next();
                                                                    listener.OnReceiveMessage(resultArrayList, messageDB.getConvId());
                                                                }
                                                            }
                                                        }
                                                    }, 200);
                                                }
                                            }


                                        }
                                        // ConfirmMessage is sent only when at least one row was
                                        // inserted or rewritten. It is addressed to the first
                                        // message's convId. An empty page sends nothing.
                                        if (hasUpdate) {
                                            MqttMessage message = new MqttMessage();
                                            message.setQos(0);
                                            JsonObject params = new JsonObject();
                                            params.addProperty("target", convId);
                                            message.setPayload(params.toString().getBytes(StandardCharsets.UTF_8));
                                            sendMessage(MqttConstant.ConfirmMessage, message);
                                            Logger.e(TAG, message.toString());
                                        }
                                    }
                                }
                            }).start();
                        } else if (topic.equals(MqttConstant.OfflineMsgPull)) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String data = new String(message.getPayload());
                                    String[] array = parseMessage(data);
                                    JsonParser parser = new JsonParser();
                                    JsonArray jsonArray = parser.parse(array[0]).getAsJsonArray();
                                    String convId = "";
                                    int convType = 0;
                                    long mid = 0;
                                    // The offline-receive listener gets at most 20 rows, however
                                    // many arrived. Examples: 35 messages give 20 rows, 5 give 5.
                                    int listSize = Math.min(jsonArray.size(), 20);
                                    if (jsonArray.size() != 0) {
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JsonElement jsonChatBean = jsonArray.get(i);
                                            DemoMessage msg = gson.fromJson(jsonChatBean, DemoMessage.class);
                                            if (i == 0) {
                                                // convType and mid come from the first message and
                                                // are set before the duplicate check. The listener
                                                // query below is anchored there even if that first
                                                // message is skipped.
                                                convType = msg.convType;
                                                mid = msg.getMessageId();
                                                if (msg.getConvType() == 0) {
                                                    if (msg.getFrom().equals(userId)) {
                                                        convId = msg.getTarget();
                                                    } else {
                                                        convId = msg.getFrom();
                                                    }
                                                } else {
                                                    convId = msg.getTarget();
                                                }
                                                if (DBHelper.getInstance(gContext).getImDAO().queryMessage(msg.getMessageId(), convId) != null) {
                                                    continue;
                                                }
                                            }
                                            //验证群成员信息
                                            if (msg.getConvType() == 1 && msg.getContentType() != 12 && msg.getContentType() != 0) {
                                                //判断是否在群成员列表中
                                                if (DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(msg.getTarget(), msg.getFrom()) == null) {
                                                    //获取信息
                                                    MqttMessage message = new MqttMessage();
                                                    message.setQos(0);
                                                    JsonObject params1 = new JsonObject();
                                                    params1.addProperty("gid", msg.getTarget());
                                                    JsonArray array1 = new JsonArray();
                                                    array1.add(msg.getFrom());
                                                    params1.add("mids", array1);
                                                    message.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                                    sendMessage(MqttConstant.getMemberInfo, message);
                                                }
                                            }
                                            MessageDB newMessageDB = DBHelper.getInstance(gContext).getImDAO().getMessage(msg.getMessageId());
                                            MessageDB messageDB = new MessageDB();
                                            //存储消息
                                            if (newMessageDB == null) {
                                                // Content type 0 records are stored only when their
                                                // content is a JSON object. Any other content-type-0
                                                // payload is dropped without notice.
                                                if (msg.getContentType() == 0) {
                                                    String content = msg.getContent();
                                                    boolean result = parser.parse(content).isJsonObject();
                                                    if (result) {
                                                        JsonObject cbean = parser.parse(content).getAsJsonObject();
                                                        int code = cbean.get("code").getAsInt();
                                                        if (code == 80) {
                                                            // A recall whose original msgId is not stored
                                                            // locally is kept as a message row of its own. When
                                                            // the original exists, its content is replaced
                                                            // instead.
                                                            if (DBHelper.getInstance(gContext).getImDAO().getMessageByMsgId(msg.getMsgId()) == null) {
                                                                messageDB = new MessageDB();
                                                                messageDB.setMid(msg.getMessageId());
                                                                messageDB.setType(msg.getConvType());
                                                                messageDB.setMsgId(msg.getMsgId());
                                                                if (msg.getConvType() == 0) {
                                                                    if (msg.getFrom().equals(userId)) {
                                                                        messageDB.setConvId(msg.getTarget());
                                                                    } else {
                                                                        messageDB.setConvId(msg.getFrom());
                                                                    }
                                                                } else {
                                                                    messageDB.setConvId(msg.getTarget());
                                                                }
                                                                messageDB.setFrom(msg.getFrom());
                                                                messageDB.setTarget(msg.getTarget());
                                                                messageDB.setContent_type(msg.getContentType());
                                                                messageDB.setContent(msg.getContent());
                                                                messageDB.setMentionedTarget(msg.getMentionedTarget() != null ? msg.getMentionedTarget().toString() : null);
                                                                messageDB.setUid(userId);
                                                                messageDB.setDirection(msg.getDirection());
                                                                messageDB.setStatus(msg.getSend_status());
                                                                messageDB.setSendTime(msg.getSendTime());
                                                                if (msg.getSeq() == 0) {
                                                                    messageDB.setSeq(SnowflakeIdWorker.getInstance().generateId());
                                                                } else {
                                                                    messageDB.setSeq(msg.getSeq());
                                                                }
                                                                DBHelper.getInstance(gContext).getImDAO().InsertMessage(messageDB);
                                                            } else {
                                                                //被撤回的消息，更新消息
                                                                DBHelper.getInstance(gContext).getImDAO().RecallMessage("{\"code\": 80,\"message\":\"消息被撤回\"}", msg.getMsgId());
                                                                workHandler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        QueryMessageBean queryMessageBean = DBHelper.getInstance(gContext).getImDAO().queryMessageBYMSGID(msg.getMsgId());
                                                                        if (queryMessageBean != null) {
                                                                            for (OnRecallMessageListener listener : onRecallMessageListeners) {
                                                                                listener.onRecallMessage(queryMessageBean, msg.getTarget(), msg.getFrom());
                                                                            }
                                                                        }
                                                                    }
                                                                }, 300);
                                                            }
                                                        } else {
                                                            // A content-type-0 object with a code other than 80
                                                            // is stored like a regular message.
                                                            messageDB.setMid(msg.getMessageId());
                                                            messageDB.setType(msg.getConvType());
                                                            messageDB.setMsgId(msg.getMsgId());
                                                            if (msg.getConvType() == 0) {
                                                                if (msg.getFrom().equals(userId)) {
                                                                    messageDB.setConvId(msg.getTarget());
                                                                } else {
                                                                    messageDB.setConvId(msg.getFrom());
                                                                }
                                                            } else {
                                                                messageDB.setConvId(msg.getTarget());
                                                            }
                                                            messageDB.setFrom(msg.getFrom());
                                                            messageDB.setTarget(msg.getTarget());
                                                            messageDB.setContent_type(msg.getContentType());
                                                            messageDB.setContent(msg.getContent());
                                                            messageDB.setMentionedTarget(msg.getMentionedTarget() != null ? msg.getMentionedTarget().toString() : null);
                                                            messageDB.setUid(userId);
                                                            messageDB.setDirection(msg.getDirection());
                                                            messageDB.setStatus(msg.getSend_status());
                                                            messageDB.setSendTime(msg.getSendTime());
                                                            if (msg.getSeq() == 0) {
                                                                messageDB.setSeq(SnowflakeIdWorker.getInstance().generateId());
                                                            } else {
                                                                messageDB.setSeq(msg.getSeq());
                                                            }
                                                            DBHelper.getInstance(gContext).getImDAO().InsertMessage(messageDB);
                                                        }
                                                    }
                                                } else {
                                                    messageDB.setMid(msg.getMessageId());
                                                    messageDB.setType(msg.getConvType());
                                                    messageDB.setMsgId(msg.getMsgId());
                                                    if (msg.getConvType() == 0) {
                                                        if (msg.getFrom().equals(userId)) {
                                                            messageDB.setConvId(msg.getTarget());
                                                        } else {
                                                            messageDB.setConvId(msg.getFrom());
                                                        }
                                                    } else {
                                                        messageDB.setConvId(msg.getTarget());
                                                    }
                                                    messageDB.setFrom(msg.getFrom());
                                                    messageDB.setTarget(msg.getTarget());
                                                    messageDB.setContent_type(msg.getContentType());
                                                    messageDB.setContent(msg.getContent());
                                                    messageDB.setMentionedTarget(msg.getMentionedTarget() != null ? msg.getMentionedTarget().toString() : null);
                                                    messageDB.setUid(userId);
                                                    messageDB.setDirection(msg.getDirection());
                                                    messageDB.setStatus(msg.getSend_status());
                                                    messageDB.setSendTime(msg.getSendTime());
                                                    if (msg.getSeq() == 0) {
                                                        messageDB.setSeq(SnowflakeIdWorker.getInstance().generateId());
                                                    } else {
                                                        messageDB.setSeq(msg.getSeq());
                                                    }
                                                    DBHelper.getInstance(gContext).getImDAO().InsertMessage(messageDB);
                                                }
                                            } else {
                                                //消息已存在且状态不为1时重新入库，否则检查是否为撤回通知
                                                if (newMessageDB.getStatus() != 1) {
                                                    // As in pullMsg, a stored row with status other than
                                                    // 1 is overwritten. Unlike pullMsg, no per-message
                                                    // listener call is made, because the whole page is
                                                    // reported once below.
                                                    messageDB.setMid(msg.getMessageId());
                                                    messageDB.setType(msg.getConvType());
                                                    messageDB.setMsgId(msg.getMsgId());
                                                    if (msg.getConvType() == 0) {
                                                        if (msg.getFrom().equals(userId)) {
                                                            messageDB.setConvId(msg.getTarget());
                                                        } else {
                                                            messageDB.setConvId(msg.getFrom());
                                                        }
                                                    } else {
                                                        messageDB.setConvId(msg.getTarget());
                                                    }
                                                    messageDB.setFrom(msg.getFrom());
                                                    messageDB.setTarget(msg.getTarget());
                                                    messageDB.setContent_type(msg.getContentType());
                                                    messageDB.setContent(msg.getContent());
                                                    messageDB.setMentionedTarget(msg.getMentionedTarget() != null ? msg.getMentionedTarget().toString() : null);
                                                    messageDB.setUid(userId);
                                                    messageDB.setDirection(msg.getDirection());
                                                    messageDB.setStatus(msg.getSend_status());
                                                    messageDB.setSendTime(msg.getSendTime());
                                                    if (msg.getSeq() == 0) {
                                                        messageDB.setSeq(SnowflakeIdWorker.getInstance().generateId());
                                                    } else {
                                                        messageDB.setSeq(msg.getSeq());
                                                    }
                                                    DBHelper.getInstance(gContext).getImDAO().InsertMessage(messageDB);
                                                } else {
                                                    // A stored row with status 1 is only touched when
                                                    // this record is a recall notice for it.
                                                    if (msg.getContentType() == 0) {
                                                        String content = msg.getContent();
                                                        boolean result = parser.parse(content).isJsonObject();
                                                        if (result) {
                                                            JsonObject cbean = parser.parse(content).getAsJsonObject();
                                                            int code = cbean.get("code").getAsInt();
                                                            if (code == 80) {
                                                                //被撤回的消息，更新消息
                                                                DBHelper.getInstance(gContext).getImDAO().getConv(msg.getTarget());
                                                                DBHelper.getInstance(gContext).getImDAO().getConv(msg.getFrom());
                                                                DBHelper.getInstance(gContext).getImDAO().RecallMessage("{\"code\": 80,\"message\":\"消息被撤回\"}", msg.getMsgId());
                                                                workHandler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        QueryMessageBean queryMessageBean = DBHelper.getInstance(gContext).getImDAO().queryMessageBYMSGID(msg.getMsgId());
                                                                        if (queryMessageBean != null) {
                                                                            for (OnRecallMessageListener listener : onRecallMessageListeners) {
                                                                                listener.onRecallMessage(queryMessageBean, msg.getTarget(), msg.getFrom());
                                                                            }
                                                                        }
                                                                    }
                                                                }, 300);
                                                            }
                                                        }
                                                    }
                                                }
                                            }


                                        }
                                        // These copies exist because the anonymous Runnable below
                                        // can only capture effectively final locals, and all three
                                        // are reassigned inside the loop.
                                        final int finalConvType = convType;
                                        final String finalConvId = convId;
                                        final long finalMid = mid;
                                        // Listeners get the rows 300 ms later, read from the
                                        // friend or group table by convType. The read starts at
                                        // the first message's id and is limited to listSize rows.
                                        workHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                List<QueryMessageBean> resultArrayList = new ArrayList<>();
                                                if (finalConvType == 0) {
                                                    resultArrayList = DBHelper.getInstance(gContext).getImDAO().queryOldFriendMessage(finalConvId, finalMid, listSize);
                                                } else {
                                                    resultArrayList = DBHelper.getInstance(gContext).getImDAO().queryOldGroupMessage(finalConvId, finalMid, listSize);
                                                }
                                                for (OfflineMsgReceiveListener listener : offlineMsgReceiveListeners) {
                                                    listener.OfflineMsgReceive(resultArrayList, finalConvId);
                                                }
                                            }
                                        }, 300);
                                        // Unlike pullMsg, the confirmation is sent for every
                                        // non-empty page, even when nothing new was stored.
                                        MqttMessage message = new MqttMessage();
                                        message.setQos(0);
                                        JsonObject params = new JsonObject();
                                        params.addProperty("target", convId);
                                        message.setPayload(params.toString().getBytes(StandardCharsets.UTF_8));
                                        sendMessage(MqttConstant.ConfirmMessage, message);
                                        Logger.e(TAG, message.toString());
                                    }
                                }
                            }).start();
                        } else if (topic.equals(MqttConstant.getUserInfo)) {
                            //获取好友信息
                            String data = new String(message.getPayload());
                            String[] array = parseMessage(data);
                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                            FriendBean friendBean = new FriendBean();
                            friendBean.setFriend_uid(jsonObject.get("friend_uid").getAsString());
                            friendBean.setAlias(jsonObject.get("alias").getAsString());
                            friendBean.setStatus(jsonObject.get("status").getAsInt());
                            // The user's own profile is always saved with status 4, replacing the
                            // server's status.
                            if (!jsonObject.get("friend_uid").getAsString().equals(userId)) {
                                friendBean.setStatus(jsonObject.get("status").getAsInt());
                            } else {
                                friendBean.setStatus(4);
                            }
                            friendBean.setDisplay_name(jsonObject.get("display_name").getAsString());
                            friendBean.setAvatar(jsonObject.get("avatar").getAsString());
                            friendBean.setType(jsonObject.get("type").getAsInt());
                            friendBean.setRemoteExt(jsonObject.get("remoteExt").getAsString());
                            friendBean.setLocalExt(jsonObject.get("localExt").getAsString());
                            friendBean.setUser_status(jsonObject.get("user_status").getAsInt());
                            // One row per friend_uid: an existing row is updated and a missing one
                            // is inserted.
                            List<FriendBean> friendBeans = DBHelper.getInstance(gContext).getImDAO().getFriend(friendBean.getFriend_uid());
                            if (friendBeans.size() != 0) {
                                DBHelper.getInstance(gContext).getImDAO().UpdateFriend(friendBean);
                            } else {
                                DBHelper.getInstance(gContext).getImDAO().insertFriend(friendBean);
                            }
                        } else if (topic.equals(MqttConstant.RecallNotification)) {
                            //处理消息
                            String data = new String(message.getPayload());
                            String[] array = parseMessage(data);

                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                            //撤回通知
                            ConversationBean targetConv = DBHelper.getInstance(gContext).getImDAO().getConv(jsonObject.get("target").getAsString());
                            // Both sides are looked up because a single-chat conversation is keyed
                            // by the peer, which is target when this user sent and from otherwise.
                            ConversationBean fromConv = DBHelper.getInstance(gContext).getImDAO().getConv(jsonObject.get("from").getAsString());
                            // The recalled message's content is replaced before the conversations
                            // are checked. It is keyed by msgId, so it applies whichever
                            // conversation holds it.
                            DBHelper.getInstance(gContext).getImDAO().RecallMessage("{\"code\": 80,\"message\":\"消息被撤回\"}", jsonObject.get("msgId").getAsLong());
                            if (targetConv != null) {
                                // A conversation's preview is swapped for the recall notice only
                                // when its last message is the recalled one. Older recalled
                                // messages leave the preview alone.
                                MessageDB messageDB = DBHelper.getInstance(gContext).getImDAO().getMessage(targetConv.getLastMid());
                                if (messageDB != null && messageDB.getMsgId() == jsonObject.get("msgId").getAsLong()) {
                                    // Content type 0 plus the code 80 JSON matches the way recalls
                                    // are stored as messages in the pull handlers.
                                    targetConv.setContentType(0);
                                    targetConv.setPushContent("{\"code\": 80,\"message\":\"消息被撤回\"}");
                                    DBHelper.getInstance(gContext).getImDAO().insertConv(targetConv);
                                }
                            }
                            if (fromConv != null) {
                                MessageDB messageDB = DBHelper.getInstance(gContext).getImDAO().getMessage(fromConv.getLastMid());
                                if (messageDB != null && messageDB.getMsgId() == jsonObject.get("msgId").getAsLong()) {
                                    fromConv.setContentType(0);
                                    fromConv.setPushContent("{\"code\": 80,\"message\":\"消息被撤回\"}");
                                    DBHelper.getInstance(gContext).getImDAO().insertConv(fromConv);
                                }
                            }
                            // The 300 ms delay puts the listener read after the writes above, and
                            // listeners see the rewritten content. Nothing is reported when the
                            // message is not stored locally.
                            workHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    QueryMessageBean queryMessageBean = DBHelper.getInstance(gContext).getImDAO().queryMessageBYMSGID(jsonObject.get("msgId").getAsLong());
                                    if (queryMessageBean != null) {
                                        for (OnRecallMessageListener listener : onRecallMessageListeners) {
                                            listener.onRecallMessage(queryMessageBean, jsonObject.get("target").getAsString(), jsonObject.get("from").getAsString());
                                        }
                                    }
                                }
                            }, 300);
                        } else if (topic.equals(MqttConstant.friendRequest)) {
                            //处理消息
                            String data = new String(message.getPayload());
                            String[] array = parseMessage(data);
                            if (array[2].equals("success")) {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                                // Both counts are optional and default to 0. Every listener is
                                // called for both, even when a count is 0.
                                int friendNum = jsonObject.get("num") != null ? jsonObject.get("num").getAsInt() : 0;
                                int groupNum = jsonObject.get("approval_num") != null ? jsonObject.get("approval_num").getAsInt() : 0;
                                for (OnFriendRequestReceiveListener listener : onFriendRequestReceiveListeners) {
                                    listener.FriendRequestReceive(friendNum);
                                    listener.GroupNotificationReceive(groupNum);
                                }
                            }
                        } else if (topic.equals(MqttConstant.BroadcastReceiver)) {
                            //收到广播通知，本地没有该消息时拉取消息
                            String data = new String(message.getPayload());
                            String[] array = parseMessage(data);
                            if (array[2].equals("success")) {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                                // The broadcast only announces a msgId. The full message is pulled
                                // only when no local row has that msgId, so a repeated broadcast
                                // does not fetch it twice.
                                long msgId = jsonObject.get("msgId").getAsLong();
                                //用于校验是否有该条消息
                                if (DBHelper.getInstance(gContext).getImDAO().getMessageByMsgId(msgId) == null) {
                                    //需要拉取对应的消息
                                    MqttMessage message = new MqttMessage();
                                    message.setQos(0);
                                    JsonObject params1 = new JsonObject();
                                    params1.addProperty("msgId", msgId);
                                    params1.addProperty("sendTime", jsonObject.get("sendTime").getAsLong());
                                    message.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                    sendMessage(MqttConstant.BroadcastPull, message);
                                }
                            }
                        } else if (topic.equals(MqttConstant.BroadcastPull)) {
                            //根据拉去到的消息进行存储
                            String data = new String(message.getPayload());
                            String[] array = parseMessage(data);
                            if (array[2].equals("success")) {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                                //会话信息
                                JsonObject convInfo = jsonObject.get("convInfo").getAsJsonObject();
                                //消息信息
                                JsonObject messageInfo = jsonObject.get("messageInfo").getAsJsonObject();
                                ConversationBean conversationBean = new ConversationBean();
                                ConversationBean existedBean = DBHelper.getInstance(gContext).getImDAO().getConv(convInfo.get("convId").getAsString());
                                if (existedBean != null) {
                                    // An existing conversation gains exactly one unread when the
                                    // message is not direction 1, not content type 12, and newer
                                    // than the stored lastMid. Otherwise no unread count is set on
                                    // the new bean.
                                    if ((convInfo.get("direction").getAsInt() != 1) && (convInfo.get("contentType").getAsInt() != 12) && (existedBean.getLastMid() < convInfo.get("messageId").getAsLong())) {
                                        conversationBean.setUnreadCount(existedBean.getUnreadCount() + 1);
                                    }
                                    if (existedBean.getIsMentioned() == 1) {
                                        conversationBean.setIsMentioned(1);
                                    } else {
                                        if (convInfo.get("mentioned").getAsInt() > 0) {
                                            conversationBean.setIsMentioned(1);
                                        } else {
                                            conversationBean.setIsMentioned(0);
                                        }
                                    }

                                } else {
                                    // A new conversation starts at 1 unread, or 0 for direction 1
                                    // or content type 12.
                                    if ((convInfo.get("direction").getAsInt() != 1) && (convInfo.get("contentType").getAsInt() != 12)) {
                                        conversationBean.setUnreadCount(1);
                                    } else {
                                        conversationBean.setUnreadCount(0);
                                    }

                                }
                                //存储单聊信息
                                List<FriendBean> resultList = DBHelper.getInstance(gContext).getImDAO().getFriend(convInfo.get("convId").getAsString());
                                // The broadcast conversation is always treated as a single chat
                                // for the profile check, whatever convType says.
                                if (resultList.size() == 0) {
                                    MqttMessage message = new MqttMessage();
                                    message.setQos(0);
                                    JsonObject params1 = new JsonObject();
                                    params1.addProperty("friend_uid", convInfo.get("convId").getAsString());
                                    message.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                    sendMessage(MqttConstant.getUserInfo, message);
                                } else {
                                    if (((FriendBean) resultList.get(0)).getStatus() == 3) {
                                        MqttMessage message = new MqttMessage();
                                        message.setQos(0);
                                        JsonObject params1 = new JsonObject();
                                        params1.addProperty("friend_uid", convInfo.get("convId").getAsString());
                                        message.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                        sendMessage(MqttConstant.getUserInfo, message);
                                    }
                                }
                                conversationBean.setConvId(convInfo.get("convId").getAsString());
                                conversationBean.setConvType(convInfo.get("convType").getAsInt());
                                conversationBean.setPushContent(convInfo.get("pushContent").getAsString());
                                conversationBean.setLastMid(convInfo.get("messageId").getAsLong());
                                conversationBean.setSendTime(convInfo.get("sendTime").getAsLong());
                                conversationBean.setContentType(convInfo.get("contentType").getAsInt());
                                conversationBean.setLocalExt(convInfo.get("localExt").getAsString());
                                conversationBean.setRemoteExt(convInfo.get("remoteExt").getAsString());
                                conversationBean.setIsTop(convInfo.get("isTop").getAsInt());
                                conversationBean.setIsSilent(convInfo.get("muted").getAsInt());
                                // The conversation and the message are written on two separate
                                // threads, with no order between them.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DBHelper.getInstance(gContext).getImDAO().insertConv(conversationBean);
                                    }
                                }).start();

                                //存储消息对象
                                MessageDB BCmessage = new MessageDB();
                                BCmessage.setContent(messageInfo.get("content").getAsString());
                                BCmessage.setContent_type(messageInfo.get("contentType").getAsInt());
                                BCmessage.setType(messageInfo.get("convType").getAsInt());
                                BCmessage.setDirection(messageInfo.get("direction").getAsInt());
                                BCmessage.setFrom(messageInfo.get("from").getAsString());
                                BCmessage.setLocalExt(messageInfo.get("localExt").getAsString());
                                BCmessage.setMid(messageInfo.get("messageId").getAsLong());
                                BCmessage.setMsgId(messageInfo.get("msgId").getAsLong());
                                BCmessage.setRemoteExt(messageInfo.get("remoteExt").getAsString());
                                BCmessage.setSendTime(messageInfo.get("sendTime").getAsLong());
                                BCmessage.setStatus(messageInfo.get("send_status").getAsInt());
                                // seq is used as sent, and the key must be present. There is no
                                // generated fallback like the one in the pull handlers.
                                BCmessage.setSeq(messageInfo.get("seq").getAsLong());
                                BCmessage.setTarget(messageInfo.get("target").getAsString());
                                // convId is set only for single chats. For any other convType the
                                // message row keeps the bean's default convId.
                                if (messageInfo.get("convType").getAsInt() == 0) {
                                    if (messageInfo.get("from").getAsString().equals(userId)) {
                                        BCmessage.setConvId(messageInfo.get("target").getAsString());
                                    } else {
                                        BCmessage.setConvId(messageInfo.get("from").getAsString());
                                    }
                                }
                                BCmessage.setUid(userId);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DBHelper.getInstance(gContext).getImDAO().InsertMessage(BCmessage);
                                    }
                                }).start();
                            }
                        } else if (topic.equals(MqttConstant.SilentNotification)) {
                            String data = new String(message.getPayload());
                            String[] array = parseMessage(data);
                            if (array[2].equals("success")) {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                                //根据返回的内容进行构建出Bean文件，传输给监听者
                                Iterator silentListener = onSilentNotificationReceiveListeners.iterator();
                                // Every key is required. The bean is built once and the same
                                // instance goes to every listener.
                                SilentNotificationBean bean = new SilentNotificationBean();
                                bean.setSeq(jsonObject.get("seq").getAsLong());
                                bean.setSenderId(jsonObject.get("senderId").getAsString());
                                bean.setTargetId(jsonObject.get("targetId").getAsString());
                                bean.setNotificationContent(jsonObject.get("notificationContent").getAsString());
                                bean.setPushContent(jsonObject.get("pushContent").getAsString());
                                bean.setNotificationTime(jsonObject.get("notificationTime").getAsLong());
                                bean.setSendToOnlineUsersOnly(jsonObject.get("sendToOnlineUsersOnly").getAsInt());
                                while (silentListener.hasNext()) {
                                    OnSilentNotificationReceiveListener listener = (OnSilentNotificationReceiveListener) silentListener.next();
                                    listener.OnReceiveNotification(bean);
                                }

                            }
                        } else if (topic.equals(MqttConstant.OfflineSilentNotification)) {
                            String data = new String(message.getPayload());
                            String[] array = parseMessage(data);
                            if (array[2].equals("success")) {
                                JsonParser parser = new JsonParser();
                                JsonArray jsonArray = parser.parse(array[0]).getAsJsonArray();
                                List<SilentNotificationBean> beans = new ArrayList<>();
                                // Each array element becomes one bean in array order. An empty
                                // array still calls the listeners with an empty list.
                                for (JsonElement jsonElement : jsonArray) {
                                    Gson gson1 = new Gson();
                                    SilentNotificationBean notificationBean = gson1.fromJson(jsonElement, SilentNotificationBean.class);
                                    beans.add(notificationBean);
                                }
                                for (OffLineSilentNotificationListener listener : offLineSilentNotificationListeners) {
                                    listener.onReceiveSilentNotification(beans);
                                }
                            }
                        } else if (topic.equals(MqttConstant.pullMoreOldMsg)) {
                            // Older pages are stored as they arrive. There is no recall handling,
                            // no status check, no listener call and no confirmation.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String data = new String(message.getPayload());
                                    String[] array = parseMessage(data);
                                    JsonParser parser = new JsonParser();
                                    JsonArray jsonArray = parser.parse(array[0]).getAsJsonArray();
                                    if (jsonArray.size() != 0) {
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JsonElement jsonChatBean = jsonArray.get(i);
                                            DemoMessage msg = gson.fromJson(jsonChatBean, DemoMessage.class);
                                            if (i == 0) {
                                                String convId;
                                                if (msg.getConvType() == 0) {
                                                    if (msg.getFrom().equals(userId)) {
                                                        convId = msg.getTarget();
                                                    } else {
                                                        convId = msg.getFrom();
                                                    }
                                                } else {
                                                    convId = msg.getTarget();
                                                }
                                                // Only the first message of the page is checked for
                                                // an existing row. Every later one is inserted
                                                // whatever is already stored.
                                                if (DBHelper.getInstance(gContext).getImDAO().queryMessage(msg.getMessageId(), convId) != null) {
                                                    continue;
                                                }
                                            }
                                            //验证群成员信息
                                            if (msg.getConvType() == 1 && msg.getContentType() != 12 && msg.getContentType() != 0) {
                                                //判断是否在群成员列表中
                                                if (DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(msg.getTarget(), msg.getFrom()) == null) {
                                                    //获取信息
                                                    MqttMessage message = new MqttMessage();
                                                    message.setQos(0);
                                                    JsonObject params1 = new JsonObject();
                                                    params1.addProperty("gid", msg.getTarget());
                                                    JsonArray array1 = new JsonArray();
                                                    array1.add(msg.getFrom());
                                                    params1.add("mids", array1);
                                                    message.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                                    sendMessage(MqttConstant.getMemberInfo, message);
                                                }
                                            }
                                            //存储消息
                                            MessageDB messageDB = new MessageDB();
                                            // Built the same way as in the other pull handlers:
                                            // convId is the peer for single chats and the target
                                            // for groups.
                                            messageDB.setMid(msg.getMessageId());
                                            messageDB.setType(msg.getConvType());
                                            messageDB.setMsgId(msg.getMsgId());
                                            if (msg.getConvType() == 0) {
                                                if (msg.getFrom().equals(userId)) {
                                                    messageDB.setConvId(msg.getTarget());
                                                } else {
                                                    messageDB.setConvId(msg.getFrom());
                                                }
                                            } else {
                                                messageDB.setConvId(msg.getTarget());
                                            }
                                            messageDB.setFrom(msg.getFrom());
                                            messageDB.setTarget(msg.getTarget());
                                            messageDB.setContent_type(msg.getContentType());
                                            messageDB.setContent(msg.getContent());
                                            messageDB.setMentionedTarget(msg.getMentionedTarget() != null ? msg.getMentionedTarget().toString() : null);
                                            messageDB.setUid(userId);
                                            messageDB.setDirection(msg.getDirection());
                                            messageDB.setStatus(msg.getSend_status());
                                            messageDB.setSendTime(msg.getSendTime());
                                            if (msg.getSeq() == 0) {
                                                messageDB.setSeq(SnowflakeIdWorker.getInstance().generateId());
                                            } else {
                                                messageDB.setSeq(msg.getSeq());
                                            }
                                            DBHelper.getInstance(gContext).getImDAO().InsertMessage(messageDB);


                                        }
                                    }
                                }
                            }).start();
                        }
                    }
                });

            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        });
        // The connect result, success or failure, goes to the caller's listener. Only an exception
        // thrown synchronously by connect is caught and logged here.
        try {
            mqttAndroidClient.connect(mqttConnectOptions, null, callback);
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }

    /**
     * Publishes on topic with the caller's listener.
     */
    public void sendMessage(final String topic, MqttMessage message, IMqttActionListener callback) {
        // With no client yet, the message is dropped without any callback.
        if (mqttAndroidClient != null) {
            try {
                mqttAndroidClient.publish(topic, message, null, callback);
            } catch (MqttException e) {
                // A publish failure reaches the caller as an unchecked RuntimeException wrapping
                // the MqttException. Inside a workHandler runnable, nothing in this class catches
                // it.
                throw new RuntimeException(e);
            }
        }

    }

}
