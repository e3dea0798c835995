/*
 * Holds one server per process: its handler stores each correctly signed PUT under the path minus
 * its leading slash and serves it to GET without any signature check, keeping keys and objects in
 * static maps that object() reads directly.
 */
package stubserver.oss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the object store (not the real service): PutObject with a temporary key signed the
 * OSS way ("OSS keyId:signature", HMAC-SHA1 over verb, Content-MD5, Content-Type, Date, x-oss-
 * headers and /bucket/key), and GET of a stored object, on 127.0.0.1; objects kept in memory.
 * Start: {@code OssServer.start(port)} (0 = a free port) and give {@link #endpoint()} to
 * ChatManager.init as the OSS endpoint. Keys come from {@link #issueCredential()} (the IM server's
 * getOssToken).
 */
public final class OssServer {
    private static final Map<String, String[]> credentials = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private static OssServer running;
    private final HttpServer http;

    private OssServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "oss-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static synchronized OssServer start(int port) throws IOException {
        if (running == null) {
            running = new OssServer(port);
        }
        return running;
    }

    public String endpoint() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A new temporary key: {AccessKeyId, AccessKeySecret, SecurityToken}. */
    public static String[] issueCredential() {
        SecureRandom random = new SecureRandom();
        String[] key = {"STS." + Long.toHexString(random.nextLong()), Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()), Long.toHexString(random.nextLong())};
        credentials.put(key[0], key);
        return key;
    }

    /** A stored object's bytes, or null. */
    public static byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status;
        byte[] reply = new byte[0];
        if (method.equals("PUT")) {
            status = authorized(exchange, path) ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_FORBIDDEN;
            if (status == HttpURLConnection.HTTP_OK) {
                objects.put(path.substring(1), body);
                exchange.getResponseHeaders().set("ETag", "\"" + hex(md5(body)) + "\"");
            }
        } else if (method.equals("GET") && objects.containsKey(path.substring(1))) {
            status = HttpURLConnection.HTTP_OK;
            reply = objects.get(path.substring(1));
        } else {
            // Other methods get 405 and errors carry no body here, whereas the real service also
            // handles HEAD and DELETE and returns errors as XML.
            status = method.equals("GET") ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_BAD_METHOD;
        }
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static boolean authorized(HttpExchange exchange, String resource) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) {
            return false;
        }
        String[] key = credentials.get(auth.substring(4, auth.lastIndexOf(':')));
        if (key == null || !key[2].equals(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
            return false;
        }
        List<String> ossHeaders = new ArrayList<>();
        exchange.getRequestHeaders().forEach((name, values) -> {
            if (name.toLowerCase().startsWith("x-oss-")) {
                ossHeaders.add(name.toLowerCase() + ":" + String.join(",", values) + "\n");
            }
        });
        ossHeaders.sort(null);
        // The Date is signed but its age is never checked, and query subresources are left out of
        // the signed resource; the real service refuses a skewed clock and signs those
        // subresources.
        String toSign = exchange.getRequestMethod() + "\n" + header(exchange, "Content-MD5") + "\n" + header(exchange, "Content-Type") + "\n"
                + header(exchange, "Date") + "\n" + String.join("", ossHeaders) + resource;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key[1].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
            return auth.substring(auth.lastIndexOf(':') + 1).equals(signature);
        } catch (Exception e) {
            return false;
        }
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
