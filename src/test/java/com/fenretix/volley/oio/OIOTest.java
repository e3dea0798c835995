/*
 * Runs OIO, a client that turns annotated interface methods into Call objects, against an
 * in-process HttpServer on a random loopback port. Each OIO gets a base URL, a timeout, an
 * optional Dns and two hooks: the first turns the request and its JSON body into the text that is
 * sent, and the second maps the reply's JSON before it is bound to Echo. The server handler
 * records the last path and body so tests can check what went out. Two latches let a test hold the
 * slow request open while it cancels it. OIORun is checked for main-thread delivery and for timing
 * out work that never finishes.
 */
package com.fenretix.volley.oio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.fenretix.volley.AuthFailureError;
import com.fenretix.volley.ParseError;
import com.fenretix.volley.Response;
import com.fenretix.volley.ServerError;
import com.fenretix.volley.TimeoutError;
import com.fenretix.volley.toolbox.CancelError;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OIOTest {

    /**
     * The public fields match the keys of the server's reply {"name":"paid","amount":12}, which is
     * how the tests expect "paid" and 12.
     */
    public static class Echo {
        public String name;
        public int amount;
    }

    public interface TestService {
        @POST("pay/echo")
        Call<Echo> echo(Map<String, Object> body);

        /**
         * Because the base URL is the server root, this leading-slash path and the relative
         * "pay/echo" both reach /pay/..., as the lastPath check shows.
         */
        @POST("/pay/fail")
        Call<Echo> fail(Map<String, Object> body);

        @POST("pay/slow")
        Call<Echo> slow(Map<String, Object> body);
    }

    private HttpServer server;
    private String lastBody;
    private String lastPath;
    /**
     * The handler counts slowStarted down once the slow request arrives, then blocks on
     * releaseSlow for at most five seconds.
     */
    private final CountDownLatch slowStarted = new CountDownLatch(1);
    private final CountDownLatch releaseSlow = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system choose a free port, which baseUrl reads back from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int status = HttpURLConnection.HTTP_OK;
            String reply = "{\"name\":\"paid\",\"amount\":12}";
            if (lastPath.endsWith("/fail")) {
                // A body containing "auth" yields 401 and any other body yields 500, so this one
                // endpoint can produce both AuthFailureError and ServerError.
                status = lastBody.contains("auth") ? HttpURLConnection.HTTP_UNAUTHORIZED : HttpURLConnection.HTTP_INTERNAL_ERROR;
                reply = "{}";
            } else if (lastPath.endsWith("/slow")) {
                slowStarted.countDown();
                try {
                    releaseSlow.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Releasing the latch first means no handler thread stays blocked on it after the server
        // stops.
        releaseSlow.countDown();
        server.stop(0);
    }

    private String baseUrl() {
        // The trailing slash lets a relative path such as "pay/echo" be appended to the base
        // instead of replacing its last segment.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void serviceCallSendsRewrittenJsonAndReadsTheReply() {
        OIO oio = new OIO(baseUrl(), 5, null,
                (request, element) -> {
                    JsonObject signed = element.getAsJsonObject();
                    // The request hook adds the request's own path to the body, so the sent text
                    // can be checked against both the map and the route.
                    signed.addProperty("path", request.uri().getPath());
                    return signed.toString();
                },
                (request, element) -> element);
        Call<Echo> call = oio.create(TestService.class).echo(Collections.singletonMap("order", "A1"));

        Response<Echo> response = call.execute();

        assertTrue(response.isSuccess());
        assertEquals("paid", response.result.name);
        assertEquals(12, response.result.amount);
        assertEquals("/pay/echo", lastPath);
        // The map serialises to {"order":"A1"}, and the added "path" property follows it in
        // insertion order.
        assertEquals("{\"order\":\"A1\",\"path\":\"/pay/echo\"}", lastBody);
        assertEquals("POST", call.request().method());
    }

    @Test
    public void failuresBecomeTheMatchingErrors() {
        Exception rejected = new IllegalStateException("bad sign");
        // The reply hook throws for every reply it is given; the request hook is null, so bodies
        // go out without rewriting.
        OIO oio = new OIO(baseUrl(), 5, null, null, (request, element) -> {
            throw rejected;
        });
        TestService service = oio.create(TestService.class);

        // The first two calls get 500 and 401. Their assertions show the HTTP status decides the
        // error, not the throwing hook. The echo call gets 200, and only the hook's exception
        // turns it into a ParseError with that exception as the cause and no result.
        Response<Echo> server = service.fail(Collections.singletonMap("k", "v")).execute();
        Response<Echo> auth = service.fail(Collections.singletonMap("k", "auth")).execute();
        Response<Echo> parse = service.echo(Collections.emptyMap()).execute();

        assertTrue(server.error instanceof ServerError);
        assertEquals(500, server.error.networkResponse.statusCode);
        assertTrue(auth.error instanceof AuthFailureError);
        assertTrue(parse.error instanceof ParseError);
        assertSame(rejected, parse.error.getCause());
        assertNull(parse.result);
    }

    @Test
    public void cancelAllStopsOnlyTheFilteredMethod() throws Exception {
        OIO oio = new OIO(baseUrl(), 5, null, null, null);
        TestService service = oio.create(TestService.class);
        AtomicReference<Response<Echo>> slow = new AtomicReference<>();
        // execute blocks until the call ends, so the slow call runs on its own thread while the
        // test cancels it.
        Thread worker = new Thread(() -> slow.set(service.slow(Collections.emptyMap()).execute()));
        worker.start();
        // Waiting for slowStarted ensures the request is already in flight before anything is
        // cancelled.
        assertTrue(slowStarted.await(5, TimeUnit.SECONDS));

        // The filter names an interface method by name and parameter types; cancelling echo, which
        // has nothing in flight, must leave the slow call alone.
        oio.cancelAll(OIO.filter(TestService.class, "echo", Map.class));
        oio.cancelAll(OIO.filter(TestService.class, "slow", Map.class));
        // The server is released only after the cancel, so the call still ends as a CancelError
        // even though a reply then arrives.
        releaseSlow.countDown();
        worker.join(5000);

        assertTrue(slow.get().error instanceof CancelError);
        // A new echo call succeeding shows cancelAll only affects calls in flight at that moment,
        // not later calls of the same method.
        assertTrue(service.echo(Collections.emptyMap()).execute().isSuccess());
    }

    @Test
    public void namedHttpHostIsResolvedThroughTheDns() {
        List<String> asked = new java.util.ArrayList<>();
        AtomicReference<Exception> reported = new AtomicReference<>();
        Dns dns = new Dns() {
            @Override
            public List<InetAddress> lookup(String host) throws UnknownHostException {
                asked.add(host);
                if (host.equals("pay.invalid")) throw new UnknownHostException(host);
                return Collections.singletonList(InetAddress.getByAddress(host, new byte[]{127, 0, 0, 1}));
            }

            @Override
            public void onRewriteUrlException(Exception e) {
                reported.set(e);
            }
        };
        int port = server.getAddress().getPort();

        Response<Echo> ok = new OIO("http://pay.local:" + port, 5, dns, null, null)
                .create(TestService.class).echo(Collections.emptyMap()).execute();
        Response<Echo> unknown = new OIO("http://pay.invalid:" + port, 2, dns, null, null)
                .create(TestService.class).echo(Collections.emptyMap()).execute();

        assertTrue(ok.isSuccess());
        // Each OIO consults the Dns once for its named host, in the order the calls ran.
        assertEquals("[pay.local, pay.invalid]", asked.toString());
        assertTrue(reported.get() instanceof UnknownHostException);
        assertTrue(!unknown.isSuccess());
    }

    @Test
    public void runnerHandsResultsAndTimeoutsToTheMainThread() throws Exception {
        OIORun run = new OIORun(1);
        AtomicReference<Object> used = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        CountDownLatch never = new CountDownLatch(1);

        // The first task's consumer asserts it runs on the main looper before storing "done".
        run.fetchAndUse(null, () -> "done", v -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            used.set(v);
        }, failed::set);
        // This task waits on a latch that is never counted down, so only the runner's timeout can
        // end it, arriving at the error callback as a TimeoutError.
        run.fetchAndUse(null, () -> {
            try {
                never.await();
            } catch (InterruptedException ignored) {
            }
            return "late";
        }, used::set, failed::set);

        long end = System.currentTimeMillis() + 5000;
        // Posted main-thread callbacks run only when the test idles the shadow main looper, so
        // this loop idles it until both callbacks have fired or five seconds pass.
        while ((used.get() == null || failed.get() == null) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("done", used.get());
        assertTrue(failed.get() instanceof TimeoutError);
        run.dispose();
    }
}
