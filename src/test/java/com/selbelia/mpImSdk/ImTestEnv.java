package com.selbelia.mpImSdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorneno.talk.ApiCalls;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.ImNet.ImNetManager;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.CreateGroupCallBack;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.selbelia.mpImSdk.Remote.GetFriendListCallBack;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import stubserver.im.ImServer;
import stubserver.oss.OssServer;

/** Starts the IM and object-store stand-ins once, points ChatManager at them, signs accounts in. */
public final class ImTestEnv {
    static final String API_SECRET = "test-api-secret!";
    private static final AtomicInteger users = new AtomicInteger();
    static ImServer server;
    static OssServer oss;

    public static synchronized void init() throws Exception {
        if (server == null) {
            server = ImServer.start(0, 0, API_SECRET);
            oss = OssServer.start(0);
        }
        ChatManager.init(RuntimeEnvironment.getApplication(), server.mqttAddress(), server.httpAddress(), oss.endpoint(), "chat", ImServer.TOKEN_SECRET_PREFIX, API_SECRET);
    }

    public static String newUser(String name) {
        String userId = name + users.incrementAndGet() + "x" + System.nanoTime() % 100000;
        ImServer.issueToken(userId, "pw-" + userId);
        return userId;
    }

    /**
     * Signs ChatManager in as the user, as the app does after its login, and waits for the session
     * and the SDK's work of its first second (profile and offline-message fetch). The answers of the
     * previous session's requests run first, against that session's store, as they would on a phone
     * before its user switches accounts.
     */
    public static ChatManager login(String userId) {
        ChatManager chat = ChatManager.Instance();
        settle();
        chat.disconnect();
        chat.connect(ImServer.issueToken(userId, "pw-" + userId));
        await(() -> userId.equals(chat.getUserId()) && chat.getLocalFriendInfo(userId) != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(chat.getWorkHandler().getLooper()).idle();
        settle();
        return chat;
    }

    /** Taps the first chat of the chat picker's list, laid out on a 1080x1920 screen, and confirms sending to it. */
    public static void sendToFirstChat(RecyclerView chats) {
        chats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chats.layout(0, 0, 1080, 1920);
        long now = SystemClock.uptimeMillis();
        chats.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        chats.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 20, 0));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    /**
     * Waits until the IM requests in flight have answered and their callbacks have run, and no thread of the SDK is
     * still at work on a reply (storing a pulled page, then confirming it on the connection of the moment).
     */
    public static void settle() {
        OkHttpClient client = ReflectionHelpers.getField(ImNetManager.instance(), "client");
        await(() -> client.dispatcher().runningCallsCount() == 0 && Thread.getAllStackTraces().values().stream().noneMatch(stack ->
                Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith(ChatManager.class.getName() + "$"))));
        ShadowLooper.idleMainLooper();
    }

    /** The newest stored message of a single chat, or null. */
    public static QueryMessageBean newest(ChatManager chat, String peer) {
        List<QueryMessageBean> messages = chat.getHistoryMessages(peer, 0, 1);
        return messages.isEmpty() ? null : messages.get(0);
    }

    /** The messages of the user's chat with convId (a peer or a group) as the server gives them on a pull, newest first. */
    public static JsonArray pulled(String userId, String convId) throws Exception {
        try (Peer phone = new Peer(userId)) {
            return phone.pull(convId);
        }
    }

    /** Runs the main looper and its clock until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        ApiCalls.await(condition);
    }

    /** Runs a ChatManager request and answers 0 for its success, else its error code. */
    public static int code(Consumer<GeneralCallback> request) {
        int[] code = {-1};
        request.accept(new GeneralCallback() {
            @Override
            public void onSuccess() {
                code[0] = 0;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                code[0] = errorCode;
            }
        });
        await(() -> code[0] != -1);
        return code[0];
    }

    /** The signed-in user makes a group of the members, as the contact picker does; answers its id. */
    public static String group(ChatManager chat, String... members) {
        String[] gid = {null};
        chat.customCreateGroup(Arrays.asList(members), "Trip", "", new CreateGroupCallBack() {
            @Override
            public void onSuccess(GroupDB groupDB) {
                gid[0] = groupDB.getGroup_id();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        await(() -> gid[0] != null);
        return gid[0];
    }

    /** The group as getGroupInfo answers it from the server. */
    public static GroupDB groupInfo(ChatManager chat, String gid) {
        GroupDB[] group = {null};
        chat.getGroupInfo(true, gid, new GetGroupInfoWithMemberTotalCallBack() {
            @Override
            public void onSuccess(GroupDB groupDB, int memberTotal) {
                group[0] = groupDB;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        await(() -> group[0] != null);
        return group[0];
    }

    /** The server's friend list (or blacklist) of the signed-in user; the friends are stored as the contacts tab stores them. */
    public static List<FriendBean> friendList(ChatManager chat, boolean blocked) {
        List<FriendBean> out = new ArrayList<>();
        boolean[] done = {false};
        GetFriendListCallBack callback = new GetFriendListCallBack() {
            @Override
            public void onSuccess(List<FriendBean> friends) {
                out.addAll(friends);
                done[0] = true;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                fail(errorMsg);
            }
        };
        if (blocked) {
            chat.getBlackList(callback);
        } else {
            chat.getFriendList(true, callback);
        }
        await(() -> done[0]);
        return out;
    }

    public static List<String> friends(ChatManager chat, boolean blocked) {
        List<String> ids = new ArrayList<>();
        friendList(chat, blocked).forEach(f -> ids.add(f.getFriend_uid()));
        return ids;
    }

    /** Another account's phone: a plain MQTT client speaking the IM protocol. */
    public static final class Peer implements AutoCloseable {
        final String userId;
        final MqttClient client;
        final BlockingQueue<String[]> received = new LinkedBlockingQueue<>();

        public Peer(String userId) throws Exception {
            this.userId = userId;
            client = new MqttClient(server.mqttAddress(), "peer-" + userId, new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    received.add(new String[]{topic, new String(message.getPayload())});
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(userId);
            options.setPassword(("pw-" + userId).toCharArray());
            client.connect(options);
        }

        public void sendText(String target, String text, long seq) throws Exception {
            JsonObject conv = new JsonObject();
            conv.addProperty("type", 0);
            conv.addProperty("target", target);
            JsonObject payload = new JsonObject();
            payload.addProperty("type", 1);
            payload.addProperty("content", text);
            payload.addProperty("seq", seq);
            JsonObject root = new JsonObject();
            root.addProperty("sender", userId);
            root.add("conv", conv);
            root.add("payload", payload);
            publish("MS", root);
        }

        /** A silent notification to another account, in the form ChatManager.sendSilentNotification sends (a call's ring). */
        public void sendSilentNotification(String target, String content, String pushContent) throws Exception {
            JsonObject note = new JsonObject();
            note.addProperty("targetId", target);
            note.addProperty("senderId", userId);
            note.addProperty("notificationContent", content);
            note.addProperty("pushContent", pushContent);
            note.addProperty("sendToOnlineUsersOnly", 1);
            publish("SN", note);
        }

        void publish(String topic, JsonObject body) throws Exception {
            client.publish(topic, body.toString().getBytes(), 0, false);
        }

        /** The JSON part of the next message on the topic. */
        public String next(String topic) throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                String[] m = received.poll(100, TimeUnit.MILLISECONDS);
                if (m != null && m[0].equals(topic)) {
                    return m[1].substring(0, m[1].lastIndexOf('|', m[1].lastIndexOf('|') - 1));
                }
            }
            throw new AssertionError("nothing on " + topic);
        }

        /** The newest messages of a conversation, as the server gives them on a pull. */
        JsonArray pull(String convId) throws Exception {
            JsonObject req = new JsonObject();
            req.addProperty("page", 1);
            req.addProperty("pagesize", 20);
            req.addProperty("messageId", 0);
            req.addProperty("target", convId);
            publish("MR", req);
            return JsonParser.parseString(next("MR")).getAsJsonArray();
        }

        @Override
        public void close() throws Exception {
            client.disconnect();
            client.close();
        }
    }
}
