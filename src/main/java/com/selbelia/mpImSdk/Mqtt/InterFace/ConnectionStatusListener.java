package com.selbelia.mpImSdk.Mqtt.InterFace;

/** The MQTT connection's state: 0 connected, 1 gave up or kicked off (with the reason), 2 connecting. */
public interface ConnectionStatusListener {
    void ConnectionStatusChanged(int status, String message);
}
