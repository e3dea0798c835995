/*
 * Posted to the UI thread by HistoryMessageInsertTask after a received message is merged. It
 * scrolls the list to its last item, and does nothing if the fragment's RecyclerView field is
 * null.
 */
package com.lorneno.talk.ui.cxim.conversation.fragment;

class ScrollToBottomTask implements Runnable {
    final HistoryMessageInsertTask historyTask;

    ScrollToBottomTask(final HistoryMessageInsertTask historyTask) {
        this.historyTask = historyTask;
    }

    @Override
    public void run() {
        ConversationFragment conversationFragment = historyTask.receivedTask.fragment;
        if (conversationFragment.msgRecyclerView != null) {
            conversationFragment.msgRecyclerView.scrollToPosition(ConversationFragment.getConversationMessageAdapter(conversationFragment).getItemCount() - 1);
        }
    }
}
