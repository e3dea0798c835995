/*
 * Builds OkHttp requests for GET, for form or custom-typed POST, and for multipart uploads, and
 * sends each one through enqueue, which passes the outcome to deliver for posting onto the main
 * looper. The shared instance holds one OkHttpClient and one main-thread Handler, and init creates
 * both. So init must run once with any Context before the first request, because enqueue and
 * deliver use these two fields.
 */
package com.netease.nim.uikit.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorneno.talk.bean.MultipartFromRequestBody;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The HTTP client of the app's API calls. Requests run on OkHttp's threads; each reply (body,
 * HTTP status, or the error with status -1) reaches the callback on the main thread.
 */
public class NimHttpClient {
    /**
     * Body type used when the headers carry no Content-Type, and for every plain form POST.
     */
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static NimHttpClient instance;

    private OkHttpClient client;
    private Handler mainHandler;

    public interface NimHttpCallback {
        void onResponse(String response, int code, Throwable exception);
    }

    /**
     * Synchronized, so two threads asking first still share one instance; it stays unusable until
     * init runs.
     */
    public static synchronized NimHttpClient getInstance() {
        if (instance == null) {
            instance = new NimHttpClient();
        }
        return instance;
    }

    /**
     * Connect waits 15 s, reads and writes 30 s each; calling init again swaps in a new client and
     * handler for later calls.
     */
    public void init(Context context) {
        mainHandler = new Handler(context.getMainLooper());
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /** GET. */
    public void execute(String url, NimHttpCallback callback) {
        execute(url, null, null, false, callback);
    }

    /** POST of a form body. */
    public void execute(String url, String body, NimHttpCallback callback) {
        execute(url, null, body, true, callback);
    }

    /** POST with headers; the body's type is the Content-Type header, or a form. */
    public void execute(String url, Map<String, String> headers, String body, NimHttpCallback callback) {
        execute(url, headers, body, true, callback);
    }

    /**
     * When post is false the request stays a GET and body is ignored, though headers are still
     * sent. A Content-Type header is sent as a header and also types the body: with
     * {"content-type": "application/json"}, the body goes as JSON, not as a form.
     */
    public void execute(String url, Map<String, String> headers, String body, boolean post, NimHttpCallback callback) {
        Request.Builder request = new Request.Builder().url(url);
        MediaType type = FORM;
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
                if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                    type = MediaType.parse(header.getValue());
                }
            }
        }
        if (post) {
            // A null body becomes an empty string, because an OkHttp POST needs a request body.
            request.post(RequestBody.create(type, body == null ? "" : body));
        }
        enqueue(request.build(), callback);
    }

    /** POST of a multipart form: the text fields, then each local file under the files' field name. */
    public void uploadFiles(String url, MultipartFromRequestBody body, NimHttpCallback callback) {
        // Text fields are added before files; a null field value is sent as an empty string rather
        // than dropped.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (body.getmBodyMaps() != null) {
            for (Map.Entry<String, String> field : body.getmBodyMaps().entrySet()) {
                form.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
            }
        }
        if (body.getmFileUrls() != null) {
            for (String path : body.getmFileUrls()) {
                File file = new File(path);
                // Every file goes under the same field name with the same media type, and its own
                // name as the part's file name.
                form.addFormDataPart(body.getmFilesKeyName(), file.getName(),
                        RequestBody.create(MediaType.parse(body.getmFilesType()), file));
            }
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /**
     * Both OkHttp callbacks run on its worker threads, so neither touches the UI directly.
     */
    private void enqueue(Request request, final NimHttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, -1, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any HTTP status, 200 or 500 alike, arrives with its body and real code; -1
                    // means only that the call or the body read failed. The body is read here, off
                    // the main thread.
                    deliver(callback, response.body().string(), response.code(), null);
                } catch (IOException e) {
                    deliver(callback, null, -1, e);
                } finally {
                    // Closing in finally releases the connection even when reading the body threw.
                    response.close();
                }
            }
        });
    }

    private void deliver(final NimHttpCallback callback, final String response, final int code, final Throwable e) {
        // Runs the callback on the main looper; exception is null whenever a body was read.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(response, code, e);
            }
        });
    }
}
