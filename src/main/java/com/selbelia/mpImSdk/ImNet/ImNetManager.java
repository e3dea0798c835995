/*
 * Turns server addresses into cached Retrofit services and runs their calls. getmRemoteService
 * builds one service per base URL over a shared OkHttp client, and postReq enqueues a call and
 * sorts the reply into success, server error or failure before handing it to an ImNetCallback.
 * Each service posts Retrofit callbacks to the main looper, so for its calls the ImNetCallback
 * methods run on the main thread.
 */
package com.selbelia.mpImSdk.ImNet;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.mpImSdk.ImNet.entity.BaseResponseVo;
import com.selbelia.mpImSdk.ImNet.entity.EncryptResponseVo;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Utils.AESUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for a server address and runs requests. A reply with code 200 is a
 * success and its data is decrypted with ApiParamSecret; callbacks run on the main thread.
 */
public class ImNetManager {
    public static final int SUCCESS = 200;
    /**
     * volatile lets the double-checked creation in instance() publish a fully built object to
     * other threads.
     */
    private static volatile ImNetManager mInstance;
    /**
     * One service per base URL; it is only touched inside the synchronized getmRemoteService,
     * since HashMap is not thread-safe.
     */
    private final Map<String, ImRemoteService> services = new HashMap<>();
    /**
     * Shared by every service, so all base URLs use one connection pool and the same 15-second
     * connect and read limits.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImNetManager instance() {
        if (mInstance == null) {
            synchronized (ImNetManager.class) {
                if (mInstance == null) {
                    mInstance = new ImNetManager();
                }
            }
        }
        return mInstance;
    }

    public synchronized ImRemoteService getmRemoteService(String baseUrl) {
        ImRemoteService service = services.get(baseUrl);
        if (service == null) {
            // Retrofit requires baseUrl to end in "/" and throws IllegalArgumentException
            // otherwise; the relative paths in ImRemoteService are appended after it.
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ImRemoteService.class);
            services.put(baseUrl, service);
        }
        return service;
    }

    public void postReq(final ImNetCallback<EncryptResponseVo> callback, Call<EncryptResponseVo> call) {
        call.enqueue(new Callback<EncryptResponseVo>() {
            @Override
            public void onResponse(Call<EncryptResponseVo> call, Response<EncryptResponseVo> response) {
                // Retrofit leaves the body null for non-2xx HTTP codes and for an empty body, so
                // an HTTP 500 reaches onFailure as "HTTP 500", not onError.
                EncryptResponseVo body = response.body();
                if (body == null) {
                    callback.onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // This is the server's own code field: an HTTP 200 reply whose code is, say, 500
                // goes to onError with a null result.
                if (body.getCode() != SUCCESS) {
                    callback.onError(call, new BaseResponseVo<>(body.getCode(), body.getMessage(), null));
                    return;
                }
                Object result;
                try {
                    // Null or empty data yields a null result without decrypting; otherwise
                    // fastjson parses the decrypted text into whatever JSON value it holds.
                    result = TextUtils.isEmpty(body.getData()) ? null
                            : JSON.parse(AESUtil.decrypt(body.getData(), ChatManager.Instance().getApiParamSecret()));
                } catch (Exception e) {
                    callback.onFailure(call, e);
                    return;
                }
                callback.onSuccess(call, new BaseResponseVo<>(body.getCode(), body.getMessage(), result));
            }

            @Override
            public void onFailure(Call<EncryptResponseVo> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
