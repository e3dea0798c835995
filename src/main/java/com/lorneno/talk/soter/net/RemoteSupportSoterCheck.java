/*
 * Sends Build.MANUFACTURER and Build.MODEL, without user credentials, to the SUPPORT_SOTER
 * endpoint and reports the answer as a SwitchRequest. The callback has to be set through onResult
 * and the params through setRequest before execute.
 */
package com.lorneno.talk.soter.net;

import android.os.Build;

import androidx.annotation.NonNull;

import app.task.SwitchTask;
import task.TaskCallback;
import com.lorneno.talk.ui.nim.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * to check whether the manufacture and model of the running phone support Soter.
 */

public class RemoteSupportSoterCheck extends RemoteBase implements SwitchTask {

    private static final String TAG = "RemoteGetSupportSoter";

    private static final String KEY_MANUFACTURER = "manufacturer";
    private static final String KEY_MODEL = "model";

    private static final String KEY_RESULT_DATA = "resultData";

    private TaskCallback<SwitchTask.SwitchRequest> callback = null;

    @Override
    public void onResult(TaskCallback<SwitchTask.SwitchRequest> responseCallback) {
        callback = responseCallback;
    }

    @Override
    protected String getPath() {
        return ApiUrls.SUPPORT_SOTER;
    }

    @Override
    void handleResult(JSONObject jsonObject) {

        if (callback != null) {

            if (jsonObject == null) {
                callback.onResult(null);
            } else {
                // Only a missing reply gives null; any parsed reply becomes a SwitchRequest
                // whatever its code, and a missing resultData reads as false.
                boolean hasSoter = jsonObject.optBoolean(KEY_RESULT_DATA, false);
                callback.onResult(new SwitchTask.SwitchRequest(hasSoter));
            }
        }
    }

    @Override
    public void setRequest(@NonNull SwitchTask.SwitchResult requestDataModel) {

        JSONObject param = new JSONObject();
        try {
            param.put(KEY_MANUFACTURER, Build.MANUFACTURER);
            param.put(KEY_MODEL, Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // false skips credentials, so the check works without a stored account.
        setRequestParams(param, false);
    }

    @Override
    public void execute() {
        super.execute();
    }
}
