package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;

/** A conversation row after a change. */
public interface GetConversationCallBack {
    void onSuccess(ConversationBean conversation);
    void onFail(int errorCode, String errorMsg);
}
