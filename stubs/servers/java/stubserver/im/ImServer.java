package stubserver.im;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.EventLoopGroup;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.netty.util.concurrent.EventExecutor;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the IM server (not the real service): the MQTT broker that ChatManager connects to
 * (Moquette, in process) and the HTTP API that ImRequestManager calls, both on 127.0.0.1, with all
 * state in memory (ImService).
 *
 * Start: {@code ImServer.start(mqttPort, httpPort, apiParamSecret)} (0 = a free port), then point
 * ChatManager.init at {@link #mqttAddress()} and {@link #httpAddress()}; {@code ImServer.stop()}.
 *
 * Token and login contract: {@code ImServer.issueToken(userId, password)} creates the account (or
 * sets its password) and returns the token that ChatManager.connect(token) takes and that the HTTP
 * API reads from the Authorization header: Base64("AES(password|userId|clientId, prefix+suffix)|suffix"),
 * AES/ECB/PKCS5 with Base64 text as in the SDK's AESUtil, prefix = the TokenSecretPrefix given to
 * ChatManager.init ({@link #TOKEN_SECRET_PREFIX}),
 * suffix chosen so the key is 16, 24 or 32 bytes. The MQTT login is userId with that password.
 *
 * HTTP: POST {httpAddress}{request name}, body {"data": AES(json, ApiParamSecret)}; reply
 * {"code": 200 or an error code, "message", "data": AES(result json, ApiParamSecret)}.
 * MQTT: topics and payloads as in the SDK's MqttConstant; replies go only to the asking client.
 */
public final class ImServer {
    public static final String TOKEN_SECRET_PREFIX = "kitalkim";
    static final ImService service = new ImService();
    private static ImServer running;
    private static int clientCounter;

    final String apiParamSecret;
    private final Server broker = new Server();
    private final HttpServer http;
    private final Map<String, Set<String>> online = new HashMap<>();
    private final Object sessions;

    private ImServer(int mqttPort, int httpPort, String apiParamSecret) throws IOException {
        this.apiParamSecret = apiParamSecret;
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(mqttPort));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("allow_anonymous", "false");
        props.setProperty("netty.epoll", "false");
        props.setProperty("telemetry_enabled", "false");
        props.setProperty("immediate_buffer_flush", "true");
        props.setProperty("intercept.thread_pool.size", "1");
        broker.startServer(new MemoryConfig(props), Collections.singletonList(new Interceptor()), null,
                (clientId, user, password) -> password != null && service.checkPassword(user, new String(password, StandardCharsets.UTF_8)), null);
        try {
            Field field = Server.class.getDeclaredField("sessions");
            field.setAccessible(true);
            sessions = field.get(broker);
            // Moquette records the port it bound from its boss event loop after startServer returns: read before that,
            // getPort() answered 0 under load, and ChatManager was pointed at tcp://127.0.0.1:0. A task run on each boss
            // loop runs after that record.
            Field acceptor = Server.class.getDeclaredField("acceptor");
            acceptor.setAccessible(true);
            Field bossGroup = acceptor.getType().getDeclaredField("bossGroup");
            bossGroup.setAccessible(true);
            for (EventExecutor loop : (EventLoopGroup) bossGroup.get(acceptor.get(broker))) {
                loop.submit(() -> { }).syncUninterruptibly();
            }
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::onHttp);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "im-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static synchronized ImServer start(int mqttPort, int httpPort, String apiParamSecret) throws IOException {
        if (running == null) {
            running = new ImServer(mqttPort, httpPort, apiParamSecret);
        }
        return running;
    }

    public String mqttAddress() {
        return "tcp://127.0.0.1:" + broker.getPort();
    }

    public String httpAddress() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Creates the account (or sets its password) and returns a login token with a new client id. */
    public static String issueToken(String userId, String password) {
        service.account(userId, password);
        String clientId;
        synchronized (ImServer.class) {
            clientId = "im-" + userId + "-" + (++clientCounter);
        }
        StringBuilder suffix = new StringBuilder();
        SecureRandom random = new SecureRandom();
        while (suffix.length() == 0 || (TOKEN_SECRET_PREFIX.length() + suffix.length()) % 8 != 0 || TOKEN_SECRET_PREFIX.length() + suffix.length() < 16) {
            suffix.append((char) ('a' + random.nextInt(26)));
        }
        String cipher = aes(true, password + "|" + userId + "|" + clientId, TOKEN_SECRET_PREFIX + suffix);
        return Base64.getEncoder().encodeToString((cipher + "|" + suffix).getBytes(StandardCharsets.UTF_8));
    }

    /** Sets an account's name and picture as other users see them. */
    public static void setProfile(String userId, String displayName, String avatar) {
        setProfile(userId, displayName, avatar, "");
    }

    /** Sets an account's name and picture, and its own extra (the app server's profile ext) that getMyInfo gives it. */
    public static void setProfile(String userId, String displayName, String avatar, String extra) {
        service.setProfile(userId, displayName, avatar, extra);
    }

    /** Makes two accounts friends of each other, as an agreed friend request does. */
    public static void makeFriends(String a, String b) {
        service.makeFriends(a, b);
    }

    /** A group the app server makes for owner (a tribe), remoteExt being its extension; its gid. */
    public static String createGroup(String owner, String name, String portrait, JsonObject remoteExt) {
        return service.createGroup(running, owner, name, portrait, remoteExt);
    }

    /** A message the app server sends in a user's name (a paid red packet or transfer), delivered as if that user sent it. */
    public static void sendAs(String from, int convType, String target, int contentType, JsonObject content) {
        if (running != null) {
            service.sendAs(running, from, convType, target, contentType, content.toString());
        }
    }

    /** A silent notification the app server sends a user (a friends-circle notice), kept while the user is offline. */
    public static void notify(String from, String target, String content) {
        if (running != null) {
            service.silentNotify(running, from, target, content, "", 0);
        }
    }

    /** Sets a field of a group's remote extension (e.g. "prtopen", member protection). */
    public static void setGroupExt(String gid, String key, String value) {
        service.setGroupExt(gid, key, value);
    }

    /** Renames a group or changes its picture; empty values keep the old ones. */
    public static void setGroupProfile(String gid, String name, String portrait) {
        service.setGroupProfile(gid, name, portrait);
    }

    /** Whether uid is the owner or a manager of the group. */
    public static boolean isManager(String gid, String uid) {
        return service.isManager(gid, uid);
    }

    public static int memberCount(String gid) {
        return service.memberCount(gid);
    }

    /** The groups both accounts are in, each {gid, name, owner, member count}. */
    public static List<String[]> commonGroups(String a, String b) {
        return service.commonGroups(a, b);
    }

    /** The user id of a valid token, or null. */
    static String userOf(String token) {
        try {
            String[] parts = new String(Base64.getMimeDecoder().decode(token), StandardCharsets.UTF_8).split("\\|");
            String[] fields = aes(false, parts[0], TOKEN_SECRET_PREFIX + parts[1]).split("\\|");
            return service.checkPassword(fields[1], fields[0]) ? fields[1] : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String aes(boolean encrypt, String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            if (encrypt) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Sends a notice to every connected client of a user; answers how many it reached. */
    int push(String userId, String topic, JsonElement body) {
        Set<String> clients;
        synchronized (online) {
            clients = new HashSet<>(online.getOrDefault(userId, Collections.emptySet()));
        }
        for (String clientId : clients) {
            send(clientId, topic, body);
        }
        return clients.size();
    }

    /** Publishes to one client without a subscription, the way the real server answers requests. */
    void send(String clientId, String topic, JsonElement body) {
        byte[] payload = (body + "|" + System.currentTimeMillis() + "|success").getBytes(StandardCharsets.UTF_8);
        try {
            Method retrieve = sessions.getClass().getDeclaredMethod("retrieve", String.class);
            retrieve.setAccessible(true);
            Object session = retrieve.invoke(sessions, clientId);
            if (session == null) {
                return;
            }
            Method sendPublish = session.getClass().getMethod("sendNotRetainedPublishOnSessionAtQos", Topic.class, MqttQoS.class, ByteBuf.class);
            sendPublish.setAccessible(true);
            sendPublish.invoke(session, new Topic(topic), MqttQoS.AT_MOST_ONCE, Unpooled.wrappedBuffer(payload));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onHttp(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String user = userOf(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (user == null) {
                throw new ImService.ImError(401, "token invalid");
            }
            String data = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
            JsonObject request = data.isEmpty() ? new JsonObject() : JsonParser.parseString(aes(false, data, apiParamSecret)).getAsJsonObject();
            JsonElement result = service.http(this, user, exchange.getRequestURI().getPath().substring(1), request);
            reply.addProperty("code", 200);
            reply.addProperty("message", "ok");
            reply.addProperty("data", result == null ? "" : aes(true, result.toString(), apiParamSecret));
        } catch (ImService.ImError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", 400);
            reply.addProperty("message", "bad request: " + e);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private final class Interceptor extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "im-stand-in";
        }

        @Override
        public void onConnect(InterceptConnectMessage msg) {
            synchronized (online) {
                online.computeIfAbsent(msg.getUsername(), k -> new HashSet<>()).add(msg.getClientID());
            }
        }

        @Override
        public void onDisconnect(InterceptDisconnectMessage msg) {
            gone(msg.getUsername(), msg.getClientID());
        }

        @Override
        public void onConnectionLost(InterceptConnectionLostMessage msg) {
            gone(msg.getUsername(), msg.getClientID());
        }

        private void gone(String user, String clientId) {
            synchronized (online) {
                Set<String> clients = online.get(user);
                if (clients != null) {
                    clients.remove(clientId);
                }
            }
        }

        @Override
        public void onPublish(InterceptPublishMessage msg) {
            ByteBuf buf = msg.getPayload();
            byte[] bytes = new byte[buf.readableBytes()];
            buf.getBytes(buf.readerIndex(), bytes);
            try {
                service.mqtt(ImServer.this, msg.getClientID(), msg.getUsername(), msg.getTopicName(), new String(bytes, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                System.err.println("im stand-in: " + msg.getTopicName() + ": " + e);
            }
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            System.err.println("im stand-in broker: " + error);
        }
    }
}
