/*
 * Base for the wallet requests: a subclass gives the endpoint through getPath and consumes the
 * reply in handleResult, while this class builds and sends the call. Params must be set through
 * postJson or setRequestParams before execute, which joins them into a key=value query, encrypts
 * it with RequestEncryptor, sends it through NimHttpClient and decrypts the reply with
 * NimAccountApi. handleResult receives null whenever the reply is empty or cannot be decrypted or
 * parsed, so subclasses treat null as failure.
 */
package com.lorneno.talk.soter.net;

import android.text.TextUtils;

import app.config.RequestEncryptor;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.netease.nim.uikit.common.http.NimHttpClient;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

abstract class RemoteBase {

    private static final String TAG = "RemoteBase";

    private static final String KEY_USERNAME = "kik_username";
    private static final String KEY_USERTOKEN = "kik_usertoken";

    /**
     * Set by setRequestParams; while null, execute requests the bare path with no query.
     */
    private JSONObject params = null;

    protected abstract String getPath();

    abstract void handleResult(JSONObject jsonObject);

    public void execute() {

        StringBuilder paramBuf = null;
        if (params != null) {
            paramBuf = new StringBuilder();
            // Each pair is written as key=URL-encoded value followed by &, so params {a:1, b:2}
            // become "a=1&b=2&", in the order params.keys() yields.
            for (Iterator keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next().toString();
                paramBuf.append(key);
                paramBuf.append("=");
                paramBuf.append(URLEncoder.encode(params.optString(key)));
                paramBuf.append("&");
            }
        }

        String url = null;
        try {
            // An empty buffer (no params, or params without keys) sends getPath() alone; otherwise
            // the whole query string is encrypted and appended after a single "?".
            url = !TextUtils.isEmpty(paramBuf) ? (getPath() + "?" + RequestEncryptor.encrypt(paramBuf.toString())) : getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable throwable) {

                // Only the body is consulted here, not code or throwable: a non-empty body that
                // decrypts to JSON is handed on, anything else becomes null.
                try {
                    if (!TextUtils.isEmpty(response)) {
                        final String resultStr = NimAccountApi.decryptResponse(response);
                        handleResult(new JSONObject(resultStr));
                    } else {
                        handleResult(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handleResult(null);
                }
            }
        });
    }

    /**
     * Used by the payment requests: always attaches credentials when both are stored.
     */
    protected void postJson(JSONObject requestJson) {
        setRequestParams(requestJson, true);
    }

    /**
     * The given object itself is kept, not copied, so the credential keys are added to the
     * caller's object. Credentials go in only when both account and token are non-empty; a null
     * object clears earlier params.
     */
    protected void setRequestParams(JSONObject requestJson, boolean addCredentials) {

        if (requestJson != null) {
            params = requestJson;
            if (addCredentials) {
                final String username = UserPrefs.getAccount();
                final String usertoken = UserPrefs.getToken();

                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(usertoken)) {
                    try {
                        params.put(KEY_USERNAME, URLEncoder.encode(username));
                        params.put(KEY_USERTOKEN, URLEncoder.encode(usertoken));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            params = null;
        }
    }
}
