/*
 * Shows the list of strings passed in the intent as feedback categories. Tapping one opens
 * FeedbackActivity with type "1" and a sub-type taken from the tapped position. The list is read
 * in initPresenter and used in initView and in the click handler.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityFeedBackChooseDetailsBinding;
import com.lorneno.talk.ui.personal.activity.FeedbackActivity;
import com.lorneno.talk.ui.team.adapter.FeedBackDetailsAdapter;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

public class FeedBackChooseDetailsActivity extends BaseActivity {

    private ActivityFeedBackChooseDetailsBinding binding;
    private TextView title;
    private MyToolbar myToolbar;
    private RecyclerView mRecyclerViewFeedBackDetails;

    private FeedBackDetailsAdapter mFeedBackDetailsAdapter;

    private List<String> mData;

    /**
     * Passes the category labels under the "mData" extra, which initPresenter reads back.
     */
    public static void startAction(Activity mContext , ArrayList<String> mData) {
        Intent intent = new Intent(mContext, FeedBackChooseDetailsActivity.class);
        intent.putStringArrayListExtra("mData" , mData);
        mContext.startActivity(intent);
    }


    @Override
    public void initPresenter() {

        // Null when the extra is absent or there is no intent; the adapter then receives null.
        mData = getIntent() != null ? getIntent().getStringArrayListExtra("mData") : null;
    }

    @Override
    public void initView() {

        binding = ActivityFeedBackChooseDetailsBinding.bind(rootView);
        title = binding.title;
        myToolbar = binding.myToolbar;
        mRecyclerViewFeedBackDetails = binding.mRecyclerViewFeedBackDetails;

        setToolBar(myToolbar , new ToolBarOptions());

        mFeedBackDetailsAdapter = new FeedBackDetailsAdapter(mData);
        mRecyclerViewFeedBackDetails.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewFeedBackDetails.setAdapter(mFeedBackDetailsAdapter);

        mFeedBackDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Guards against a missing list or a position beyond its end before starting the
                // report page.
                if(mData != null && mData.size() > position) {
                    // Sub-type is 1-based; with the list from FeedBackChooseActivity, tapping the
                    // third item (position 2, card auth) sends "3".
                    FeedbackActivity.startAction(FeedBackChooseDetailsActivity.this ,getString(R.string.feedback_bug_report_hint) , "1" , (position+1)+"");

                }
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_choose_details;
    }
}
