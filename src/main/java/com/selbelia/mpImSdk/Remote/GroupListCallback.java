package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.ImNet.entity.GroupInfo;
import java.util.List;

/** The groups this account is in. */
public interface GroupListCallback {
    void onSuccess(List<GroupInfo> groups);
    void onFail(int errorCode, String errorMsg);
}
