/*
 * Shows a poke stamp message as a chat bubble whose side and colours follow the message direction.
 * Direction 0 gets the left bubble with opaque black text, and any other value gets the right
 * bubble with opaque white text. The stamp text comes from the pokeStamp key of the JSON content
 * and is inserted into the poke_stamp_prefix_format string resource.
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
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;

@ContextMenuHost
public class PokeStampContentViewHolder extends NormalMessageContentViewHolder {

    protected TextView txt_poke_stamp_content;

    public PokeStampContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        txt_poke_stamp_content = itemView.findViewById(R.id.txt_poke_stamp_content);
    }

    private String addPokeStamp(String stamp) {
        // Null or empty stamps become an empty string so the format argument is never null; a
        // missing key already arrives as empty from optString.
        stamp = TextUtils.isEmpty(stamp) ? "" : stamp;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(itemView.getContext().getString(R.string.poke_stamp_prefix_format, stamp));
        return stringBuilder.toString();
    }

    private void layoutDirection() {
        if (txt_poke_stamp_content == null) {
            return;
        }

        // Reads the inherited message field, not the argument passed to onBind, so that field must
        // already refer to the message being bound. Padding is 15dp on the left for direction 0
        // and on the right otherwise, 10dp on the opposite edge, and 8dp at top and bottom.
        if (message.getDirection() == 0) {
            txt_poke_stamp_content.setBackgroundResource(R.drawable.nim_message_item_left_selector_new);
            txt_poke_stamp_content.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            txt_poke_stamp_content.setBackgroundResource(R.drawable.nim_message_item_right_selector_new);
            txt_poke_stamp_content.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
    }

    @Override
    protected void onBind(QueryMessageBean message) {
        layoutDirection();
        if (txt_poke_stamp_content != null) {
            txt_poke_stamp_content.setTextColor(message.getDirection() == 0 ? 0xFF000000 : 0xFFFFFFFF);
        }

        if (txt_poke_stamp_content != null) {
            try {
                JSONObject o = new JSONObject(message.getContent());
                String stamp = o.optString("pokeStamp");
                stamp  = addPokeStamp(stamp);
                txt_poke_stamp_content.setText(stamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
