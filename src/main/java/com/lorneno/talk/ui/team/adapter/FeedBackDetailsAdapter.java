/*
 * Lists feedback detail lines as plain text rows, with a divider under every row except the last.
 */
package com.lorneno.talk.ui.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;

import java.util.List;

public class FeedBackDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedBackDetailsAdapter(List<String> mData) {
        super(R.layout.item_feed_back_details, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_feed_back_details, item);

        // Hides the divider on the final row only; a list of one shows no divider at all.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() != getData().size() - 1);
    }
}
