/*
 * Shows a mixed list of time header rows (type 1) and picture rows (type 2). The holder's view
 * type decides which field of the item is bound.
 */
package com.lorneno.talk.ui.team.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.talk.R;
import com.netease.nim.uikit.model.MultipleItem;

import screen.ScreenUtil;

public class WatchPicAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    private Context mContext;

    LinearLayout.LayoutParams params;

    public WatchPicAdapter(Context mContext) {
        super(null);
        this.mContext = mContext;

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gives a square cell a quarter of the screen width minus 6 pixels. For example, a
        // 1080-pixel screen gives 270 - 6 = 264 for both width and height.
        params.width = (ScreenUtil.getInstance(mContext).getScreenWidth()) / 4 - 6;
        params.height = params.width;


        addItemType(1, R.layout.adapter_watch_text);
        addItemType(2, R.layout.adapter_watch_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // Switches on the view type registered for the item, so type 1 binds the time text and
        // type 2 loads the picture URL.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.txt_time, item.getTime());
                break;
            case 2:
                ImageView img = helper.getView(R.id.image);
                ImageLoader.loadImageFade(mContext, img, item.getUrl());
                break;

        }
    }
}
