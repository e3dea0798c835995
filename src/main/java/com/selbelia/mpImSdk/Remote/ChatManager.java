/*
 * Runs one instant-messaging client session for the whole process. It holds a single MQTT
 * connection whose inbound messages are dispatched by topic on a background Handler thread. It
 * also wraps an HTTP API whose parameters are JSON encrypted with AESUtil under ApiParamSecret and
 * sent as a data field together with the session token. init must run first to create the
 * singleton and its handlers. connect then decodes the login token, opens the per-user database
 * and builds the MQTT client, and only a completed connection sets userId and token, which the
 * HTTP calls and the conversation-id logic read. Inbound topics and HTTP success handlers write
 * conversations, messages, friends, groups and members through ImDAO and then notify registered
 * listener lists, often after a short delay on the work handler, while a single-thread scheduler
 * retries failed connections every 5 seconds.
 */
package com.selbelia.mpImSdk.Remote;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelia.mpImSdk.Constant.MqttConstant;
import com.selbelia.mpImSdk.DataBase.DBHelper;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.ImDAO;
import com.selbelia.mpImSdk.ImNet.ImNetCallback;
import com.selbelia.mpImSdk.ImNet.ImRequestManager;
import com.selbelia.mpImSdk.ImNet.entity.BaseResponseVo;
import com.selbelia.mpImSdk.ImNet.entity.EncryptResponseVo;
import com.selbelia.mpImSdk.Mqtt.Core.MqttAndroidClient;
import com.selbelia.mpImSdk.Mqtt.InterFace.ConnectionStatusListener;
import com.selbelia.mpImSdk.Mqtt.InterFace.OnMessageReceiveListener;
import com.selbelia.mpImSdk.Mqtt.NotInitializedExecption;
import com.selbelia.mpImSdk.Utils.AESUtil;
import com.selbelia.mpImSdk.Utils.Logger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import retrofit2.Call;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.alibaba.fastjson.JSON;
import com.selbelia.mpImSdk.DataBase.Entities.MessageDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import com.google.gson.JsonElement;
import com.selbelia.mpImSdk.Bean.ApplyGroupBean;
import com.selbelia.mpImSdk.Bean.FriendRequestBean;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.UUID;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.selbelia.mpImSdk.Bean.GroupNoticeBean;
import com.selbelia.mpImSdk.Bean.MemberBean;
import com.selbelia.mpImSdk.ImNet.entity.GroupInfo;
import java.util.HashMap;
import java.util.Map;
import com.selbelia.mpImSdk.Bean.FriendAddBean;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.os.Build;
import android.util.Base64;
import com.selbelia.mpImSdk.Bean.DemoMessage;
import com.selbelia.mpImSdk.Bean.MRMCBean;
import com.selbelia.mpImSdk.Bean.SilentNotificationBean;
import com.selbelia.mpImSdk.Mqtt.SnowflakeIdWorker;
import com.selbelia.mpImSdk.Utils.SystemUtils;
import java.util.Iterator;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;

/**
 * Singleton reachable only through Instance after init has run; every method assumes gContext, the
 * handlers and the configuration copied in by init are present, and most also assume a completed
 * connection so that userId and token are set.
 */
public class ChatManager {


    private static final String TAG = ChatManager.class.getName();
    /**
     * The one instance, assigned once by init and never cleared; a second init call returns early,
     * so addresses and keys passed later have no effect on the running instance.
     */
    private static ChatManager INST;
    /**
     * Application context stored statically by init through getApplicationContext(); every
     * DBHelper lookup in this class and the MQTT client built in connect use it.
     */
    private static Context gContext;
    /**
     * mqtt数据
     */
    public MqttAndroidClient mqttAndroidClient;
    /**
     * Rebuilt on each connect call and reused by doClientConnection, so every scheduled retry
     * presents the same user name, password, timeouts and last-will payload as the first attempt
     * of that session.
     */
    MqttConnectOptions mqttConnectOptions;
    /**
     * Shared Gson instance used by getRemoteFriendInfo, myApplyInfo and the pull and member-reply
     * handlers; several other methods create their own Gson per call instead, with the same
     * default mapping.
     */
    Gson gson = new Gson();
    /**
     * 重连任务的管理
     */
    private ScheduledExecutorService reconnectPool;
    /**
     * Cache filled by getClientId; connect does not read it and takes its MQTT client id from the
     * decrypted login token instead.
     */
    private String clientId;
    /**
     * Assigned only in connectComplete from the user name carried in the login token, and null
     * until then; it decides which side of a one-to-one message is the peer and which member row
     * belongs to the current user.
     */
    private String userId;
    /**
     * Session token passed to every ImRequestManager call; like userId it is assigned only in
     * connectComplete, so HTTP methods need a completed connection first.
     */
    private String token;
    private String deviceToken;
    /**
     * Bound to the Looper of the thread that called init; handed out through getMainHandler.
     */
    private Handler mainHandler;
    /**
     * Backed by the dedicated HandlerThread created in init; every inbound MQTT message is first
     * handled here, and the delayed listener notifications and several queued database writes run
     * here too, one at a time in posting order.
     */
    private Handler workHandler;
    private List<OnMessageReceiveListener> OnMessageReceiveListener = new ArrayList<>();
    /**
     * Receives the status codes emitted by this class: 0 after a successful connect, 2 when a
     * connect fails for a reason other than 32109 and a retry starts, and 1 after the 32109 retry
     * limit or when a ROFL message with kick_type 0 arrives.
     */
    private List<ConnectionStatusListener> connectionStatusListenerList = new ArrayList<>();
    /**
     * Copy-on-write list, so the iterators created in the pull handlers walk the listeners present
     * when iteration starts, even if another thread registers or unregisters at the same time.
     */
    public List<OnReceiveMessageListener> onReceiveMessageListeners = new CopyOnWriteArrayList<>();
    /**
     * This and the following registries are plain ArrayLists: add appends a listener even if it is
     * already present, so it is then called once per registration, and dispatch loops iterate the
     * lists directly, so callbacks must not register or unregister listeners while being called.
     */
    private List<OnRecallMessageListener> onRecallMessageListeners = new ArrayList<>();
    /**
     * Notified from the friendRequest topic; each listener receives both the friend request count
     * and the group approval count.
     */
    private List<OnFriendRequestReceiveListener> onFriendRequestReceiveListeners = new ArrayList<>();
    /**
     * Notified by setMessageisDownloaded (status 1 only), setMessageisPlayed and
     * updateMessageContent with the bean they changed.
     */
    private List<OnUpdateMessageListener> onUpdateMessageListeners = new ArrayList<>();
    /**
     * Receives 1 when getOfflineMessage publishes its request and 0 after the offLineMsgSync reply
     * has been walked through.
     */
    private List<OffLineMsgSyncListener> offLineMsgSyncListeners = new ArrayList<>();
    /**
     * Receives one SilentNotificationBean per message on the SilentNotification topic.
     */
    private List<OnSilentNotificationReceiveListener> onSilentNotificationReceiveListeners = new ArrayList<>();
    /**
     * Receives the whole batch decoded from one OfflineSilentNotification message.
     */
    private List<OffLineSilentNotificationListener> offLineSilentNotificationListeners = new ArrayList<>();
    /**
     * Receives the rows re-read from the database after each OfflineMsgPull reply, at most 20 of
     * them.
     */
    private List<OfflineMsgReceiveListener> offlineMsgReceiveListeners = new ArrayList<>();
    private boolean isBackground = true;
    /**
     * Push-channel code chosen from the ROM in connect and added to the device-info payload of the
     * last-will message.
     */
    private int pushType = 0;

    /**
     * 重连的次数
     */

    int reconnectTime = 0;
    /**
     * Broker URI passed to MqttAndroidClient in connect; shared by every connection of this
     * instance.
     */
    public String MqttADDRESS;
    /**
     * Public configuration values copied in by init and read by callers from the instance; this
     * class does not read them afterwards.
     */
    public String ImNetAddress;
    public String ALIOSSENDPOINT;
    public String ALIOSSBUCKET;
    /**
     * Prefix of the key that decrypts the first part of the login token in connect; the token's
     * second part is appended to form the full key.
     */
    private String TokenSecretPrefix;
    /**
     * Key with which every HTTP method encrypts its JSON parameters before sending them as the
     * data field; getApiParamSecret returns it.
     */
    private String ApiParamSecret;


    /**
     * Shared result listener for the first connect and for every scheduled retry; its two branches
     * alone decide whether retrying continues, stops, or gives up.
     */
    public IMqttActionListener iMqttActionListener = new IMqttActionListener() {

        // On success the retry schedule is stopped before listeners are told, so no further
        // connect attempt fires while they react, and the failure counter starts over for the next
        // drop.
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Logger.i("connect", "onSuccess");
            closeReconnectTask();
            reconnectTime = 0;
            for (ConnectionStatusListener listener : connectionStatusListenerList) {
                // Listeners are called on whatever thread the MQTT client reports success on, with
                // code 0 and a constant message.
                listener.ConnectionStatusChanged(0, "连接成功");
            }
        }

        // The schedule is cancelled first and restarted below only when another attempt is wanted;
        // a restarted schedule makes its first attempt immediately and then one every 5 seconds.
        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            closeReconnectTask();
            // Failures with reason code 32109 are counted in reconnectTime. Tracing from 0:
            // failures one to five raise it to 1 through 5 and each restarts the schedule; the
            // sixth sees 5, reports status 1 with an empty message, resets the counter to 0 and
            // does not restart. When getException() returns null the other branch runs.
            if (asyncActionToken.getException() != null && asyncActionToken.getException().getReasonCode() == 32109) {
                if (reconnectTime == 5) {
                    for (ConnectionStatusListener listener : connectionStatusListenerList) {
                        listener.ConnectionStatusChanged(1, "");
                    }
                    reconnectTime = 0;
                } else {
                    reconnectTime++;
                    Logger.i(TAG, "start Reconnect" + reconnectTime);

                    startReconnectTask();
                }
            } else {
                // Any other failure, including one without an exception, reports status 2 and
                // restarts the schedule without touching the counter, so such failures keep being
                // retried every 5 seconds until a connect succeeds or closeReconnectTask runs.
                for (ConnectionStatusListener listener : connectionStatusListenerList) {
                    listener.ConnectionStatusChanged(2, "连接中...");
                }

                startReconnectTask();
            }
        }
    };



    /**
     * Only stores configuration; init fills in the context and both handlers right after
     * construction, so an instance built here alone cannot process messages.
     */
    private ChatManager(String MqttADDRESS, String ImNetAddress, String ALIOSSENDPOINT, String ALIOSSBUCKET, String TokenSecretPrefix, String ApiParamSecret) {

        this.MqttADDRESS = MqttADDRESS;
        this.ImNetAddress = ImNetAddress;
        this.ALIOSSENDPOINT = ALIOSSENDPOINT;
        this.ALIOSSBUCKET = ALIOSSBUCKET;
        this.TokenSecretPrefix = TokenSecretPrefix;
        this.ApiParamSecret = ApiParamSecret;
    }


    /**
     * Throws NotInitializedExecption until init has stored an instance, and afterwards returns
     * that same object on every call.
     */
    public static ChatManager Instance() throws NotInitializedExecption {
        if (INST == null)
            throw new NotInitializedExecption();
        else return INST;
    }

    /**
     * Order matters: the retry schedule stops first so it cannot reconnect the client being torn
     * down, then the client's resources are released and the connection closed.
     */
    private void closeMQTT() {
        closeReconnectTask();
        if (mqttAndroidClient != null) {

            try {
                mqttAndroidClient.unregisterResources();
                mqttAndroidClient.disconnect();
                Logger.i("closeMQTT-", mqttAndroidClient.getClientId());
                // Clearing the field turns sendMessage into a no-op and makes connectComplete
                // ignore a late completion from this client; if either call above throws, this
                // assignment is skipped and the field keeps the old client.
                mqttAndroidClient = null;
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Requests the per-conversation summaries accumulated while offline; the answer arrives on the
     * offLineMsgSync topic and is merged in messageArrived. connectComplete calls this one second
     * after each successful connection.
     */
    private void getOfflineMessage() {
        MqttMessage message = new MqttMessage();
        message.setQos(0);
        JsonObject jsonObject = new JsonObject();
        if (DBHelper.getInstance(gContext).getImDAO().getLastMessageId() != 0) {
            DBHelper.getInstance(gContext).getImDAO().getLastMessageId();
        }
        jsonObject.addProperty("messageId", 0);
        Logger.e("mrmcget", jsonObject.toString());
        // The payload is plain UTF-8 JSON with QoS 0, so the request is fire-and-forget with no
        // delivery acknowledgement.
        message.setPayload(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
        // Goes through sendMessage, so nothing is sent while no client exists, and a publish error
        // surfaces as a RuntimeException on the work thread that runs this.
        sendMessage(MqttConstant.offLineMsgSync, message);
        // Listeners hear 1 as soon as the request is published, before any reply; the reply
        // handler later reports 0 once the summaries have been processed.
        for (OffLineMsgSyncListener listener : offLineMsgSyncListeners) {
            listener.OnSuccess(1);
            Logger.e(TAG, "messageArrived: OffLineMsgSyncListener");
        }
    }


    /**
     * First call wins: later calls return immediately even with different arguments. The Handler
     * built below binds to the calling thread's Looper, so init must run on a thread that has one,
     * normally the main thread.
     */
    public static void init(Application context, String mqttAddress, String ImNetAddress, String ALIOSSENDPOINT, String ALIOSSBUCKET, String TokenSecretPrefix, String ApiParamSecret) {
        Logger.d(TAG, "init " + mqttAddress);
        if (INST != null) {
            return;
        }
        // A null or empty broker address throws IllegalArgumentException before any field is set,
        // so INST stays null and init can be called again with a valid address.
        if (!TextUtils.isEmpty(mqttAddress)) {
            gContext = context.getApplicationContext();
            INST = new ChatManager(mqttAddress, ImNetAddress, ALIOSSENDPOINT, ALIOSSBUCKET, TokenSecretPrefix, ApiParamSecret);
            INST.mainHandler = new Handler();
            // The HandlerThread is started before its Looper is requested, because getLooper waits
            // for the running thread to create the Looper; workHandler then processes everything
            // posted to it on that single thread.
            HandlerThread workThread = new HandlerThread("workHandler");
            workThread.start();
            INST.workHandler = new Handler(workThread.getLooper());
        } else {
            throw new IllegalArgumentException("imServerHost must be empty");
        }
    }

    /**
     * 群操作通知中涉及自己（被操作者或操作者）时，重新获取自己的群成员信息
     */
    private void isMeInOperated(String uncryptNotification, String convId) {
        // Called for content type 12 conversation notices. For every entry of 'operated' whose uid
        // is the current user, and once more when 'operator' is the current user, it publishes a
        // getMemberInfo request for that user alone in convId; the reply on the same topic
        // refreshes the stored member row. A notice naming the user in both places sends two
        // identical requests.
        JsonParser parser = new JsonParser();
        //将JSON的String 转成一个JsonObject对象
        JsonObject object = parser.parse(uncryptNotification).getAsJsonObject();
        if (object.get("operated") != null) {
            JsonArray jsonArray = object.get("operated").getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                // Each 'operated' entry must carry a uid; Instance().getUserId() reads the same
                // userId field that getUserId() reads below.
                if (jsonObject.get("uid").getAsString().equals(Instance().getUserId())) {
                    MqttMessage message = new MqttMessage();
                    message.setQos(0);
                    JsonObject jsonObject1 = new JsonObject();
                    jsonObject1.addProperty("gid", convId);
                    // mids holds only the current user's id, so the reply updates exactly one
                    // member row, keyed gid + uid.
                    JsonArray array = new JsonArray();
                    array.add(getUserId());
                    jsonObject1.add("mids", array);
                    message.setPayload(jsonObject1.toString().getBytes(StandardCharsets.UTF_8));
                    sendMessage(MqttConstant.getMemberInfo, message);
                }
            }
        }
        if (object.get("operator") != null) {
            // operator is a single object rather than an array, checked independently of the loop
            // above.
            if (object.get("operator").getAsJsonObject().get("uid").getAsString().equals(Instance().getUserId())) {
                MqttMessage message = new MqttMessage();
                message.setQos(0);
                JsonObject jsonObject1 = new JsonObject();
                jsonObject1.addProperty("gid", convId);
                JsonArray array = new JsonArray();
                array.add(getUserId());
                jsonObject1.add("mids", array);
                message.setPayload(jsonObject1.toString().getBytes(StandardCharsets.UTF_8));
                sendMessage(MqttConstant.getMemberInfo, message);
                Logger.e(TAG, "isMeInOperated: " + message.toString());
            }
        }
    }

    /**
     * 解析收到的消息：按最后两个"|"拆成三段
     */
    private String[] parseMessage(String payload) {
        // Splits at the last two '|' characters. For 'A|B|C' the last '|' leaves content 'A|B' and
        // tail 'C', then content splits into body 'A' and 'B'. Only the last two separators count,
        // so '|' inside the JSON body survives. A payload with fewer than two '|' makes substring
        // throw StringIndexOutOfBoundsException.
        String[] ss = new String[3];
        int lastIndexOf = payload.lastIndexOf("|");
        String content = payload.substring(0, lastIndexOf);
        String messageID = payload.substring(lastIndexOf + 1);

        int separatorIndex = content.lastIndexOf("|");
        String body = content.substring(0, separatorIndex);
        String senderId = content.substring(separatorIndex + 1);

        ss[0] = body;
        ss[1] = senderId;
        // Several reply handlers compare this third part with 'success' before using the body;
        // msgArrive, ROFL, offLineMsgSync, the pull handlers, getUserInfo and RecallNotification
        // ignore it.
        ss[2] = messageID;
        return ss;
    }

    /**
     * Clears a conversation's mute flag on the server and, after success, stores isSilent 0
     * locally; setConvMute is the counterpart that stores 1. The request body has the same
     * encrypted data wrapper as every other HTTP method here.
     */
    public void CancelConvMute(String ConvId, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("target", ConvId);
        try {
            // If encryption throws, the catch below only prints the stack trace, so the callback
            // receives neither success nor failure.
            String encrypt = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject parms = new JsonObject();
            parms.addProperty("data", encrypt);
            ImRequestManager.instance().CancelConvMute(token, parms, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // The local flag changes only after the server accepts, so a rejected or
                    // failed call leaves the stored conversation as it was.
                    DBHelper.getInstance(gContext).getImDAO().updateConvisSilent(ConvId, 0);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // Server-side rejections pass the server's own code and message through
                    // unchanged.
                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    // Transport failures are reported as 301 with a constant message, whatever the
                    // underlying Throwable was.
                    callback.onFail(301, "网络异常");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unmutes a whole group; after success the locally stored GroupDB is edited to mute 0
     * (GroupMute writes 1). The group row has to be stored locally, since getGroupInfo's result is
     * edited directly.
     */
    public void CancelGroupMute(final String group_id, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("gid", group_id);
        try {
            String encrypt = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject parms = new JsonObject();
            parms.addProperty("data", encrypt);
            ImRequestManager.instance().CancelGroupMute(token, parms, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(group_id);
                    group.setMute(0);
                    // UpdateGroupInfo writes back the edited bean, so only the mute value differs
                    // from what was stored.
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(group);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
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
     * Revokes admin rights of member mid in group_id: after success the member row's type goes
     * back to 0, the value SetManager replaces with 1. The member row must be stored locally for
     * the edit.
     */
    public void CancelManager(final String group_id, final String mid, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("gid", group_id);
        jsonObject.addProperty("mid", mid);
        try {
            String encrypt = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject parms = new JsonObject();
            parms.addProperty("data", encrypt);
            ImRequestManager.instance().CancelManager(token, parms, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    GroupMemberDb member = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id, mid);
                    member.setType(0);
                    // InsertGroupMember writes the edited row back here and in the other member
                    // updates of this class.
                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(member);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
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
     * 清空消息的未读数和提醒
     */
    public void ClearUnredandMentioned(String conversationId) {
        // Local only: resets the unread count and mention flag of one conversation without
        // contacting the server, so another device keeps its own counts.
        DBHelper.getInstance(gContext).getImDAO().ClearUnredandMentioned(conversationId);
    }

    /**
     * Dissolves a group on the server and, after success, removes every local trace of it on a new
     * thread.
     */
    public void DismissGroup(final String group_id, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("gid", group_id);
        // The plaintext parameters are logged before encryption.
        Logger.e("json", jsonObject.toString());
        try {
            String encrypt = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject parms = new JsonObject();
            parms.addProperty("data", encrypt);
            ImRequestManager.instance().DismissGroup(token, parms, new ImNetCallback<EncryptResponseVo>() {


                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // The cleanup runs on a plain Thread, and callback.onSuccess below is called
                    // without waiting for it, so code in the callback may still find the group,
                    // its members or messages in the database.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImDAO imDAO = DBHelper.getInstance(gContext).getImDAO();
                            imDAO.setGroupStatus(group_id, 2);
                            // The conversation is fetched first because deleteConv takes the bean,
                            // not an id; a group never opened as a conversation simply has none to
                            // delete.
                            ConversationBean conversationBean = imDAO.getConv(group_id);
                            if (conversationBean != null) {
                                imDAO.deleteConv(conversationBean);
                            }
                            // Group, member and message rows are then removed by group id; the
                            // status 2 written before the deletions is the same value
                            // kickoffMember gives removed members.
                            imDAO.deleteGroup(group_id);
                            imDAO.deleteGroupMemberByGroup(group_id);
                            imDAO.deleteConvMessage(group_id);
                        }
                    }).start();

                    callback.onSuccess();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mutes the whole group; mirror image of CancelGroupMute, storing mute 1 after success on the
     * locally stored group.
     */
    public void GroupMute(final String group_id, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("gid", group_id);
        try {
            String encrypt = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject parms = new JsonObject();
            parms.addProperty("data", encrypt);
            ImRequestManager.instance().GroupMute(token, parms, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(group_id);
                    group.setMute(1);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(group);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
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
     * Changes the current user's display alias inside one group; after success only the member row
     * for (group_id, userId) is edited, so userId must be set and that row stored.
     */
    public void ModifyAlias(final String group_id, final String Alias, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("gid", group_id);
        jsonObject.addProperty("alias", Alias);
        try {
            String encrypt = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject parms = new JsonObject();
            parms.addProperty("data", encrypt);
            ImRequestManager.instance().ModifyAlias(token, parms, new ImNetCallback<EncryptResponseVo>() {


                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // The row belongs to the caller, not to another member, because it is looked
                    // up with userId.
                    GroupMemberDb member = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id, userId);
                    member.setAlias(Alias);
                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(member);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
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
     * Renames a group; on success the callback receives the locally edited GroupDB, not data
     * returned by the server.
     */
    public void ModifyGroupName(final String group_id, final String name, GetGroupInfoCallBack callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("gid", group_id);
        jsonObject.addProperty("name", name);
        try {
            String encrypt = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject parms = new JsonObject();
            parms.addProperty("data", encrypt);
            ImRequestManager.instance().ModifyGroupName(token, parms, new ImNetCallback<EncryptResponseVo>() {


                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(group_id);
                    group.setName(name);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(group);
                    callback.onSuccess(group);
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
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
     * Promotes every member in list to admin with one request; only each member's mid is sent, and
     * the list's other fields are ignored.
     */
    public void SetManager(String group_id, List<GroupMemberDb> list, GeneralCallback callback) {
        JsonObject param = new JsonObject();
        param.addProperty("gid", group_id);
        JsonArray memberIds = new JsonArray();
        // An empty list still sends a request with an empty mids array; no size check precedes it.
        for (int i = 0 ; i < list.size() ; i ++){
            memberIds.add(list.get(i).getMid());
        }
        param.add("mids" , memberIds);
        try{
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().SetManager(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode() , response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    //更新本地MeberDB 为管理员
                    // Type 1 is written only after the server accepts the request. Each row is
                    // looked up by group_id and the member's mid and is expected to exist locally.
                    for (GroupMemberDb item : list) {
                        GroupMemberDb member = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id , item.getMid());
                        member.setType(1);
                        DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(member);
                    }
                    callback.onSuccess();

                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }




    /*
    *  ModifyJoinType 更改群组的 入群方式
    *
    *
    * group_id 群组id
    *
    * type 入群方式
    *
    *
    * */
    public void ModifyJoinType(String group_id, int type, GeneralCallback callback) {
        // Sends join_type as given and stores the same value locally after success; joinByAdmin
        // and cancelJoinByAdmin store the constant values 2 and 0 through their own endpoints.
        JsonObject param = new JsonObject();
        param.addProperty("gid", group_id);
        param.addProperty("join_type", type);

        try{
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().ModifyJoinType(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode() , response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    // The group row must be stored locally, since the edit is applied to
                    // getGroupInfo's result directly.
                    GroupDB groupDb = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(group_id);
                    groupDb.setJoin_type(type);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(groupDb);
                    callback.onSuccess();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }






    /*
     *  TransferOwner 转让群主
     *
     *
     * group_id 群组id
     *
     * member_id 被转让数人id
     *
     *
     *
     * */
    public void TransferOwner(String group_id, String member_id, GeneralCallback callback) {
        // Hands ownership of group_id to member_id. After success the new owner's row gets type 2,
        // the value createGroup gives a creator, and the caller's own row gets type 0.
        JsonObject param = new JsonObject();
        param.addProperty("gid", group_id);
        param.addProperty("mid", member_id);
        try{
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().TransferOwner(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode() , response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    //更新本地群成员记录
                    // The new owner's row is stored only once the member list has been loaded.
                    GroupMemberDb owner = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id , member_id);
                    if (owner != null) {
                        owner.setType(2);
                        DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(owner);
                    }

                    // The previous owner is the current user, found through userId; that row is
                    // demoted to an ordinary member.
                    GroupMemberDb owerMember = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id , userId);
                    owerMember.setType(0);
                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(owerMember);
                    callback.onSuccess();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }



    /*
     *  agreeFriendRequest 同意好友请求
     *
     *
     * request_id 请求ID
     *
     *
     *
     *
     * */
    public void agreeFriendRequest(String request_id, GeneralCallback callback) {
        // Accepts a pending friend request by id; nothing is stored locally, so the new friend
        // appears only after a later sync such as getFriendList(true).
        JsonObject param = new JsonObject();
        param.addProperty("request_id", request_id);
        try{
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().agreeRequest(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode() , response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onSuccess();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }





    /*
     *  blockFriend 屏蔽好友
     *
     *
     *     String friend_id
     *
     *
     *
     * */
    public void blockFriend(String friend_id, GeneralCallback callback) {
        // Blocks a friend on the server; after success a new thread stores friend status 2 and
        // deletes that friend's conversation, while the friend's stored messages are kept.
        // unblockFriend stores 0 again.
        JsonObject param = new JsonObject();
        param.addProperty("friend_uid", friend_id);
        try{
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().blockFriend(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode() , response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Friend status 2 is written before the conversation is removed; both
                            // happen off the calling thread.
                            DBHelper.getInstance(gContext).getImDAO().setFriendStatus(2, friend_id);

                            //Clear Conv
                            ConversationBean bean = DBHelper.getInstance(gContext).getImDAO().getConv(friend_id);

                            if (bean != null){
                                DBHelper.getInstance(gContext).getImDAO().deleteConv(bean);
                            }

                        }
                    }).start();

                    // The callback fires as soon as the thread starts, not when its writes finish.
                    callback.onSuccess();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /*
  *  cancelConvTop 取消会话置顶
  *
  *
  *     String ConvId 会话ID
  *
  *
  *
  * */
    public void cancelConvTop(String ConvId, GeneralCallback callback) {
        // Unpins a conversation: after success isTop 0 is stored, and because getConversationList
        // returns isTop 1 rows before isTop 0 rows, the conversation moves out of the pinned block
        // on the next listing.
        JsonObject param = new JsonObject();
        param.addProperty("target", ConvId);
        try{
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().CancelConvTop(token, entity, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    DBHelper.getInstance(gContext).getImDAO().updateConvisTop(ConvId, 0);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode() , response.getMessage());
                }
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Null is ignored; adding the same listener twice makes it receive every event twice until it
     * is removed twice.
     */
    public void addFriendRequestListener(OnFriendRequestReceiveListener listener) {
        if (listener == null)
            return;
        onFriendRequestReceiveListeners.add(listener);
    }

    /**
     * Listeners receive the bean passed to setMessageisDownloaded (only when the new status is 1),
     * setMessageisPlayed or updateMessageContent, on the thread that made the change.
     */
    public void addUpdateMessageListener(OnUpdateMessageListener onUpdateMessageListener){
        if (onUpdateMessageListener == null){
            return;
        }
        onUpdateMessageListeners.add(onUpdateMessageListener);
    }





    /**
     * Recall listeners get the recalled message re-read from the database, together with the
     * target and from ids of the recall, 300 ms after the rewrite on the work thread.
     */
    public void addRecallMessageListner(OnRecallMessageListener onRecallMessageListener){
        if (onRecallMessageListener == null){
            return;
        }
        onRecallMessageListeners.add(onRecallMessageListener);
    }

    /**
     * Registers for batches decoded from OfflineSilentNotification messages; null is ignored and
     * duplicates are kept.
     */
    public void addOfflineSilentNotificationReceiveListener(OffLineSilentNotificationListener listener){
        if (listener == null){
            return;
        }
        offLineSilentNotificationListeners.add(listener);
    }

    /**
     * Listeners get up to 20 messages re-read from the database after each OfflineMsgPull reply,
     * plus the conversation id they belong to.
     */
    public void addOfflineMsgReceiveListener(OfflineMsgReceiveListener listener){
        if (listener == null){
            return;
        }
        offlineMsgReceiveListeners.add(listener);
    }

    /**
     * Listeners get one SilentNotificationBean per SilentNotification message, called on the work
     * thread.
     */
    public void addOnSilentNotificationReceiveListener(OnSilentNotificationReceiveListener listener){
        if (listener == null){
            return;
        }
        onSilentNotificationReceiveListeners.add(listener);
    }

    /**
     * Listeners get 1 when the offline request is published and 0 once the summary reply has been
     * processed.
     */
    public void addOfflineMsgSyncListener(OffLineMsgSyncListener listener){
        if (listener == null){
            return;
        }
        offLineMsgSyncListeners.add(listener);
    }





    /*
 *  addMember 邀请朋友入群
 *
 *
 * group_id 群组id
 *
 * List<FriendBean> list (list.mid = 用户ID list.alias=群内展示名称)
 *
 *
 *
 *
 * */

    /**
     * @param groupId    群组ID
     * @param members    要添加的用户
     * @param callback
     */
    public void addMember(final String groupId, final List<FriendBean> members, final GeneralCallback callback) {

        // Invites friends into an existing group. An empty list fails at once with code 100006 and
        // sends nothing.
        if (members.size() < 1){
            callback.onFail(100006 , "群组创建过于频繁");
            return;
        }
        JsonObject param = new JsonObject();
        param.addProperty("gid", groupId);
        JsonArray memberIds = new JsonArray();
        // Each entry carries the friend's uid as mid and the friend's alias, so the server
        // receives the name the inviter chose for each invitee.
        for (int i = 0; i < members.size(); i++) {
            JsonObject bean = new JsonObject();
            bean.addProperty("mid", members.get(i).getFriend_uid());
            bean.addProperty("alias", members.get(i).getAlias());
            memberIds.add(bean);
        }
        param.add("members", memberIds);
        try {
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().addMember(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {


                    // Error codes 100010 and 100011 are handled as success: the callback hears
                    // success first, then each invitee is sent an invitation card built from the
                    // locally stored group, whose row must exist. The last card argument is 0 for
                    // 100010 and 1 for 100011, and no member rows are written in either case.
                    if (response.getCode() == 100010){
                        callback.onSuccess();
                        GroupDB groupDb = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(groupId);

                        for (int i = 0 ; i < members.size() ; i ++){
                            FriendBean friendBean = members.get(i);
                            ImSendMessageHelper.getInstance().sendInvitationCardMessage(gContext, 0,
                                    friendBean.getFriend_uid(),
                                    groupDb.name,
                                    friendBean.getDisplay_name(),
                                    groupDb.getPortrait(),
                                    groupId, ChatManager.this.getUserId(),
                                    groupDb.getMember_total(),
                                    0);

                        }

                        return;
                    }else if (response.getCode() == 100011){
                        callback.onSuccess();
                        GroupDB groupDb = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(groupId);

                        for (int i = 0 ; i < members.size() ; i ++){
                            FriendBean friendBean = members.get(i);
                            ImSendMessageHelper.getInstance().sendInvitationCardMessage(gContext, 0,
                                    friendBean.getFriend_uid(),
                                    groupDb.name,
                                    friendBean.getDisplay_name(),
                                    groupDb.getPortrait(),
                                    groupId, ChatManager.this.getUserId(),
                                    groupDb.getMember_total(),
                                    1);

                        }
                        return;
                    }
                    // Any other error code reaches the callback unchanged.
                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // On plain success each invitee gets a member row on a new thread, and the
                    // callback below does not wait for these writes.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0 ; i < members.size() ; i ++){
                                GroupMemberDb groupMemberDb = new GroupMemberDb();
                                // Member row ids are the group id followed by the uid, e.g. group
                                // 'g1' and user 'u7' give 'g1u7', the same scheme every member
                                // write in this class uses.
                                groupMemberDb.setId(groupId + members.get(i).getFriend_uid());
                                groupMemberDb.setAvatar(members.get(i).getAvatar());
                                groupMemberDb.setStatus(0);
                                groupMemberDb.setMid(members.get(i).getFriend_uid());
                                groupMemberDb.setType(0);
                                groupMemberDb.setGid(groupId);
                                groupMemberDb.setAlias(members.get(i).getAlias());
                                groupMemberDb.setRemoteExt(members.get(i).getRemoteExt());
                                groupMemberDb.setLocalExt("");
                                // The join time is the local clock at the moment the row is
                                // written, not a server timestamp.
                                groupMemberDb.setJoinTime(System.currentTimeMillis());
                                DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberDb);
                            }


                        }
                    }).start();

                    callback.onSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    /*
*  addMemberForCX 按用户ID邀请入群
*
*
* group_id 群组id
*
* List<String> accountIds 用户ID列表
*
*
*
*
* */

    /**
     * @param groupId    群组ID
     * @param accountIds   要添加的用户ids
     * @param callback
     */
    public void addMemberForCX(final String groupId, final List<String> accountIds, final GeneralCallback callback) {

        // Same endpoint as addMember but with bare user ids: no alias is sent, error codes 100010
        // and 100011 get no special handling, and no member rows are stored locally. An empty list
        // fails with 100006.
        if (accountIds.size() < 1){
            callback.onFail(100006 , "请至少选择一人");
            return;
        }
        JsonObject param = new JsonObject();
        param.addProperty("gid", groupId);
        JsonArray memberIds = new JsonArray();
        for (int i = 0; i < accountIds.size(); i++) {
            JsonObject bean = new JsonObject();
            bean.addProperty("mid", accountIds.get(i));
            memberIds.add(bean);
        }
        param.add("members", memberIds);
        try {
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().addMember(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /*
     *  addMemberByScan 扫码入群
     *
     *
     * gid 群组id
     *
     *
     *
     */

    /**
     * @param gid    群组ID
     * @param callback
     */
    public void addMemberByScan(final String gid,  final GeneralCallback callback) {

        // Joins the group gid as the current user through the scan endpoint; no local rows change
        // on success.
        JsonObject param = new JsonObject();
        param.addProperty("gid", gid);

        try {
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().addMemberByScan(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onSuccess();
                }
            });
        } catch (Exception e) {
            // Unlike several methods here, an encryption failure is also reported to the callback
            // as 301.
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }

    /**
     * Listeners get a one-message list plus the conversation id after each message stored or
     * re-stored by the pullMsg handler; null is ignored.
     */
    public void addMessageReceiveListner(OnReceiveMessageListener onReceiveMessageListener){
        if (onReceiveMessageListener == null){
            return;
        }
        onReceiveMessageListeners.add(onReceiveMessageListener);
    }








    /*
  *  agreeAddMember 同意成员入群
  *
  *
  * mid 成员ID
  *
  * msgId 卡片消息ID
  *
  * gid 组ID
  *
  *
  *
  */

    /**
     * @param gid
     * @param mid
     * @param msgId
     * @param callback
     */
    public void agreeAddMember(final String gid, final String mid, final long msgId, final GeneralCallback callback) {

        // Approves member mid joining group gid; msgId accompanies the request, and no local rows
        // change on success.
        JsonObject param = new JsonObject();
        param.addProperty("gid", gid);
        param.addProperty("mid", mid);
        param.addProperty("msgId", msgId);

        try {
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().agreeAddMember(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onSuccess();
                }
            });
        } catch (Exception e) {
            // Encryption failures are reported as 301 as well as printed.
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }





    /*
   *  applyAddMember 申请入群
   *
   *
   * msgId 卡片消息ID
   *
   * gid 组ID
   *
   *
   *
   */

    /**
     * @param msgId
     * @param gid
     * @param reason 申请原因
     * @param callback
     */
    public void applyAddMember(final long msgId, final String gid,final String reason, final GeneralCallback callback) {

        // Applies to join gid from a card message, sending reason under the key 'explain'; nothing
        // local changes, and encryption failures are reported as 301.
        JsonObject param = new JsonObject();
        param.addProperty("gid", gid);
        param.addProperty("msgId", msgId);
        param.addProperty("explain", reason);

        try {
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().applyAddMember(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onSuccess();
                }
            });
        } catch (Exception e) {
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }



    /**
     * Public entry point: uses the shared iMqttActionListener, so a failed first attempt feeds the
     * same retry logic as the scheduled ones.
     */
    public void connect(String userToken) {

        connect(userToken, iMqttActionListener);
    }

    /**
     * Stops retries and tears the client down; userId, token and every listener list are kept, and
     * the next connect overwrites the ids only when it completes.
     */
    public void disconnect() {

        closeMQTT();
    }

    /**
     * shutdownNow cancels the periodic task and interrupts an attempt in progress; clearing the
     * field lets startReconnectTask build a new pool. Does nothing when no schedule exists.
     */
    public synchronized void closeReconnectTask() {
        if (reconnectPool != null) {
            reconnectPool.shutdownNow();
            reconnectPool = null;
        }
    }

    /**
     * Runs on the retry pool every 5 seconds; skips the attempt while the client reports
     * connected. It requires the client built by connect.
     */
    public synchronized void doClientConnection(final IMqttActionListener iMqttActionListener) {
        if (!mqttAndroidClient.isConnected()) {
            try {

                // Reuses the options from the last connect; the listener passed in, normally
                // iMqttActionListener, receives the outcome and stops the schedule on success.
                mqttAndroidClient.connect(mqttConnectOptions, null, iMqttActionListener);

                Logger.d("connecting-", mqttAndroidClient.getClientId());

            } catch (MqttException e) {
                // A synchronous MqttException is only printed; the schedule stays active and tries
                // again after 5 seconds.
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

        // Needs at least two members; with fewer it fails with 900001 and sends nothing.
        if (members.size() < 2) {
            callback.onFail(900001, "请至少选择2个联系人");
        } else {
            JsonObject object = new JsonObject();
            JsonArray memberArray = new JsonArray();
            for (int i = 0; i < members.size(); i++) {
                JsonObject member = new JsonObject();
                // Each member goes out with uid as mid and display name as alias.
                member.addProperty("mid", members.get(i).getFriend_uid());
                member.addProperty("alias", members.get(i).getDisplay_name());
                memberArray.add(member);
            }
            // The group name is the first two display names joined by a comma, 'A' and 'B' giving
            // 'A,B', whatever the length of the list.
            object.addProperty("name", members.get(0).getDisplay_name() + "," + members.get(1).getDisplay_name());
            object.add("members", memberArray);

            Logger.e("json", object.toString());
            try {
                String encrypt = AESUtil.encrypt(object.toString(), ApiParamSecret);
                JsonObject body = new JsonObject();
                body.addProperty("data", encrypt);

                ImRequestManager.instance().createGroup(token, body, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {
                        // The result is serialised with fastjson and re-parsed with org.json,
                        // whose getString and getInt throw JSONException for a missing key; that
                        // exception becomes onFail 301 below, and since every field is read before
                        // the first insert, nothing is stored then.
                        String s = JSON.toJSONString(model.getResult());
                        try {
                            JSONObject groupJson = new JSONObject(s);
                            GroupDB groupDB = new GroupDB();
                            groupDB.setGroup_id(groupJson.getString("gid"));
                            // create_dt is the local clock at the time of the reply, not a server
                            // value.
                            groupDB.setCreate_dt(System.currentTimeMillis());
                            groupDB.setHistory_message(groupJson.getInt("history_message"));
                            groupDB.setJoin_type(groupJson.getInt("join_type"));
                            groupDB.setMember_count(groupJson.getInt("member_count"));
                            groupDB.setMute(groupJson.getInt("mute"));
                            groupDB.setName(groupJson.getString("name"));
                            groupDB.setOwner(groupJson.getString("owner"));
                            groupDB.setPortrait(groupJson.getString("portrait"));
                            groupDB.setScan(groupJson.getInt("scan"));
                            groupDB.setApprove(groupJson.getInt("approve"));
                            groupDB.setMember_total(groupJson.getInt("member_total"));
                            groupDB.setLocalExt(groupJson.getString("localExt"));
                            groupDB.setRemoteExt(groupJson.getString("remoteExt"));
                         DBHelper.getInstance(gContext).getImDAO().InsertGroup(groupDB);
                         // The creator's own member row is built from the FriendBean stored for
                         // userId, which updateMyInfo writes one second after each connection, so
                         // that must have completed before a group is created.
                         FriendBean friendBean = DBHelper.getInstance(gContext).getImDAO().getFriendByUid(userId);
            GroupMemberDb groupMemberDb=new GroupMemberDb();
            groupMemberDb.setId(groupJson.getString("gid")+userId);
            groupMemberDb.setAlias(friendBean.getAlias());
            groupMemberDb.setGid(groupJson.getString("gid"));
            groupMemberDb.setMid(userId);
            groupMemberDb.setStatus(0);
            // Type 2 is the value TransferOwner gives a new owner; myrole in getGroupList turns it
            // into 1.
            groupMemberDb.setType(2);
            groupMemberDb.setJoinTime(System.currentTimeMillis());
            groupMemberDb.setAvatar(friendBean.getAvatar());
            groupMemberDb.setUser_status(0);
            groupMemberDb.setRemoteExt("");
            groupMemberDb.setLocalExt("");
            DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberDb);
                 // The callback receives the bean built here after both rows have been written, on
                 // the thread the HTTP callback runs on.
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

        // Like createGroup, but the caller supplies name and portrait and only uids are sent, so
        // no aliases reach the server; the same group row and owner row are stored on success.
        if (members.size() < 2) {
            callback.onFail(900001, "请至少选择2个联系人");
        } else {

            JsonObject object = new JsonObject();
            JsonArray memberArray = new JsonArray();
            for (int i = 0; i < members.size(); i++) {
                JsonObject member = new JsonObject();
                member.addProperty("mid", members.get(i));
                memberArray.add(member);
            }

            object.addProperty("name", Name);
            object.addProperty("portrait", portrait);
            object.add("members", memberArray);

            Logger.e("json", object.toString());
            try {
                String encrypt = AESUtil.encrypt(object.toString(), ApiParamSecret);
                JsonObject body = new JsonObject();
                body.addProperty("data", encrypt);

                ImRequestManager.instance().createGroup(token, body, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {
                        String s = JSON.toJSONString(model.getResult());
                        try {
                            JSONObject groupJson = new JSONObject(s);
                            GroupDB groupDB = new GroupDB();
                            groupDB.setGroup_id(groupJson.getString("gid"));
                            groupDB.setCreate_dt(System.currentTimeMillis());
                            groupDB.setHistory_message(groupJson.getInt("history_message"));
                            groupDB.setJoin_type(groupJson.getInt("join_type"));
                            groupDB.setMember_count(groupJson.getInt("member_count"));
                            groupDB.setMute(groupJson.getInt("mute"));
                            groupDB.setName(groupJson.getString("name"));
                            groupDB.setOwner(groupJson.getString("owner"));
                            groupDB.setPortrait(groupJson.getString("portrait"));
                            groupDB.setScan(groupJson.getInt("scan"));
                            groupDB.setApprove(groupJson.getInt("approve"));
                            groupDB.setMember_total(groupJson.getInt("member_total"));
                            groupDB.setLocalExt(groupJson.getString("localExt"));
                            groupDB.setRemoteExt(groupJson.getString("remoteExt"));

                            // Same owner-row rule as createGroup: the caller's FriendBean must
                            // already be stored, because its alias and avatar are copied.
                            DBHelper.getInstance(gContext).getImDAO().InsertGroup(groupDB);
                            FriendBean friendBean = DBHelper.getInstance(gContext).getImDAO().getFriendByUid(userId);
                            GroupMemberDb groupMemberDb=new GroupMemberDb();
                            groupMemberDb.setId(groupJson.getString("gid")+userId);
                            groupMemberDb.setAlias(friendBean.getAlias());
                            groupMemberDb.setGid(groupJson.getString("gid"));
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

        // Local only: removes one message found by server mid, then rebuilds its conversation
        // preview from the newest message still stored.
        MessageDB message = DBHelper.getInstance(gContext).getImDAO().getMessage(message_id);
        if (message != null) {
            DBHelper.getInstance(gContext).getImDAO().deleteMessage(message);
            String convId = message.getConvId();
            int type = message.getType();


            ConversationBean conv = DBHelper.getInstance(gContext).getImDAO().getConv(convId);

            List<QueryMessageBean> list = new ArrayList<>();
            // Message type 0 means a friend conversation and uses the friend query, any other type
            // the group query; a page size of 1 asks for just the latest remaining row.
            if (type == 0) {
                list = DBHelper.getInstance(gContext).getImDAO().query20FriendMessage(convId, 1);
            } else {
                list = DBHelper.getInstance(gContext).getImDAO().query20GroupMessage(convId, 1);
            }
            if (conv != null) {

                // With a remaining message the preview takes its content type, content and mid;
                // with none it resets to content type 1, empty content and lastMid 0. Unread count
                // and mention flag are left untouched.
                if (list.size() == 1) {
                    QueryMessageBean message1 = list.get(0);
                    conv.setContentType(message1.getContent_type());
                    conv.setPushContent(message1.getContent());
                    conv.setLastMid(message1.getMid());
                    // insertConv writes the whole edited bean back, replacing the stored preview.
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
        // Removes a friend on the server and then, on a new thread, the local friend row, its
        // conversation and messages. The friend has to be stored locally, since the first list
        // entry is taken directly.
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("friend_uid", friend_id);
        try {
            String jsonstring = AESUtil.encrypt(jsonParam.toString(), ApiParamSecret);
            JsonObject deleCovJson = new JsonObject();
            deleCovJson.addProperty("data", jsonstring);
            ImRequestManager.instance().deleteFriend(token, deleCovJson, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImDAO imDAO = DBHelper.getInstance(gContext).getImDAO();
                            List<FriendBean> list = imDAO.getFriend(friend_id);
                            imDAO.deleteFriend(list.get(0));
                            ConversationBean ConvP = imDAO.getConv(friend_id);
                            // Messages are deleted by conversation id, which for a friend
                            // conversation is the friend's uid.
                            imDAO.deleteConvMessage(friend_id);
                            if (ConvP != null) {
                                imDAO.deleteConv(ConvP);
                            }
                        }
                    }).start();
                    // Success is reported as soon as the cleanup thread starts.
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
                        // The callback reports success for this code too, again before the cleanup
                        // thread finishes.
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
            // Encryption failures reach the callback as 301.
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }

    }


    /**
     * Clears a conversation's messages on a plain thread, then blanks its preview and zeroes
     * unread count and mention flag; the conversation row is expected to exist.
     */
    public void deleteConvMessage(String conv_Id) {
        new Thread() {
            public void run() {
                super.run();
                // Messages are deleted first, so the blanked preview written afterwards matches an
                // empty message table for this conversation.
                DBHelper.getInstance(gContext).getImDAO().deleteConvMessage(conv_Id);
                ConversationBean conversationBean = DBHelper.getInstance(gContext).getImDAO().getConv(conv_Id);
                conversationBean.setPushContent("");
                conversationBean.setUnreadCount(0);
                conversationBean.setIsMentioned(0);
                // lastMid and content type are not reset, so syncMessage still reports the old
                // lastMid as convMessageId afterwards.
                DBHelper.getInstance(gContext).getImDAO().insertConv(conversationBean);

            }
        }.start();
    }

    /**
     * 删除该该所有聊天
     */
    public void deleteAllConv() {
        // Queued on workHandler, so it runs after the inbound messages already queued there and
        // before later ones; the method returns before anything is deleted.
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
        // Same ordering as deleteAllConv; conversations keep their previews, unread counts and
        // lastMid values.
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
        // Deletes a friend request on the server only; nothing local changes, and an encryption
        // failure is printed without calling back.
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("request_id", request_id);
        try {
            String jsonString = AESUtil.encrypt(jsonParam.toString(), ApiParamSecret);

            JsonObject DeleJson = new JsonObject();
            DeleJson.addProperty("data", jsonString);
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
        // Deletes a group join request by its id on the server; no local rows are touched, and an
        // encryption failure is only printed.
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
        // Turns approval off; after success the stored group gets approve 0, the value
        // openGroupApprove replaces with 1. The group row must be stored locally.
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("gid", gid);
        try {
            String jsonString = AESUtil.encrypt(jsonParam.toString(), ApiParamSecret);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("data", jsonString);
            ImRequestManager.instance().closeGroupApprove(token, jsonObject, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {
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
        // Turns scanning off; after success the stored group gets scan 0, the value openGroupScan
        // replaces with 1.
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("gid", gid);
        try {
            String jsonString = AESUtil.encrypt(jsonParam.toString(), ApiParamSecret);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("data", jsonString);
            ImRequestManager.instance().closeGroupScan(token, jsonObject, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {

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
        // Resets join_type to 0 locally after success; joinByAdmin stores 2 and ModifyJoinType
        // stores whatever value it is given.
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("gid", gid);
        try {
            String jsonString = AESUtil.encrypt(jsonParam.toString(), ApiParamSecret);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("data", jsonString);
            ImRequestManager.instance().cancelJoinByAdmin(token, jsonObject, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo model) {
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
     * Returns the key used to encrypt HTTP parameters.
     */
    public String getApiParamSecret() {
        return ApiParamSecret;
    }

    /**
     * Returns the context stored by init; null before init.
     */
    public Context getApplicationContext() {
        return gContext;
    }

    /**
     * Reads num messages around focusMessageId from the friend (convType 0) or group query, resets
     * stale statuses and returns the rows in query order.
     */
    public List<QueryMessageBean> getAroundMessageHistory(String target, long focusMessageId, int convType, int num) {
        List<QueryMessageBean> items = new ArrayList<>();
        // now is taken once, so every row in the batch is judged against the same instant.
        long now = System.currentTimeMillis();
        List<QueryMessageBean> data = convType == 0 ? DBHelper.getInstance(gContext).getImDAO().queryAroundMessageSingle(focusMessageId, target, num) : DBHelper.getInstance(gContext).getImDAO().queryAroundMessageGroup(focusMessageId, target, num);
        // An empty result returns a fresh empty list without further queries.
        if (data.size() == 0) {
            return items;
        }
        for (int i = 0; i < data.size(); i++) {
            QueryMessageBean queryMessageBean = data.get(i);
            // a message still sending after one minute is marked as failed
            if (queryMessageBean.getStatus() == 2 && now - queryMessageBean.getSendTime() > 60000) {
                queryMessageBean.setStatus(0);
                // Worked example: sendTime 1,000,000,000 and now 1,000,060,001 differ by 60,001
                // ms, more than 60,000, so both the returned bean and the stored row get status 0;
                // at exactly 60,000 ms nothing changes. The stored row is expected to exist here.
                MessageDB messageDB = DBHelper.getInstance(gContext).getImDAO().getMessage(queryMessageBean.getMid());
                messageDB.setStatus(0);
                DBHelper.getInstance(gContext).getImDAO().InsertMessage(messageDB);
            }
            items.add(queryMessageBean);
        }
        return items;
    }


    /**
     * Fetches blocked users; each entry of result.list becomes a FriendBean through Gson. Nothing
     * is stored locally, unlike getFriendList(true).
     */
    public void getBlackList(final GetFriendListCallBack callback) {
        JsonObject jsonObject = new JsonObject();
        // The endpoint takes no parameters; a placeholder property is encrypted so the body still
        // has the usual data field.
        jsonObject.addProperty("param", "本接口无参数，就是想看明文结果");
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject body = new JsonObject();
            body.addProperty("data", data);
            ImRequestManager.instance().getBlackList(token, body, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo resultVo) {
                    String tempResponse = JSON.toJSONString(resultVo.getResult());
                    JsonParser parser = new JsonParser();
                    JsonArray list = parser.parse(tempResponse).getAsJsonObject().getAsJsonArray("list");
                    List<FriendBean> friendBeans = new ArrayList<>();
                    for (JsonElement jsonElement : list) {
                        // Keys are mapped onto FriendBean by Gson field names; keys with no
                        // matching field are dropped.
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
            // Encryption failures are reported as 301 as well as printed.
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }

    /**
     * Returns a per-installation id: the cached value, otherwise the first line of .wfcClientId in
     * the app's files directory, created when empty. The instance monitor serialises callers in
     * this process, and the file lock serialises processes sharing the file.
     */
    public synchronized String getClientId() {
        if (clientId != null) {
            return clientId;
        }

        String wfcClientId = null;
        try (RandomAccessFile file = new RandomAccessFile(gContext.getFilesDir().getAbsoluteFile() + "/.wfcClientId", "rw");
             FileChannel channel = file.getChannel()) {
            // Takes an exclusive lock on the whole file before reading; readLine returns null for
            // an empty file, which the isEmpty check treats like a missing id.
            FileLock lock = channel.lock();
            wfcClientId = file.readLine();
            if (TextUtils.isEmpty(wfcClientId)) {
                // reuse mars' uid
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(gContext);
                // First fallback: an id kept under a shared-preferences key, used as it is without
                // a timestamp.
                wfcClientId = sharedPreferences.getString("mars_core_uid", "");
                if (TextUtils.isEmpty(wfcClientId)) {
                    try {
                        // Next fallback is ANDROID_ID, then a random UUID; whichever is used gets
                        // the current millisecond clock appended, e.g. 'abc' becomes 'abc'
                        // followed by that number.
                        wfcClientId = Settings.Secure.getString(gContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(wfcClientId)) {
                        wfcClientId = UUID.randomUUID().toString();
                    }
                    wfcClientId += System.currentTimeMillis();
                }
                // Written at the current file position without a trailing newline, so the next
                // readLine returns the whole id.
                file.writeBytes(wfcClientId);
            }
            lock.release();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e("getClientError", ex.getMessage() + "");
        }
        this.clientId = wfcClientId;
        Logger.d(TAG, "clientId " + clientId);
        return wfcClientId;
    }


    /**
     * Local lookup by conversation id; no server call.
     */
    public ConversationBean getConversation(String conv_Id) {
        return DBHelper.getInstance(gContext).getImDAO().getConv(conv_Id);
    }

    /**
     * Synchronous despite the callback: pinned conversations (isTop 1) first, then the rest, each
     * block in the DAO's order, delivered on the caller's thread.
     */
    public void getConversationList(final GetConversationListCallBack callback) {
        List<ConversationListBean> data = new ArrayList<>();
        data.addAll(DBHelper.getInstance(gContext).getImDAO().getisTopConv(1));
        data.addAll(DBHelper.getInstance(gContext).getImDAO().getisTopConv(0));
        callback.onSuccess(data);
    }

    /**
     * remote true syncs from the server before answering; remote false reads stored contacts and
     * calls back on the caller's thread.
     */
    public void getFriendList(boolean remote, final GetFriendListCallBack callback) {
        if (remote) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("param", "本接口无参数，就是想看明文结果");
            try {
                String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
                JsonObject body = new JsonObject();
                body.addProperty("data", data);
                ImRequestManager.instance().getFriendList(token, body, new ImNetCallback<EncryptResponseVo>() {

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301, "网络异常");
                    }

                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo resultVo) {
                        // Parsing and storage run on a new thread; each friend is updated when a
                        // row with its uid exists and inserted otherwise.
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
                                    if (DBHelper.getInstance(gContext).getImDAO().getFriend(friendBean.getFriend_uid()).size() != 0) {
                                        DBHelper.getInstance(gContext).getImDAO().UpdateFriend(friendBean);
                                    } else {
                                        DBHelper.getInstance(gContext).getImDAO().insertFriend(friendBean);
                                    }
                                }
                                // Delivery is posted to workHandler, so the callback runs on the
                                // work thread after every upsert, with the full local contact
                                // table, including stored contacts the server did not return.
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

                // Here an encryption failure reaches no callback.
                e.printStackTrace();
            }

        } else {
            callback.onSuccess(DBHelper.getInstance(gContext).getImDAO().getAllContact());
        }


    }

    /**
     * Fetches pending friend requests as FriendRequestBean objects without storing them; the
     * parameter is a placeholder.
     */
    public void getFriendRequestList(final GetFriendRequestListCallBack callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("param", "123");
        try {
            String s = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject body = new JsonObject();
            body.addProperty("data", s);
            ImRequestManager.instance().getRequestList(token, body, new ImNetCallback<EncryptResponseVo>() {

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

            // Encryption failures are only printed; the callback is not called.
            e.printStackTrace();
        }
    }


    /**
     * Fetches group join applications as ApplyGroupBean objects; nothing is stored, and encryption
     * failures are reported as 301.
     */
    public void getGroupApplyList(final GetGroupApplyListCallBack callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("param", "就是想看明文结果");
        try {
            String s = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject body = new JsonObject();
            body.addProperty("data", s);
            ImRequestManager.instance().groupApplyList(token, body, new ImNetCallback<EncryptResponseVo>() {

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
     * refresh true fetches the group from the server and stores it; refresh false reads the stored
     * row and fails with 301, the code also used for network errors, when none is stored.
     */
    public void getGroupInfo(boolean refresh, final String group_id, final GetGroupInfoWithMemberTotalCallBack callback) {
        if (refresh) {


            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("gid", group_id);
            try {
                String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
                JsonObject body = new JsonObject();
                body.addProperty("data", data);
                ImRequestManager.instance().getGroupInfo(token, body, new ImNetCallback<EncryptResponseVo>() {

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
                        // create_dt is the local time of the fetch, not a server value.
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
                        // member_total is optional; a missing key becomes 0 both in the stored row
                        // and in the callback's second argument.
                        groupDB.setMember_total(items.get("member_total") == null ? 0 : items.get("member_total").getAsInt());
                        groupDB.setStatus(items.get("status").getAsInt());
                        groupDB.setLocalExt(items.get("localExt").getAsString());
                        groupDB.setRemoteExt(items.get("remoteExt").getAsString());
                        // The insert runs on a new thread; the callback receives the bean at once
                        // without waiting for the write.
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
                // Encryption failures are reported as 301 without printing.
                callback.onFail(301, "网络异常");
            }
        } else {
            GroupDB groupDB = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(group_id);
            if (groupDB != null) {
                callback.onSuccess(groupDB, groupDB.member_total);
            } else {
                callback.onFail(301, "网络异常");
            }
        }

    }

    /**
     * Exposes the work thread's handler; anything posted here runs in order with inbound MQTT
     * handling.
     */
    public Handler getWorkHandler() {
        return workHandler;
    }

    /**
     * Handler bound to the thread that called init.
     */
    public Handler getMainHandler() {
        return mainHandler;
    }


    /**
     * isRemote true fetches the user's groups, stores each group and one member row per group, and
     * returns those whose member entry has status 0; isRemote false builds the same GroupInfo list
     * from stored rows.
     */
    public void getGroupList(boolean isRemote, GroupListCallback callback) {
        if (isRemote) {
            JsonObject param = new JsonObject();
            param.addProperty("param", "参数");
            String encrypt = null;
            try {
                encrypt = AESUtil.encrypt(param.toString(), ApiParamSecret);
                JsonObject requestBody = new JsonObject();
                requestBody.addProperty("data", encrypt);
                ImRequestManager.instance().mygrouplist(token, requestBody,
                        new ImNetCallback<EncryptResponseVo>() {

                            @Override
                            public void onFailure(Call<?> call, Throwable t) {
                                callback.onFail(301, "网络异常");
                            }

                            @Override
                            public void onError(Call<EncryptResponseVo> call, BaseResponseVo t) {
                                callback.onFail(t.getCode(), t.getMessage());
                            }


                            @Override
                            public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo t) {
                                // Circular-reference detection is off so fastjson writes repeated
                                // objects in full rather than as $ref placeholders, which the Gson
                                // parse below would read as plain objects.
                                String response = JSON.toJSONString(t.getResult(), SerializerFeature.DisableCircularReferenceDetect);
                                JsonObject jobj = new JsonParser().parse(response).getAsJsonObject();
                                JsonArray array = jobj.getAsJsonArray("list");
                                List<GroupInfo> res = new ArrayList<>();
                                for (JsonElement jsonElement : array) {
                                    GroupDB group = new GroupDB();
                                    JsonObject group_obj = jsonElement.getAsJsonObject();
                                    group.setGroup_id(group_obj.get("gid").getAsString());
                                    // Unlike getGroupInfo, create_dt here comes from the server.
                                    group.setCreate_dt(group_obj.get("create_dt").getAsLong());
                                    group.setStatus(group_obj.get("status").getAsInt());
                                    group.setJoin_type(group_obj.get("join_type").getAsInt());
                                    group.setHistory_message(group_obj.get("history_message").getAsInt());
                                    group.setMember_count(group_obj.get("member_count").getAsInt());
                                    group.setMute(group_obj.get("mute").getAsInt());
                                    group.setName(group_obj.get("name").getAsString());
                                    group.setPortrait(group_obj.get("portrait").getAsString());
                                    group.setOwner(group_obj.get("owner").getAsString());
                                    group.setApprove(group_obj.get("approve").getAsInt());
                                    group.setLocalExt(group_obj.get("localExt").getAsString());
                                    group.setRemoteExt(group_obj.get("remoteExt").getAsString());
                                    group.setScan(group_obj.get("scan").getAsInt());
                                    group.setMember_total(jobj.get("member_total") == null ? 0 : jobj.get("member_total").getAsInt());
                                    DBHelper.getInstance(gContext).getImDAO().InsertGroup(group);
                                    JsonArray array_members = group_obj.get("members").getAsJsonArray();
                                    // Only the first entry of members is read; its status and type
                                    // decide whether the group is listed and which role is
                                    // reported.
                                    JsonObject member_obj = array_members.get(0).getAsJsonObject();
                                    GroupMemberDb groupMemberDb = new GroupMemberDb();
                                    // Row id follows the gid + mid scheme shared by every member
                                    // write.
                                    groupMemberDb.setId(group_obj.get("gid").getAsString() + member_obj.get("mid").getAsString());
                                    groupMemberDb.setAvatar(member_obj.get("avatar").getAsString());
                                    groupMemberDb.setStatus(member_obj.get("status").getAsInt());
                                    groupMemberDb.setMid(member_obj.get("mid").getAsString());
                                    groupMemberDb.setType(member_obj.get("type").getAsInt());
                                    groupMemberDb.setGid(group.getGroup_id());
                                    groupMemberDb.setAlias(member_obj.get("alias").getAsString());
                                    groupMemberDb.setRemoteExt(member_obj.get("remoteExt").getAsString());
                                    groupMemberDb.setLocalExt(member_obj.get("localExt").getAsString());
                                    groupMemberDb.setJoinTime(System.currentTimeMillis());
                                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberDb);
                                    // Groups whose member entry has a status other than 0 are
                                    // stored but left out of the result.
                                    if (member_obj.get("status").getAsInt() == 0) {
                                        GroupInfo groupInfo = new GroupInfo();
                                        groupInfo.setGroup_id(group.getGroup_id());
                                        groupInfo.setApprove(group.getApprove());
                                        groupInfo.setCreate_dt(group.getCreate_dt());
                                        groupInfo.setJoin_type(group.getJoin_type());
                                        groupInfo.setHistory_message(group.getHistory_message());
                                        groupInfo.setMember_count(group.getMember_count());
                                        groupInfo.setMute(group.getMute());
                                        groupInfo.setName(group.getName());
                                        groupInfo.setOwner(group.getOwner());
                                        groupInfo.setStatus(group.getStatus());
                                        groupInfo.setScan(group.getScan());
                                        groupInfo.setPortrait(group.getPortrait());
                                        groupInfo.setLocalExt(group.getLocalExt());
                                        groupInfo.setRemoteExt(group.getRemoteExt());
                                        // myrole collapses member types: 0 stays 0, and 1 or 2
                                        // become 1.
                                        if (groupMemberDb.getType()!=0){
                                            groupInfo.setMyrole(1);
                                        }else {
                                            groupInfo.setMyrole(0);
                                        }
                                        res.add(groupInfo);
                                    }
                                }
                                callback.onSuccess(res);
                            }
                        });
            } catch (Exception e) {
                // Encryption failures are only printed; the callback is not called.
                e.printStackTrace();
            }
        } else {

            List<GroupInfo> res = new ArrayList<>();
            List<GroupDB> allGroup = DBHelper.getInstance(gContext).getImDAO().getAllGroup();
            for (int i = 0; i < allGroup.size(); i++) {
                GroupDB groupDB = allGroup.get(i);
                String group_id = allGroup.get(i).getGroup_id();
                // Local path: a group with no stored row for the user is listed with myrole 0,
                // while a stored row must have status 0, so a row set to status 2 by kickoffMember
                // hides the group.
                GroupMemberDb groupMemberBYTarget = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id, this.userId);
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setGroup_id(groupDB.getGroup_id());
                groupInfo.setApprove(groupDB.getApprove());
                groupInfo.setCreate_dt(groupDB.getCreate_dt());
                groupInfo.setJoin_type(groupDB.getJoin_type());
                groupInfo.setHistory_message(groupDB.getHistory_message());
                groupInfo.setMember_count(groupDB.getMember_count());
                groupInfo.setMute(groupDB.getMute());
                groupInfo.setName(groupDB.getName());
                groupInfo.setOwner(groupDB.getOwner());
                groupInfo.setStatus(groupDB.getStatus());
                groupInfo.setScan(groupDB.getScan());
                groupInfo.setLocalExt(groupDB.getLocalExt());
                groupInfo.setRemoteExt(groupDB.getRemoteExt());
                groupInfo.setPortrait(groupDB.getPortrait());
                if (groupMemberBYTarget != null) {
                    if (groupMemberBYTarget.getStatus() == 0) {
                        if (groupMemberBYTarget.type != 0) {
                            groupInfo.setMyrole(1);
                        } else {
                            groupInfo.setMyrole(0);
                        }
                        res.add(groupInfo);
                    }
                } else {
                    groupInfo.setMyrole(0);
                    res.add(groupInfo);
                }
            }
            callback.onSuccess(res);
        }
    }


    /**
     * Local query only; no server call.
     */
    public List<FriendBean> getGroupMemberInFriend(String group_Id) {
        return DBHelper.getInstance(gContext).getImDAO().getGroupMemberInFriend(group_Id);
    }

    /**
     * Reads one member row by (groupId, mid) from the local database only.
     */
    public GroupMemberDb getGroupMemberInfo(String groupId, String mid) {
        return DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(groupId, mid);
    }

    /**
     * isRemote true fetches one page, passing page and pagesize through, and stores it; isRemote
     * false returns every stored row of the group on the caller's thread.
     */
    public void getGroupMemberList(boolean isRemote, String group_id, int page, int pagesize, GetGroupMemberListCallBack callback) {
        if (isRemote) {
            JsonObject requestBody = new JsonObject();
            requestBody.addProperty("gid", group_id);
            requestBody.addProperty("page", page);
            requestBody.addProperty("pagesize", pagesize);
            try {
                String encrypt = AESUtil.encrypt(requestBody.toString(), ApiParamSecret);
                JsonObject data = new JsonObject();
                data.addProperty("data", encrypt);
                ImRequestManager.instance().getGroupMemberList(token, data, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo t) {
                        String json = JSON.toJSONString(t.getResult());
                        JsonArray array = new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("list");
                        List<GroupMemberDb> res = new ArrayList<>();
                        Gson gson = new Gson();
                        for (JsonElement jsonElement : array) {
                            MemberBean memberBean = gson.fromJson(jsonElement, MemberBean.class);
                            GroupMemberDb groupMemberDb = new GroupMemberDb();
                            // Members with status 2 are not returned; if a row exists for one, it
                            // is switched to status 2 rather than deleted.
                            if (memberBean.getStatus() == 2) {
                                GroupMemberDb groupMemberBYTarget = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id, memberBean.getMid());
                                if (groupMemberBYTarget != null) {
                                    groupMemberBYTarget.setStatus(2);
                                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberBYTarget);
                                }
                                continue;
                            }
                            // Other members are stored under gid + mid and returned in server
                            // order.
                            groupMemberDb.setId(group_id + memberBean.getMid());
                            groupMemberDb.setAlias(memberBean.getAlias());
                            groupMemberDb.setGid(group_id);
                            groupMemberDb.setMid(memberBean.getMid());
                            groupMemberDb.setStatus(memberBean.getStatus());
                            groupMemberDb.setType(memberBean.getType());
                            groupMemberDb.setJoinTime(memberBean.getJoinTime());
                            groupMemberDb.setAvatar(memberBean.getAvatar());
                            groupMemberDb.setUser_status(memberBean.getUser_status());
                            groupMemberDb.setRemoteExt(memberBean.getRemoteExt());
                            groupMemberDb.setLocalExt(memberBean.getLocalExt());
                            DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberDb);
                            res.add(groupMemberDb);
                        }

                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo t) {
                        callback.onFail(t.getCode(), t.getMessage());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301, "网络异常");
                    }
                });
            } catch (Exception e) {
                // Encryption failures are reported as 301 without printing.
                callback.onFail(301, "网络异常");
            }
        } else {
            List<GroupMemberDb> res = new ArrayList<>();
            res = DBHelper.getInstance(gContext).getImDAO().getGroupMemberList(group_id);
            callback.onSuccess(res);
        }
    }

    /**
     * Reads the group notice from the server every time; alias, avatar, content and dt must all be
     * present, and the bean is handed to the callback without being stored.
     */
    public void getGroupNotice(String gid, GetGroupNoticeCallBack callback) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("gid", gid);
        try {
            String encrypt = AESUtil.encrypt(requestBody.toString(), ApiParamSecret);
            JsonObject data = new JsonObject();
            data.addProperty("data", encrypt);
            ImRequestManager.instance().getGroupNotice(token, data, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo t) {
                    String json = JSON.toJSONString(t.getResult());
                    JsonObject jobj = new JsonParser().parse(json).getAsJsonObject();
                    GroupNoticeBean noticeBean = new GroupNoticeBean();
                    noticeBean.setAlias(jobj.get("alias").getAsString());
                    noticeBean.setAvatar(jobj.get("avatar").getAsString());
                    noticeBean.setContent(jobj.get("content").getAsString());
                    noticeBean.setDt(jobj.get("dt").getAsLong());
                    callback.onSuccess(noticeBean);
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo t) {
                    callback.onFail(t.getCode(), t.getMessage());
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
     * Loads the latest pagesize messages of a friend (0) or group conversation from the local
     * store, resetting stale statuses; it never contacts the server.
     */
    public List<QueryMessageBean> getHistoryMessages(String target, int conversationType, int pagesize) {
        List<QueryMessageBean> res = new ArrayList<>();
        long now = System.currentTimeMillis();
        List<QueryMessageBean> messages = new ArrayList<>();
        if (conversationType == 0) {
            messages = DBHelper.getInstance(gContext).getImDAO().query20FriendMessage(target,pagesize);
        } else {
            messages = DBHelper.getInstance(gContext).getImDAO().query20GroupMessage(target,pagesize);
        }
        if (messages.size() != 0) {
            for (int i = 0; i < messages.size(); i++) {
                QueryMessageBean messageBean = messages.get(i);
                long sendTime = messageBean.getSendTime();
                // a message still in status 2 after one minute is reset to status 0
                if (messageBean.getStatus() == 2 && now - sendTime > 60000L) {
                    messageBean.setStatus(0);
                    // When the stored row cannot be found, the database is left untouched while
                    // the returned bean still shows status 0.
                    MessageDB message = DBHelper.getInstance(gContext).getImDAO().getMessage(messageBean.getMid());
                    if (message!=null){
                        message.setStatus(0);
                        DBHelper.getInstance(gContext).getImDAO().InsertMessage(message);
                    }

                }
                res.add(messageBean);
            }
        }
        return res;
    }

    /**
     * Local lookup by uid; the DAO's result is returned as is.
     */
    public FriendBean getLocalFriendInfo(String uid) {
        return DBHelper.getInstance(gContext).getImDAO().getFriendByUid(uid);
    }

    /**
     * Looks up one message by mid within the target conversation; conversationType 0 uses the
     * friend query, anything else the group query.
     */
    public QueryMessageBean getMessage(String target, long mid, int conversationType) {
        QueryMessageBean queryMessageBean = null;
        if (conversationType == 0) {
            queryMessageBean = DBHelper.getInstance(gContext).getImDAO().queryMessageSingle(mid, target);
        } else {
            queryMessageBean = DBHelper.getInstance(gContext).getImDAO().queryMessageGroup(mid, target);
        }
        return queryMessageBean;
    }

    /**
     * countLeftMessage(target, focusMessageId) gives totalLeft; with limit 20 the test totalLeft -
     * 21 < 20 holds for totalLeft up to 40. Example: 40 gives 19 and pulls; 41 gives 20 and does
     * not.
     */
    public void getMoreRemoteMessage(long focusMessageId, String target, int pageSize) {
        int limit = 20;
        int totalLeft = DBHelper.getInstance(gContext).getImDAO().countLeftMessage(target, focusMessageId);
        if (totalLeft - (limit + 1) < limit) {
            //需要执行拉取老消息
            MqttMessage pullMessage = new MqttMessage();
            pullMessage.setQos(0);
            JsonObject jobj = new JsonObject();
            jobj.addProperty("messageId", focusMessageId);
            jobj.addProperty("page", 1);
            jobj.addProperty("target", target);
            jobj.addProperty("pagesize", pageSize);
            jobj.addProperty("version", 1);
            pullMessage.setPayload(jobj.toString().getBytes(StandardCharsets.UTF_8));
            // The reply arrives on pullMoreOldMsg, whose handler stores the messages without
            // notifying any listener, so callers see them only by querying again.
            sendMessage(MqttConstant.pullMoreOldMsg, pullMessage);
        }
    }

    /**
     * Uses the DAO's new-message queries anchored at focusMessageId with the same one-minute
     * status reset; local only.
     */
    public List<QueryMessageBean> getNewMessages(String target, int conversationType, long focusMessageId, int pageSize) {
        List<QueryMessageBean> res = new ArrayList<>();
        long now = System.currentTimeMillis();
        List<QueryMessageBean> messages = new ArrayList<>();
        if (conversationType == 0) {
            messages = DBHelper.getInstance(gContext).getImDAO().queryNewFriendMessage(target, focusMessageId, pageSize);
        } else {
            messages = DBHelper.getInstance(gContext).getImDAO().queryNewGroupMessage(target, focusMessageId, pageSize);
        }
        if (messages.size() != 0) {
            for (int i = 0; i < messages.size(); i++) {
                QueryMessageBean messageBean = messages.get(i);
                long sendTime = messageBean.getSendTime();
                if (messageBean.getStatus() == 2 && now - sendTime > 60000L) {
                    messageBean.setStatus(0);
                    MessageDB message = DBHelper.getInstance(gContext).getImDAO().getMessage(messageBean.getMid());
                    message.setStatus(0);
                    DBHelper.getInstance(gContext).getImDAO().InsertMessage(message);
                }
                res.add(messageBean);
            }
        }
        return res;
    }

    /**
     * Like getNewMessages with the old-message queries, but it also calls getMoreRemoteMessage
     * with a page size of 60, so scrolling back may start a server pull whose results appear only
     * on a later call.
     */
    public List<QueryMessageBean> getOldMessages(String target, int conversationType, long focusMessageId, int pageSize) {
        List<QueryMessageBean> res = new ArrayList<>();
        long now = System.currentTimeMillis();
        List<QueryMessageBean> messages = new ArrayList<>();
        if (conversationType == 0) {
            messages = DBHelper.getInstance(gContext).getImDAO().queryOldFriendMessage(target, focusMessageId, pageSize);
        } else {
            messages = DBHelper.getInstance(gContext).getImDAO().queryOldGroupMessage(target, focusMessageId, pageSize);
        }
        if (messages.size() != 0) {
            for (int i = 0; i < messages.size(); i++) {
                QueryMessageBean messageBean = messages.get(i);
                long sendTime = messageBean.getSendTime();
                if (messageBean.getStatus() == 2 && now - sendTime > 60000L) {
                    messageBean.setStatus(0);
                    MessageDB message = DBHelper.getInstance(gContext).getImDAO().getMessage(messageBean.getMid());
                    message.setStatus(0);
                    DBHelper.getInstance(gContext).getImDAO().InsertMessage(message);
                }
                res.add(messageBean);
            }
        }
        // The remote check runs after the local rows are collected and does not change what this
        // call returns.
        getMoreRemoteMessage(focusMessageId, target, 60);
        return res;
    }

    /**
     * Fetches one user's profile from the server, stores it with insertFriend and returns it.
     */
    public void getRemoteFriendInfo(String uid, GetFriendInfoCallBack callBack) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("friend_uid", uid);
        try {
            String encrypt = AESUtil.encrypt(requestBody.toString(), ApiParamSecret);
            JsonObject data = new JsonObject();
            data.addProperty("data", encrypt);
            ImRequestManager.instance().getFriendInfo(token, data, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo t) {
                    String json = JSON.toJSONString(t.getResult());
                    JsonObject jobj = new JsonParser().parse(json).getAsJsonObject();
                    // Uses the shared gson field; the result's keys map directly onto FriendBean
                    // fields.
                    FriendBean friendBean = ChatManager.this.gson.fromJson(jobj, FriendBean.class);
                    DBHelper.getInstance(gContext).getImDAO().insertFriend(friendBean);
                    callBack.onSuccess(friendBean);
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo t) {
                    callBack.onFail(t.getCode(), t.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callBack.onFail(301, "网络异常");
                }
            });
        } catch (Exception e) {
            callBack.onFail(301, "网络异常");
            // After reporting 301, the encryption failure is rethrown to the caller as a
            // RuntimeException.
            throw new RuntimeException(e);
        }

    }

    /**
     * Null until connectComplete has run once.
     */
    public String getToken() {
        return this.token;
    }

    /**
     * Null until connectComplete; taken from the user name inside the login token.
     */
    public String getUserId() {
        return this.userId;
    }


    /**
     * Delivers the caller's own member row synchronously; the callback may receive null when no
     * such row is stored.
     */
    public void getMyRoleInGroup(String groupId, GetGroupMemberInfoCallBack callBack) {
        GroupMemberDb groupMemberBYTarget = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(groupId, this.userId);
        callBack.onSuccess(groupMemberBYTarget);
    }


    /**
     * True whenever any member row exists for the user in the group, whatever its status.
     */
    public boolean isMeInGroup(String group_id) {
        GroupMemberDb groupMemberBYTarget = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id, getUserId());
        if (groupMemberBYTarget!=null){
            return true;
        }else {
            return false;
        }
    }


    /**
     * 设置群加入方式（join_type 设为 2）
     * @param gid 群id
     * @param callback 成功回调
     */
    public void joinByAdmin(final String gid, final GeneralCallback callback){
        // params is reused: first the plaintext gid object, then the data wrapper sent to the
        // server. After success join_type 2 is stored on the locally stored group.
        JsonObject params = new JsonObject();
        params.addProperty("gid", gid);
        try {
            String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

            params = new JsonObject();
            params.addProperty("data", encryptData);
            ImRequestManager.instance().joinByAdmin(token, params, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
                    group.setJoin_type(2);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(group);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(),response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301,"网络异常");
                }
            });
        } catch (Exception e) {
            // Encryption failures are reported as 301 and printed.
            callback.onFail(301,"网络异常");
            e.printStackTrace();
        }


    }

    /**
     * 踢群成员
     * @param gid 群id
     * @param removeMemberList 踢出成员列表
     * @param callback 回调
     */
    public void kickoffMember(final String gid, final List<GroupMemberDb> removeMemberList, final GeneralCallback callback){
        // Removes members from gid; an empty list fails with 100006 without contacting the server.
        if (removeMemberList.size()<1){
            callback.onFail(100006,"请至少选择1人");
        }else{
            JsonObject params = new JsonObject();
            params.addProperty("gid", gid);
            JsonArray js = new JsonArray();
            for (int i=0;i<removeMemberList.size();i++){
                js.add(removeMemberList.get(i).getMid());
            }
            params.add("mids",js);

            try {
                String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

                params = new JsonObject();
                params.addProperty("data", encryptData);
                ImRequestManager.instance().kickoffMember(token, params, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                        // Removed members keep their rows with status 2 instead of being deleted,
                        // written on a new thread, so getGroupMemberList(false) and isMeInGroup
                        // still find them.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i=0;i<removeMemberList.size();i++){
                                    DBHelper.getInstance(gContext).getImDAO().setGroupMemberStatus(gid,removeMemberList.get(i).mid,2);
                                }
                            }
                        }).start();


                        callback.onSuccess();

                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                        callback.onFail(response.getCode(),response.getMessage());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301,"网络异常");
                    }
                });
            } catch (Exception e) {
                // Encryption failure reports 301 without printing.
                callback.onFail(301,"网络异常");
            }
        }

    }

    /**
     * 修改会话扩展字段
     * @param convId 会话id
     * @param localExt 扩展字段
     * @param needUpdateService 是否请求服务器更新，否的话只更新本地库
     * @param callback 成功之后返回会话信息
     */
    public void modifyConvExtra(final String convId, final String localExt, boolean needUpdateService , final GetConversationCallBack callback){
        // The stored conversation is read before any request; with needUpdateService the server is
        // called only when it exists, otherwise the callback fails with 301.
        ConversationBean convBean = DBHelper.getInstance(gContext).getImDAO().getConv(convId);
        if (needUpdateService){
            if (convBean!=null){
                JsonObject params = new JsonObject();
                params.addProperty("target", convId);
                params.addProperty("localExt", localExt);

                try {
                    String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

                    params = new JsonObject();
                    params.addProperty("data", encryptData);
                    ImRequestManager.instance().modifyConvExtra(token, params, new ImNetCallback<EncryptResponseVo>() {
                        @Override
                        public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                            // The bean read before the request is edited and returned at once
                            // while its write is queued on workHandler, so a read on another
                            // thread right away may still see the old value.
                            convBean.setLocalExt(localExt);
                            workHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DBHelper.getInstance(gContext).getImDAO().insertConv(convBean);
                                }
                            });
                            callback.onSuccess(convBean);

                        }

                        @Override
                        public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                            callback.onFail(response.getCode(),response.getMessage());
                        }

                        @Override
                        public void onFailure(Call<?> call, Throwable t) {
                            callback.onFail(301,"网络异常");
                        }
                    });
                } catch (Exception e) {
                    callback.onFail(301,"网络异常");
                    e.printStackTrace();
                }
            }else{
                callback.onFail(301,"会话不存在");
            }


        }else{
            // Local-only path: same queued write and immediate callback, with no server call.
            if (convBean!=null){
                convBean.setLocalExt(localExt);
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DBHelper.getInstance(gContext).getImDAO().insertConv(convBean);
                    }
                });
                callback.onSuccess(convBean);
            }else{
                callback.onFail(301,"会话不存在");
            }
        }
    }

    /**
     * 修改好友扩展字段
     * @param friendId 好友id
     * @param localExt 扩展字段
     * @param needUpdateService 是否请求服务器更新，否的话只更新本地库
     * @param callback 成功之后返回好友信息
     */
    public void modifyFriendExtra(final String friendId, final String localExt, boolean needUpdateService, final GetFriendInfoCallBack callback){
        // Same pattern as modifyConvExtra for a friend, except that the stored friend is read only
        // after success, or directly on the local path, and must exist.
        if (needUpdateService){
            JsonObject params = new JsonObject();
            params.addProperty("friend_uid", friendId);
            params.addProperty("localExt", localExt);

            try {
                String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

                params = new JsonObject();
                params.addProperty("data", encryptData);
                ImRequestManager.instance().modifyFriendExtra(token, params, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                        FriendBean friend = DBHelper.getInstance(gContext).getImDAO().getFriendByUid(friendId);
                        friend.setLocalExt(localExt);
                        workHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DBHelper.getInstance(gContext).getImDAO().insertFriend(friend);
                            }
                        });
                        // The callback gets the edited bean before the queued insert has run.
                        callback.onSuccess(friend);
                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                        callback.onFail(response.getCode(),response.getMessage());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301,"网络异常");
                    }
                });
            } catch (Exception e) {
                callback.onFail(301,"网络异常");
                e.printStackTrace();
            }

        }else {
            FriendBean friend = DBHelper.getInstance(gContext).getImDAO().getFriendByUid(friendId);
            friend.setLocalExt(localExt);
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    DBHelper.getInstance(gContext).getImDAO().insertFriend(friend);
                }
            });
            callback.onSuccess(friend);
        }

    }

    /**
     * 修改群扩展字段
     * @param gid 群id
     * @param localExt 扩展字段
     * @param needUpdateService 是否请求服务器更新，否的话只更新本地库
     * @param callback 成功之后返回群信息
     */
    public void modifyGroupExtra(final String gid, final String localExt, boolean needUpdateService, final GetGroupInfoCallBack callback){
        // Group variant: the edited GroupDB is stored with InsertGroup on workHandler and returned
        // at once.
        if (needUpdateService){
            JsonObject params = new JsonObject();
            params.addProperty("gid", gid);
            params.addProperty("localExt", localExt);

            try {
                String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

                params = new JsonObject();
                params.addProperty("data", encryptData);
                ImRequestManager.instance().modifyGroupExtra(token, params, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                        GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
                        group.setLocalExt(localExt);
                        workHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DBHelper.getInstance(gContext).getImDAO().InsertGroup(group);
                            }
                        });
                        callback.onSuccess(group);
                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                        callback.onFail(response.getCode(),response.getMessage());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301,"网络异常");
                    }
                });
            } catch (Exception e) {
                callback.onFail(301,"网络异常");
                e.printStackTrace();
            }

        }else {
            GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
            group.setLocalExt(localExt);
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    DBHelper.getInstance(gContext).getImDAO().InsertGroup(group);
                }
            });
            callback.onSuccess(group);
        }

    }


    /**
     * 设置群公告
     * @param gid 群id
     * @param content 公告内容
     * @param callback 成功回调
     */
    public void modifyGroupNotice(final String gid, final String content, final GeneralCallback callback){
        // Replaces the group notice on the server; nothing is cached locally, and getGroupNotice
        // always asks the server.
        JsonObject params = new JsonObject();
        params.addProperty("gid", gid);
        params.addProperty("content", content);
        try {
            String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

            params = new JsonObject();
            params.addProperty("data", encryptData);
            ImRequestManager.instance().modifyGroupNotice(token, params, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(),response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301,"网络异常");
                }
            });
        } catch (Exception e) {
            callback.onFail(301,"网络异常");
            e.printStackTrace();
        }
    }

    /**
     * 修改群内我自己的成员扩展字段
     * @param gid 群id
     * @param localExt 扩展字段
     * @param needUpdateService 是否请求服务器更新，否的话只更新本地库
     * @param callback 成功之后返回群成员信息
     */
    public void modifyMyGroupMemberExtra(final String gid, final String localExt, boolean needUpdateService, final GetGroupMemberInfoCallBack callback){
        // Updates localExt on the caller's own member row, found by (gid, getUserId()); the server
        // call sends only gid and localExt.
        if (needUpdateService){
            JsonObject params = new JsonObject();
            params.addProperty("gid", gid);
            params.addProperty("localExt", localExt);

            try {
                String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

                params = new JsonObject();
                params.addProperty("data", encryptData);
                ImRequestManager.instance().modifyGroupMemberExtra(token, params, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                        GroupMemberDb member = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(gid,getUserId());
                        member.setLocalExt(localExt);
                        workHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(member);
                            }
                        });
                        callback.onSuccess(member);
                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                        callback.onFail(response.getCode(),response.getMessage());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301,"网络异常");
                    }
                });
            } catch (Exception e) {
                callback.onFail(301,"网络异常");
                e.printStackTrace();
            }

        }else {
            GroupMemberDb member = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(gid,getUserId());
            member.setLocalExt(localExt);
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(member);
                }
            });
            callback.onSuccess(member);
        }

    }


    /**
     * 获取当前自己的申请信息
     * @param gid 群id
     * @param callback 成功之后返回申请信息
     */
    public void myApplyInfo(final String gid, final GetMyGoupApplyCallBack callback){
        // Returns the current user's application for gid as an ApplyGroupBean parsed with the
        // shared gson.
        JsonObject params = new JsonObject();
        params.addProperty("gid", gid);
        try {
            String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);
            params = new JsonObject();
            params.addProperty("data", encryptData);
            ImRequestManager.instance().myApplyInfo(token, params, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    String jsonStr = JSON.toJSONString(response.getResult());
                    JsonObject dataJson = new JsonParser().parse(jsonStr).getAsJsonObject();
                    ApplyGroupBean apply = gson.fromJson(dataJson,ApplyGroupBean.class);
                    callback.onSuccess(apply);
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(),response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301,"网络异常");
                }
            });
        } catch (Exception e) {
            callback.onFail(301,"网络异常");
            e.printStackTrace();
        }

    }


    /**
     * 设置群开启群审核
     * @param gid 群id
     * @param callback 成功回调
     */
    public void openGroupApprove(final String gid, final GeneralCallback callback){
        // Enables join approval; approve 1 is stored on the local group after success.
        JsonObject params = new JsonObject();
        params.addProperty("gid", gid);
        try {
            String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

            params = new JsonObject();
            params.addProperty("data", encryptData);
            ImRequestManager.instance().openGroupApprove(token, params, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
                    group.setApprove(1);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(group);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(),response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301,"网络异常");
                }
            });
        } catch (Exception e) {
            callback.onFail(301,"网络异常");
            e.printStackTrace();
        }


    }

    /**
     * 开启群扫描加群
     * @param gid 群id
     * @param callback 成功回调
     */
    public void openGroupScan(final String gid, final GeneralCallback callback){
        // Enables joining by scan; scan 1 is stored on the local group after success.
        JsonObject params = new JsonObject();
        params.addProperty("gid", gid);
        try {
            String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

            params = new JsonObject();
            params.addProperty("data", encryptData);
            ImRequestManager.instance().openGroupScan(token, params, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
                    group.setScan(1);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(group);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(),response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301,"网络异常");
                }
            });
        } catch (Exception e) {
            callback.onFail(301,"网络异常");
            e.printStackTrace();
        }


    }


    /**
     * 管理员审批加群
     * @param id 审批id
     * @param gid 群id
     * @param mid 审批对象id
     * @param callback 成功回调
     */
    public void passApproval(final String id, final String gid, final String mid, final GeneralCallback callback){
        // Approves application id for member mid in gid; no member rows are written here.
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("gid", gid);
        params.addProperty("mid", mid);
        try {
            String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

            params = new JsonObject();
            params.addProperty("data", encryptData);
            ImRequestManager.instance().passApproval(token, params, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(),response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301,"网络异常");
                }
            });
        } catch (Exception e) {
            callback.onFail(301,"网络异常");
            e.printStackTrace();
        }


    }

    //=========================数据库搜索相关=============================


    /**
     * 根据关键字查询所有相关消息
     * @param keyword 关键字
     */
    public Map<String,List<QueryMessageBean>> queryAllAroundMessage(String keyword){
        // Keyword search across all stored conversations; both DAO queries get 1 as their last
        // argument, and the map always has the keys 'friend' and 'group'.
        Map<String,List<QueryMessageBean>> search_result = new HashMap<>();
        List<QueryMessageBean> group_message = DBHelper.getInstance(gContext).getImDAO().queryGroupMessagebyKeyword(keyword,1);
        List<QueryMessageBean> friend_message = DBHelper.getInstance(gContext).getImDAO().queryFriendMessagebyKeyword(keyword,1);
        search_result.put("friend",friend_message);
        search_result.put("group",group_message);
        return search_result;
    }

    /**
     * 根据关键字查询相关好友
     * @param keyword 关键字
     */
    public List<FriendBean> queryFriendByKeyword(String keyword){
        // Keyword search over stored friends only.
        return DBHelper.getInstance(gContext).getImDAO().quueryFriendByKeyword(keyword);
    }

    /**
     * 根据关键字查询相关群聊
     * @param keyword 关键字
     */
    public List<GroupDB> queryGroupByKeyword(String keyword){
        // Keyword search over stored groups only.
        return DBHelper.getInstance(gContext).getImDAO().quueryGroupByKeyword(keyword);
    }

    /**
     * 根据关键字查询会话相关消息
     * @param target 群或好友uid
     * @param convType 会话类型
     * @param keyword 关键字
     */
    public List<QueryMessageBean> queryMessageByKeyword(String target,int convType,String keyword){
        // convType 0 searches the friend conversation target, anything else the group; the
        // trailing 1 is passed as in queryAllAroundMessage.
        List<QueryMessageBean> beans = new ArrayList<>();
        if (convType == 0){
            beans = DBHelper.getInstance(gContext).getImDAO().queryFriendMessagebyKeyword(keyword,target,1);
        }else{
            beans = DBHelper.getInstance(gContext).getImDAO().queryGroupMessagebyKeyword(keyword,target,1);
        }
        return beans;
    }
    //退出群组
    public void quitGroup(final String groupId, final GeneralCallback callback) {
        // Leaves a group as the current user (mid is userId); after success the conversation,
        // group, members and messages are deleted on a new thread, without the status 2 write
        // DismissGroup performs.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", groupId);
        jsonObject.addProperty("mid", userId);
        Logger.e("json", jsonObject.toString());
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject body = new JsonObject();
            body.addProperty("data", data);
            ImRequestManager.instance().quitGroup(token, body, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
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
                    // The callback fires as soon as the cleanup thread starts.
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
        // Rejects application id in gid with a reason; server only, and encryption failures are
        // reported as 301.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("mid", mid);
        jsonObject.addProperty("reject_reason", reject_reason);
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject body = new JsonObject();
            body.addProperty("data", data);
            ImRequestManager.instance().rejectApproval(token, body, new ImNetCallback<EncryptResponseVo>() {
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
        // Removes one registration; a listener added twice needs two calls, because
        // ArrayList.remove drops only the first equal element.
        if (connectionStatusListener == null) {
            return;
        }
        connectionStatusListenerList.remove(connectionStatusListener);
    }

    //删除会话(仅删除本地数据库中的，不影响服务器中的）
    public void removeConversation(ConversationBean conversationBean, GeneralCallback callback) {
        // Deletes the local conversation row only; messages and the server's copy stay, and the
        // callback runs synchronously.
        ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
        dao.deleteConv(conversationBean);
        callback.onSuccess();
    }

    //移除接收好友请求的监听器
    public void removeFriendRequestListener(OnFriendRequestReceiveListener onFriendRequestReceiveListener) {
        // Null is ignored, as in every remove method here.
        if (onFriendRequestReceiveListener == null) {
            return;
        }
        onFriendRequestReceiveListeners.remove(onFriendRequestReceiveListener);
    }

    //移除离线消息同步监听
    public void removeOfflineMsgSyncListener(OffLineMsgSyncListener offLineMsgSyncListener) {
        // Removing a listener during an offline-sync dispatch loop would break that loop's
        // iteration.
        if (offLineMsgSyncListener == null) {
            return;
        }
        offLineMsgSyncListeners.remove(offLineMsgSyncListener);
    }

    /**
     * Removes one registration for offline silent-notification batches.
     */
    public void removeOfflineSilentNotificationReceiveListener(OffLineSilentNotificationListener offLineSilentNotificationListener) {
        if (offLineSilentNotificationListener == null) {
            return;
        }
        offLineSilentNotificationListeners.remove(offLineSilentNotificationListener);
    }

    //移除接收消息的注册
    public void removeOnReceiveMessageListener(OnReceiveMessageListener onReceiveMessageListener) {
        // Removal from the copy-on-write list takes effect for iterations that start afterwards.
        if (onReceiveMessageListener == null) {
            return;
        }
        onReceiveMessageListeners.remove(onReceiveMessageListener);
    }

    /**
     * Removes one registration for live silent notifications.
     */
    public void removeOnSilentNotificationReceiveListener(OnSilentNotificationReceiveListener onSilentNotificationReceiveListener) {
        if (onSilentNotificationReceiveListener == null) {
            return;
        }
        onSilentNotificationReceiveListeners.remove(onSilentNotificationReceiveListener);
    }

    //移除撤回消息监听
    public void removeRecallMessageListner(OnRecallMessageListener onRecallMessageListner) {
        // Removes one registration for recall notifications.
        if (onRecallMessageListner == null) {
            return;
        }
        onRecallMessageListeners.remove(onRecallMessageListner);
    }

    //移除状态更新监听器
    public void removeUpdateMessageListener(OnUpdateMessageListener onUpdateMessageListener) {
        // Removes one registration for message update notifications.
        if (onUpdateMessageListener == null) {
            return;
        }
        onUpdateMessageListeners.remove(onUpdateMessageListener);
    }

    //移除接受离线消息监听
    public void removeaddOfflineMsgReceiveListener(OfflineMsgReceiveListener offlineMsgReceiveListener) {
        // Removes one registration for offline message batches.
        if (offlineMsgReceiveListener == null) {
            return;
        }
        offlineMsgReceiveListeners.remove(offlineMsgReceiveListener);
    }

    //搜索朋友
    public void searchFriend(String mobile, SearchFriendCallBack searchFriendCallBack) {
        // Searches users by mobile number; results become FriendAddBean objects and are not
        // stored. Encryption failures are only printed.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject body = new JsonObject();
            body.addProperty("data", data);
            ImRequestManager.instance().search(token, body, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    searchFriendCallBack.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    String str = JSON.toJSONString(response.getResult());
                    JsonParser jsonParser = new JsonParser();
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
        // Sends a friend request with a remark; server only, and encryption failures are reported
        // as 301.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("friend_uid", friend_uid);
        jsonObject.addProperty("remark", remark);
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject body = new JsonObject();
            body.addProperty("data", data);
            ImRequestManager.instance().sendFriendRequest(token, body, new ImNetCallback<EncryptResponseVo>() {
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
        // Publishes on the current client; without a client nothing is sent and no error is
        // raised, while a publish error is rethrown to the caller as a RuntimeException.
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
        // Publishes a notification with QoS 0 on the SilentNotification topic; senderId is the
        // current user, so a completed connection is needed. Incoming ones are handled in
        // messageArrived.
        MqttMessage message = new MqttMessage();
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
        // Adds a listener for the status codes 0, 1 and 2 described at
        // connectionStatusListenerList; null is ignored and duplicates are kept.
        if (connectionStatusListener == null) {
            return;
        }
        connectionStatusListenerList.add(connectionStatusListener);
    }

    /**
     * Mutes a conversation; isSilent 1 is stored after success, and encryption failures are only
     * printed.
     */
    public void setConvMute(String ConvId, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("target", ConvId);

        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject body = new JsonObject();
            body.addProperty("data", data);
            ImRequestManager.instance().ConvMute(token, body, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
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

    /**
     * Pins a conversation; isTop 1 is stored after success, which puts it in the first block of
     * getConversationList.
     */
    public void setConvTop(String ConvId, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("target", ConvId);

        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject body = new JsonObject();
            body.addProperty("data", data);
            ImRequestManager.instance().ConvTop(token, body, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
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

    /**
     * Stores the download state keyed by the message's seq and mirrors it on the bean; listeners
     * hear only about status 1.
     */
    public void setMessageisDownloaded(QueryMessageBean queryMessageBean, int status) {
        ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
        dao.setMessageisDownload(status, queryMessageBean.getSeq());
        queryMessageBean.setIsDownloaded(status);
        if (status == 1) {
            for (OnUpdateMessageListener l : onUpdateMessageListeners) {
                l.OnUpdateMessage(queryMessageBean);
            }
        }
    }

    /**
     * Marks the message played (1), keyed by seq, and always notifies update listeners on the
     * calling thread.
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
        // An existing schedule is kept, so repeated calls never stack attempts. The first attempt
        // runs at once, then one every 5 seconds, until closeReconnectTask runs, which
        // iMqttActionListener does on success and before each reschedule.
        if (reconnectPool != null) {
            return;
        }
        reconnectPool = Executors.newScheduledThreadPool(1);
        reconnectPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                doClientConnection(iMqttActionListener);
            }
        }, 0, 5 * 1000, TimeUnit.MILLISECONDS);
    }

    //同步指定会话的消息
    public void syncMessage(String ConvId) {
        // Requests messages of one stored conversation: convMessageId is the conversation's
        // lastMid and messageId the mid of the last stored message, or 0 when none is stored.
        // Unknown conversations are ignored.
        ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
        ConversationBean conversation = dao.getConv(ConvId);
        if (conversation == null) {
            return;
        }
        MessageDB message = dao.getConvLastMessage(ConvId);
        if (message != null) {
            MqttMessage mqttMessage = new MqttMessage();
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
        // Undoes blockFriend by storing status 0 after success; the conversation deleted by
        // blockFriend is not restored.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("friend_uid", friend_id);
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject body = new JsonObject();
            body.addProperty("data", data);
            ImRequestManager.instance().unblockFriend(token, body, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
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
        // Sets a friend's alias on the server and then stores it locally; encryption failures are
        // reported as 301.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("friend_uid", friend_uid);
        jsonObject.addProperty("alias", alias);
        try {
            String data = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject body = new JsonObject();
            body.addProperty("data", data);
            ImRequestManager.instance().updateFriendAlias(token, body, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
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
        // Rewrites the stored content by msgId and notifies update listeners with the edited bean
        // on the calling thread.
        ImDAO dao = DBHelper.getInstance(gContext).getImDAO();
        dao.updateMessage(content, queryMessageBean.getMsgId());
        queryMessageBean.setContent(content);
        for (OnUpdateMessageListener l : onUpdateMessageListeners) {
            l.OnUpdateMessage(queryMessageBean);
        }
    }

    /**
     * Fetches the current user's profile and stores it as a FriendBean with status 4, the value
     * the getUserInfo handler also gives the user's own uid. Unlike the other requests, the body
     * is an unencrypted empty data field.
     */
    public void updateMyInfo(GetFriendInfoCallBack callBack) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("data", "");
        ImRequestManager.instance().getMyInfo(token, jsonObject, new ImNetCallback<EncryptResponseVo>() {
            @Override
            public void onFailure(Call<?> call, Throwable t) {
                callBack.onFail(301, "网络异常");
            }

            @Override
            public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                String str = JSON.toJSONString(response.getResult());
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                FriendBean myInfo = new FriendBean();
                // Both alias and display_name come from display_name, and remoteExt is taken from
                // the 'extra' key.
                myInfo.setAlias(jsonObject.get("display_name").getAsString());
                myInfo.setDisplay_name(jsonObject.get("display_name").getAsString());
                myInfo.setFriend_uid(jsonObject.get("userId").getAsString());
                myInfo.setStatus(4);
                myInfo.setUser_status(0);
                myInfo.setAvatar(jsonObject.get("avatar").getAsString());
                myInfo.setType(jsonObject.get("type").getAsInt());
                myInfo.setRemoteExt(jsonObject.get("extra").getAsString());
                myInfo.setLocalExt("");
                // Updated when a row for the uid exists, inserted otherwise, so repeated connects
                // keep one self row.
                if (DBHelper.getInstance(gContext).getImDAO().getFriend(myInfo.getFriend_uid()).size() != 0) {
                    DBHelper.getInstance(gContext).getImDAO().UpdateFriend(myInfo);
                } else {
                    DBHelper.getInstance(gContext).getImDAO().insertFriend(myInfo);
                }
                callBack.onSuccess(myInfo);
            }

            @Override
            public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                callBack.onFail(response.getCode(), response.getMessage());
            }
        });
    }

    /**
     * Sends a device push token over MQTT with QoS 0; nothing is stored here.
     */
    public void updatePushToken(String Token) {
        MqttMessage message = new MqttMessage();
        message.setQos(0);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceToken", Token);

        message.setPayload(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
        sendMessage(MqttConstant.UpdatePushToken, message);
    }

    /**
     * Worker behind connect(String). The token is Base64 text whose parts are separated by '|':
     * part 0 is AES-encrypted, decrypted with TokenSecretPrefix + part 1, and yields password,
     * user name and client id at positions 0, 1 and 2.
     */
    private void connect(final String token, IMqttActionListener callback) {
        byte[] decodedBytes = Base64.decode(token, Base64.DEFAULT);// 使用DEFAULT标志
        String decodedString = new String(decodedBytes);
        String[] tokens = decodedString.split("\\|");
        String[] fieldsArray = new String[5];
        try {
            // A decryption error is printed only; the array then keeps its five initial null
            // entries.
            fieldsArray = AESUtil.decrypt(tokens[0], TokenSecretPrefix + tokens[1]).split("\\|");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String clientId = fieldsArray[2];
        String password = fieldsArray[0];
        String UserName = fieldsArray[1];

        final JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("appName", ChatManager.gContext.getPackageName());
        deviceInfo.addProperty("deviceName", android.os.Build.MODEL);
        // Maps the ROM string reported by SystemUtils to a push code from 2 to 5; the default is
        // 4, so pushType is never 0 after this switch and the check below always adds it.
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

        // A new options object per connect: clean session, 10 s connect timeout, 60 s keep-alive,
        // and a last will on topic DI carrying the device info with QoS 0, not retained.
        mqttConnectOptions = new MqttConnectOptions();
        mqttConnectOptions.setCleanSession(true);
        mqttConnectOptions.setUserName(UserName);
        mqttConnectOptions.setPassword(password.toCharArray());
        mqttConnectOptions.setConnectionTimeout(10);
        mqttConnectOptions.setKeepAliveInterval(60);
        mqttConnectOptions.setWill("DI", deviceInfo.toString().getBytes(), 0, false);
        // The per-user database is opened before the client exists, so every handler that later
        // reads DBHelper works on this user's data.
        DBHelper.getInstance(ChatManager.gContext).connectDatabase(UserName);
        // setCallback runs before connect below, so the handlers are in place for the first
        // arriving message.
        mqttAndroidClient = new MqttAndroidClient(ChatManager.gContext, MqttADDRESS, clientId);
        mqttAndroidClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                Logger.e("mqtt", "connect to " + serverURI);
                // A client closed (logout) or replaced while still connecting reports its connection
                // later all the same; it must not take over the current session.
                if (mqttAndroidClient == null || !mqttAndroidClient.getClientId().equals(clientId)) {
                    return;
                }
                //当时链接mqtt服务器成功后
                userId = UserName;
                ChatManager.this.token = token;
                // One second later, on the work thread, the own profile is refreshed (createGroup
                // reads it for the owner row) and the offline summary is requested; both callbacks
                // of updateMyInfo are left empty.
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
                // A null cause does not schedule a retry; otherwise the same 5-second schedule as
                // for failed connects starts.
                if (cause != null) {
                    startReconnectTask();
                }

            }

            @Override
            public void messageArrived(String topic, final MqttMessage message) throws Exception {
                // Logs the payload and hands it to workHandler, so inbound topics are parsed one
                // at a time on the work thread; branches that start their own Thread leave that
                // order.
                Logger.e("helperMR", "topic:" + topic + ",message:" + new String(message.getPayload()));
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (topic.equals(MqttConstant.msgArrive)) {
                            //处理消息
                            String data = new String(message.getPayload());
                            // msgArrive: a live summary of one conversation's newest message,
                            // merged into the stored conversation and followed by a pull of
                            // message bodies.
                            String[] array = parseMessage(data);

                            JsonParser parser = new JsonParser();
                            // The body part is a JSON object carrying convId, convType, direction,
                            // contentType, messageId, unread_num, mentioned, pushContent and
                            // further display fields.
                            JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                            MqttMessage sendMessage = new MqttMessage();
                            ConversationBean conversationBean = new ConversationBean();
                            ConversationBean existedBean = DBHelper.getInstance(gContext).getImDAO().getConv(jsonObject.get("convId").getAsString());
                            if (existedBean != null) {
                                // An existing conversation keeps its unread count for direction 1,
                                // content type 12, or a message not newer than the stored lastMid;
                                // otherwise unread_num is added. Example: stored 3, lastMid 100,
                                // incoming messageId 105 with unread_num 2 and direction 0 gives
                                // 5.
                                if ((jsonObject.get("direction").getAsInt() == 1) || (jsonObject.get("contentType").getAsInt() == 12) || (existedBean.getLastMid() >= jsonObject.get("messageId").getAsLong())) {
                                    conversationBean.setUnreadCount(existedBean.getUnreadCount());
                                } else {
                                    conversationBean.setUnreadCount(existedBean.getUnreadCount() + jsonObject.get("unread_num").getAsInt());
                                }
                                // The mention flag is sticky: once 1 it stays 1 until
                                // ClearUnredandMentioned resets it; otherwise it follows mentioned
                                // > 0.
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
                                // A new conversation starts at 0 for direction 1 or type 12 and at
                                // 1 otherwise, ignoring unread_num; isMentioned is not set on this
                                // path.
                                if ((jsonObject.get("direction").getAsInt() == 1) || (jsonObject.get("contentType").getAsInt() == 12)) {
                                    conversationBean.setUnreadCount(0);
                                } else {
                                    conversationBean.setUnreadCount(1);
                                }

                            }
                            //存储单聊和群聊会话信息
                            if (jsonObject.get("convType").getAsInt() == 1) {
                                // Group conversation whose group is not stored: it is fetched over
                                // HTTP with the current token and inserted on a new thread; errors
                                // are ignored, so the next message tries again.
                                if (DBHelper.getInstance(Instance().getApplicationContext()).getImDAO().getGroupInfo(jsonObject.get("convId").getAsString()) == null) {
                                    JsonObject params = new JsonObject();
                                    params.addProperty("gid", jsonObject.get("convId").getAsString());
                                    try {
                                        String authorization = AESUtil.encrypt(params.toString(), ApiParamSecret);
                                        JsonObject body = new JsonObject();
                                        body.addProperty("data", authorization);
                                        ImRequestManager.instance().getGroupInfo(ChatManager.this.token, body, new ImNetCallback<EncryptResponseVo>() {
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
                                // Content type 12 carries a JSON notice in pushContent;
                                // isMeInOperated refreshes the user's own member row when the
                                // notice names them.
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
                                // Posted again to workHandler, so it runs after the current
                                // message's handling: store the merged conversation, then request
                                // page 1 of up to 60 messages anchored at lastMid on pullMsg.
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
                                // Friend conversation: an unknown uid, or a stored friend with
                                // status 3, triggers a getUserInfo request whose reply the
                                // getUserInfo branch stores.
                                List<FriendBean> resultList = DBHelper.getInstance(gContext).getImDAO().getFriend(jsonObject.get("convId").getAsString());
                                if (resultList.size() == 0) {
                                    MqttMessage message = new MqttMessage();
                                    message.setQos(0);
                                    JsonObject params = new JsonObject();
                                    params.addProperty("friend_uid", jsonObject.get("convId").getAsString());
                                    message.setPayload(params.toString().getBytes(StandardCharsets.UTF_8));
                                    sendMessage(MqttConstant.getUserInfo, message);
                                } else {
                                    if (resultList.get(0).getStatus() == 3) {
                                        MqttMessage message = new MqttMessage();
                                        message.setQos(0);
                                        JsonObject params = new JsonObject();
                                        params.addProperty("friend_uid", jsonObject.get("convId").getAsString());
                                        message.setPayload(params.toString().getBytes(StandardCharsets.UTF_8));
                                        sendMessage(MqttConstant.getUserInfo, message);
                                    }
                                }
                                // The same fields as in the group branch are copied; the mention
                                // flag was set above only for existing conversations.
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
                            // Only kick_type 0 is acted upon: each status listener receives 1 with
                            // the server's reason text.
                            String[] array = parseMessage(data);

                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                            for (ConnectionStatusListener listener : connectionStatusListenerList) {
                                if (jsonObject.get("kick_type").getAsInt() == 0) {
                                    listener.ConnectionStatusChanged(1, jsonObject.get("reason").getAsString());
                                }
                            }

                        } else if (topic.equals(MqttConstant.offLineMsgSync)) {
                            // The body is a JSON array of per-conversation summaries (MRMCBean),
                            // the reply to getOfflineMessage.
                            String data = new String(message.getPayload());
                            String[] array = parseMessage(data);

                            JsonParser parser = new JsonParser();
                            JsonArray jsonArray = parser.parse(array[0]).getAsJsonArray();

                            Gson gson = new Gson();
                            for (JsonElement jsonChatBean : jsonArray) {
                                ConversationBean conversationBean = new ConversationBean();
                                MRMCBean chatBean = gson.fromJson(jsonChatBean, MRMCBean.class);
                                ConversationBean existedBean = DBHelper.getInstance(gContext).getImDAO().getConv(chatBean.getConvId());
                                // Page size for the follow-up pull: the absolute unread count
                                // capped at 60. Example: -75 becomes 75 and then 60; 12 stays 12.
                                int size = chatBean.getUnread_num();
                                if (size < 0) {
                                    size = Math.abs(size);
                                }
                                if (size > 60) {
                                    size = 60;
                                }
                                if (existedBean != null) {
                                    // An existing conversation is refreshed only when the summary
                                    // is at least as new as the stored lastMid; an older summary
                                    // is skipped entirely, with no pull.
                                    if (existedBean.getLastMid() <= chatBean.getMessageId()) {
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
                                        // The pull reply arrives on OfflineMsgPull, handled
                                        // further down.
                                        sendMessage(MqttConstant.OfflineMsgPull, message1);
                                        if (chatBean.getConvType() == 1) {
                                            if (DBHelper.getInstance(gContext).getImDAO().getGroupInfo(chatBean.getConvId()) == null) {
                                                JsonObject params1 = new JsonObject();
                                                params1.addProperty("gid", chatBean.getConvId());
                                                try {
                                                    String authorization = AESUtil.encrypt(params1.toString(), ApiParamSecret);
                                                    JsonObject body = new JsonObject();
                                                    body.addProperty("data", authorization);
                                                    ImRequestManager.instance().getGroupInfo(ChatManager.this.token, body, new ImNetCallback<EncryptResponseVo>() {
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
                                            // Unread adds the raw unread_num, not the capped size;
                                            // the mention flag is replaced by this summary rather
                                            // than kept sticky as on msgArrive.
                                            conversationBean.setUnreadCount(existedBean.getUnreadCount() + chatBean.getUnread_num());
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
                                            // Stored on a separate Thread rather than the work
                                            // queue, so the write may land after later queued
                                            // handlers read the conversation.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DBHelper.getInstance(gContext).getImDAO().insertConv(conversationBean);
                                                }
                                            }).start();
                                        } else {
                                            // Friend summaries trigger the same getUserInfo
                                            // request as on msgArrive for unknown uids or status
                                            // 3.
                                            List<FriendBean> resultList = DBHelper.getInstance(gContext).getImDAO().getFriend(chatBean.getConvId());
                                            if (resultList.size() == 0) {
                                                message1 = new MqttMessage();
                                                message1.setQos(0);
                                                JsonObject params1 = new JsonObject();
                                                params1.addProperty("friend_uid", chatBean.getConvId());
                                                message1.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                                sendMessage(MqttConstant.getUserInfo, message1);
                                            } else {
                                                if (resultList.get(0).getStatus() == 3) {
                                                    message1 = new MqttMessage();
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
                                    // New conversation: always pulls and starts with the summary's
                                    // raw unread_num.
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
                                                JsonObject body = new JsonObject();
                                                body.addProperty("data", authorization);
                                                ImRequestManager.instance().getGroupInfo(ChatManager.this.token, body, new ImNetCallback<EncryptResponseVo>() {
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
                                            message1 = new MqttMessage();
                                            message1.setQos(0);
                                            JsonObject params1 = new JsonObject();
                                            params1.addProperty("friend_uid", chatBean.getConvId());
                                            message1.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                            sendMessage(MqttConstant.getUserInfo, message1);
                                        } else {
                                            if (resultList.get(0).getStatus() == 3) {
                                                message1 = new MqttMessage();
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
                            // After all summaries, listeners get 0; the per-conversation writes on
                            // their own threads may still be running.
                            for (OffLineMsgSyncListener listener : offLineMsgSyncListeners) {
                                listener.OnSuccess(0);
                                Logger.e(TAG, "messageArrived: OffLineMsgSyncListener");
                            }
                        } else if (topic.equals(MqttConstant.groupInfoAndMemberInfo)) {
                            //获取群组信息和群成员信息
                            String data = new String(message.getPayload());
                            // Reply carrying a group with its members; ignored unless the third
                            // payload part is 'success'. The group row and member rows (ids gid +
                            // mid) are written on one new thread.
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
                                JsonArray array1 = jsonObject.get("members").getAsJsonArray();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DBHelper.getInstance(gContext).getImDAO().InsertGroup(group);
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
                                            groupMemberDb.setLocalExt(memberBean.getLocalExt());
                                            groupMemberDb.setRemoteExt(memberBean.getRemoteExt());
                                            DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberDb);
                                        }
                                    }
                                }).start();

                            }
                        } else if (topic.equals(MqttConstant.getMemberInfo)) {
                            String data = new String(message.getPayload());
                            // Reply to the getMemberInfo requests published by isMeInOperated and
                            // the pull handlers: the same topic constant is used for request and
                            // answer. Each listed member is stored under gid + mid.
                            String[] array = parseMessage(data);
                            if (array[2].equals("success")) {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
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
                            // Processes a page of message bodies on a new thread: stores each,
                            // notifies receive listeners per message, and finally confirms the
                            // conversation.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String data = new String(message.getPayload());
                                    String[] array = parseMessage(data);
                                    JsonParser parser = new JsonParser();
                                    JsonArray jsonArray = parser.parse(array[0]).getAsJsonArray();
                                    boolean hasUpdate = false;
                                    String convId = "";
                                    if (jsonArray.size() != 0) {
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JsonElement jsonChatBean = jsonArray.get(i);
                                            DemoMessage msg = gson.fromJson(jsonChatBean, DemoMessage.class);
                                            // The first message fixes convId for the confirm: in a
                                            // friend conversation the peer, i.e. target when the
                                            // user sent it and from otherwise. Example: userId
                                            // 'me', from 'me', target 'x' gives 'x'. If that first
                                            // message is stored already it is skipped; later ones
                                            // are not checked this way.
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
                                                    // Group messages other than types 0 and 12 from a
                                                    // sender without a stored member row trigger a
                                                    // getMemberInfo request for that sender.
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
                                            // Lookup by server mid decides between first storage
                                            // and re-storage.
                                            MessageDB newMessageDB = DBHelper.getInstance(gContext).getImDAO().getMessage(msg.getMessageId());
                                            MessageDB messageDB = new MessageDB();
                                            //存储消息
                                            if (newMessageDB == null) {
                                                boolean shouldStore = true;
                                                // Type 0 content must be a JSON object with a
                                                // 'code'; code 80 marks a recall, which rewrites the
                                                // stored message with that msgId and notifies recall
                                                // listeners 300 ms later instead of storing a new
                                                // row.
                                                if (msg.getContentType() == 0) {
                                                    //解析撤回通知的自定义消息
                                                    boolean result = parser.parse(msg.getContent()).isJsonObject();
                                                    if (!result) {
                                                        //内容不是JSON对象时不入库，仍通知监听者
                                                        shouldStore = false;
                                                    } else {
                                                        JsonObject cbean = parser.parse(msg.getContent()).getAsJsonObject();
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
                                                            continue;
                                                        }
                                                    }
                                                }
                                                if (shouldStore) {
                                                    // The row copies the DemoMessage; its conversation
                                                    // id follows the same peer rule as convId above.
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
                                                    // A server seq of 0 is replaced by a locally
                                                    // generated snowflake id, so every stored row has a
                                                    // non-zero seq, the key setMessageisDownloaded and
                                                    // setMessageisPlayed use.
                                                    if (msg.getSeq() == 0) {
                                                        messageDB.setSeq(SnowflakeIdWorker.getInstance().generateId());
                                                    } else {
                                                        messageDB.setSeq(msg.getSeq());
                                                    }
                                                    DBHelper.getInstance(gContext).getImDAO().InsertMessage(messageDB);
                                                    hasUpdate = true;
                                                }
                                                // Listeners run 200 ms later on the work thread with
                                                // a one-row list re-read from the database for this
                                                // mid.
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
                                            } else {
                                                //消息已存在且状态不为1时重新入库
                                                if (newMessageDB.getStatus() != 1) {
                                                    // A stored copy with status 1 is left alone and
                                                    // nobody is notified; any other status is rewritten
                                                    // and notified as for a new message.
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
                                        // A confirm for convId is published only when at least one
                                        // row was written in this page.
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
                            // Handles pulls requested by the offline summary: stores each message,
                            // then notifies offline listeners once and always confirms the
                            // conversation.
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
                                    // At most 20 messages are re-read for the listeners. Example:
                                    // a page of 35 gives 20, a page of 7 gives 7.
                                    int listSize = Math.min(jsonArray.size(), 20);
                                    if (jsonArray.size() != 0) {
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JsonElement jsonChatBean = jsonArray.get(i);
                                            DemoMessage msg = gson.fromJson(jsonChatBean, DemoMessage.class);
                                            if (i == 0) {
                                                // convType and the anchor mid come from the first
                                                // element before its duplicate check, so they are
                                                // set even when it is skipped.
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
                                                // Type 0 content that is not a JSON object is not
                                                // stored here.
                                                if (msg.getContentType() == 0) {
                                                    String content = msg.getContent();
                                                    boolean result = parser.parse(content).isJsonObject();
                                                    if (result) {
                                                        JsonObject cbean = parser.parse(content).getAsJsonObject();
                                                        int code = cbean.get("code").getAsInt();
                                                        if (code == 80) {
                                                            // A recall notice whose msgId has no stored message
                                                            // is stored as a message itself; otherwise the
                                                            // stored message is rewritten as recalled and recall
                                                            // listeners are told.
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
                                                            // Type 0 content with any code other than 80 is
                                                            // stored like a normal message.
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
                                                    // An existing row with status 1 is kept, except that
                                                    // a recall notice still rewrites it.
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
                                        final int finalConvType = convType;
                                        final String finalConvId = convId;
                                        final long finalMid = mid;
                                        // Offline listeners run 300 ms later with listSize rows
                                        // read around the first message's mid, using friend or
                                        // group queries according to its convType.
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
                                        // The confirm goes out even when every message was already
                                        // stored.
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
                            // Stores a user profile reply, updating or inserting by friend_uid;
                            // the user's own uid always gets status 4.
                            String[] array = parseMessage(data);
                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                            FriendBean friendBean = new FriendBean();
                            friendBean.setFriend_uid(jsonObject.get("friend_uid").getAsString());
                            friendBean.setAlias(jsonObject.get("alias").getAsString());
                            friendBean.setStatus(jsonObject.get("status").getAsInt());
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
                            List<FriendBean> friendBeans = DBHelper.getInstance(gContext).getImDAO().getFriend(friendBean.getFriend_uid());
                            if (friendBeans.size() != 0) {
                                DBHelper.getInstance(gContext).getImDAO().UpdateFriend(friendBean);
                            } else {
                                DBHelper.getInstance(gContext).getImDAO().insertFriend(friendBean);
                            }
                        } else if (topic.equals(MqttConstant.RecallNotification)) {
                            //处理消息
                            String data = new String(message.getPayload());
                            // Recall notice with target, from and msgId: the stored message is
                            // rewritten as recalled at once.
                            String[] array = parseMessage(data);

                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                            //撤回通知
                            ConversationBean targetConv = DBHelper.getInstance(gContext).getImDAO().getConv(jsonObject.get("target").getAsString());
                            ConversationBean fromConv = DBHelper.getInstance(gContext).getImDAO().getConv(jsonObject.get("from").getAsString());
                            DBHelper.getInstance(gContext).getImDAO().RecallMessage("{\"code\": 80,\"message\":\"消息被撤回\"}", jsonObject.get("msgId").getAsLong());
                            // A conversation's preview is replaced only when its last message,
                            // found via lastMid, carries the recalled msgId.
                            if (targetConv != null) {
                                MessageDB messageDB = DBHelper.getInstance(gContext).getImDAO().getMessage(targetConv.getLastMid());
                                if (messageDB != null && messageDB.getMsgId() == jsonObject.get("msgId").getAsLong()) {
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
                            // Recall listeners run 300 ms later with the re-read message.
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
                            // Counts missing from the reply default to 0; each listener receives
                            // the friend count and then the group count.
                            String[] array = parseMessage(data);
                            if (array[2].equals("success")) {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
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
                            // Broadcast announcement: when no message with this msgId is stored, a
                            // BroadcastPull request with msgId and sendTime fetches it; otherwise
                            // nothing happens.
                            String[] array = parseMessage(data);
                            if (array[2].equals("success")) {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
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
                            // The body has convInfo for the conversation and messageInfo for the
                            // message; both are stored on separate new threads.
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
                                    // than the stored lastMid. Otherwise the stored unread count is
                                    // kept.
                                    if ((convInfo.get("direction").getAsInt() != 1) && (convInfo.get("contentType").getAsInt() != 12) && (existedBean.getLastMid() < convInfo.get("messageId").getAsLong())) {
                                        conversationBean.setUnreadCount(existedBean.getUnreadCount() + 1);
                                    } else {
                                        conversationBean.setUnreadCount(existedBean.getUnreadCount());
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
                                    // A new conversation starts at 1 unless the message is
                                    // direction 1 or type 12.
                                    if ((convInfo.get("direction").getAsInt() != 1) && (convInfo.get("contentType").getAsInt() != 12)) {
                                        conversationBean.setUnreadCount(1);
                                    } else {
                                        conversationBean.setUnreadCount(0);
                                    }

                                }
                                //存储单聊信息
                                List<FriendBean> resultList = DBHelper.getInstance(gContext).getImDAO().getFriend(convInfo.get("convId").getAsString());
                                // The conversation id is always looked up as a friend; an unknown
                                // uid or status 3 triggers getUserInfo.
                                if (resultList.size() == 0) {
                                    MqttMessage message = new MqttMessage();
                                    message.setQos(0);
                                    JsonObject params1 = new JsonObject();
                                    params1.addProperty("friend_uid", convInfo.get("convId").getAsString());
                                    message.setPayload(params1.toString().getBytes(StandardCharsets.UTF_8));
                                    sendMessage(MqttConstant.getUserInfo, message);
                                } else {
                                    if (resultList.get(0).getStatus() == 3) {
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
                                // Unlike the pull handlers, seq is taken as sent, with no local id
                                // for 0.
                                BCmessage.setSeq(messageInfo.get("seq").getAsLong());
                                BCmessage.setTarget(messageInfo.get("target").getAsString());
                                // The message's conversation id is derived only for convType 0,
                                // with the same peer rule as elsewhere.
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
                            // Only 'success' payloads are delivered, and every field of the bean
                            // is required in the JSON.
                            if (array[2].equals("success")) {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(array[0]).getAsJsonObject();
                                //根据返回的内容进行构建出Bean文件，传输给监听者
                                Iterator silentListener = onSilentNotificationReceiveListeners.iterator();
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
                            // Each element is mapped to a SilentNotificationBean by Gson field
                            // names, and every listener gets the same list.
                            if (array[2].equals("success")) {
                                JsonParser parser = new JsonParser();
                                JsonArray jsonArray = parser.parse(array[0]).getAsJsonArray();
                                List<SilentNotificationBean> beans = new ArrayList<>();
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
                            // Stores older messages fetched by getMoreRemoteMessage on a new
                            // thread: every message except a duplicate first one is inserted
                            // without checking for an existing row, and no listener call or
                            // confirm follows.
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
                                                // Only the first element is checked against stored
                                                // messages.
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
                                            // A seq of 0 is replaced by a snowflake id as in the
                                            // other pull handlers.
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
        try {
            // Connect result goes to the listener passed in; a synchronous MqttException is only
            // printed and starts no retry.
            mqttAndroidClient.connect(mqttConnectOptions, null, callback);
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }

    /**
     * Variant with a delivery listener; same behaviour as sendMessage(topic, message) when no
     * client exists or publishing throws.
     */
    public void sendMessage(final String topic, MqttMessage message, IMqttActionListener callback) {
        if (mqttAndroidClient != null) {
            try {
                mqttAndroidClient.publish(topic, message, null, callback);
            } catch (MqttException e) {
                throw new RuntimeException(e);
            }
        }

    }
}
