/*
 * Shows a system or notification message as one line of text, turning the raw message content and
 * the sender's display name into readable text through the shared NotifyMessageParser. The
 * two-argument bind runs the parent's binding and then the one-argument bind, which subclasses can
 * override to change only the text.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.utils.NotifyMessageParser;

/**
 * 简单的通知消息ViewHolder
 *
 */
public class SimpleNotificationViewHolder extends NotificationViewHolder {

    protected TextView notificationTextView;
    protected TextView tv_messagetime;//消息时间
    public SimpleNotificationViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        notificationTextView = (TextView) itemView.findViewById(R.id.notificationTextView);
        tv_messagetime = (TextView) itemView.findViewById(R.id.tv_messagetime);
    }
    @Override
    public void onBind(QueryMessageBean message, int position) {
        super.onBind(message,position);
        // The parent binding runs first, and only then is the text filled in.
        onBind(message);
    }

    protected void onBind(QueryMessageBean message) {

        // If the parser throws for any reason, this fallback text is kept and shown in its place.
        String notificationText = "message is invalid";
        try {
            notificationText = NotifyMessageParser.getInstance(fragment.getContext()).parseNotifyMessage(message.getContent(), message.getDisplay_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        notificationTextView.setText(notificationText);
        // The time label is hidden on every bind, whatever the message holds.
        tv_messagetime.setVisibility(View.GONE);
    }
}
