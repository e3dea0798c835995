/*
 * Converts a client's network and online state codes to and from a two-key JSON object. toJson
 * writes net_state and online_state as ints. fromJson reads them back and wraps them, together
 * with the given client type, in an OnlineStatus.
 */
package app.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineStateJson {
    public static final String NET_STATE_KEY = "net_state";
    public static final String ONLINE_STATE_KEY = "online_state";

    public OnlineStateJson() {
    }

    public static final String toJson(int netState, int onlineState) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("net_state", netState);
            jsonObject.put("online_state", onlineState);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public static final OnlineStatus fromJson(final String config, int clientType) {
        // A null or empty config returns null without any parsing.
        if (TextUtils.isEmpty(config)) {
            return null;
        } else {
            OnlineStatus status = null;

            try {
                final JSONObject jsonObject = new JSONObject(config);
                int netState = jsonObject.getInt("net_state");
                final int onlineState = jsonObject.getInt("online_state");
                status = new OnlineStatus(clientType, netState, onlineState);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return status;
        }
    }
}
