/*
 * Runs a Call synchronously and turns its outcome into an Either: Right holds the transformed
 * result and Left holds a Failure. A successful response refreshes the network tracker config
 * before its result is checked. A success with no result becomes a ServerError, and a null
 * response becomes a connection error. The response's own error, or any exception thrown while
 * executing or transforming, goes through parseFailure. parseFailure sends an asynchronous
 * tracking point with device and network details, then maps the throwable's Volley type to a
 * Failure subtype.
 */
package com.fenretix.sdk.wepay.network;

import android.content.Context;
import android.location.Location;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.tracker.NetworkBehaviorTrackService;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.LocationUtils;
import com.fenretix.sdk.wepay.utlis.NetworkUtils;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.sdk.wepay.utlis.SIMUtils;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Function;
import com.fenretix.utils.result.Either;
import com.fenretix.volley.AuthFailureError;
import com.fenretix.volley.NetworkError;
import com.fenretix.volley.ParseError;
import com.fenretix.volley.Response;
import com.fenretix.volley.ServerError;
import com.fenretix.volley.TimeoutError;
import com.fenretix.volley.VolleyError;
import com.fenretix.volley.oio.Call;
import com.fenretix.volley.oio.ProtectedRequest;

import connectivity.ConnectivityHolder;

import java.util.Locale;

public final class ApiHandler {

    /**
     * The identity transform makes Right carry the raw response result.
     */
    public static <T> Either<Failure, T> request(Call<T> call) {
        return request(call, t -> t);
    }

    /**
     * call.execute() runs on the calling thread and its Response is inspected right away, so the
     * caller gets a finished Either, never a pending one.
     */
    public static <T, R> Either<Failure, R> request(Call<T> call, Function<T, R> transformer) {
        // The context is fetched before the try so both failure paths below can pass it to
        // parseFailure.
        Context applicationContext = WbxContext.getInstance().getApplicationContext();
        try {
            Response<T> response = call.execute();
            if (null != response) {
                if (response.isSuccess()) {
                    // This runs for every successful response, including one whose result turns
                    // out to be null below.
                    NetworkBehaviorTrackService.refreshConfigOfTracker();
                    T result = response.result;
                    if (null != result) {
                        // The transformer only ever sees a non-null result; if it throws, the
                        // catch below maps that exception like a network error.
                        return new Either.Right<>(transformer.apply(result));
                    }
                    // A success flag without a body is still treated as a failure, with code "-1".
                    Failure.ServerError failure = new Failure.ServerError("-1", "没有返回数据");
                    return new Either.Left<>(failure);
                } else {
                    return parseFailure(applicationContext, call.request(), response.error);
                }
            }
            // A null response skips parseFailure, so no tracking point is sent for it.
            return new Either.Left<>(new Failure.NetworkConnectionError("与服务器连接超时."));
        } catch (Exception e) {
            PLogUtil.w("Failure in the network request api", e);
            // Every exception is mapped here, whether it came from execute, the transformer or the
            // tracker refresh.
            return parseFailure(applicationContext, call.request(), e);
        }
    }

    /**
     * First sends a tracking point, then maps the throwable; the first matching instanceof branch
     * decides the Failure type, and anything unmatched becomes UnknownError.
     */
    private static <R> Either<Failure, R> parseFailure(Context applicationContext, ProtectedRequest request, Throwable throwable) {
        // Network state is captured now, not inside the callback, so isConnected reflects the
        // moment of failure.
        NetworkInfo networkInfo = ConnectivityHolder.getInstance().getConnectivityManager().getActiveNetworkInfo();
        // The tracking point is sent from the location callback, so this method returns its
        // Failure without waiting for it; a null location is recorded with the 0D fallbacks for
        // latitude and longitude.
        LocationUtils.fetchLastKnownLocationByAsync(
                applicationContext,
                WbxContext.getInstance().getEhkTaskHandler(),
                WbxContext.getInstance().getEhkTaskLoaderHandler(),
                1000L,
                location -> NetworkBehaviorTrackService.point(
                        "网络不可用",
                        MapX.toMap(
                                new Pair<>("location", new LocationUtils.LocationRecord(
                                        ObjectX.safeRun(location, Location::getLatitude, 0D),
                                        ObjectX.safeRun(location, Location::getLongitude, 0D)
                                )),
                                new Pair<>("networkProvider", NetworkUtils.getNetworkProviderName(applicationContext)),
                                new Pair<>("isConnected", networkInfo != null && networkInfo.isConnected()),
                                new Pair<>("ip", NetworkUtils.getClientIp(applicationContext)),
                                new Pair<>("throwable", throwable.getMessage()),
                                new Pair<>("isHttps", request.isHttps()),
                                new Pair<>("host", request.uri().getHost()),
                                new Pair<>("path", request.uri().getPath()),
                                new Pair<>("mobileNetworkProvider", SIMUtils.getProviderNameList(applicationContext)),
                                new Pair<>("mainMobilePhoneNumber", SIMUtils.getMainPhoneNumber(applicationContext))
                        )
                )
        );
        // The debug log prefers the localized message, then the plain message, then toString when
        // both are empty.
        if (null != throwable) {
            String message = throwable.getLocalizedMessage();
            if (TextUtils.isEmpty(message)) {
                message = throwable.getMessage();
            }
            DebugLogUtils.e(TextUtils.isEmpty(message) ? throwable.toString() : message);
        }
        // statusCode stays 0 for non-Volley throwables; a VolleyError with no networkResponse gets
        // the fallback -1, while a ServerError whose response carries 503 yields a message ending
        // in ", 503".
        int statusCode = 0;
        if (throwable instanceof VolleyError) {
            VolleyError volleyError = (VolleyError) throwable;
            statusCode = ObjectX.safeRun(volleyError.networkResponse, networkResponse -> networkResponse.statusCode, -1);
        }
        if (throwable instanceof ServerError) {
            String message = String.format(Locale.CHINA, "服务器链接错误, %d", statusCode);
            Failure.NetworkConnectionError error = new Failure.NetworkConnectionError(message);
            return new Either.Left<>(error);
        } else if (throwable instanceof AuthFailureError) {
            String message = String.format(Locale.CHINA, "服务器认证错误, %d", statusCode);
            Failure.NetworkConnectionError error = new Failure.NetworkConnectionError(message);
            return new Either.Left<>(error);
        } else if (throwable instanceof NetworkError) {
            String message = String.format(Locale.CHINA, "当前网络不可用, %d", statusCode);
            Failure.NetworkConnectionError error = new Failure.NetworkConnectionError(message);
            return new Either.Left<>(error);
        } else if (throwable instanceof ParseError) {
            ParseError parseError = (ParseError) throwable;
            // A parse failure caused by a WbxResultException, such as the one
            // BaseWbxRewriteBody.onResponseJson throws, is surfaced as a WbxResultError rather
            // than a parse error.
            if (parseError.getCause() instanceof WbxResultException) {
                WbxResultException exception = (WbxResultException) parseError.getCause();
                Failure.WbxResultError error = new Failure.WbxResultError(exception);
                return new Either.Left<>(error);
            } else {
                Failure.NetworkConnectionError error = new Failure.NetworkConnectionError("服务器数据解析错误");
                return new Either.Left<>(error);
            }
        } else if (throwable instanceof TimeoutError) {
            Failure.NetworkConnectionError error = new Failure.NetworkConnectionError("与服务器连接超时");
            return new Either.Left<>(error);
        }
        // Plain exceptions that are not Volley errors end up here.
        Failure.UnknownError unknownError = new Failure.UnknownError(throwable.getMessage());
        return new Either.Left<>(unknownError);
    }

}
