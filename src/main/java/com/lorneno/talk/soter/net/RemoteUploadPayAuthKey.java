/*
 * Request for the UPLOAD_PAY_AUTH_KEY endpoint, built on RemoteSignedRequest, that carries the
 * user id and a payment password digest given at construction.
 */
package com.lorneno.talk.soter.net;

import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * to report auth key to server.
 */

public class RemoteUploadPayAuthKey extends RemoteSignedRequest {

    private static final String TAG = "RemoteUploadPayAuthKey";

    private static final String KEY_ID = "id";
    private static final String KEY_PWD_DIGEST = "pwdDigest";

    private String payPwdDigest;

    public RemoteUploadPayAuthKey(String payPwdDigest) {
        super();
        this.payPwdDigest = payPwdDigest;
    }

    @Override
    protected String getPath() {
        return ApiUrls.UPLOAD_PAY_AUTH_KEY;
    }

    @Override
    void addExtraParams(JSONObject requestJson) {

        if (requestJson != null) {

            try {
                requestJson.put(KEY_ID, UserPrefs.getId());
                requestJson.put(KEY_PWD_DIGEST, payPwdDigest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
