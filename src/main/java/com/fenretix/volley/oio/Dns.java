package com.fenretix.volley.oio;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Resolves host names for the OIO client.
 */
public interface Dns {

    List<InetAddress> lookup(String host) throws UnknownHostException;

    /**
     * Told when resolving a request's host failed, before the request goes out unchanged.
     */
    default void onRewriteUrlException(Exception e) {
    }
}
