/*
 * Lists the kinds of report a user can file. Tapping a reason row opens the submit screen with
 * that row's fixed reason text, and tapping the notice text opens a web page in the in-app web
 * view. initView takes its views from the view-binding class and registers this activity as the
 * click listener for all five views, so onClick tells them apart by view id.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityReportComplaintChooseBinding;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 选择举报投诉问题
 */
public class ReportAndComplaintChooseActivity extends BaseActivity implements View.OnClickListener {

    private MyToolbar myToolbar;
    private RelativeLayout layout_0;
    private RelativeLayout layout_1;
    private RelativeLayout layout_2;
    private ActivityReportComplaintChooseBinding binding;

    @Override
    public void initView() {
        binding = ActivityReportComplaintChooseBinding.bind(rootView);
        this.myToolbar = binding.myToolbar;
        this.layout_0 = binding.layout0;
        this.layout_1 = binding.layout1;
        this.layout_2 = binding.layout2;

        setToolBar(myToolbar, new ToolBarOptions());

        // A listener is attached only when the view exists in the inflated layout; layout_3 and
        // txt_complaint_notice are looked up by id instead of through binding fields.
        if (layout_0 != null)
            layout_0.setOnClickListener(this);
        if (layout_1 != null)
            layout_1.setOnClickListener(this);
        if (layout_2 != null)
            layout_2.setOnClickListener(this);
        View layout_3 = rootView.findViewById(R.id.layout_3);
        if (layout_3 != null)
            layout_3.setOnClickListener(this);
        View txt_complaint_notice = rootView.findViewById(R.id.txt_complaint_notice);
        if (txt_complaint_notice != null)
            txt_complaint_notice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one fixed reason string, passed as the "reasons" extra and later
        // submitted unchanged with the report, so editing a string here changes what the server
        // receives.
        switch (v.getId()) {
            case R.id.layout_0:
                ReportAndComplaintSubmitActivity.startAction(this, "发布色情、广告对我造成骚扰");
                break;
            case R.id.layout_1:
                ReportAndComplaintSubmitActivity.startAction(this, "存在反动，政治相关内容");
                break;
            case R.id.layout_2:
                ReportAndComplaintSubmitActivity.startAction(this, "存在欺诈骗钱行为");
                break;
            case R.id.layout_3:
                ReportAndComplaintSubmitActivity.startAction(this, "存在赌博行为");
                break;
            case R.id.txt_complaint_notice:
                Intent intent = new Intent(this, X5WebViewActivity.class);
                intent.putExtra("title", "举报与投诉须知");
                // The page name is appended directly to BASE_URL with no separator added, so
                // BASE_URL must already end where the file name can follow.
                intent.putExtra("url", ApiUrls.BASE_URL + "complaintNotice.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_complaint_choose;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Launches the chooser with no extras; the submit screen finishes this activity through
     * ActivityStack after a successful report.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, ReportAndComplaintChooseActivity.class);
        activity.startActivity(intent);
    }
}
