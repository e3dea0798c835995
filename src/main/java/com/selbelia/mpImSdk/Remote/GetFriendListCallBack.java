package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import java.util.List;

/** A list of users (friends or blocked users). */
public interface GetFriendListCallBack {
    void onSuccess(List<FriendBean> friends);
    void onFail(int errorCode, String errorMsg);
}
