/*
 * Shows a group event tip. The base class first sets the shared time label, then
 * GroupEventFormatter turns the message content into the notification text.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.utils.GroupEventFormatter;

public class RichNotificationViewHolder extends NotificationViewHolder {
    protected TextView notificationTextView;
    /**
     * Hides the inherited field of the same name; both are looked up from R.id.tv_messagetime, so
     * they point at the same view.
     */
    protected TextView tv_messagetime;

    public RichNotificationViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        notificationTextView = (TextView) itemView.findViewById(R.id.notificationTextView);
        tv_messagetime = (TextView) itemView.findViewById(R.id.tv_messagetime);
    }

    @Override
    public void onBind(QueryMessageBean message, int position) {
        super.onBind(message, position);
        onBind(message);
    }

    protected void onBind(QueryMessageBean message) {
        String tip = null;
        try {
            // Any exception, including a null result reaching toString, is caught, and the fixed
            // text "message is invalid" is shown instead.
            tip = GroupEventFormatter.getInstance(fragment.getContext()).formatGroupEvent(message.getContent()).toString();
        } catch (Exception e) {
            // 这里要保证message的content为正常时，才能识别成一条tip消息
            e.printStackTrace();
            tip = "message is invalid";
        }

        notificationTextView.setText(tip);
        // The secondary time view is always hidden for these rows, whatever the base class did.
        tv_messagetime.setVisibility(View.GONE);
    }

}
