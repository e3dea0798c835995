package com.fenretix.volley;

import com.android.volley.NetworkResponse;

/**
 * Base of the errors a request through this client ends with; networkResponse is set when the
 * server answered.
 */
public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError() {
    }

    public VolleyError(NetworkResponse response) {
        super(response);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
