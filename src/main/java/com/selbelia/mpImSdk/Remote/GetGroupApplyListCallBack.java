package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.Bean.ApplyGroupBean;
import java.util.List;

/** The join applications of the groups this account manages. */
public interface GetGroupApplyListCallBack {
    void onSuccess(List<ApplyGroupBean> applies);
    void onFail(int errorCode, String errorMsg);
}
