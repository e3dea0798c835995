package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;

/** A group with its member total. */
public interface GetGroupInfoWithMemberTotalCallBack {
    void onSuccess(GroupDB groupDB, int memberTotal);
    void onFail(int errorCode, String errorMsg);
}
