/*
 * Feedback entry page offering three categories. The first opens a details list of four fault
 * kinds. The other two open FeedbackActivity directly, each with its own hint text, type code "2"
 * or "3", and sub-type "0".
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityFeedBackChooseBinding;
import com.lorneno.talk.ui.personal.activity.FeedbackActivity;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.Arrays;

public class FeedBackChooseActivity extends BaseActivity {

    private ActivityFeedBackChooseBinding binding;
    private MyToolbar myToolbar;
    private RelativeLayout layout_0;
    private RelativeLayout layout_1;
    private RelativeLayout layout_2;

    /**
     * Starts this page from an Activity; it takes no extras.
     */
    public static void startAction(Activity mContext) {
        mContext.startActivity(new Intent(mContext, FeedBackChooseActivity.class));
    }

    @Override
    public void initView() {

        binding = ActivityFeedBackChooseBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        layout_0 = binding.layout0;
        layout_1 = binding.layout1;
        layout_2 = binding.layout2;

        setToolBar(myToolbar , new ToolBarOptions());

        layout_0.setOnClickListener(this::onClick);
        layout_1.setOnClickListener(this::onClick);
        layout_2.setOnClickListener(this::onClick);
    }

    public void onClick(View view) {
        switch (view.getId()) {
                case R.id.layout_0:

                    // Builds the fault list in display order. The details page sends type "1" with
                    // a sub-type equal to the item's position plus one.
                    FeedBackChooseDetailsActivity.startAction(this , new ArrayList<String>(Arrays.asList(getString(R.string.feedback_account_fault) , getString(R.string.feedback_wallet_fault),getString(R.string.feedback_card_auth_fault),getString(R.string.feedback_other_fault))));

                    break;
                case R.id.layout_1:

                    // Suggestions use type code "2"; sub-type "0" marks no further breakdown.
                    FeedbackActivity.startAction(this , getString(R.string.feedback_suggestion_hint) , "2" , "0");

                    break;
                case R.id.layout_2:

                    // Complaints use type code "3" with the same "0" sub-type.
                    FeedbackActivity.startAction(this , getString(R.string.feedback_complaint_hint) , "3" , "0");

                    break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_choose;
    }
    @Override
    public void initPresenter() {

    }

}
