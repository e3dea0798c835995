package com.lorneno.talk.soter.net;

import com.tencent.soter.wrapper.wrap_net.IWrapUploadKeyNet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a key prepared for fingerprint payment: the key's signed JSON and its signature, plus
 * the fields the subclass adds, with the account's credentials. code and msg keep the reply.
 */
public abstract class RemoteSignedRequest extends RemoteBase implements IWrapUploadKeyNet {

    private static final String KEY_JSON = "key_json";
    private static final String KEY_SIGNATURE = "signature";

    public String code;
    public String msg;

    abstract void addExtraParams(JSONObject requestJson);

    public void setRequest(String keyJson, String signature) {
        JSONObject param = new JSONObject();
        try {
            param.put(KEY_JSON, keyJson);
            param.put(KEY_SIGNATURE, signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addExtraParams(param);
        postJson(param);
    }

    @Override
    void handleResult(JSONObject jsonObject) {
        code = jsonObject == null ? null : jsonObject.optString("code");
        msg = jsonObject == null ? null : jsonObject.optString("msg");
    }
}
