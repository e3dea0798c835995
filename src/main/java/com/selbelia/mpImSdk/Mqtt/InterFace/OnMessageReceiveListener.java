package com.selbelia.mpImSdk.Mqtt.InterFace;

/** Listener type ChatManager keeps a list of; no message is dispatched to it. */
public interface OnMessageReceiveListener {
}
