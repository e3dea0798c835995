/*
 * Binds each warning entry of a transfer payment list into one row by writing the entry's name
 * into the row's content text view. The caller supplies the row layout and the list through the
 * constructor.
 */
package com.lorneno.talk.ui.transfer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.transfer.entity.TransferPayWarnListEntity;

import java.util.List;

public class TransferPayWarnListAdapter extends
        BaseQuickAdapter<TransferPayWarnListEntity.ResultDataBean, BaseViewHolder> {

    public TransferPayWarnListAdapter(int layoutResId, List<TransferPayWarnListEntity.ResultDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferPayWarnListEntity.ResultDataBean item) {

        // The row layout passed to the constructor must contain a TextView with id content,
        // because setText is called on it without a null check.
        TextView tv = helper.getView(R.id.content);
        tv.setText(item.getName());
    }

}
