/*
 * Abstract base for notification rows that supplies fixed context menu answers: no menu title, no
 * confirm prompt, and an item filter that returns true for every message and resource id. Binding
 * is left to the time-label logic of MessageContentViewHolder and to subclasses.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;

public abstract class NotificationViewHolder extends MessageContentViewHolder {

    @Override
    public String contextMenuTitle(Context context, String embedResId) {
        return null;
    }

    @Override
    public boolean contextMenuItemFilter(QueryMessageBean message, String embedResId) {
        return true;
    }

    @Override
    public String contextConfirmPrompt(Context context, String embedResId) {
        return null;
    }

    public NotificationViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }
}
