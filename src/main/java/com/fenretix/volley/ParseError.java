package com.fenretix.volley;

/** The reply could not be read into the expected result; the cause says why. */
public class ParseError extends VolleyError {

    public ParseError(Throwable cause) {
        super(cause);
    }
}
