/*
 * Holds one request's outcome. It can only be built through success or error, so one side is
 * always null. isSuccess only checks that error is null, so success(null) still counts as a
 * success.
 */
package com.fenretix.volley;

/**
 * Outcome of one request: the parsed result, or the error.
 */
public class Response<T> {

    /**
     * The parsed reply; null whenever error is set.
     */
    public final T result;

    public final VolleyError error;

    private Response(T result, VolleyError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> success(T result) {
        return new Response<>(result, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
