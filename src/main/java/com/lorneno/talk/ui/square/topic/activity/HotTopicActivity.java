/*
 * Shows a paged list of hot topics under a collapsing app bar. initView binds the views, makes the
 * toolbar the action bar, attaches the adapter to mHotTopicData, starts the first request and then
 * wires the listeners. requestData fetches the page held in page and appends the results to
 * mHotTopicData; the load-more listener increments page before each further request, and onFailed
 * steps it back. The app bar listener switches the title, status-bar font and divider view by
 * collapse state, and fades the toolbar with the scroll offset. Tapping a row copies that topic
 * into a TopicsBean and opens TopicDetailsActivity.
 */
package com.lorneno.talk.ui.square.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityHotTopicBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.details.activity.TopicDetailsActivity;
import com.lorneno.talk.ui.square.topic.adapter.HotTopAdapter;
import com.lorneno.talk.ui.square.topic.bean.HotTopicData;
import com.lorneno.talk.ui.square.topic.listener.AppBarStateChangeListener;
import com.lorneno.talk.widget.MyToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示热门话题
 */
public class HotTopicActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "HotTopicActivity";

    private ActivityHotTopicBinding binding;
    private RecyclerView recyclerview_hot_topic;
    private MyToolbar toolbar;
    private CollapsingToolbarLayout collapsing_toolbar;
    private AppBarLayout app_bar_layout;
    private TextView title;
    private View view;
    private RelativeLayout rl_bg;
    private ImageView back;

    private HotTopAdapter mHotTopAdapter;
    /**
     * Backing list for the adapter and the source of row lookups in the item click listener; each
     * successful request appends to it, so it grows across pages and is never cleared here.
     */
    private List<HotTopicData.ResultDataBean.ListBean> mHotTopicData = new ArrayList<>();
    /**
     * One-based page number sent with the next request; it starts at 1 for the first load.
     */
    private int page = 1;

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_topic;
    }

    @Override
    public void initView() {
        // rootView comes from BaseActivity; the binding must exist before any field below is read,
        // since every view reference comes from it.
        binding = ActivityHotTopicBinding.bind(rootView);
        recyclerview_hot_topic = binding.recyclerviewHotTopic;
        toolbar = binding.toolbar;
        collapsing_toolbar = binding.collapsingToolbar;
        app_bar_layout = binding.appBarLayout;
        title = binding.title;
        view = binding.view;
        rl_bg = binding.rlBg;
        back = binding.back;

        // titleBar pads the toolbar by the status-bar height so it sits under the status bar; the
        // listener later re-inits ImmersionBar only to change the font colour.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so this call depends on
        // setSupportActionBar running first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mHotTopAdapter = new HotTopAdapter(R.layout.item_square_hot_topic, mHotTopicData, HotTopicActivity.this);
        recyclerview_hot_topic.setLayoutManager(new LinearLayoutManager(HotTopicActivity.this));
        recyclerview_hot_topic.setAdapter(mHotTopAdapter);

        // The request is asynchronous, so the adapter is attached before it starts and results
        // land in a list that is already bound.
        initData();

        initListener();

        back.setOnClickListener(this);
    }

    private void initData() {
        requestData();
    }

    private void initListener() {
        // Called on each offset change; the state picks a branch, and the alpha line after the
        // branches runs for every state.
        app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // Expanded: the title is cleared, a light status-bar font is used and the divider
                // view is hidden.
                if (state == State.EXPANDED) {
                    //展开状态
                    title.setText("");
                    toolbar.setNavigationIcon(R.mipmap.app_btn_back_dark);
                    toolbar.setNavigationOnClickListener(view -> finishOnExpandedClick(view));
                    ImmersionBar.with(HotTopicActivity.this)
                            .statusBarDarkFont(false)
                            .init();
                    view.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //收缩状态
                    title.setText("话题热榜");
                    toolbar.setNavigationIcon(R.mipmap.app_btn_back_dark);

                    // Collapsed: the toolbar shows the page title with a dark status-bar font so
                    // it reads on the plain bar, and the divider view is shown.
                    toolbar.setNavigationOnClickListener(view -> finishOnCollapsedClick(view));
                    ImmersionBar.with(HotTopicActivity.this)
                            .statusBarDarkFont(true)
                            .init();
                    view.setVisibility(View.VISIBLE);
                } else {
                    // Between expanded and collapsed the title stays empty and the light
                    // status-bar font is kept.
                    title.setText("");
                    ImmersionBar.with(HotTopicActivity.this)
                            .statusBarDarkFont(false)
                            .init();
                    view.setVisibility(View.GONE);
                    //中间状态
                }
                // Alpha grows with how far the bar has scrolled: an offset of -150 over a total
                // scroll range of 300 gives 0.5, fully collapsed gives 1 and fully expanded gives
                // 0.
                toolbar.setAlpha(Math.abs(verticalOffset * 1f) / app_bar_layout.getTotalScrollRange());
            }

            private void finishOnExpandedClick(View view) {
                finish();
            }

            private void finishOnCollapsedClick(View view) {
                finish();
            }
        });

        //  上拉加载更多
        mHotTopAdapter.disableLoadMoreIfNotFullPage(recyclerview_hot_topic);
        // Each load-more trigger asks for the next page; page is bumped before requestData reads
        // it, so the second fetch sends 2.
        mHotTopAdapter.setOnLoadMoreListener(() -> {
            page++;
            requestData();
        }, recyclerview_hot_topic);

        //  点击话题，进入话题详情
        mHotTopAdapter.setOnItemClickListener((adapter, view, position) -> {
            //  将HotTopicData. ResultDataBean.ListBean的属性赋值给 SquareDynamicData.ResultDataBean.PostsBean.TopicsBean
            SquareDynamicData.ResultDataBean.PostsBean.TopicsBean topicsBean = new SquareDynamicData.ResultDataBean.PostsBean.TopicsBean();
            // position indexes mHotTopicData directly, so the click relies on the adapter rows and
            // this list being in the same order. The detail screen takes a TopicsBean, so the
            // fields are copied one by one into that type.
            topicsBean.setName(mHotTopicData.get(position).getName());
            topicsBean.setViews(mHotTopicData.get(position).getViews());
            topicsBean.setRank(mHotTopicData.get(position).getRank());
            topicsBean.setScore(mHotTopicData.get(position).getScore());
            topicsBean.setImage_url(mHotTopicData.get(position).getImage_url());
            topicsBean.setId(mHotTopicData.get(position).getId());
            topicsBean.setComments(mHotTopicData.get(position).getComments());
            topicsBean.setPosts(mHotTopicData.get(position).getPosts());
            Intent intent = new Intent(HotTopicActivity.this, TopicDetailsActivity.class);
            Bundle bundle = new Bundle();
            // name and id also travel as their own extras, beside the Serializable bean under
            // "topicsBean".
            bundle.putString("name", mHotTopicData.get(position).getName());
            bundle.putInt("id", mHotTopicData.get(position).getId());
            bundle.putSerializable("topicsBean", topicsBean);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    private void requestData() {
        NimAccountApi.getHotTopicList(HotTopicActivity.this, page, new NimAccountApi.ResultCallback<HotTopicData>() {
            @Override
            public void onSuccess(HotTopicData data) {
                // Items of the page just fetched; their count decides below whether more pages
                // remain.
                List<HotTopicData.ResultDataBean.ListBean> list = data.getResultData().getList();
                mHotTopicData.addAll(list);
                // setNewData is given the full accumulated list, not just the new page.
                mHotTopAdapter.setNewData(mHotTopicData);
                //  判断是否有更多数据
                if (list.size() < 20) {
                    // A page shorter than 20 items counts as the last: with 13 items loadMoreEnd
                    // stops further loading, while a full 20 takes the else branch, where
                    // loadMoreComplete lets the next scroll request page + 1.
                    mHotTopAdapter.loadMoreEnd();
                } else {
                    mHotTopAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.show(errorMsg);
                // Step back so the next load-more asks for the page that failed.
                page--;
                // Marks the load-more footer as failed rather than ended, so loading is not closed
                // off after an error.
                mHotTopAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener; any other id does nothing.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
    }


}
