/*
 * Confirmation screen shown after a report is accepted; it sets up the toolbar from the view
 * binding, and the confirm button closes it.
 */
package com.lorneno.talk.ui.personal.activity;

import android.view.View;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityReportSucessBinding;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 举报成功界面
 * ReportSucessActivity
 */
public class ReportSucessActivity extends BaseActivity {


    private ActivityReportSucessBinding binding;
    private MyToolbar mToolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_sucess;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        binding = ActivityReportSucessBinding.bind(rootView);
        mToolbar = binding.mToolbar;

        setToolBar(mToolbar, new ToolBarOptions());
    }

    /**
     * Only R.id.confirm is handled; ReportActivity finished itself before this screen opened, so
     * closing here skips the report form.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.confirm) {
            finish();
        }

    }
}
