package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;

/** A group's stored row after a change. */
public interface GetGroupInfoCallBack {
    void onSuccess(GroupDB groupDB);
    void onFail(int errorCode, String errorMsg);
}
