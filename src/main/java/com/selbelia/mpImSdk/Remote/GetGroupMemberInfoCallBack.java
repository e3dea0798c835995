package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;

/** One group member row; null when the account has no row in the group. */
public interface GetGroupMemberInfoCallBack {
    void onSuccess(GroupMemberDb member);
    void onFail(int errorCode, String errorMsg);
}
