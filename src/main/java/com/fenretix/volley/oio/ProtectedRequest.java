package com.fenretix.volley.oio;

import android.net.Uri;

/**
 * What a call will send: the method and the address, read-only.
 */
public final class ProtectedRequest {

    private final String method;
    private final Uri uri;

    ProtectedRequest(String method, Uri uri) {
        this.method = method;
        this.uri = uri;
    }

    public String method() {
        return method;
    }

    public Uri uri() {
        return uri;
    }

    public boolean isHttps() {
        return "https".equalsIgnoreCase(uri.getScheme());
    }
}
