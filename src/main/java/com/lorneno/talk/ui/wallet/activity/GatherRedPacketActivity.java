/*
 * Binds the activity_gather_redpacket layout and sets up its toolbar with default options. There
 * is no presenter work, listener or data loading, so the screen shows only what the layout itself
 * holds.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.widget.TextView;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityGatherRedpacketBinding;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

public class GatherRedPacketActivity extends BaseActivity {
    private ActivityGatherRedpacketBinding binding;
    private MyToolbar mToolbar;
    private TextView title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gather_redpacket;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        this.binding = ActivityGatherRedpacketBinding.bind(rootView);
        title = binding.title;
        mToolbar = binding.mToolbar;
        setToolBar(mToolbar, new ToolBarOptions());
    }
}
