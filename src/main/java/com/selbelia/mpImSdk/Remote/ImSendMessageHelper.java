/*
 * Builds outgoing chat messages as JSON, hands them to ChatManager.sendMessage as MQTT messages,
 * and mirrors each one into the local message and conversation tables. Every chat sender nests a
 * conv object (type, target, line) and a payload object (content type, content, seq) under a root
 * that also carries the current user id, then publishes under "MS" at QoS 0; sendRecallMessage
 * alone uses another topic and a flat body. Voice, file, image and video senders first store the
 * message with local-only content, upload the file to Alibaba Cloud OSS, and publish only once the
 * upload returns a URL. Every chat sender finishes in saveMsgtoDb, which writes the row with
 * status 2 on success or 0 on failure and then notifies the registered receive listeners. Failure
 * paths also refresh the conversation row with a short preview label.
 */
package com.selbelia.mpImSdk.Remote;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelia.mpImSdk.Bean.VideoParam;
import com.selbelia.mpImSdk.Constant.MqttConstant;
import com.selbelia.mpImSdk.DataBase.DBHelper;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.MessageDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Mqtt.SnowflakeIdWorker;
import com.selbelia.mpImSdk.OSS.AliCloudOssManager;
import com.selbelia.mpImSdk.OSS.OssCallBack;
import com.selbelia.mpImSdk.Utils.BitmapUtils;
import com.selbelia.mpImSdk.Utils.Logger;
import com.selbelia.mpImSdk.Utils.Md5Utils;
import com.selbelia.mpImSdk.Utils.NetWorkUtil;
import com.selbelia.mpImSdk.Utils.WeChatImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Process-wide helper whose only per-instance state is the upload date folder; every send method
 * takes the Context it needs, so callers must pass a Context whose database DBHelper can open.
 */
public class ImSendMessageHelper {
    /**
     * Holds the one shared instance, created lazily by getInstance.
     */
    private static ImSendMessageHelper instance;

    /**
     * The pattern yields eight digits, four-digit year then two-digit month then two-digit day,
     * used as the middle segment of every OSS object key built below.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    /**
     * Computed once when the singleton is constructed, so every upload made later in the same
     * process goes into that same day's folder, even after midnight.
     */
    String directory = format.format(new Date());


    /**
     * Lazily creates the singleton; the unlocked check avoids taking the class lock on the common
     * path once the instance exists.
     */
    public static ImSendMessageHelper getInstance() {
        if (instance == null) {
            synchronized (ImSendMessageHelper.class) {
                // Checked again under the lock so two threads that both saw null before locking do
                // not each construct an instance.
                if (instance == null) {
                    instance = new ImSendMessageHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 转发消息
     *
     * @param queryMessageBean 转发的消息实体
     * @param target           目标id
     * @param pushContent      会话展示内容
     */
    public void forwardMessage(QueryMessageBean queryMessageBean, String target, String pushContent, int ConvType, Context context) {
        // Re-sends an existing message's content type and content to a new target with a fresh
        // seq. Nothing is stored before publishing: the row is written only from the listener,
        // with status 2 on success or 0 on failure, and only the failure path refreshes the
        // conversation preview with the caller's pushContent.
        MqttMessage message = new MqttMessage();
        // QoS 0 is MQTT's at-most-once level: the broker returns no acknowledgement, so onSuccess
        // here does not confirm delivery to the recipient.
        message.setQos(0);
        JsonObject convJson = new JsonObject();
        convJson.addProperty("type", ConvType);
        convJson.addProperty("target", target);
        // Every conv object built in this class sets line to 1.
        convJson.addProperty("line", 1);
        JsonObject mypayload = new JsonObject();
        mypayload.addProperty("type", queryMessageBean.getContent_type());
        mypayload.addProperty("content", queryMessageBean.getContent());
        // The seq is generated once and read back from the payload in both callbacks, so the
        // stored row's seq and mid match what was sent.
        mypayload.addProperty("seq", SnowflakeIdWorker.getInstance().generateId());//seq 自增序列号
        JsonObject root = new JsonObject();
        root.addProperty("sender", ChatManager.Instance().getUserId());
        root.add("conv", convJson);
        root.add("payload", mypayload);
        Logger.d("publish", root.toString());
        // String.getBytes without a charset uses the platform default, which is UTF-8 on Android,
        // so the JSON text goes out as UTF-8 bytes.
        message.setPayload(root.toString().getBytes());
        // The listener receives the outcome; context, target and ConvType are captured by the
        // anonymous class, so they must not change meaning before the callback runs.
        ChatManager.Instance().sendMessage("MS", message, new IMqttActionListener() {
            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                // Content type 1 (the type sendTextMessage uses) is stored exactly as the string
                // it arrived as.
                if (mypayload.get("type").getAsInt() == 1) {
                    ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, ConvType, mypayload.get("type").getAsInt(), mypayload.get("content").getAsString(), 0, null);
                } else {
                    String s = mypayload.get("content").getAsString();
                    // Any other content type must be a string holding a JSON object: Gson throws
                    // if the text is malformed or is not an object, and the exception escapes this
                    // callback before anything is saved. Parsing then re-serializing normalizes
                    // the text, for example stripping whitespace between fields.
                    JsonElement ele = new JsonParser().parse(s).getAsJsonObject();
                    ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, ConvType, mypayload.get("type").getAsInt(), ele.toString(), 0, null);
                }
                // The conversation row is looked up by target; if none exists a new bean keyed by
                // target is created, so a first forward to a new target still gets a conversation
                // entry.
                ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                if (null == conversation) {
                    conversation = new ConversationBean();
                    conversation.setConvId(target);
                }
                conversation.setSendTime(System.currentTimeMillis());
                conversation.setPushContent(pushContent);
                // Every failure branch in this class sets convStatus to 1 together with a fresh
                // send time and preview.
                conversation.setConvStatus(1);
                conversation.setContentType(mypayload.get("type").getAsInt());
                DBHelper.getInstance(context).getImDAO().insertConv(conversation);
            }

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                // Success mirrors the failure branch but with status 2 and no conversation update.
                if (mypayload.get("type").getAsInt() == 1) {  //保存到本地数据库.
                    ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, ConvType, mypayload.get("type").getAsInt(), mypayload.get("content").getAsString(), 2, null);
                } else {
                    String s = mypayload.get("content").getAsString();
                    JsonElement ele = new JsonParser().parse(s).getAsJsonObject();
                    ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, ConvType, mypayload.get("type").getAsInt(), ele.toString(), 2, null);
                }

            }
        });

    }

    /**
     * Builds the local voice content: remotePath is empty until an upload supplies a URL, and
     * duration is stored as given by the caller.
     */
    public String getAudioContent(File file, int duration) {
        JsonObject content_json = new JsonObject();
        content_json.addProperty("remotePath", "");
        content_json.addProperty("localPath", file.getAbsolutePath());
        content_json.addProperty("duration", duration);//录音时长
        // The file name is the text after the last slash of the path; for "/sdcard/rec/a.amr" it
        // gives "a.amr", and a path without a slash yields the whole path because lastIndexOf
        // returns -1.
        content_json.addProperty("fileName", file.getPath().substring(file.getPath().lastIndexOf("/") + 1));
        return content_json.toString();
    }

    /**
     * Builds the local file content with an empty remotePath; fileSize is File.length(), which is
     * 0 for a file that does not exist.
     */
    public String getFileContent(File file) {
        JsonObject content_json = new JsonObject();
        content_json.addProperty("remotePath", "");
        content_json.addProperty("localPath", file.getAbsolutePath());
        content_json.addProperty("fileName", file.getPath().substring(file.getPath().lastIndexOf("/") + 1));
        content_json.addProperty("fileSize", file.length());
        return content_json.toString();
    }

    /**
     * Builds the local image content, scaling the bitmap's real dimensions through
     * WeChatImageUtils for display and leaving remotePath and thumbUrl empty until upload.
     */
    public String getImageContent(File imageFileSource) {
        JsonObject content_json = new JsonObject();
        content_json.addProperty("remotePath", "");
        content_json.addProperty("localPath", imageFileSource.getAbsolutePath());
        //获取图片的宽高
        int[] imageSizeByOrgSizeToWeChat = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(BitmapUtils.fileToBitmap(imageFileSource).getWidth(), BitmapUtils.fileToBitmap(imageFileSource).getHeight());
        int width = imageSizeByOrgSizeToWeChat[0];
        // A non-positive scaled side falls back to 200, so a scaler result of {0, 0} becomes 200
        // by 200.
        if (width <= 0) {
            width = 200;
        }
        int height = imageSizeByOrgSizeToWeChat[1];
        if (height <= 0) {
            height = 200;
        }
        content_json.addProperty("width", width);
        content_json.addProperty("height", height);
        content_json.addProperty("thumbUrl", "");//缩略图
        return content_json.toString();
    }

    /**
     * Builds the local video content from pre-read video metadata, applying the same scaling and
     * 200 fallback as getImageContent; remotePath and thumbVideoUrl stay empty until upload.
     */
    public String getVideoContent(VideoParam videoParam, File file) {
        JsonObject content_json = new JsonObject();
        //修改视频宽高
        int[] imageSizeByOrgSizeToWeChat = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(videoParam.getWidth(), videoParam.getHeight());
        int width = imageSizeByOrgSizeToWeChat[0];
        if (width <= 0) {
            width = 200;
        }
        int height = imageSizeByOrgSizeToWeChat[1];
        if (height <= 0) {
            height = 200;
        }
        content_json.addProperty("remotePath", "");
        content_json.addProperty("localPath", file.getAbsolutePath());
        content_json.addProperty("thumbVideoUrl", "");
        content_json.addProperty("width", width);
        content_json.addProperty("height", height);
        content_json.addProperty("duration", videoParam.getDuration());//视频播放时长
        return content_json.toString();
    }

    /**
     * Writes one outgoing message row and notifies listeners. The same seq fills both seq and mid,
     * sender and owner are the current user, and convId equals target. Media senders call this
     * twice for one seq (first with status 2, then with the final status), so each call both
     * inserts and notifies again.
     */
    public void saveMsgtoDb(Context context, long seq, String target, int type, int contentType, String content, int status, String mentionedTarget) {
        //插入一条消息表
        MessageDB message = new MessageDB();
        message.setSeq(seq);
        // Using seq as mid lets the query below find this row by the id that was just generated.
        message.setMid(seq);
        message.setUid(ChatManager.Instance().getUserId());
        message.setFrom(ChatManager.Instance().getUserId());
        message.setTarget(target);
        message.setType(type);
        message.setContent_type(contentType);
        message.setContent(content);
        message.setConvId(target);
        message.setSendTime(System.currentTimeMillis());
        // Every row written here has direction 1; this method writes only messages sent by the
        // current user.
        message.setDirection(1);
        message.setStatus(status);
        message.setMentionedTarget(mentionedTarget);
        // The insert must come before the query below, otherwise the listeners would be handed the
        // state before this message.
        DBHelper.getInstance(context).getImDAO().InsertMessage(message);
        Iterator<OnReceiveMessageListener> iterator = ChatManager.Instance().onReceiveMessageListeners.iterator();
        List<QueryMessageBean> messageBeanList = new ArrayList<>();
        // Conversation type 0 reads through the friend query and any other type through the group
        // query, both keyed by convId and this row's mid with a final argument of 1.
        if (message.getType() == 0) {
            messageBeanList = DBHelper.getInstance(context).getImDAO().queryOldFriendMessage(message.getConvId(), message.getMid(), 1);
        } else {
            messageBeanList = DBHelper.getInstance(context).getImDAO().queryOldGroupMessage(message.getConvId(), message.getMid(), 1);
        }

        // Each registered listener gets the same list and the convId; a listener that throws stops
        // the remaining ones from being notified.
        while (iterator.hasNext()) {
            OnReceiveMessageListener listener = iterator.next();
            listener.OnReceiveMessage(messageBeanList, message.getConvId());
        }
    }


    /**
     * Completion hook for the image and video senders; both report failures with code "-1", and
     * callers may pass null to skip it.
     */
    public interface Callback<T> {
        void onSuccess(T t);

        void onFailed(String code, String msg);
    }

    /**
     * Sends a text message (content type 1). When mentionAll is set the mention array is ["ALL"]
     * and the id list is ignored for the payload; otherwise a non-empty id list becomes the array.
     * Nothing is stored until the listener fires.
     */
    public void sendTextMessage(Context context, int convtype, String target, String content, List<String> mentionedIds, boolean mentionAll) {
        MqttMessage message = new MqttMessage();
        message.setQos(0);
        JsonObject convJson = new JsonObject();
        convJson.addProperty("type", convtype);
        convJson.addProperty("target", target);
        convJson.addProperty("line", 1);
        JsonObject mypayload = new JsonObject();
        mypayload.addProperty("type", 1);
        mypayload.addProperty("content", content);
        mypayload.addProperty("seq", SnowflakeIdWorker.getInstance().generateId());//seq 自增序列号
        // mentionAll takes precedence: with ids ["u1"] and mentionAll true, the payload carries
        // ["ALL"].
        if (mentionAll) {
            JsonArray ja = new JsonArray();
            ja.add("ALL");
            mypayload.add("mentionedTarget", ja);
        } else if (!mentionedIds.isEmpty()) {
            JsonArray ja = new JsonArray();
            // Ids are copied in list order, so ["u1", "u2"] becomes the JSON array ["u1","u2"].
            for (int i = 0; i < mentionedIds.size(); i++) {
                ja.add(mentionedIds.get(i));
            }
            mypayload.add("mentionedTarget", ja);
        }
        JsonObject root = new JsonObject();
        context.getSharedPreferences("ImConfig", Context.MODE_PRIVATE);
        root.addProperty("sender", ChatManager.Instance().getUserId());
        root.add("conv", convJson);
        root.add("payload", mypayload);
        Logger.d("publish", root.toString());
        message.setPayload(root.toString().getBytes());
        ChatManager.Instance().sendMessage("MS", message, new IMqttActionListener() {
            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                // The mention column stores the array's JSON text, such as ["u1","u2"], and is
                // read from the payload only when mentionedIds is non-empty; otherwise null is
                // stored.
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsString(), 0, !mentionedIds.isEmpty() ? mypayload.get("mentionedTarget").toString() : null);
                ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                if (null == conversation) {
                    conversation = new ConversationBean();
                    conversation.setConvId(target);
                }
                conversation.setSendTime(System.currentTimeMillis());
                // For text the conversation preview is the message text itself, not a bracketed
                // label.
                conversation.setPushContent(content);
                conversation.setConvStatus(1);
                conversation.setContentType(mypayload.get("type").getAsInt());
                DBHelper.getInstance(context).getImDAO().insertConv(conversation);

            }

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                // Success saves with status 2 and the same mention rule as the failure branch,
                // without touching the conversation row.
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsString(), 2, !mentionedIds.isEmpty() ? mypayload.get("mentionedTarget").toString() : null);
            }
        });
    }

    //发送自定义消息
    public void sendCustomMessage(Context context, int convType, String target, JsonObject content, int contentType, String contentName, List<String> mentionedIds, boolean mentionAll) {
        // Sends caller-built JSON under a caller-chosen content type, with the same mention rules
        // as sendTextMessage. contentName is used only for the local preview on failure.
        MqttMessage message = new MqttMessage();
        message.setQos(0);
        JsonObject convJson = new JsonObject();
        convJson.addProperty("type", convType);
        convJson.addProperty("target", target);
        convJson.addProperty("line", 1);
        JsonObject mypayload = new JsonObject();
        mypayload.addProperty("type", contentType);
        // Content is nested as a JSON object, unlike text, which is a JSON string; the callbacks
        // therefore read it back with getAsJsonObject.
        mypayload.add("content", content);
        mypayload.addProperty("seq", SnowflakeIdWorker.getInstance().generateId());//seq 自增序列号
        if (mentionAll) {
            JsonArray ja = new JsonArray();
            ja.add("ALL");
            mypayload.add("mentionedTarget", ja);
        } else if (!mentionedIds.isEmpty()) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < mentionedIds.size(); i++) {
                ja.add(mentionedIds.get(i));
            }
            mypayload.add("mentionedTarget", ja);
        }
        JsonObject root = new JsonObject();
        root.addProperty("sender", ChatManager.Instance().getUserId());
        root.add("conv", convJson);
        root.add("payload", mypayload);
        Logger.d("publish", root.toString());
        message.setPayload(root.toString().getBytes());
        ChatManager.Instance().sendMessage("MS", message, new IMqttActionListener() {
            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                // The stored content is the nested object re-serialized, so the database holds the
                // same JSON that was sent.
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convType, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 0, !mentionedIds.isEmpty() ? mypayload.get("mentionedTarget").toString() : null);
                ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                if (null == conversation) {
                    conversation = new ConversationBean();
                    conversation.setConvId(target);
                }
                conversation.setSendTime(System.currentTimeMillis());
                // The preview wraps the name in square brackets: contentName "Order" gives
                // "[Order]".
                conversation.setPushContent("[" + contentName + "]");
                conversation.setConvStatus(1);
                conversation.setContentType(mypayload.get("type").getAsInt());
                DBHelper.getInstance(context).getImDAO().insertConv(conversation);

            }

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convType, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 2, !mentionedIds.isEmpty() ? mypayload.get("mentionedTarget").toString() : null);
            }
        });
    }

    //发送带推送内容的自定义消息
    public void sendCustomMessage(Context context, int convType, String target, JsonObject content, String pushContent, int contentType, String contentName, List<String> mentionedIds, boolean mentionAll) {
        // Same as the other sendCustomMessage overload, except that the payload also carries a
        // pushContent field; the local conversation preview still comes from contentName, not from
        // pushContent.
        MqttMessage message = new MqttMessage();
        message.setQos(0);
        JsonObject convJson = new JsonObject();
        convJson.addProperty("type", convType);
        convJson.addProperty("target", target);
        convJson.addProperty("line", 1);
        JsonObject mypayload = new JsonObject();
        mypayload.addProperty("type", contentType);
        mypayload.add("content", content);
        // Gson stores a null pushContent as a JSON null value inside the payload.
        mypayload.addProperty("pushContent",  pushContent);
        mypayload.addProperty("seq", SnowflakeIdWorker.getInstance().generateId());//seq 自增序列号
        if (mentionAll) {
            JsonArray ja = new JsonArray();
            ja.add("ALL");
            mypayload.add("mentionedTarget", ja);
        } else if (!mentionedIds.isEmpty()) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < mentionedIds.size(); i++) {
                ja.add(mentionedIds.get(i));
            }
            mypayload.add("mentionedTarget", ja);
        }
        JsonObject root = new JsonObject();
        root.addProperty("sender", ChatManager.Instance().getUserId());
        root.add("conv", convJson);
        root.add("payload", mypayload);
        Logger.d("publish", root.toString());
        message.setPayload(root.toString().getBytes());
        ChatManager.Instance().sendMessage("MS", message, new IMqttActionListener() {
            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convType, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 0, !mentionedIds.isEmpty() ? mypayload.get("mentionedTarget").toString() : null);
                ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                if (null == conversation) {
                    conversation = new ConversationBean();
                    conversation.setConvId(target);
                }
                conversation.setSendTime(System.currentTimeMillis());
                // The local preview is the bracketed contentName even though pushContent travels
                // in the payload.
                conversation.setPushContent("[" + contentName + "]");
                conversation.setConvStatus(1);
                conversation.setContentType(mypayload.get("type").getAsInt());
                DBHelper.getInstance(context).getImDAO().insertConv(conversation);

            }

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convType, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 2, !mentionedIds.isEmpty() ? mypayload.get("mentionedTarget").toString() : null);
            }
        });
    }

    //    发送语音消息
    public void sendAudioMessage(final Context context, final int convtype, final String target, final int duration, File file) {
        //保存到本地数据库
        final long seq = SnowflakeIdWorker.getInstance().generateId();
        // Sends a voice message (content type 2). The message is saved first with local content so
        // it shows at once; offline it is re-saved as failed and the method stops, otherwise the
        // file is uploaded and published only after the upload succeeds, reusing the same seq.
        String content = ImSendMessageHelper.getInstance().getAudioContent(file, duration);
        // Status 2 is written before any network work; later saves with this seq carry the final
        // status.
        ImSendMessageHelper.getInstance().saveMsgtoDb(context, seq, target, convtype, 2, content, 2, null);
        // Offline detection happens before the upload, so no upload is attempted without a
        // connection; the message is re-saved with status 0 and the conversation shows the voice
        // label.
        if (!NetWorkUtil.isNetworkConnected(context)) {
            ImSendMessageHelper.getInstance().saveMsgtoDb(context, seq, target, convtype, 2, content, 0, null);
            String pushContent = "[语音]";
            ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
            if (null == conversation) {
                conversation = new ConversationBean();
                conversation.setConvId(target);
            }
            conversation.setSendTime(System.currentTimeMillis());
            conversation.setPushContent(pushContent);
            conversation.setConvStatus(1);
            conversation.setContentType(2);
            DBHelper.getInstance(context).getImDAO().insertConv(conversation);
            // Returning here means neither OSS nor MQTT is contacted on this path.
            return;
        }
        //上传到阿里云服务器
        AliCloudOssManager.uploadOSSFile( "voice/" + directory + "/" + file.getName(), file.getAbsolutePath(), ChatManager.Instance().ALIOSSBUCKET, new OssCallBack<String>() {
            // Runs after the file is stored under the key "voice/" + the date folder + "/" + the
            // file name in bucket ALIOSSBUCKET; two files with the same name uploaded in the same
            // folder share one key.
            @Override
            public void onSuccess(String url) {
                MqttMessage message = new MqttMessage();
                message.setQos(0);
                JsonObject convJson = new JsonObject();
                convJson.addProperty("type", convtype);
                convJson.addProperty("target", target);
                convJson.addProperty("line", 1);
                // The content is rebuilt instead of reusing the local string so remotePath can
                // hold the uploaded URL; the other fields match getAudioContent.
                JsonObject content = new JsonObject();
                content.addProperty("remotePath", url);
                content.addProperty("localPath", file.getAbsolutePath());
                content.addProperty("duration", duration);//录音时长
                content.addProperty("fileName", file.getPath().substring(file.getPath().lastIndexOf("/") + 1));
                JsonObject mypayload = new JsonObject();
                mypayload.addProperty("type", 2);
                mypayload.add("content", content);
                // Reusing the seq from the pre-save ties the published message and its final save
                // to the row already shown.
                mypayload.addProperty("seq", seq);//seq 自增序列号
                JsonObject root = new JsonObject();
                context.getSharedPreferences("ImConfig", Context.MODE_PRIVATE);
                root.addProperty("sender", ChatManager.Instance().getUserId());
                root.add("conv", convJson);
                root.add("payload", mypayload);
                Logger.d("publish", root.toString());
                message.setPayload(root.toString().getBytes());
                ChatManager.Instance().sendMessage("MS", message, new IMqttActionListener() {
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        // The failure save stores content that includes the remote URL, replacing
                        // the local-only content written earlier.
                        ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 0, null);
                        String pushContent = "[语音]";
                        ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                        if (null == conversation) {
                            conversation = new ConversationBean();
                            conversation.setConvId(target);
                        }
                        conversation.setSendTime(System.currentTimeMillis());
                        conversation.setPushContent(pushContent);
                        conversation.setConvStatus(1);
                        conversation.setContentType(mypayload.get("type").getAsInt());
                        DBHelper.getInstance(context).getImDAO().insertConv(conversation);
                    }

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 2, null);
                    }
                });
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // Upload failure keeps the local content, whose remotePath is still empty, and
                // marks it with status 0.
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, seq, target, convtype, 2, content, 0, null);
                String pushContent = "[语音]";
                ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                if (null == conversation) {
                    conversation = new ConversationBean();
                    conversation.setConvId(target);
                }
                conversation.setSendTime(System.currentTimeMillis());
                conversation.setPushContent(pushContent);
                conversation.setConvStatus(1);
                conversation.setContentType(2);
                DBHelper.getInstance(context).getImDAO().insertConv(conversation);
            }
        });

    }

    //    发送文件消息
    public void sendFileMessage(final Context context, final int convtype, final String target, File file) {
        //保存到本地数据库
        final long seq = SnowflakeIdWorker.getInstance().generateId();
        // Sends a file message (content type 5) with the same save, offline, upload and publish
        // sequence as sendAudioMessage, adding md5 and fileSize to the published content.
        String content = ImSendMessageHelper.getInstance().getFileContent(file);
        // Initial save with status 2 so the file appears before the upload finishes.
        ImSendMessageHelper.getInstance().saveMsgtoDb(context, seq, target, convtype, 5, content,2, null);
        // Offline branch: re-saved with status 0, preview set to the file label, and no upload.
        if (!NetWorkUtil.isNetworkConnected(context)) {
            ImSendMessageHelper.getInstance().saveMsgtoDb(context, seq, target, convtype, 5, content, 0, null);
            String pushContent = "[文件]";
            ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
            if (null == conversation) {
                conversation = new ConversationBean();
                conversation.setConvId(target);
            }
            conversation.setSendTime(System.currentTimeMillis());
            conversation.setPushContent(pushContent);
            conversation.setConvStatus(1);
            conversation.setContentType(5);
            DBHelper.getInstance(context).getImDAO().insertConv(conversation);
            return;
        }
        //上传到阿里云服务器
        AliCloudOssManager.uploadOSSFile("file/" + directory + "/" + file.getName(), file.getAbsolutePath(), ChatManager.Instance().ALIOSSBUCKET, new OssCallBack<String>() {
            // Runs after upload to "file/" + the date folder + "/" + the file name.
            @Override
            public void onSuccess(String url) {
                MqttMessage message = new MqttMessage();
                message.setQos(0);
                JsonObject convJson = new JsonObject();
                convJson.addProperty("type", convtype);
                convJson.addProperty("target", target);
                convJson.addProperty("line", 1);
                JsonObject content = new JsonObject();
                content.addProperty("remotePath", url);
                content.addProperty("localPath", file.getAbsolutePath());
                content.addProperty("fileName", file.getPath().substring(file.getPath().lastIndexOf("/") + 1));
                content.addProperty("fileSize", file.length());
                // The MD5 is computed over the whole local file after upload, on whatever thread
                // delivers this callback.
                content.addProperty("md5", Md5Utils.getFileMD5(file.getAbsolutePath()));//md5
                content.addProperty("fileSize", file.length());
                JsonObject mypayload = new JsonObject();
                mypayload.addProperty("type", 5);//5：文件
                mypayload.add("content", content);
                JsonObject root = new JsonObject();
                context.getSharedPreferences("ImConfig", Context.MODE_PRIVATE);
                root.addProperty("sender", ChatManager.Instance().getUserId());
                root.add("conv", convJson);
                root.add("payload", mypayload);
                // The seq is added after the payload is attached to root; it still ends up in the
                // sent JSON because root holds the same payload object and is serialized only on
                // the next lines.
                mypayload.addProperty("seq", seq);
                Logger.d("publish", root.toString());
                message.setPayload(root.toString().getBytes());
                ChatManager.Instance().sendMessage("MS", message, new IMqttActionListener() {
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 0, null);
                        String pushContent = "[文件]";
                        ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                        if (null == conversation) {
                            conversation = new ConversationBean();
                            conversation.setConvId(target);
                        }
                        conversation.setSendTime(System.currentTimeMillis());
                        conversation.setPushContent(pushContent);
                        conversation.setConvStatus(1);
                        conversation.setContentType(mypayload.get("type").getAsInt());
                        DBHelper.getInstance(context).getImDAO().insertConv(conversation);
                    }

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 2, null);
                    }
                });
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // Upload failure stores the local content with its empty remotePath and status 0.
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, seq, target, convtype, 5, content, 0, null);
                String pushContent = "[文件]";
                ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                if (null == conversation) {
                    conversation = new ConversationBean();
                    conversation.setConvId(target);
                }
                conversation.setSendTime(System.currentTimeMillis());
                conversation.setPushContent(pushContent);
                conversation.setConvStatus(1);
                conversation.setContentType(5);
                DBHelper.getInstance(context).getImDAO().insertConv(conversation);
            }
        });

    }

    //    发送图片消息
    public void sendImageMessage(final Context context, final int convtype, final String target, final File imageFileSource, final Callback<Void> callback) {
        //保存到本地数据库
        final long seq = SnowflakeIdWorker.getInstance().generateId();
        // Sends an image (content type 3) with the pre-save, offline check, upload and publish
        // sequence of the other media senders, and reports the outcome to the optional callback
        // from every path except the offline one.
        String content = ImSendMessageHelper.getInstance().getImageContent(imageFileSource);
        // The pre-saved content carries the scaled display size, while the published content below
        // carries the image's real pixel size.
        ImSendMessageHelper.getInstance().saveMsgtoDb(context, seq, target, convtype, 3, content, 2, null);
        // Offline branch: status 0 and the image label, with no callback invocation.
        if (!NetWorkUtil.isNetworkConnected(context)) {
            ImSendMessageHelper.getInstance().saveMsgtoDb(context, seq, target, convtype, 3, content, 0, null);
            String pushContent = "[图片]";
            ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
            if (null == conversation) {
                conversation = new ConversationBean();
                conversation.setConvId(target);
            }
            conversation.setSendTime(System.currentTimeMillis());
            conversation.setPushContent(pushContent);
            conversation.setConvStatus(1);
            DBHelper.getInstance(context).getImDAO().insertConv(conversation);
            return;
        }
        //上传到阿里云服务器
        AliCloudOssManager.uploadOSSFile("images/" + directory + "/" + imageFileSource.getName(), imageFileSource.getAbsolutePath(), ChatManager.Instance().ALIOSSBUCKET, new OssCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                MqttMessage message = new MqttMessage();
                message.setQos(0);
                JsonObject convJson = new JsonObject();
                convJson.addProperty("type", convtype);
                convJson.addProperty("target", target);
                convJson.addProperty("line", 1);
                JsonObject content = new JsonObject();
                content.addProperty("remotePath", url);
                content.addProperty("localPath", imageFileSource.getAbsolutePath());
                //获取图片的宽高
                int width = BitmapUtils.fileToBitmap(imageFileSource).getWidth();
                int height = BitmapUtils.fileToBitmap(imageFileSource).getHeight();
                content.addProperty("width", width);
                content.addProperty("height", height);
                // The thumbnail URL appends an OSS image-processing query to the uploaded URL; a
                // 1080 by 1920 image yields url +
                // "?x-oss-process=image/resize,m_fixed,h_1920,w_1080".
                content.addProperty("thumbUrl", url + "?x-oss-process=image/resize,m_fixed,h_" + height + ",w_" + width);//缩略图
                content.addProperty("md5", Md5Utils.getFileMD5(imageFileSource.getAbsolutePath()));//md5
                content.addProperty("fileSize", imageFileSource.length());
                JsonObject mypayload = new JsonObject();
                mypayload.addProperty("type", 3);
                mypayload.add("content", content);
                mypayload.addProperty("seq", seq);//seq 自增序列号
                JsonObject root = new JsonObject();
                context.getSharedPreferences("ImConfig", Context.MODE_PRIVATE);
                root.addProperty("sender", ChatManager.Instance().getUserId());
                root.add("conv", convJson);
                root.add("payload", mypayload);
                Logger.d("publish", root.toString());
                message.setPayload(root.toString().getBytes());
                ChatManager.Instance().sendMessage("MS", message, new IMqttActionListener() {
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 0, null);
                        String pushContent = "[图片]";
                        ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                        if (null == conversation) {
                            conversation = new ConversationBean();
                            conversation.setConvId(target);
                        }
                        conversation.setSendTime(System.currentTimeMillis());
                        conversation.setPushContent(pushContent);
                        conversation.setConvStatus(1);
                        conversation.setContentType(mypayload.get("type").getAsInt());
                        DBHelper.getInstance(context).getImDAO().insertConv(conversation);
                        // MQTT failure reports code "-1" with an empty message.
                        if (null != callback) callback.onFailed("-1", "");
                    }

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 2, null);
                        // The callback gets null because its type parameter is Void.
                        if (null != callback)
                            callback.onSuccess(null);

                    }
                });
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, seq, target, convtype, 3, content, 0, null);
                String pushContent = "[图片]";
                ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                if (null == conversation) {
                    conversation = new ConversationBean();
                    conversation.setConvId(target);
                }
                conversation.setSendTime(System.currentTimeMillis());
                conversation.setPushContent(pushContent);
                conversation.setConvStatus(1);
                conversation.setContentType(3);
                DBHelper.getInstance(context).getImDAO().insertConv(conversation);
                // Upload failure reports code "-1" and passes the upload's error message through.
                if (null != callback) callback.onFailed("-1", errorMsg);
            }
        });
    }

    //    发送视频消息
    public void sendVideoMessage(final Context context, final int convtype, final String target, final File file, final Callback<Void> callback) {
        //保存到本地数据库
        VideoParam videoParam = WeChatImageUtils.getVideoParam(file.getPath());
        // Sends a video (content type 6): metadata is read from the file path first, then the same
        // pre-save, offline check, upload and publish sequence as sendImageMessage runs, with the
        // optional callback reporting the outcome.
        final long seq = SnowflakeIdWorker.getInstance().generateId();
        String content = ImSendMessageHelper.getInstance().getVideoContent(videoParam, file);
        // Pre-saved with the scaled size and empty remote URLs from getVideoContent.
        ImSendMessageHelper.getInstance().saveMsgtoDb(context, seq, target, convtype, 6, content, 2, null);
        // Offline branch: status 0 and the video label, with no callback invocation.
        if (!NetWorkUtil.isNetworkConnected(context)) {
            ImSendMessageHelper.getInstance().saveMsgtoDb(context, seq, target, convtype, 6, content, 0, null);
            String pushContent = "[视频]";
            ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
            if (null == conversation) {
                conversation = new ConversationBean();
                conversation.setConvId(target);
            }
            conversation.setSendTime(System.currentTimeMillis());
            conversation.setPushContent(pushContent);
            conversation.setConvStatus(1);
            DBHelper.getInstance(context).getImDAO().insertConv(conversation);
            return;
        }
        //上传到阿里云服务器
        AliCloudOssManager.uploadOSSFile("video/" + directory + "/" + file.getName(), file.getAbsolutePath(), ChatManager.Instance().ALIOSSBUCKET, new OssCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                MqttMessage message = new MqttMessage();
                message.setQos(0);
                JsonObject convJson = new JsonObject();
                convJson.addProperty("type", convtype);
                convJson.addProperty("target", target);
                convJson.addProperty("line", 1);
                JsonObject content = new JsonObject();
                //修改视频宽高
                int[] imageSizeByOrgSizeToWeChat = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(videoParam.getWidth(), videoParam.getHeight());
                int width = imageSizeByOrgSizeToWeChat[0];
                if (width <= 0) {
                    width = 200;
                }
                int height = imageSizeByOrgSizeToWeChat[1];
                if (height <= 0) {
                    height = 200;
                }
                content.addProperty("remotePath", url);
                content.addProperty("localPath", file.getAbsolutePath());
                // The cover URL asks OSS for a jpg snapshot sized to the scaled width and height;
                // a scaled 360 by 640 video gives "...,f_jpg,w_360,h_640,ar_auto".
                content.addProperty("thumbVideoUrl", url + "?x-oss-process=video/snapshot,t_1000,f_jpg,w_" + width + ",h_" + height + ",ar_auto");
                content.addProperty("width", width);
                content.addProperty("height", height);
                content.addProperty("duration", videoParam.getDuration());//视频播放时长
                content.addProperty("md5", Md5Utils.getFileMD5(file.getAbsolutePath()));//md5
                content.addProperty("fileSize", file.length());
                JsonObject mypayload = new JsonObject();
                mypayload.addProperty("type", 6);
                mypayload.add("content", content);
                mypayload.addProperty("seq", seq);//seq 自增序列号
                JsonObject root = new JsonObject();
                context.getSharedPreferences("ImConfig", Context.MODE_PRIVATE);
                root.addProperty("sender", ChatManager.Instance().getUserId());
                root.add("conv", convJson);
                root.add("payload", mypayload);
                Logger.d("publish", root.toString());
                message.setPayload(root.toString().getBytes());
                ChatManager.Instance().sendMessage("MS", message, new IMqttActionListener() {
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 0, null);
                        String pushContent = "[视频]";
                        ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                        if (null == conversation) {
                            conversation = new ConversationBean();
                            conversation.setConvId(target);
                        }
                        conversation.setSendTime(System.currentTimeMillis());
                        conversation.setPushContent(pushContent);
                        conversation.setConvStatus(1);
                        conversation.setContentType(mypayload.get("type").getAsInt());
                        DBHelper.getInstance(context).getImDAO().insertConv(conversation);
                        if (null != callback) callback.onFailed("-1", "");
                    }

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 2, null);
                        // Success reports through the optional callback after the status 2 save.
                        if (null != callback) callback.onSuccess(null);
                    }
                });
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, seq, target, convtype, 6, content, 0, null);
                String pushContent = "[视频]";
                ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                if (null == conversation) {
                    conversation = new ConversationBean();
                    conversation.setConvId(target);
                }
                conversation.setSendTime(System.currentTimeMillis());
                conversation.setPushContent(pushContent);
                conversation.setConvStatus(1);
                conversation.setContentType(6);
                DBHelper.getInstance(context).getImDAO().insertConv(conversation);
                // Upload failure passes the upload's error message to the callback with code "-1".
                if (null != callback) callback.onFailed("-1", errorMsg);
            }
        });
    }

    //    发送名片消息
    public void sendUserCardMessage(final Context context, final int convtype, final String target, String displayName, String name, String portrait) {
        // Sends a contact card (content type 10) carrying displayName, name and portrait as given;
        // no file or upload is involved, and the row is stored only from the listener.
        MqttMessage message = new MqttMessage();
        message.setQos(0);
        JsonObject convJson = new JsonObject();
        convJson.addProperty("type", convtype);
        convJson.addProperty("target", target);
        convJson.addProperty("line", 1);
        JsonObject content = new JsonObject();
        content.addProperty("displayName", displayName);
        content.addProperty("name", name);
        content.addProperty("portrait", portrait);

        JsonObject mypayload = new JsonObject();
        // Content type 10 is the card type; the preview on failure is the card label.
        mypayload.addProperty("type", 10);
        mypayload.add("content", content);
        mypayload.addProperty("seq", SnowflakeIdWorker.getInstance().generateId());//seq 自增序列号
        JsonObject root = new JsonObject();
        context.getSharedPreferences("ImConfig", Context.MODE_PRIVATE);
        root.addProperty("sender", ChatManager.Instance().getUserId());
        root.add("conv", convJson);
        root.add("payload", mypayload);
        Logger.d("publish", root.toString());
        message.setPayload(root.toString().getBytes());
        ChatManager.Instance().sendMessage("MS", message, new IMqttActionListener() {
            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 0, null);
                String pushContent = "[名片]";
                ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                if (null == conversation) {
                    conversation = new ConversationBean();
                    conversation.setConvId(target);
                }
                conversation.setSendTime(System.currentTimeMillis());
                conversation.setPushContent(pushContent);
                conversation.setConvStatus(1);
                conversation.setContentType(mypayload.get("type").getAsInt());
                DBHelper.getInstance(context).getImDAO().insertConv(conversation);
            }

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 2, null);
            }
        });
    }

    //    发送地理位置消息
    public void sendLocationMessage(final Context context, final int convtype, final String target, String lat, String lng) {
        // Sends a location (content type 4); lat and lng are stored as the caller's strings with
        // no parsing or range check, and the row is written only from the listener.
        MqttMessage message = new MqttMessage();
        message.setQos(0);
        JsonObject convJson = new JsonObject();
        convJson.addProperty("type", convtype);
        convJson.addProperty("target", target);
        convJson.addProperty("line", 1);
        JsonObject content = new JsonObject();
        // Coordinates stay strings, so "31.23" is sent as the JSON string "31.23", not as a
        // number.
        content.addProperty("lat", lat);
        content.addProperty("lng", lng);
        JsonObject mypayload = new JsonObject();
        mypayload.addProperty("type", 4);
        mypayload.add("content", content);
        mypayload.addProperty("seq", SnowflakeIdWorker.getInstance().generateId());//seq 自增序列号
        JsonObject root = new JsonObject();
        context.getSharedPreferences("ImConfig", Context.MODE_PRIVATE);
        root.addProperty("sender", ChatManager.Instance().getUserId());
        root.add("conv", convJson);
        root.add("payload", mypayload);
        Logger.d("publish", root.toString());
        message.setPayload(root.toString().getBytes());
        ChatManager.Instance().sendMessage("MS", message, new IMqttActionListener() {
            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 0, null);
                String pushContent = "[位置]";
                ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                if (null == conversation) {
                    conversation = new ConversationBean();
                    conversation.setConvId(target);
                }
                conversation.setSendTime(System.currentTimeMillis());
                conversation.setPushContent(pushContent);
                conversation.setConvStatus(1);
                conversation.setContentType(mypayload.get("type").getAsInt());
                DBHelper.getInstance(context).getImDAO().insertConv(conversation);
            }

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 2, null);
            }
        });
    }

    //    发送群邀请卡片消息
    public void sendInvitationCardMessage(final Context context, final int convtype, final String target, String group_name, String name, String portrait, String gid, String friend_uid, int member_total, int type) {
        // Sends a group invitation card (content type 9) with the group id, inviter name,
        // portrait, group name, member count and card type; the row is written only from the
        // listener.
        MqttMessage message = new MqttMessage();
        message.setQos(0);
        JsonObject convJson = new JsonObject();
        convJson.addProperty("type", convtype);
        convJson.addProperty("target", target);
        convJson.addProperty("line", 1);
        JsonObject content = new JsonObject();
        content.addProperty("gid", gid);
        content.addProperty("name", name);
        content.addProperty("portrait", portrait);
        content.addProperty("group_name", group_name);
        // friend_uid is sent under the key "mid", not under its own name.
        content.addProperty("mid", friend_uid);
        content.addProperty("member_total", member_total);
        // The method's type parameter is sent as card_type; it is separate from convtype, which
        // goes into the conv object.
        content.addProperty("card_type", type);
        JsonObject mypayload = new JsonObject();
        mypayload.addProperty("type", 9);
        mypayload.add("content", content);

        mypayload.addProperty("seq", SnowflakeIdWorker.getInstance().generateId());//seq 自增序列号
        JsonObject root = new JsonObject();
        root.addProperty("sender", ChatManager.Instance().getUserId());
        root.add("conv", convJson);
        root.add("payload", mypayload);
        Logger.d("publish", root.toString());
        message.setPayload(root.toString().getBytes());
        ChatManager.Instance().sendMessage("MS", message, new IMqttActionListener() {
            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 0, null);
                // The failure preview is a fixed invitation label, independent of the group name.
                String pushContent = "[链接]邀请你加入群聊";
                ConversationBean conversation = DBHelper.getInstance(context).getImDAO().getConv(target);
                if (null == conversation) {
                    conversation = new ConversationBean();
                    conversation.setConvId(target);
                }
                conversation.setSendTime(System.currentTimeMillis());
                conversation.setPushContent(pushContent);
                conversation.setConvStatus(1);
                conversation.setContentType(mypayload.get("type").getAsInt());
                DBHelper.getInstance(context).getImDAO().insertConv(conversation);
            }

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                ImSendMessageHelper.getInstance().saveMsgtoDb(context, mypayload.get("seq").getAsLong(), target, convtype, mypayload.get("type").getAsInt(), mypayload.get("content").getAsJsonObject().toString(), 2, null);
            }
        });
    }

    //消息撤回通知（mqtt）
    public void sendRecallMessage(final Context context, final int convtype, final String target, final String from, long msgId) {
        // Publishes a recall notice for an earlier message id; unlike the chat senders it writes
        // nothing locally and ignores both outcomes.
        MqttMessage message = new MqttMessage();
        message.setQos(0);
        JsonObject convJson = new JsonObject();
        // The body is a single flat object with convType, msgId, target and from; there is no
        // sender field and no payload or seq.
        convJson.addProperty("convType", convtype);
        convJson.addProperty("msgId", msgId);
        convJson.addProperty("target", target);
        convJson.addProperty("from", from);
        Logger.d("publish", convJson.toString());
        message.setPayload(convJson.toString().getBytes());
        // Goes to MqttConstant.Recall_Modify rather than "MS"; any local change for the recalled
        // message has to be made by the caller.
        ChatManager.Instance().sendMessage(MqttConstant.Recall_Modify, message, new IMqttActionListener() {
            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            }

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                //do nothing...
            }
        });
    }

}
