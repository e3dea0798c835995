/*
 * Lists the reasons for reporting a session and forwards the user's choice to the report
 * submission screen. startAction puts the session id in the intent, and initPresenter reads it,
 * using an empty string when the extra is missing. initView registers this activity as the click
 * listener for six reason rows and the complaint notice link. onClick maps layout_0 through
 * layout_5 to reason codes "1" through "6" and opens SessionReportAndComplaintSubmitActivity; the
 * notice link opens a web page instead.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTeamReportComplaintChooseBinding;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

public class TeamReportAndComplaintChooseActivity extends BaseActivity implements View.OnClickListener {

    private ActivityTeamReportComplaintChooseBinding binding;
    private MyToolbar myToolbar;
    /**
     * The first five rows come from the view binding; the sixth row and the notice link are looked
     * up by id in initView.
     */
    private RelativeLayout layout_0, layout_1, layout_2, layout_3, layout_4;
    private String sessionID;

    public static void startAction(Activity context, String sessionID) {
        Intent intent = new Intent(context, TeamReportAndComplaintChooseActivity.class);
        intent.putExtra("sessionID", sessionID);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // Uses an empty string rather than leaving the field unset when the intent or the extra is
        // absent.
        sessionID = getIntent() != null && getIntent().hasExtra("sessionID") ? getIntent().getStringExtra("sessionID") : "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_report_complaint_choose;
    }

    @Override
    public void initView() {
        ActivityTeamReportComplaintChooseBinding binding = ActivityTeamReportComplaintChooseBinding.bind(rootView);
        this.binding = binding;
        myToolbar = binding.myToolbar;
        layout_0 = binding.layout0;
        layout_1 = binding.layout1;
        layout_2 = binding.layout2;
        layout_3 = binding.layout3;
        layout_4 = binding.layout4;
        setToolBar(myToolbar, new ToolBarOptions());

        // Each row is wired only if its binding field is non-null.
        if (layout_0 != null) {
            layout_0.setOnClickListener(this);
        }
        if (layout_1 != null) {
            layout_1.setOnClickListener(this);
        }
        if (layout_2 != null) {
            layout_2.setOnClickListener(this);
        }
        if (layout_3 != null) {
            layout_3.setOnClickListener(this);
        }
        if (layout_4 != null) {
            layout_4.setOnClickListener(this);
        }

        // layout_5 and txt_complaint_notice are found with findViewById on rootView and skipped
        // when they are not in the layout.
        View layout5 = rootView.findViewById(R.id.layout_5);
        if (layout5 != null) {
            layout5.setOnClickListener(this);
        }
        View txtComplaintNotice = rootView.findViewById(R.id.txt_complaint_notice);
        if (txtComplaintNotice != null) {
            txtComplaintNotice.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Each row's reason code is its index plus one; for example, tapping layout_2 sends "3".
        // The false argument and sessionID are the same for every row.
        switch (v.getId()) {
            case R.id.txt_complaint_notice:
                Intent intent = new Intent(TeamReportAndComplaintChooseActivity.this, X5WebViewActivity.class);
                intent.putExtra("title", getString(R.string.team_complaint_notice_title));
                // The page address is made by appending complaintNotice.html directly to
                // ApiUrls.BASE_URL, and the title comes from a string resource.
                intent.putExtra("url", ApiUrls.BASE_URL + "complaintNotice.html");
                startActivity(intent);
                break;
            case R.id.layout_0:
                SessionReportAndComplaintSubmitActivity.startAction(TeamReportAndComplaintChooseActivity.this, false, "1", sessionID);
                break;
            case R.id.layout_1:
                SessionReportAndComplaintSubmitActivity.startAction(TeamReportAndComplaintChooseActivity.this, false, "2", sessionID);
                break;
            case R.id.layout_2:
                SessionReportAndComplaintSubmitActivity.startAction(TeamReportAndComplaintChooseActivity.this, false, "3", sessionID);
                break;
            case R.id.layout_3:
                SessionReportAndComplaintSubmitActivity.startAction(TeamReportAndComplaintChooseActivity.this, false, "4", sessionID);
                break;
            case R.id.layout_4:
                SessionReportAndComplaintSubmitActivity.startAction(TeamReportAndComplaintChooseActivity.this, false, "5", sessionID);
                break;
            case R.id.layout_5:
                SessionReportAndComplaintSubmitActivity.startAction(TeamReportAndComplaintChooseActivity.this, false, "6", sessionID);
                break;
            default:
                break;
        }
    }

}
