package com.fenretix.volley;

/** No connection to the server could be made. */
public class NetworkError extends VolleyError {

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
