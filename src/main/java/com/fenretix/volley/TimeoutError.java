package com.fenretix.volley;

/** The request did not finish in time. */
public class TimeoutError extends VolleyError {

    public TimeoutError() {
    }
}
