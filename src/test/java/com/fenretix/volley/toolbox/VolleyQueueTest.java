/*
 * Tests image loading through the toolbox's Volley queue: an ImageLoader fetches a PNG from a
 * local HttpServer, stores the bitmap in the caller's ImageCache and shows it in an ImageView
 * through a listener. The server counts requests to /logo.png, so the test can show a single
 * download. A second test uses a queue whose network always throws and records queue events. From
 * those events it checks that the loader's request was queued and that cancelling by type marks it
 * cancelled.
 */
package com.fenretix.volley.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.NoConnectionError;
import com.android.volley.toolbox.NoCache;
import com.fenretix.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolleyQueueTest {

    private HttpServer server;
    /**
     * Counts requests to the image path; the first test expects exactly one, so the image is
     * downloaded once.
     */
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // A 4×3 red bitmap is encoded to PNG once, and every request gets those bytes; the width
        // of 4 is what the test later finds on the shown bitmap.
        Bitmap red = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/logo.png", exchange -> {
            hits.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void imageComesThroughTheQueueIntoTheViewAndTheCache() throws Exception {
        Map<String, Bitmap> cache = new HashMap<>();
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        ImageLoader loader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png";

        loader.get(url, ImageLoader.getImageListener(view, android.R.drawable.ic_menu_gallery, android.R.drawable.ic_delete));
        long end = System.currentTimeMillis() + 10000;
        // The cache and the view are filled through main-thread callbacks, so the loop idles the
        // main looper until the cache holds the bitmap or ten seconds pass.
        while (cache.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Further idling runs main-thread work still pending after the cache fill, such as the
        // view update checked below.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertEquals(1, hits.get());
        assertEquals(1, cache.size());
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertNotNull(shown);
        assertEquals(4, shown.getWidth());
        queue.stop();
    }

    @Test
    public void imageDownloadsCanBeCancelledByType() {
        List<com.android.volley.Request<?>> queued = new ArrayList<>();
        // Every network attempt throws NoConnectionError, and this queue is not started here, so
        // the request can only sit queued until it is cancelled.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            throw new NoConnectionError();
        });
        // The listener keeps each request at REQUEST_QUEUED, which is how the test reaches the
        // ImageRequest that ImageLoader builds internally.
        queue.addRequestEventListener((request, event) -> {
            if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED) queued.add(request);
        });
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new ImageLoader(queue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                // Returning null makes every lookup a cache miss, so get has to queue a network
                // request.
                return null;
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
            }
        }).get("http://127.0.0.1/a.png", ImageLoader.getImageListener(view, 0, 0));

        // The predicate matches by request type, cancelling the one ImageRequest that was queued.
        queue.cancelAll(request -> request instanceof ImageRequest);

        assertEquals(1, queued.size());
        assertTrue(queued.get(0).isCanceled());
    }
}
