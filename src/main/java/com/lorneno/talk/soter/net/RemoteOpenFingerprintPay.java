/*
 * Posts to the OPEN_FINGERPRINT_PAY endpoint with the user id, a sign_json and signature pair, and
 * two SignUtils signatures over them. A TaskCallback has to be set with onResult and setRequest
 * called before execute. On a success code the callback gets a TripleRequest built from the
 * boolean resultData; on a failure code or no usable reply it gets null.
 */
package com.lorneno.talk.soter.net;

import androidx.annotation.NonNull;

import task.TaskCallback;
import app.task.TripleTask;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.walletutils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteOpenFingerprintPay extends RemoteBase implements TripleTask {

    private static final String TAG = "RemoteOpenFingerprintPay";

    private static final String KEY_ID = "id";
    private static final String KEY_SIGN_JSON = "sign_json";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_SIGN = "sign";
    private static final String KEY_SIGN2 = "sign2";
    private static final String KEY_PAYPWD = "paypwd";

    private static final String KEY_RESULT_DATA = "resultData";

    public String code;
    public String msg;
    private TaskCallback<TripleTask.TripleRequest> callback = null;

    /**
     * Given at construction and used only as extra input to sign2.
     */
    private String pwdDigest;

    @Override
    public void onResult(TaskCallback<TripleTask.TripleRequest> responseCallback) {
        callback = responseCallback;
    }

    public RemoteOpenFingerprintPay(String pwdDigest) {
        super();
        this.pwdDigest = pwdDigest;
    }

    @Override
    protected String getPath() {
        return ApiUrls.OPEN_FINGERPRINT_PAY;
    }

    @Override
    void handleResult(JSONObject jsonObject) {

        // With no callback registered the reply is dropped, and code and msg stay unset.
        if (callback != null) {

            if (jsonObject != null) {
                code = jsonObject.optString("code");
                msg = jsonObject.optString("msg");
                if (NimAccountApi.isSuccessCode(code)) {
                    // A missing resultData counts as false.
                    boolean resultData = jsonObject.optBoolean(KEY_RESULT_DATA, false);
                    callback.onResult(new TripleTask.TripleRequest(resultData));
                } else {
                    // A failure code gives the same null as no reply at all, so msg is the only
                    // place the server's reason remains.
                    callback.onResult(null);
                }
            } else {
                callback.onResult(null);
            }
        }
    }

    @Override
    public void setRequest(@NonNull TripleTask.TripleResult requestDataModel) {

        JSONObject param = new JSONObject();
        String id = UserPrefs.getId();
        try {
            // paramsMap mirrors the three params, so sign covers exactly id, sign_json and
            // signature.
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put(KEY_ID, id);
            paramsMap.put(KEY_SIGN_JSON, requestDataModel.title);
            paramsMap.put(KEY_SIGNATURE, requestDataModel.subtitle);
            param.put(KEY_ID, id);
            param.put(KEY_SIGN_JSON, requestDataModel.title);
            param.put(KEY_SIGNATURE, requestDataModel.subtitle);
            param.put(KEY_SIGN, SignUtils.buildSignature(paramsMap));

            // the second signature also covers the payment password digest
            paramsMap.put(KEY_PAYPWD, pwdDigest);
            // sign2 covers id, sign_json, signature and paypwd, but paypwd itself is not put into
            // param.
            param.put(KEY_SIGN2, SignUtils.buildSignature(paramsMap));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // postJson then attaches the credentials, which neither signature covers.
        postJson(param);
    }

    @Override
    public void execute() {
        super.execute();
    }
}
