package com.fenretix.volley.oio;

/** Logger handle of the OIO client, as passed to the app's log helper. */
public interface OLog {
}
