/*
 * Reports a conversation list fetch: onSuccess gets ConversationListBean rows, onFail an int code
 * and message.
 */
package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import java.util.List;

/** The conversation list. */
public interface GetConversationListCallBack {
    void onSuccess(List<ConversationListBean> conversations);
    void onFail(int errorCode, String errorMsg);
}
