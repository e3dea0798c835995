/*
 * Shows the result page after a complaint or feedback submission: a title, a status message, a
 * hint, and an OK button that closes the page. initPresenter reads the texts from intent extras.
 * initView replaces any empty text with a default string chosen by the feedback flag. The
 * startAction overloads set either the flag alone or all three texts.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityComplaintStatusBinding;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 投诉状态
 */

public class ComplaintStatusActivity extends BaseActivity {

    private ActivityComplaintStatusBinding binding;
    private MyToolbar myToolbar;
    private TextView title, textStatus, txt_hint;
    private ImageView imageStatus;
    private TextView btnOk;
    /**
     * False unless KEY_FEED_BACK is passed as true. When true, the feedback default strings are
     * used instead of the complaint ones.
     */
    private boolean feedback;
    /**
     * Extra keys written by the startAction overloads and read back in initPresenter.
     */
    public static final String KEY_FEED_BACK = "KEY_FEED_BACK";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_CONTENT = "KEY_CONTENT";
    public static final String KEY_HINT = "KEY_HINT";
    private String mTitle;
    private String mContent;
    private String mHint;

    @Override
    public void initPresenter() {
        if (getIntent() != null) {
            feedback = getIntent().getBooleanExtra(KEY_FEED_BACK, false);
            mTitle = getIntent().getStringExtra(KEY_TITLE);
            mContent = getIntent().getStringExtra(KEY_CONTENT);
            mHint = getIntent().getStringExtra(KEY_HINT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_status;
    }

    @Override
    public void initView() {
        binding = ActivityComplaintStatusBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        title = binding.title;
        imageStatus = binding.imageStatus;
        textStatus = binding.textStatus;
        txt_hint = binding.txtHint;
        btnOk = binding.btnOk;
        setToolBar(myToolbar, new ToolBarOptions());
        // Bound through a method reference, because this class doesn't implement OnClickListener.
        btnOk.setOnClickListener(this::onClick);

        // Each text falls back on its own. For example, passing only a title keeps that title and
        // uses defaults for the content and hint. The three-string overload sets no flag, so any
        // text it leaves out falls back to a complaint string.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = feedback ? getString(R.string.complaint_status_feedback_title) : getString(R.string.complaint_status_title);
        }
        if (TextUtils.isEmpty(mContent)) {
            mContent = feedback ? getString(R.string.complaint_status_feedback_success) : getString(R.string.complaint_status_complaint_success);
        }
        if (TextUtils.isEmpty(mHint)) {
            mHint = feedback ? getString(R.string.complaint_status_feedback_hint) : getString(R.string.complaint_status_complaint_hint);
        }
        title.setText(mTitle);
        textStatus.setText(mContent);
        txt_hint.setText(mHint);
    }

    /**
     * Only the OK button is handled, and it closes the page.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                finish();
                break;
        }
    }

    public static void startAction(Activity activity) {
        // Uses the complaint variant, with feedback set to false.
        startAction(activity, false);
    }

    public static void startAction(Activity activity, boolean feedback) {
        Intent intent = new Intent(activity, ComplaintStatusActivity.class);
        intent.putExtra(KEY_FEED_BACK, feedback);
        activity.startActivity(intent);
    }

    /**
     * Sets custom texts but no feedback flag. Null or empty values are replaced in initView with
     * complaint defaults.
     */
    public static void startAction(Activity activity, String mTitle, String mContent, String mHint) {
        Intent intent = new Intent(activity, ComplaintStatusActivity.class);
        intent.putExtra(KEY_TITLE, mTitle);
        intent.putExtra(KEY_CONTENT, mContent);
        intent.putExtra(KEY_HINT, mHint);
        activity.startActivity(intent);
    }
}
