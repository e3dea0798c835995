package com.selbelia.mpImSdk.Mqtt.Core;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The SDK's MQTT client, run in the app's process over Paho's asynchronous client; callbacks come
 * on Paho's threads.
 */
public class MqttAndroidClient {
    private final MqttAsyncClient client;

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getClientId() {
        return client.getClientId();
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.connect(options, userContext, callback);
    }

    /** A publish that can't go out (e.g. not connected) is dropped without an exception, as on Android's MQTT client. */
    public IMqttDeliveryToken publish(String topic, MqttMessage message) throws MqttException {
        try {
            return client.publish(topic, message);
        } catch (MqttException e) {
            return new MqttDeliveryToken(client.getClientId());
        }
    }

    /** A publish that can't go out (e.g. not connected) reaches the listener's onFailure, as on Android's MQTT client. */
    public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext, IMqttActionListener callback) throws MqttException {
        try {
            return client.publish(topic, message, userContext, callback);
        } catch (MqttException e) {
            MqttDeliveryToken token = new MqttDeliveryToken(client.getClientId());
            token.setUserContext(userContext);
            callback.onFailure(token, e);
            return token;
        }
    }

    public IMqttToken disconnect() throws MqttException {
        return client.disconnect();
    }

    /** Stops delivering messages and connection events to the callback. */
    public void unregisterResources() {
        client.setCallback(null);
    }
}
