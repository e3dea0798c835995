package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

/** A message recalled by its sender; the row already carries the recall notice. */
public interface OnRecallMessageListener {
    void onRecallMessage(QueryMessageBean message, String target, String from);
}
