package com.velsanor.talk.cxsdk.modelbase;

import android.content.Context;
import android.os.Bundle;

/**
 * Base of the cxsdk share requests: the caller's tag, the action type each request names, the
 * argument check and the bundle the request travels in.
 */
public abstract class BaseCXReq {
    public String tag;

    public abstract String getActionType();

    public abstract boolean checkArgs();

    public void toBundle(Context mContext, String mAppID, Bundle mBundle) {
        mBundle.putString("_cx_app_id", mAppID);
        mBundle.putString("_cx_action_type", getActionType());
        mBundle.putString("_cx_tag", tag);
    }
}
