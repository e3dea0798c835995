/*
 * Turns a service interface into calls through a dynamic proxy. Each proxied method returns an
 * unsent Call, and Call.execute comes back to execute here. execute serialises the body with Gson,
 * lets RewriteRequestBody produce the text, and sends it synchronously through BasicNetwork.
 * Before connecting, HurlStack passes each URL through rewriteUrl. The reply is parsed, optionally
 * rewritten by RewriteResponseBody, and mapped into the call's result type. Calls in flight are
 * kept in a concurrent set so that cancelAll can flag them. The cancel flag is checked before
 * sending and again after the reply arrives.
 */
package com.fenretix.volley.oio;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.fenretix.volley.AuthFailureError;
import com.fenretix.volley.NetworkError;
import com.fenretix.volley.ParseError;
import com.fenretix.volley.Request;
import com.fenretix.volley.Response;
import com.fenretix.volley.ServerError;
import com.fenretix.volley.TimeoutError;
import com.fenretix.volley.VolleyError;
import com.fenretix.volley.toolbox.CancelError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.http.POST;

/**
 * A small client that turns a service interface into calls: each method, marked with
 * {@code @POST("path")}, sends its one argument as a JSON body to the base URL plus the path and
 * reads the JSON reply into the type its {@code Call<T>} names. Volley sends the requests.
 */
public class OIO {

    /**
     * Gson is thread-safe, so one instance serves every call.
     */
    private static final Gson GSON = new Gson();

    private final String baseUrl;
    private final int timeoutMs;
    private final Dns dns;
    private final RewriteRequestBody requestBody;
    private final RewriteResponseBody responseBody;
    private final Network network;
    /**
     * Holds only the calls currently inside execute. It is concurrent so that cancelAll can
     * iterate while other threads add and remove calls.
     */
    private final Set<Call<?>> calls = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public OIO(String baseUrl, int timeoutSeconds, Dns dns, RewriteRequestBody requestBody, RewriteResponseBody responseBody) {
        this.baseUrl = baseUrl;
        // Seconds become milliseconds for Volley's retry policy, for example 15 becomes 15000.
        this.timeoutMs = timeoutSeconds * 1000;
        this.dns = dns;
        this.requestBody = requestBody;
        this.responseBody = responseBody;
        // Every outgoing URL passes through rewriteUrl before HurlStack opens the connection.
        this.network = new BasicNetwork(new HurlStack(this::rewriteUrl));
    }

    /**
     * Matches the calls of one service method, named by its interface, name and parameter types.
     */
    public interface Filter {
        boolean apply(Call<?> call);
    }

    /**
     * Matches by declaring-class identity, method name and the exact parameter-type array, so
     * overloads are told apart. Passing no parameter types matches only no-argument methods.
     */
    public static Filter filter(Class<?> service, String methodName, Class<?>... parameterTypes) {
        return call -> call.method.getDeclaringClass() == service
                && call.method.getName().equals(methodName)
                && Arrays.equals(call.method.getParameterTypes(), parameterTypes);
    }

    /**
     * Cancels the running calls the filter matches; a cancelled call ends with a CancelError.
     */
    public void cancelAll(Object filter) {
        // Takes Object so that any tag can be passed, but anything that is not a Filter cancels
        // nothing.
        if (!(filter instanceof Filter)) return;
        // Cancelling only sets a flag: a request already on the wire still finishes, and execute
        // then replaces its result with a CancelError.
        for (Call<?> call : calls) {
            if (((Filter) filter).apply(call)) call.cancel();
        }
    }

    @SuppressWarnings("unchecked")
    public <S> S create(Class<S> service) {
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            // equals, hashCode and toString on the proxy are answered by this OIO instance.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            POST post = method.getAnnotation(POST.class);
            if (post == null) {
                throw new IllegalStateException("No @POST on " + method);
            }
            // The return type must be parameterised, for example Call<LoginResult> gives
            // LoginResult. A raw return type fails this cast.
            Type resultType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            // Only the first argument is sent. A method with no arguments sends an empty JSON
            // object.
            Object body = args == null || args.length == 0 ? null : args[0];
            // The URL is fixed when the Call is made, and nothing is sent until execute.
            return new Call<>(this, method, body, resultType, new ProtectedRequest("POST", Uri.parse(join(baseUrl, post.value()))));
        });
    }

    private static String join(String base, String path) {
        String b = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        String p = path.startsWith("/") ? path.substring(1) : path;
        return b + "/" + p;
    }

    @SuppressWarnings("unchecked")
    <T> Response<T> execute(Call<T> call) {
        // Registered before the first cancel check so that cancelAll can reach the call for its
        // whole run. The finally block always removes it.
        calls.add(call);
        try {
            if (call.isCanceled()) return Response.error(new CancelError());
            JsonElement json = call.body == null ? new JsonObject() : GSON.toJsonTree(call.body);
            String body = requestBody != null ? requestBody.onRequestJsonElement(call.request(), json) : json.toString();
            NetworkResponse reply;
            try {
                // Blocks the calling thread until the reply arrives or the single attempt times
                // out.
                reply = network.performRequest(new JsonBodyRequest(call.request().uri().toString(), body, timeoutMs));
            } catch (com.android.volley.VolleyError e) {
                return Response.error(toError(e));
            }
            // A call cancelled while in flight discards its reply.
            if (call.isCanceled()) return Response.error(new CancelError());
            try {
                // Uses the charset from the Content-Type header, or UTF-8 when there is none.
                JsonElement result = JsonParser.parseString(new String(reply.data, HttpHeaderParser.parseCharset(reply.headers, "UTF-8")));
                // The rewriter may replace the tree or throw. A throw ends up as a ParseError
                // below.
                if (responseBody != null) result = responseBody.onResponseJson(call.request(), result);
                // org.json's JSONObject is rebuilt from the JSON text instead of being made by
                // Gson.
                if (call.resultType == JSONObject.class) {
                    return Response.success((T) new JSONObject(result.toString()));
                }
                return Response.success(GSON.fromJson(result, call.resultType));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        } finally {
            calls.remove(call);
        }
    }

    /**
     * Maps Volley's error classes onto this client's. Subclasses such as Volley's
     * NoConnectionError fall under NetworkError, and anything unmatched becomes the base
     * VolleyError with the original as its cause.
     */
    private static VolleyError toError(com.android.volley.VolleyError e) {
        if (e instanceof com.android.volley.TimeoutError) return new TimeoutError();
        if (e instanceof com.android.volley.AuthFailureError) return new AuthFailureError(e.networkResponse);
        if (e instanceof com.android.volley.ServerError) return new ServerError(e.networkResponse);
        if (e instanceof com.android.volley.NetworkError) return new NetworkError(e);
        return new VolleyError(e);
    }

    /**
     * Plain-HTTP hosts given by name are replaced by the first address the Dns gives; HTTPS keeps
     * its host name (the certificate is checked against it), and IP literals need no lookup.
     */
    private String rewriteUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (dns == null || host == null || !"http".equalsIgnoreCase(uri.getScheme())
                || host.matches("\\d+(\\.\\d+){3}") || host.contains(":")) {
            return url;
        }
        try {
            List<InetAddress> addresses = dns.lookup(host);
            if (addresses == null || addresses.isEmpty()) return url;
            InetAddress address = addresses.get(0);
            // IPv6 addresses are bracketed for the authority, for example "[::1]".
            String hostAddress = address instanceof Inet6Address ? "[" + address.getHostAddress() + "]" : address.getHostAddress();
            String authority = hostAddress + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
            return uri.buildUpon().encodedAuthority(authority).build().toString();
        } catch (Exception e) {
            dns.onRewriteUrlException(e);
            return url;
        }
    }

    private static final class JsonBodyRequest extends Request<Void> {
        private final byte[] body;

        JsonBodyRequest(String url, String body, int timeoutMs) {
            super(Method.POST, url, null);
            // Encoded as UTF-8 to match the charset named in getBodyContentType.
            this.body = body.getBytes(StandardCharsets.UTF_8);
            setShouldCache(false);
            // Zero retries with a backoff of 1 means one attempt, bounded by timeoutMs.
            setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1f));
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            return body;
        }

        /** Not used: the reply is read by {@link OIO#execute}, which sends synchronously. */
        @Override
        protected com.android.volley.Response<Void> parseNetworkResponse(NetworkResponse response) {
            return com.android.volley.Response.success(null, null);
        }

        /**
         * Nothing to deliver: the request is handed straight to the network and never queued with
         * a listener.
         */
        @Override
        protected void deliverResponse(Void response) {
        }
    }
}
