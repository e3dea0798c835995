package com.selbelia.mpImSdk.Remote;

/** The offline sync was requested (1) or its summaries were handled (0). */
public interface OffLineMsgSyncListener {
    void OnSuccess(int state);
}
