/*
 * A ViewModel factory that passes a fixed initial conversation list into the view model's
 * constructor.
 */
package com.lorneno.talk.ui.cxim.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;

import java.util.List;

/** Creates the ConversationListViewModel with the list it shows before its first reload. */
public class ConversationListViewModelFactory implements ViewModelProvider.Factory {
    private final List<ConversationListBean> initial;

    public ConversationListViewModelFactory(List<ConversationListBean> initial) {
        this.initial = initial;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked: each call builds a new ConversationListViewModel over the
        // same initial list, so it fits only requests for that class.
        return (T) new ConversationListViewModel(initial);
    }
}
