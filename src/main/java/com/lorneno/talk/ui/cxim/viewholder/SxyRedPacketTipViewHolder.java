/*
 * Shows the tip line saying that someone claimed someone's red packet. It builds the line from the
 * localized "claimed", "you" and suffix strings and the message's display name and direction. For
 * type 0, direction 0 makes the other user the claimer and the current user the owner, and any
 * other direction swaps them. Type 1 leaves both names empty, and other types leave the text
 * unchanged.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;

/**
 * 红包tip
 *
 */
public class SxyRedPacketTipViewHolder extends NotificationViewHolder {
    private static final String TAG = "xjxjxj";
    protected TextView tipTextView;

    private static final String END_STRING = "的红包";

    public SxyRedPacketTipViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        tipTextView = (TextView) itemView.findViewById(R.id.packet_message);
    }

    @Override
    public void onBind(QueryMessageBean message, int position) {
        // The parent binding always runs, even when the message is null.
        super.onBind(message, position);
        // Without a message, or a type 0 message without a display name, the row text is cleared.
        if (message==null ||
                (message.getType() == 0 && TextUtils.isEmpty(message.getDisplay_name()))) {
            tipTextView.setText("");
            return;
        }
        new StringBuilder().append("红包tips, content: ").append(message.getContent());
        new StringBuilder().append("红包tis，本体：mid: ").append(message.getMid())
                .append(",msgId").append(message.getMsgId());
        String result = itemView.getContext().getString(R.string.red_packet_claimed);
        String endString = itemView.getContext().getString(R.string.red_packet_suffix);
        String youString = itemView.getContext().getString(R.string.red_packet_you);
        String fromString, toString;
        if (message.getType() == 0){
            // Direction 0 means the other party claimed "your" packet, and otherwise "you" claimed
            // theirs.
            fromString = message.getDirection() == 0 ? message.getDisplay_name() : youString;
            toString = message.getDirection() == 0 ? youString : message.getDisplay_name();
        }else if (message.getType() == 1){
            // Both names are blank, so the line starts with a space, then the claimed text, then
            // the suffix.
            fromString = "";
            toString = "";
        }else {
            // An unknown type returns before setting text, so the view keeps whatever it showed
            // before.
            new StringBuilder().append("onBind: 未知的消息类型: ").append(message.getType());
            return;
        }

        // With names A and B this becomes "A <claimed> B<suffix>", with no space before the
        // suffix.
        String packageMessage = String.format("%s %s %s%s", fromString, result, toString, endString);
        tipTextView.setText(packageMessage);
    }
}
