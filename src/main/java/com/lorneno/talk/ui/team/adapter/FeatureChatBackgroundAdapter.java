/*
 * Shows a grid of chat background images given as drawable resource ids, with a check mark on the
 * one whose adapter position equals the public selected field. A caller changes selected and then
 * must refresh the adapter for the mark to move.
 */
package com.lorneno.talk.ui.team.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;

import java.util.List;

public class FeatureChatBackgroundAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Adapter position of the marked background; -1 matches no position, so nothing is marked.
     */
    public int selected = -1;

    public FeatureChatBackgroundAdapter(List<Integer> mData) {
        super(mData);
    }

    public FeatureChatBackgroundAdapter(int layoutResId) {
        super(layoutResId);
    }

    public FeatureChatBackgroundAdapter(int layoutResId, List<Integer> mData) {
        super(layoutResId, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView view = helper.getView(R.id.img_feature_chat_background);
        // Glide treats an Integer model as a resource id; disk caching is turned off and the image
        // is center-cropped into the cell.
        Glide.with(mContext)
                .load(item)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop())
                .into(view);

        helper.setVisible(R.id.img_feature_chat_background_selected, helper.getAdapterPosition() == selected);
    }
}
