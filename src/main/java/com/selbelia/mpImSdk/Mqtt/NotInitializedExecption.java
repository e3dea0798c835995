package com.selbelia.mpImSdk.Mqtt;

/** Thrown when the SDK is used before ChatManager.init. */
public class NotInitializedExecption extends RuntimeException {
    public NotInitializedExecption() {
        super("ChatManager.init has not been called");
    }
}
