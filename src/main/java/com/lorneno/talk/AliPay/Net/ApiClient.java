/*
 * Builds Retrofit clients for the order endpoints and runs their calls asynchronously, turning
 * each outcome into a ResultCallback method. createApi assembles an OkHttp client with body
 * logging, ten-second timeouts and an interceptor that adds an Accept-Language header from the
 * stored app language. enqueueCall first checks connectivity and fails fast with a toast and
 * onFailure when offline. It then sorts responses into success, business error or failure using
 * the BaseResponseVo flag. The class is a lazily created singleton, but each createApi call builds
 * a new client and overwrites the shared apiService field.
 */
package com.lorneno.talk.AliPay.Net;

import android.accounts.NetworkErrorException;
import android.app.AlertDialog;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.lorneno.talk.AliPay.CustomToast;
import com.lorneno.talk.AliPay.Net.entity.BaseResponseVo;
import com.lorneno.talk.LanguageManager;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static volatile ApiClient instance;
    private static OrderApi apiService;
    private static final int CONNECT_TIMEOUT_SECONDS = 10;
    private static final int READ_TIMEOUT_SECONDS = 10;
    private static final int WRITE_TIMEOUT_SECONDS = 10;
    private static final int LONG_TIMEOUT_SECONDS = 30;
    private static final int UPLOAD_TIMEOUT_SECONDS = 30;

    private Gson gson = new Gson();

    /**
     * Returns false when offline, and the request is then never enqueued; the toast and the
     * onFailure call happen only if a callback was given.
     */
    private <T> boolean checkNetwork(ResultCallback<T> mCallBack, Call<T> mCall) {
        if (!NetworkUtils.isConnected()) {
            if (mCallBack != null) {

                final String msg = "Network error";
                CustomToast.showShortText(msg);

                mCallBack.onFailure(mCall, new NetworkErrorException(msg));

            }
            return false;
        }

        return true;
    }



    /**
     * Double-checked locking: the volatile field lets threads skip the lock once the instance has
     * been published.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public OrderApi getApi(String baseUrl) {

        return createApi(baseUrl);


    }

    /**
     * Builds a new OkHttpClient and Retrofit on each call; BODY-level logging writes full request
     * and response bodies to the log.
     */
    public OrderApi createApi(String baseUrl) {

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The logger is added first, so it sees the request before LanguageInterceptor adds
        // Accept-Language. Retry on connection failure is off, so a dropped connection goes
        // straight to onFailure instead of resending the POST.
        final OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new LanguageInterceptor())
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();
        // Overwrites the static field, so it always holds the API from the latest createApi call.
        apiService = retrofit.create(OrderApi.class);

        return apiService;
    }

    /**
     * The request submits the control, and the request result is maintained by the callback
     */
    public <T> void enqueue(final ResultCallback<T> mCallBack, final Call<T> mCall) {

        // Null arguments throw before any network check, and this entry point always asks for
        // errors to be shown.
        if (mCallBack == null || mCall == null) {
            throw new RuntimeException("mCallBack or mCall can not be null");
        }
        enqueueCall(mCallBack, mCall, true);
    }

    /**
     * The request submits the control, and the request result is maintained by the callback
     * <p/>
     * showError 是否提示错误信息
     */
    public <T> void enqueueCall(@NonNull final ResultCallback<T> mCallBack, @NonNull final Call<T> mCall, final boolean showError) {

        // First check if the network exists
        if (!checkNetwork(mCallBack, mCall)) {
            return;
        }

        // Retrofit runs the call in the background and, on Android, delivers these callbacks on
        // the main thread.
        mCall.enqueue(new Callback<T>() {
            @Override

            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit returns a null body for non-2xx status codes, so those responses take
                // the else branch and become onFailure with the localized server-failure message.
                if (response != null && response.body() != null) {
                    if (response.body() instanceof BaseResponseVo) {
                        BaseResponseVo vo = (BaseResponseVo) response.body();
                        // isSuccessful is read from the parsed payload, not from the HTTP status.
                        if (vo.isSuccessful()) {
                            String.valueOf(vo.getResult());
                            if (mCallBack != null) {
                                mCallBack.onSuccess(call, vo);
                            }

                        }else {
                            // The callback is told of a business error whether or not errors
                            // are shown.
                            if (mCallBack != null) {
                                mCallBack.onBusinessError(call, vo);
                            }
                        }
                    }
                } else {
                    if (mCallBack != null) {
                        final String msg = AppApplication.getInstance().getString(R.string.net_server_response_failed);

                        // showError only controls the toast; onFailure is called either way.
                        if (showError) {
                            CustomToast.showShortText(msg);
                        }
                        mCallBack.onFailure(mCall, new RuntimeException(msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (showError) {
                    if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                    }
                }
                // Transport errors, timeouts and conversion errors arrive here, and the throwable
                // is passed to the callback unchanged.
                if (mCallBack != null) {
                    mCallBack.onFailure(mCall, t);
                }
            }
        });
    }

    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;



    /**
     * Application interceptor that sets Accept-Language on every outgoing request built by
     * createApi.
     */
    private static class LanguageInterceptor implements Interceptor {

        /**
         * Maps the stored language to one supported tag after turning underscores into hyphens.
         * For example, zh_HK becomes zh-HK and then zh-TW, zh_CN gives zh-CN, pt_BR gives pt, and
         * an unlisted value such as it falls back to en. The traditional Chinese checks must come
         * before the plain zh check, which would otherwise catch them. A missing app instance, an
         * empty stored value or any exception also yields en.
         */
        private String resolveLanguage() {
            try {
                final AppApplication app = AppApplication.getInstance();
                if (app == null) {
                    return "en";
                }
                final String stored = LanguageManager.getLanguage(app);
                if (TextUtils.isEmpty(stored)) {
                    return "en";
                }

                final String normalized = stored.replace('_', '-');
                if (normalized.startsWith("zh-TW") || normalized.startsWith("zh-HK") || normalized.startsWith("zh-MO")) {
                    return "zh-TW";
                }
                if (normalized.startsWith("zh") || normalized.startsWith("zh-CN")) {
                    return "zh-CN";
                }
                if (normalized.startsWith("en")) {
                    return "en";
                }
                if (normalized.startsWith("ja")) {
                    return "ja";
                }
                if (normalized.startsWith("ko")) {
                    return "ko";
                }
                if (normalized.startsWith("fr")) {
                    return "fr";
                }
                if (normalized.startsWith("es")) {
                    return "es";
                }
                if (normalized.startsWith("de")) {
                    return "de";
                }
                if (normalized.startsWith("pt")) {
                    return "pt";
                }
                if (normalized.startsWith("ar")) {
                    return "ar";
                }
                return "en";
            } catch (Exception ignore) {
                return "en";
            }
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            final Request original = chain.request();
            final String language = resolveLanguage();
            // header() replaces any Accept-Language already on the request, while the method and
            // body are passed through unchanged.
            final Request.Builder requestBuilder = original.newBuilder()
                    .header("Accept-Language", language)
                    .method(original.method(), original.body());

            return chain.proceed(requestBuilder.build());
        }
    }



}
