/*
 * Shows a rock-paper-scissors message by reading the integer "value" from the JSON content and
 * choosing a drawable: 1 is rock, 2 is scissors, 3 is paper.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;

@ContextMenuHost
public class GuessMessageContentViewHolder extends NormalMessageContentViewHolder {

    protected ImageView imageView;

    public GuessMessageContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        imageView = itemView.findViewById(R.id.message_rock_paper_scissors_body);
    }

    @Override
    protected void onBind(QueryMessageBean message) {
        try {
            JSONObject jsonObject = new JSONObject(message.getContent());
            int value = jsonObject.optInt("value");
            // Any other value, including 0 from a missing key, leaves the image unchanged. A
            // recycled holder may therefore still show the previous message's hand.
            switch (value) {
                case 1:
                    imageView.setImageResource(R.drawable.message_view_rock);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.message_view_scissors);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.message_view_paper);
                    break;
                default:
                    break;
            }
            // The 6dp left padding is set on each successful parse, whatever the value.
            imageView.setPadding(ScreenUtil.dip2px(6), 0, 0, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
