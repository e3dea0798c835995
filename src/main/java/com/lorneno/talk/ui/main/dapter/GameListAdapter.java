package com.lorneno.talk.ui.main.dapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;

import java.util.List;

/**
 * One row per game section of GameListActivity: the section title in txt_title.
 */
public class GameListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GameListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_title, item);
    }
}
