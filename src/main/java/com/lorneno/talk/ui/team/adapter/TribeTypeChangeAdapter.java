package com.lorneno.talk.ui.team.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.TribeTypeBean;

import java.util.List;

/**
 * Lists tribe types by name and puts a status icon on the row whose id equals the type field.
 */
public class TribeTypeChangeAdapter extends BaseQuickAdapter<TribeTypeBean.ResultDataBean.ListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Holds the id of the marked type, not a row position. Any row with a matching id is marked.
     */
    private int type;
    public TribeTypeChangeAdapter(int layoutResId, List<TribeTypeBean.ResultDataBean.ListBean> data, Context context, int type) {
        super(layoutResId, data);
        this.mContext = context;
        this.type = type;
    }

    /**
     * Turns a tapped position into that row's id and redraws the list, so the mark moves to the
     * tapped type.
     */
    public void notifyClickItem(int position) {
        type = getData().get(position).getId();
        notifyDataSetChanged();
    }

    /** Marks the rows of the type with this id. */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TribeTypeBean.ResultDataBean.ListBean item) {
        TextView tv = helper.getView(R.id.name);
        ImageView status = helper.getView(R.id.status);
        tv.setText(item.getName());
        if (type == item.getId()) {
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }
    }

}
