package com.fenretix.volley.toolbox;

import com.fenretix.volley.VolleyError;

/** The request was cancelled before its result was used. */
public class CancelError extends VolleyError {

    public CancelError() {
    }
}
