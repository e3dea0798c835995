/*
 * Renders filter options as buttons and marks the one whose adapter position equals the public
 * selected field. The selected row gets the selected view state and the default color; all others
 * get opaque black text.
 */
package com.lorneno.talk.ui.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.wallet.bean.FilterOptionsBean;

import java.util.List;

public class BillFilterAdapter extends BaseQuickAdapter<FilterOptionsBean.FilterOptionEntity, BaseViewHolder>{

    /**
     * Position of the chosen option, -1 for none. Callers change it directly and must refresh rows
     * to redraw them.
     */
    public int selected = -1;

    public BillFilterAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BillFilterAdapter(List<FilterOptionsBean.FilterOptionEntity> data) {
        super(data);
    }

    public BillFilterAdapter(int layoutResId, List<FilterOptionsBean.FilterOptionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterOptionsBean.FilterOptionEntity item) {
        boolean select = helper.getAdapterPosition() == selected;
        if (helper.getConvertView() != null)
            helper.getConvertView().setSelected(select);
        helper.setText(R.id.btn_option, item.getName());
        int color;
        if (select) {
            // Without a context, a fixed ARGB value is used in place of the color resource.
            if (mContext == null)
                color = 0xFF04C655;
            else
                color = mContext.getResources().getColor(R.color.defualt_color);
        } else {
            color = 0xFF000000;
        }
        helper.setTextColor(R.id.btn_option, color);
    }
}
