/*
 * Row view holder for messages the app cannot render: binding ignores the message's content and
 * always shows a fixed unsupported-description string in the content text view.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;

import annotation.ContextMenuHost;

/**
 * 未知消息类型
 */
@ContextMenuHost
public class UnkownMessageContentViewHolder extends NormalMessageContentViewHolder {

    protected TextView contentTextView;

   public UnkownMessageContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        contentTextView = (TextView) itemView.findViewById(R.id.contentTextView);
    }

    @Override
    public void onBind(QueryMessageBean message) {
        // The text comes from the fragment's context, so the fragment must be attached whenever a
        // row is bound.
        contentTextView.setText(fragment.getContext().getResources().getString(R.string.unsupport_desc_new));
    }
}
