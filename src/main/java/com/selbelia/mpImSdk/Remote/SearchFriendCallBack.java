/*
 * Reports the outcome of a user search: the users found on success, or an error code and message
 * on failure.
 */
package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.Bean.FriendAddBean;
import java.util.List;

/** Users found by a search. */
public interface SearchFriendCallBack {
    void onSuccess(List<FriendAddBean> users);
    void onFail(int errorCode, String errorMsg);
}
