package com.lorneno.talk.ui.cxim.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetConversationListCallBack;

import java.util.List;

/**
 * The chats tab's data: the local conversation list (pinned ones first, as ChatManager gives it)
 * and the total of their unread counts. reloadConversationList may run on any thread; the new
 * values are posted to the main thread.
 */
public class ConversationListViewModel extends ViewModel {
    private final MutableLiveData<List<ConversationListBean>> conversationList = new MutableLiveData<>();
    private final MutableLiveData<Integer> unreadCount = new MutableLiveData<>();

    /** initial, when given, is what the list shows before the first reload. */
    public ConversationListViewModel(List<ConversationListBean> initial) {
        if (initial != null) {
            conversationList.setValue(initial);
        }
    }

    public LiveData<List<ConversationListBean>> conversationListLiveData() {
        return conversationList;
    }

    public LiveData<Integer> unReadMessageLiveData() {
        return unreadCount;
    }

    public void reloadConversationList() {
        ChatManager.Instance().getConversationList(new GetConversationListCallBack() {
            @Override
            public void onSuccess(List<ConversationListBean> conversations) {
                int unread = 0;
                for (ConversationListBean conversation : conversations) {
                    unread += Math.max(0, conversation.getUnreadCount());
                }
                conversationList.postValue(conversations);
                unreadCount.postValue(unread);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }
}
