/*
 * Reports a profile lookup as a FriendBean, or an int error code and message.
 */
package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;

/** One user's profile. */
public interface GetFriendInfoCallBack {
    void onSuccess(FriendBean friendBean);
    void onFail(int errorCode, String errorMsg);
}
