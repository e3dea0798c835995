/*
 * Shows recommended topics fetched in one request under a collapsing app bar. initView binds the
 * views, makes the toolbar the action bar, attaches the adapter to mRecommonTopicData, then starts
 * the request and wires the listeners. initData appends the returned topics to the list and
 * refreshes the adapter, with no paging. The app bar listener switches the title, status-bar font
 * and divider view by collapse state, and fades the toolbar with the scroll offset. Tapping a row
 * copies that topic into a TopicsBean and opens TopicDetailsActivity.
 */
package com.lorneno.talk.ui.square.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityRecommonTopicBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.details.activity.TopicDetailsActivity;
import com.lorneno.talk.ui.square.topic.adapter.RecommonTopicAdapter;
import com.lorneno.talk.ui.square.topic.bean.HotTopicData;
import com.lorneno.talk.ui.square.topic.listener.AppBarStateChangeListener;
import com.lorneno.talk.widget.MyToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐话题页面
 */
public class RecommonTopicActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "RecommonTopicActivity";

    private ActivityRecommonTopicBinding binding;
    private RecyclerView recyclerview_recommon_topic;
    private MyToolbar toolbar;
    private AppBarLayout app_bar_layout;
    private TextView title;
    private View view;
    private RelativeLayout rl_bg;

    private RecommonTopicAdapter mRecommonTopicAdapter;
    /**
     * Filled once by initData; the adapter is built over this list, and the click listener reads
     * rows from it by position.
     */
    private List<HotTopicData.ResultDataBean.ListBean> mRecommonTopicData = new ArrayList<>();
    private float downY;
    private float moveY;
    private float upY;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommon_topic;
    }

    @Override
    public void initView() {
        // bind uses rootView from BaseActivity; every view field below comes from this binding.
        binding = ActivityRecommonTopicBinding.bind(rootView);
        recyclerview_recommon_topic = binding.recyclerviewRecommonTopic;
        toolbar = binding.toolbar;
        app_bar_layout = binding.appBarLayout;
        title = binding.title;
        view = binding.view;
        rl_bg = binding.rlBg;

        // Pads the toolbar for the status bar; later re-inits in the listener change only the
        // status-bar font colour.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();
        setSupportActionBar(toolbar);
        // This works only because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The list is still empty here; rows appear when initData's callback adds to it.
        mRecommonTopicAdapter = new RecommonTopicAdapter(R.layout.item_recommon_topic, mRecommonTopicData);
        recyclerview_recommon_topic.setLayoutManager(new LinearLayoutManager(RecommonTopicActivity.this));
        recyclerview_recommon_topic.setAdapter(mRecommonTopicAdapter);

        initData();

        initListener();

        binding.back.setOnClickListener(this);
    }

    private void initData() {
        // A single call with no page argument; the whole recommended set comes back at once.
        NimAccountApi.getTopHotTopics(RecommonTopicActivity.this, new NimAccountApi.ResultCallback<HotTopicData>() {
            @Override
            public void onSuccess(HotTopicData data) {
                List<HotTopicData.ResultDataBean.ListBean> list = data.getResultData().getList();
                // The adapter was handed this list, so adding in place and then calling
                // notifyDataSetChanged is how the new rows reach the screen.
                mRecommonTopicData.addAll(list);
                mRecommonTopicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // On failure only the error text is shown; the list stays as it was and nothing
                // retries.
                ToastUtils.show(errorMsg);
            }
        });
    }

    private void initListener() {
        // Runs on every offset change; the branches set the title, status-bar font and divider
        // visibility, and the alpha line after them runs for all states.
        app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    //展开状态
                    title.setText("");
                    toolbar.setNavigationIcon(R.mipmap.app_btn_back_dark);
                    toolbar.setNavigationOnClickListener(view -> finishOnExpandedClick(view));
                    ImmersionBar.with(RecommonTopicActivity.this)
                            .statusBarDarkFont(false)
                            .init();
                    view.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //收缩状态
                    title.setText("推荐话题");
                    // Collapsed: the toolbar carries the page title with a dark status-bar font,
                    // and the divider view is shown.
                    toolbar.setNavigationIcon(R.mipmap.app_btn_back_dark);

                    toolbar.setNavigationOnClickListener(view -> finishOnCollapsedClick(view));
                    ImmersionBar.with(RecommonTopicActivity.this)
                            .statusBarDarkFont(true)
                            .init();
                    view.setVisibility(View.VISIBLE);
                } else {
                    // Between states the title is cleared and the light font kept, matching the
                    // expanded look.
                    title.setText("");
                    ImmersionBar.with(RecommonTopicActivity.this)
                            .statusBarDarkFont(false)
                            .init();
                    view.setVisibility(View.GONE);
                    //中间状态
                }
                // Alpha is the scrolled share of the total range: an offset of -120 with a range
                // of 240 gives 0.5.
                toolbar.setAlpha(Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange());
            }

            private void finishOnExpandedClick(View view) {
                finish();
            }

            private void finishOnCollapsedClick(View view) {
                finish();
            }
        });


        //  点击话题，进入话题详情
        mRecommonTopicAdapter.setOnItemClickListener((adapter, view, position) -> {
            //  将HotTopicData. ResultDataBean.ListBean的属性赋值给 SquareDynamicData.ResultDataBean.PostsBean.TopicsBean
            SquareDynamicData.ResultDataBean.PostsBean.TopicsBean topicsBean = new SquareDynamicData.ResultDataBean.PostsBean.TopicsBean();
            // Fields are copied one by one because TopicDetailsActivity takes a TopicsBean, not
            // this list's item type; position must match the order of mRecommonTopicData.
            topicsBean.setName(mRecommonTopicData.get(position).getName());
            topicsBean.setViews(mRecommonTopicData.get(position).getViews());
            topicsBean.setRank(mRecommonTopicData.get(position).getRank());
            topicsBean.setScore(mRecommonTopicData.get(position).getScore());
            topicsBean.setImage_url(mRecommonTopicData.get(position).getImage_url());
            topicsBean.setId(mRecommonTopicData.get(position).getId());
            topicsBean.setComments(mRecommonTopicData.get(position).getComments());
            topicsBean.setPosts(mRecommonTopicData.get(position).getPosts());
            Intent intent = new Intent(RecommonTopicActivity.this, TopicDetailsActivity.class);
            Bundle bundle = new Bundle();
            // name and id also go as separate extras beside the serialized bean.
            bundle.putString("name", mRecommonTopicData.get(position).getName());
            bundle.putInt("id", mRecommonTopicData.get(position).getId());
            bundle.putSerializable("topicsBean", topicsBean);
            intent.putExtras(bundle);
            startActivity(intent);
        });

    }

    @Override
    public void onClick(View v) {
        // back is the only view this listener is set on, so only that id finishes the screen.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
    }

}
