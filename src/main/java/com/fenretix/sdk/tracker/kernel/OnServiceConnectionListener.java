package com.fenretix.sdk.tracker.kernel;

/** Told when a tracker connection is made and lost. */
public interface OnServiceConnectionListener<C> {

    void onConnected(C connection);

    void onDisconnected(C connection);
}
