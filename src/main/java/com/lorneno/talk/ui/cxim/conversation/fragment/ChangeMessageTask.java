/*
 * Posted to the UI thread by HistoryMessageInsertTask once a loaded message matches the first
 * received message by seq. It writes that received message into the adapter at the matched index,
 * which the scan found earlier.
 */
package com.lorneno.talk.ui.cxim.conversation.fragment;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

class ChangeMessageTask implements Runnable {
    final HistoryMessageInsertTask historyTask;
    final int index;

    ChangeMessageTask(final HistoryMessageInsertTask historyTask, final int index) {
        this.historyTask = historyTask;
        this.index = index;
    }

    @Override
    public void run() {
        ConversationFragment.getConversationMessageAdapter(historyTask.receivedTask.fragment).changeMessage((QueryMessageBean) historyTask.receivedTask.messages.get(0), index);
    }
}
