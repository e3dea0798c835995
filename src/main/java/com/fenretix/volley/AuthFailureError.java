package com.fenretix.volley;

import com.android.volley.NetworkResponse;

/** The server refused the request as unauthorised (401 or 403). */
public class AuthFailureError extends VolleyError {

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
