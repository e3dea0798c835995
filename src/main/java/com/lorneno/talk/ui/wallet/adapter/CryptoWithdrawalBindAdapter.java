/*
 * Lists bound crypto withdrawal addresses, optionally with a checkbox that marks the entry whose
 * getCardno equals selected. setSelected stores the value, redraws the row last drawn as checked,
 * then redraws matching rows. Each row shows the bank code and the last four characters of the
 * address.
 */
package com.lorneno.talk.ui.wallet.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.wallet.bean.CryptoWithdrawalBindBean;

import java.util.List;

public class CryptoWithdrawalBindAdapter extends BaseQuickAdapter<CryptoWithdrawalBindBean.ResultDataEntity.ListEntity, BaseViewHolder> {

    /**
     * Set only through the constructor; when false, no checkbox is shown and selection is never
     * drawn.
     */
    private boolean select;

    private String selected;

    /**
     * Adapter position of the row last drawn as checked; setSelected refreshes it so the old check
     * clears.
     */
    private int lastSelected = -1;

    public CryptoWithdrawalBindAdapter(int layoutResId, List<CryptoWithdrawalBindBean.ResultDataEntity.ListEntity> data, boolean select) {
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
            List<CryptoWithdrawalBindBean.ResultDataEntity.ListEntity> data = getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    CryptoWithdrawalBindBean.ResultDataEntity.ListEntity item =  data.get(i);
                    if (item == null) continue;
                    // Exact match on getCardno, the same test convert uses to check the row.
                    if (TextUtils.equals(item.getCardno(), selected)) {
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CryptoWithdrawalBindBean.ResultDataEntity.ListEntity item) {
        if (item == null) return;
        if (helper == null) return;
        helper.setVisible(R.id.ckb_select, select);
        helper.setVisible(R.id.line,helper.getAdapterPosition() != 0);
        if (select) {
            boolean check = !TextUtils.isEmpty(selected) && TextUtils.equals(selected, item.getCardno());
            helper.setChecked(R.id.ckb_select, check);
            if (check)
                lastSelected = helper.getAdapterPosition();
        }
        String mAddress = item.getBankcode();
        String address = item.getAddress();
        // A null address or one shorter than four characters shows empty parentheses; an address
        // ending in 5678 shows as the bank code followed by （5678）.
        helper.setText(R.id.txt_name, mAddress + "（" + (TextUtils.isEmpty(address) || address.length() < 4 ? "" : address.substring(address.length() - 4)) + "）");
    }


}
