package com.fenretix.volley;

/**
 * Base of the requests sent through a {@link RequestQueue}; Volley does the work.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

    public Request(int method, String url, com.android.volley.Response.ErrorListener listener) {
        super(method, url, listener);
    }
}
