package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.Bean.ApplyGroupBean;

/** This account's own application to join a group. */
public interface GetMyGoupApplyCallBack {
    void onSuccess(ApplyGroupBean apply);
    void onFail(int errorCode, String errorMsg);
}
