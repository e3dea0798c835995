/*
 * Shows three complaint category rows, and tapping any of them opens the same submit screen.
 * initView binds the layout, sets up the toolbar and attaches this activity as the click listener
 * to each row that is present. onClick does not tell the rows apart.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityComplaintChooseBinding;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 投诉和反馈
 */

public class ComplaintChooseActivity extends BaseActivity implements View.OnClickListener {

    private ActivityComplaintChooseBinding binding;
    private MyToolbar myToolbar;
    private RelativeLayout layout_0, layout_1, layout_2;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_choose;
    }

    @Override
    public void initView() {
        binding = ActivityComplaintChooseBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        layout_0 = binding.layout0;
        layout_1 = binding.layout1;
        layout_2 = binding.layout2;
        setToolBar(myToolbar, new ToolBarOptions());
        if (layout_0 != null) {
            layout_0.setOnClickListener(this);
        }
        if (layout_1 != null) {
            layout_1.setOnClickListener(this);
        }
        if (layout_2 != null) {
            layout_2.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // All three row ids share one case, so the chosen category is not passed on to
        // ComplaintSubmitActivity. This screen stays open underneath the submit screen.
        switch (v.getId()) {
            case R.id.layout_0:
            case R.id.layout_1:
            case R.id.layout_2:
                ComplaintSubmitActivity.startAction(this);
                break;
        }
    }

    /**
     * Starts this screen with no extras.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, ComplaintChooseActivity.class);
        activity.startActivity(intent);
    }
}
