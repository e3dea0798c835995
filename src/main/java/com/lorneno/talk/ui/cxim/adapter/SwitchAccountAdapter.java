/*
 * Binds each saved account to a row showing its phone number and name, using the
 * item_switch_account layout.
 */
package com.lorneno.talk.ui.cxim.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.bean.AccountEntity;

/**
 *  切换账号的适配器
 *
 */
public class SwitchAccountAdapter extends BaseQuickAdapter<AccountEntity, BaseViewHolder> {
    public SwitchAccountAdapter() {
        super(R.layout.item_switch_account);
    }

    @Override protected void convert(BaseViewHolder helper, AccountEntity item) {
        helper.setText(R.id.phone, item.getPhone());
        helper.setText(R.id.name, item.getName());
    }
}
