/*
 * Lets the user pick a complaint category for a chat session, then opens
 * SessionReportAndComplaintSubmitActivity with that category's code and the session ID.
 * initPresenter reads the session ID from the "sessionID" extra, and initView attaches this
 * activity as click listener to six category rows and a notice link. onClick maps each row's view
 * id to a fixed code string, and the notice link opens a web page in X5WebViewActivity instead.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityP2pReportComplaintChooseBinding;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 选择投诉类型界面
 */
public class P2PReportAndComplaintChooseActivity extends BaseActivity implements View.OnClickListener {

    private MyToolbar myToolbar;
    private ActivityP2pReportComplaintChooseBinding binding;
    private RelativeLayout layout_0;
    private RelativeLayout layout_1;
    private RelativeLayout layout_2;
    private RelativeLayout layout_3;
    private RelativeLayout layout_4;
    private String sessionID;


    /**
     * The session ID travels under the "sessionID" key, which initPresenter reads back.
     */
    public static void startAction(Activity activity, String sessionID) {
        Intent intent = new Intent(activity, P2PReportAndComplaintChooseActivity.class);
        intent.putExtra("sessionID", sessionID);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_p2p_report_complaint_choose;
    }

    @Override
    public void initPresenter() {
        // Falls back to an empty string when the Intent or the extra is missing, so the submit
        // screen never receives null from here.
        sessionID = getIntent() != null && getIntent().hasExtra("sessionID") ? getIntent().getStringExtra("sessionID") : "";
    }

    @Override
    public void initView() {
        binding = ActivityP2pReportComplaintChooseBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        layout_0 = binding.layout0;
        layout_1 = binding.layout1;
        layout_2 = binding.layout2;
        layout_3 = binding.layout3;
        layout_4 = binding.layout4;

        // 设置toolbar
        ToolBarOptions options = new ToolBarOptions();
        setToolBar(myToolbar, options);

        // Listeners are attached only to rows that the binding actually provides.
        if (layout_0 != null) layout_0.setOnClickListener(this);
        if (layout_1 != null) layout_1.setOnClickListener(this);
        if (layout_2 != null) layout_2.setOnClickListener(this);
        if (layout_3 != null) layout_3.setOnClickListener(this);
        if (layout_4 != null) layout_4.setOnClickListener(this);

        // The sixth row and the notice link are looked up by id rather than through the binding,
        // and each is null-checked before use.
        View layout_5 = rootView.findViewById(R.id.layout_5);
        if (layout_5 != null) layout_5.setOnClickListener(this);

        View tvNotice = rootView.findViewById(R.id.txt_complaint_notice);
        if (tvNotice != null) tvNotice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each row sends a fixed code string, and the codes do not follow the row order: layout_0
        // sends "7", layout_3 sends "4", and no row sends "3"; the first argument is true for
        // every row.
        if (id == R.id.layout_0) {
            SessionReportAndComplaintSubmitActivity.startAction(this, true, "7", sessionID);

        } else if (id == R.id.layout_1) {
            SessionReportAndComplaintSubmitActivity.startAction(this, true, "1", sessionID);

        } else if (id == R.id.layout_2) {
            SessionReportAndComplaintSubmitActivity.startAction(this, true, "2", sessionID);

        } else if (id == R.id.layout_3) {
            SessionReportAndComplaintSubmitActivity.startAction(this, true, "4", sessionID);

        } else if (id == R.id.layout_4) {
            SessionReportAndComplaintSubmitActivity.startAction(this, true, "5", sessionID);

        } else if (id == R.id.layout_5) {
            SessionReportAndComplaintSubmitActivity.startAction(this, true, "6", sessionID);

        } else if (id == R.id.txt_complaint_notice) {
            Intent intent = new Intent(this, X5WebViewActivity.class);
            intent.putExtra("title", getString(R.string.team_complaint_notice_title));
            // The page address is the shared web base URL followed by the notice page name, and
            // the title comes from a string resource.
            intent.putExtra("url", ApiUrls.WEB_BASE_URL + "complaintNotice.html");
            startActivity(intent);
        }
    }
}
