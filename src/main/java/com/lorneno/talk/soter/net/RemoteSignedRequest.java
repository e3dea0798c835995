package com.lorneno.talk.soter.net;

import com.tencent.soter.wrapper.wrap_net.IWrapUploadKeyNet;

import org.json.JSONObject;

/**
 * Uploads a key prepared for fingerprint payment, with the fields the subclass adds; code and msg
 * keep the reply. The Soter stand-in never reaches this network step.
 */
public abstract class RemoteSignedRequest extends RemoteBase implements IWrapUploadKeyNet {

    public String code;
    public String msg;

    abstract void addExtraParams(JSONObject requestJson);

    @Override
    void handleResult(JSONObject jsonObject) {
        code = jsonObject == null ? null : jsonObject.optString("code");
        msg = jsonObject == null ? null : jsonObject.optString("msg");
    }
}
