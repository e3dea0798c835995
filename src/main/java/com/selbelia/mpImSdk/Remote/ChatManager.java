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

/**
 * Process-wide singleton created by init. It holds the MQTT client and its reconnect state, the
 * server addresses and secrets, the session token, and the listener lists.
 */
public class ChatManager {


    private static final String TAG = ChatManager.class.getName();
    private static ChatManager INST;
    private static Context gContext;
    /**
     * mqtt数据
     */
    public MqttAndroidClient mqttAndroidClient;
    MqttConnectOptions mqttConnectOptions;
    Gson gson = new Gson();
    /**
     * 重连任务的管理
     */
    private ScheduledExecutorService reconnectPool;
    private String clientId;
    private String userId;
    private String token;
    private String deviceToken;
    private Handler mainHandler;
    private Handler workHandler;
    private List<OnMessageReceiveListener> OnMessageReceiveListener = new ArrayList<>();
    private List<ConnectionStatusListener> connectionStatusListenerList = new ArrayList<>();
    /**
     * The only copy-on-write list here, so it can be iterated while listeners are added or removed
     * on another thread. The other listener lists are plain ArrayLists.
     */
    public List<OnReceiveMessageListener> onReceiveMessageListeners = new CopyOnWriteArrayList<>();
    private List<OnRecallMessageListener> onRecallMessageListeners = new ArrayList<>();
    private List<OnFriendRequestReceiveListener> onFriendRequestReceiveListeners = new ArrayList<>();
    private List<OnUpdateMessageListener> onUpdateMessageListeners = new ArrayList<>();
    private List<OffLineMsgSyncListener> offLineMsgSyncListeners = new ArrayList<>();
    private List<OnSilentNotificationReceiveListener> onSilentNotificationReceiveListeners = new ArrayList<>();
    private List<OffLineSilentNotificationListener> offLineSilentNotificationListeners = new ArrayList<>();
    private List<OfflineMsgReceiveListener> offlineMsgReceiveListeners = new ArrayList<>();
    private boolean isBackground = true;
    private int pushType = 0;

    /**
     * 重连的次数
     */

    int reconnectTime = 0;
    public String MqttADDRESS;
    public String ImNetAddress;
    public String ALIOSSENDPOINT;
    public String ALIOSSBUCKET;
    private String TokenSecretPrefix;
    private String ApiParamSecret;


    public IMqttActionListener iMqttActionListener = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Logger.i("connect", "onSuccess");
            // Cancel the reconnect task before anything else, so a scheduled retry does not
            // reconnect a client that is already connected.
            closeReconnectTask();
            // A success ends the run of failures, so the next 32109 failure starts counting again
            // from 1.
            reconnectTime = 0;
            for (ConnectionStatusListener listener : connectionStatusListenerList) {
                listener.ConnectionStatusChanged(0, "连接成功");
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            // Any pending reconnect task is cancelled first, so only the one started below stays
            // scheduled.
            closeReconnectTask();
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
                for (ConnectionStatusListener listener : connectionStatusListenerList) {
                    listener.ConnectionStatusChanged(2, "连接中...");
                }

                startReconnectTask();
            }
        }
    };



    private ChatManager(String MqttADDRESS, String ImNetAddress, String ALIOSSENDPOINT, String ALIOSSBUCKET, String TokenSecretPrefix, String ApiParamSecret) {

        this.MqttADDRESS = MqttADDRESS;
        this.ImNetAddress = ImNetAddress;
        this.ALIOSSENDPOINT = ALIOSSENDPOINT;
        this.ALIOSSBUCKET = ALIOSSBUCKET;
        this.TokenSecretPrefix = TokenSecretPrefix;
        this.ApiParamSecret = ApiParamSecret;
    }


    /**
     * Throws NotInitializedExecption until init has created the instance.
     */
    public static ChatManager Instance() throws NotInitializedExecption {
        if (INST == null)
            throw new NotInitializedExecption();
        else return INST;
    }

    /**
     * Unregisters the client's resources before disconnecting. The field is cleared only when both
     * calls succeed. If either throws, mqttAndroidClient keeps the old client.
     */
    private void closeMQTT() {
        closeReconnectTask();
        if (mqttAndroidClient != null) {

            try {
                mqttAndroidClient.unregisterResources();
                mqttAndroidClient.disconnect();
                Logger.i("closeMQTT-", mqttAndroidClient.getClientId());
                mqttAndroidClient = null;
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends the offline-sync request with QoS 0. Listeners get OnSuccess(1) right after the send,
     * not after any reply arrives.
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
        message.setPayload(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
        sendMessage(MqttConstant.offLineMsgSync, message);
        for (OffLineMsgSyncListener listener : offLineMsgSyncListeners) {
            listener.OnSuccess(1);
            Logger.e(TAG, "messageArrived: OffLineMsgSyncListener");
        }
    }


    /**
     * Only the first call with a non-empty mqttAddress creates the instance. Later calls return at
     * once and their addresses and secrets are ignored. An empty or null mqttAddress throws
     * IllegalArgumentException.
     */
    public static void init(Application context, String mqttAddress, String ImNetAddress, String ALIOSSENDPOINT, String ALIOSSBUCKET, String TokenSecretPrefix, String ApiParamSecret) {
        Logger.d(TAG, "init " + mqttAddress);
        if (INST != null) {
            return;
        }
        if (!TextUtils.isEmpty(mqttAddress)) {
            gContext = context.getApplicationContext();
            INST = new ChatManager(mqttAddress, ImNetAddress, ALIOSSENDPOINT, ALIOSSBUCKET, TokenSecretPrefix, ApiParamSecret);
            // new Handler() binds to the calling thread's Looper, so init has to run on a thread
            // that has one, normally the main thread.
            INST.mainHandler = new Handler();
            // The work thread is started here and never quit, so it lives as long as the process.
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
        JsonParser parser = new JsonParser();
        //将JSON的String 转成一个JsonObject对象
        JsonObject object = parser.parse(uncryptNotification).getAsJsonObject();
        if (object.get("operated") != null) {
            JsonArray jsonArray = object.get("operated").getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                if (jsonObject.get("uid").getAsString().equals(Instance().getUserId())) {
                    MqttMessage message = new MqttMessage();
                    message.setQos(0);
                    JsonObject jsonObject1 = new JsonObject();
                    jsonObject1.addProperty("gid", convId);
                    JsonArray array = new JsonArray();
                    // "mids" holds only the current user's id, so only the user's own member
                    // record is refreshed.
                    array.add(getUserId());
                    jsonObject1.add("mids", array);
                    message.setPayload(jsonObject1.toString().getBytes(StandardCharsets.UTF_8));
                    sendMessage(MqttConstant.getMemberInfo, message);
                }
            }
        }
        if (object.get("operator") != null) {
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
    private String[] parseMessage(String topic) {
        String[] ss = new String[3];
        int lastIndexOf = topic.lastIndexOf("|");
        String content = topic.substring(0, lastIndexOf);
        String messageID = topic.substring(lastIndexOf + 1);

        int time = content.lastIndexOf("|");
        String time1 = content.substring(0, time);
        String senderId = content.substring(time + 1);

        ss[0] = time1;
        ss[1] = senderId;
        ss[2] = messageID;
        return ss;
    }

    /**
     * Request pattern shared by the calls below. The JSON body is AES-encrypted with
     * ApiParamSecret, sent as {"data": <cipher>} together with the session token, and the local
     * database is changed only after the server reports success. If encryption throws, the
     * exception is printed and the callback is never called.
     */
    public void CancelConvMute(String ConvId, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("target", ConvId);
        try {
            String encrypt = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject parms = new JsonObject();
            parms.addProperty("data", encrypt);
            ImRequestManager.instance().CancelConvMute(token, parms, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
                    // Marks the conversation as not silent (0) locally, only after the server
                    // accepted the change.
                    DBHelper.getInstance(gContext).getImDAO().updateConvisSilent(ConvId, 0);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    // Transport failures are reported as code 301, separate from the server codes
                    // passed through onError.
                    callback.onFail(301, "网络异常");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void CancelGroupMute(final String group_id, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("gid", group_id);
        try {
            String encrypt = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject parms = new JsonObject();
            parms.addProperty("data", encrypt);
            ImRequestManager.instance().CancelGroupMute(token, parms, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
                    GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(group_id);
                    // Mute flag: 0 here, 1 in GroupMute. The group row is read, changed and
                    // written back whole.
                    group.setMute(0);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(group);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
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
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
                    // The member row is changed to type 0 and written back through
                    // InsertGroupMember.
                    GroupMemberDb member = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id, mid);
                    member.setType(0);
                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(member);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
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
        DBHelper.getInstance(gContext).getImDAO().ClearUnredandMentioned(conversationId);
    }

    public void DismissGroup(final String group_id, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("gid", group_id);
        Logger.e("json", jsonObject.toString());
        try {
            String encrypt = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject parms = new JsonObject();
            parms.addProperty("data", encrypt);
            ImRequestManager.instance().DismissGroup(token, parms, new ImNetCallback<EncryptResponseVo>() {


                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
                    // The local cleanup runs on a new thread, and callback.onSuccess below runs
                    // right away. The caller can therefore be told of success before the rows are
                    // deleted.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImDAO imDAO = DBHelper.getInstance(gContext).getImDAO();
                            // Sets the group status to 2 first. After that, the conversation (if
                            // one exists), the group, its members and its messages are deleted in
                            // this order.
                            imDAO.setGroupStatus(group_id, 2);
                            ConversationBean conversationBean = imDAO.getConv(group_id);
                            if (conversationBean != null) {
                                imDAO.deleteConv(conversationBean);
                            }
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

    public void GroupMute(final String group_id, GeneralCallback callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("gid", group_id);
        try {
            String encrypt = AESUtil.encrypt(jsonObject.toString(), ApiParamSecret);
            JsonObject parms = new JsonObject();
            parms.addProperty("data", encrypt);
            ImRequestManager.instance().GroupMute(token, parms, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
                    GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(group_id);
                    group.setMute(1);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(group);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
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
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
                    // The alias is stored on the current user's own member row in this group,
                    // looked up by userId.
                    GroupMemberDb member = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id, userId);
                    member.setAlias(Alias);
                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(member);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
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
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
                    // The updated GroupDB is handed to the callback after it has been saved, so
                    // the caller gets the new name.
                    GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(group_id);
                    group.setName(name);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(group);
                    callback.onSuccess(group);
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo<EncryptResponseVo> response) {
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

}
