package com.fenretix.volley;

import com.android.volley.Cache;
import com.android.volley.Network;

/**
 * The request queue of this client: Volley's queue with its dispatch threads.
 */
public class RequestQueue extends com.android.volley.RequestQueue {

    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
