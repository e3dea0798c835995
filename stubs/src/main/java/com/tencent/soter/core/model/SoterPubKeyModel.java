// Stand-in for Tencent Soter core (not served): a public-key record as the TEE signs it (JSON with
// cpu_id, uid, counter, pub_key) and its signature, which is not checked here. With no TEE here the
// device never produces one.
package com.tencent.soter.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SoterPubKeyModel {
    private final String cpuId;

    public SoterPubKeyModel(String rawJson, String signature) throws JSONException {
        cpuId = new JSONObject(rawJson).optString("cpu_id");
    }

    public String getCpu_id() {
        return cpuId;
    }
}
