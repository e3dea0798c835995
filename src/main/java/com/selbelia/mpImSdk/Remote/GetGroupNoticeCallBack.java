/*
 * Reports a notice fetch as a GroupNoticeBean, or an int code and message.
 */
package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.Bean.GroupNoticeBean;

/** A group's notice. */
public interface GetGroupNoticeCallBack {
    void onSuccess(GroupNoticeBean notice);
    void onFail(int errorCode, String errorMsg);
}
