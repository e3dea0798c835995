package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.Bean.FriendRequestBean;
import java.util.List;

/** The friend requests sent to this account. */
public interface GetFriendRequestListCallBack {
    void onSuccess(List<FriendRequestBean> requests);
    void onFail(int errorCode, String errorMsg);
}
