package com.fenretix.volley;

import com.android.volley.NetworkResponse;

/** The server answered with an error status (4xx or 5xx). */
public class ServerError extends VolleyError {

    public ServerError(NetworkResponse response) {
        super(response);
    }
}
