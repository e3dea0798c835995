/*
 * Reports a member list fetch: onSuccess gets GroupMemberDb rows, onFail an int code and message.
 */
package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import java.util.List;

/** The members of a group. */
public interface GetGroupMemberListCallBack {
    void onSuccess(List<GroupMemberDb> members);
    void onFail(int errorCode, String errorMsg);
}
