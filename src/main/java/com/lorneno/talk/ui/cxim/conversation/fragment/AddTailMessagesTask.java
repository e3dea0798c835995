/*
 * Posted to the UI thread by HistoryMessageInsertTask to append the whole received batch at the
 * adapter's tail when no loaded message shares the first message's seq.
 */
package com.lorneno.talk.ui.cxim.conversation.fragment;

class AddTailMessagesTask implements Runnable {
    final HistoryMessageInsertTask historyTask;

    AddTailMessagesTask(final HistoryMessageInsertTask historyTask) {
        this.historyTask = historyTask;
    }

    @Override
    public void run() {
        ConversationFragment.getConversationMessageAdapter(historyTask.receivedTask.fragment).addMessagesAtTail(historyTask.receivedTask.messages);
    }
}
