/*
 * Shows the unfreeze application progress screen. It only binds its layout and sets up the toolbar
 * with default options; it has no presenter work and loads no data.
 */
package com.lorneno.talk.ui.member.activity;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityUnblockingApplyStateBinding;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 解冻申请进度
 *
 */
public class UnblockingApplyStateActivity extends BaseActivity {

	private ActivityUnblockingApplyStateBinding binding;

	private MyToolbar mToolbar;

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView() {

		binding = ActivityUnblockingApplyStateBinding.bind(rootView);

		mToolbar = binding.mToolbar;

		setToolBar(mToolbar, new ToolBarOptions());
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_unblocking_apply_state;
	}
}
