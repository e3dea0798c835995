/*
 * Base view holder for conversation rows. It keeps the fragment, adapter and item view, finds the
 * shared time label, and decides on every bind whether that label is shown. Subclasses supply the
 * context menu title, the item filter and the confirm prompt, and may extend onBind after calling
 * through to the time logic.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.adapter.ConversationMessageAdapter;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.text.SimpleDateFormat;

public abstract class MessageContentViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    protected ConversationFragment fragment;
    protected View itemView;
    protected RecyclerView.Adapter adapter;
    protected TextView tv_messagetime;

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    protected QueryMessageBean message;
    protected TextView timeTextView;

    protected int position;

    protected final ConversationMessageAdapter getMsgAdapter() {
        return (ConversationMessageAdapter) adapter;
    }

    public MessageContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.itemView = itemView;
        this.adapter = adapter;

        timeTextView = (TextView) itemView.findViewById(R.id.timeTextView);
        tv_messagetime = (TextView) itemView.findViewById(R.id.tv_messagetime);

    }

    /**
     * Multi-select is reported only when the adapter really is a ConversationMessageAdapter; any
     * other adapter yields false instead of failing the cast.
     */
    protected boolean isMulitSelect() {
        return adapter instanceof ConversationMessageAdapter && getMsgAdapter().getbMulitSelect();
    }

    public void onViewRecycled() {

    }

    public void onBind(QueryMessageBean message, int position) {
        setMessageTime(message, position);
    }

    /**
     * Returning true marks the long click as consumed, and this happens only in multi-select mode.
     */
    protected boolean onItemLongClick() {
        if (isMulitSelect()) {
            return true;
        }
        return false;
    }

    // Show the time label only when more than five minutes passed since the previous message
    protected void setMessageTime(QueryMessageBean message, int position) {
        boolean isDisplayed = false;
        long time = message.getSendTime();
        if (position > 0) {
            // The threshold is 5 * 60 * 1000 = 300000 ms between send times. For example, a
            // previous message at 10:00:00 and this one at 10:06:00 give 360000, so the label
            // shows; a gap of exactly 300000 hides it. This branch casts the adapter
            // unconditionally, so it must be a ConversationMessageAdapter whenever position > 0.
            if (time - ((ConversationMessageAdapter) adapter).getItem(position - 1).getSendTime() > 5 * 60 * 1000) {
                timeTextView.setVisibility(View.VISIBLE);
                isDisplayed = true;
            } else {
                timeTextView.setVisibility(View.GONE);
            }
        } else {
            // The first row always shows its time because there is no earlier message to compare
            // with.
            timeTextView.setVisibility(View.VISIBLE);
            isDisplayed = true;
        }
        // When the label is hidden its text is left untouched, so a recycled view still holds the
        // old time string behind GONE.
        if (isDisplayed) {
            String time_str = TimeUtil.getTimeShowString(time, false);
            timeTextView.setText(time_str);
        }
    }

    public abstract String contextConfirmPrompt(Context context, String text);

    public abstract boolean contextMenuItemFilter(QueryMessageBean message, String embedResId);

    public abstract String contextMenuTitle(Context context, String embedResId);
}
