/*
 * Lists bank cards as withdrawal choices; when select is true, each row shows a checkbox that is
 * checked for the card number held in selected. setSelected redraws the row last drawn as checked,
 * then the rows whose number contains the new value. convert then checks only the row whose number
 * equals it exactly.
 */
package com.lorneno.talk.ui.wallet.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.BankCardBean;

import java.util.List;

public class CashPatternAdapter extends BaseQuickAdapter<BankCardBean.ResultDataEntity.ListEntity, BaseViewHolder>{

    /**
     * Controls checkbox visibility and selection checks; defaults to true unless the
     * three-argument constructor sets it.
     */
    private boolean select = true;

    private String selected;

    /**
     * Adapter position of the last row drawn as checked, so setSelected can clear it; -1 until one
     * is drawn.
     */
    private int lastSelected = -1;

    public CashPatternAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CashPatternAdapter(List<BankCardBean.ResultDataEntity.ListEntity> data) {
        super(data);
    }

    public CashPatternAdapter(int layoutResId, List<BankCardBean.ResultDataEntity.ListEntity> data, boolean select) {
        super(layoutResId, data);
        this.select = select;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
        notifyItemChanged(lastSelected);
        if (!TextUtils.isEmpty(selected)) {
            List<BankCardBean.ResultDataEntity.ListEntity> data = getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    BankCardBean.ResultDataEntity.ListEntity item = data.get(i);
                    if (item == null) continue;
                    // Uses contains, so more rows may be refreshed than end up checked; convert's
                    // equals test decides the checkmark.
                    if (item.getCardNumber().contains(selected)) {
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean.ResultDataEntity.ListEntity item) {
        if (item == null) return;
        if (helper == null) return;
        helper.setVisible(R.id.ckb_select, select);
        // The divider is hidden on the first row only.
        helper.setVisible(R.id.line,helper.getAdapterPosition() != 0);
        if (select) {
            boolean check = !TextUtils.isEmpty(selected) && TextUtils.equals(selected, item.getCardNumber());
            helper.setChecked(R.id.ckb_select, check);
            if (check)
                lastSelected = helper.getAdapterPosition();
        }
        // Needs at least four characters; a card number ending in 1234 shows as the bank name
        // followed by （1234）.
        String bankNumber = item.getCardNumber().substring(item.getCardNumber().length() - 4, item.getCardNumber().length());
        helper.setText(R.id.txt_name, item.getBankName() + "（" + bankNumber + "）");
    }


}
