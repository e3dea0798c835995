/*
 * Reports a group creation: onSuccess gets the stored group row, onFail an int code and message.
 */
package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;

/** The group just created. */
public interface CreateGroupCallBack {
    void onSuccess(GroupDB groupDB);
    void onFail(int errorCode, String errorMsg);
}
