package stubserver.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server (not the real service): an HTTP server on 127.0.0.1 that
 * answers the endpoints of com.lorneno.talk.ui.nim.ApiUrls in the app's request and reply form,
 * with all state in memory.
 *
 * Requests: parameters come from the query string and a form body; when they carry cer, data and
 * sign (app.config.RequestEncryptor's encoding) they are opened with ApiCodec and their fields join
 * the plain ones. Replies: {"code": "0" or an error code, "msg", "resultData"}, sealed as
 * {"cer", "data", "sign"}, which NimAccountApi.decryptResponse opens and checks.
 *
 * Adding endpoints: one class per area in this package implementing {@link Area} (see AccountApi);
 * its register method calls {@link #on} for each path (the ApiUrls constant without the base URL,
 * e.g. "user/login"); add an instance to {@link #areas()}. Handlers read {@link Request#param},
 * find the caller with accounts().session(request), and return {@link Reply#ok}, {@link Reply#fail},
 * {@link Reply#plain} (JSON sent unsealed) or {@link Reply#bytes}. Tests reach an area's own state
 * through {@link #area(Class)}.
 *
 * Tests: {@link #shared()} starts one server per class loader on a free port and sets the
 * "talk.server" system property that ApiUrls reads when it loads, so call it before the app first
 * touches ApiUrls (e.g. in @BeforeClass). Codes and captchas the server "sends" are read through
 * accounts().lastCode / lastCaptcha. Runs: start(port) (0 = a free port), url(), stop();
 * main([port]) serves until the process ends.
 */
public final class ApiServer {
    public interface Area {
        void register(ApiServer server);
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private static ApiServer shared;

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<Class<?>, Area> areas = new HashMap<>();
    private final Accounts accounts = new Accounts();

    private static Area[] areas() {
        return new Area[]{new AccountApi(), new AppApi(), new MomentsApi(), new SquareApi(), new WalletArea(), new RedPacketArea(), new TribeArea(), new PersonalArea(),
                new UserArea(),
                new AppServiceArea(),
                new MallPayArea()};
    }

    private ApiServer(int port) throws IOException {
        for (Area area : areas()) {
            areas.put(area.getClass(), area);
            area.register(this);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** The server of this class loader's tests, started on first use. */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("talk.server", shared.url());
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Accounts accounts() {
        return accounts;
    }

    public <T extends Area> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The handler an earlier area set for path (an area may wrap it). */
    Handler handler(String path) {
        return handlers.get(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Reply reply;
        int status = HttpURLConnection.HTTP_OK;
        try {
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                params.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            if (params.containsKey("cer") && params.containsKey("data") && params.containsKey("sign")) {
                String opened = ApiCodec.open(params.remove("cer"), params.remove("data"), params.remove("sign"));
                params.putAll(form(opened));
            }
            Handler handler = handlers.get(path);
            if (handler == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                reply = Reply.fail("404", "no such endpoint: " + path);
            } else {
                synchronized (accounts) {
                    reply = handler.handle(new Request(this, path, params, body, type));
                }
            }
        } catch (SecurityException e) {
            reply = Reply.fail("401", "bad sign");
        } catch (Exception e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            reply = Reply.fail("500", String.valueOf(e));
        }
        byte[] out;
        String outType;
        if (reply.bytes != null) {
            out = reply.bytes;
            outType = reply.type;
        } else {
            try {
                JsonElement json = reply.sealed ? ApiCodec.seal(reply.json.toString()) : reply.json;
                out = json.toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new IOException(e);
            }
            outType = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", outType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    public static final class Request {
        public final ApiServer server;
        public final String path;
        public final byte[] body;
        public final String contentType;
        private final Map<String, String> params;

        Request(ApiServer server, String path, Map<String, String> params, byte[] body, String contentType) {
            this.server = server;
            this.path = path;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
        }

        /** The parameter's value, or "" when absent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public Map<String, String> params() {
            return params;
        }
    }

    public static final class Reply {
        final JsonElement json;
        final boolean sealed;
        final String type;
        final byte[] bytes;

        private Reply(JsonElement json, boolean sealed, String type, byte[] bytes) {
            this.json = json;
            this.sealed = sealed;
            this.type = type;
            this.bytes = bytes;
        }

        public static Reply ok(Object resultData) {
            JsonObject json = envelope("0", "success");
            json.add("resultData", GSON.toJsonTree(resultData));
            return new Reply(json, true, null, null);
        }

        public static Reply fail(String code, String msg) {
            return new Reply(envelope(code, msg), true, null, null);
        }

        /** A failure that still carries data (e.g. the tries left after a wrong password). */
        public static Reply fail(String code, String msg, Object resultData) {
            JsonObject json = envelope(code, msg);
            json.add("resultData", GSON.toJsonTree(resultData));
            return new Reply(json, true, null, null);
        }

        public static Reply plain(JsonElement json) {
            return new Reply(json, false, null, null);
        }

        public static Reply bytes(String type, byte[] body) {
            return new Reply(null, false, type, body);
        }

        private static JsonObject envelope(String code, String msg) {
            JsonObject json = new JsonObject();
            json.addProperty("code", code);
            json.addProperty("msg", msg);
            return json;
        }
    }
}
