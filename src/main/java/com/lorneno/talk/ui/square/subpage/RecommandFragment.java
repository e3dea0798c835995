/*
 * Shows the "recommend" tab of a square feed: a paged list of posts headed by a hot-topic ranking
 * and a two-column recommended-topic grid. initView binds the views, wires the adapters and
 * listeners, then loads the header data (requestHomeData) and the first post page
 * (requestDynamicData) through NimAccountApi callbacks. The list fields are the adapters' backing
 * lists, so they are changed in place and then followed by notify calls. page is shared by
 * pull-to-refresh, load-more and the post request. The home response also writes user flags and
 * tips into SpUtils and posts the user's post count on EventBus.
 */
package com.lorneno.talk.ui.square.subpage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentRecommandBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.adapter.HotTopicRankAdapter;
import com.lorneno.talk.ui.square.adapter.RecommandTopicAdapter;
import com.lorneno.talk.ui.square.adapter.SquareDynamicListAdapter;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.ui.square.details.activity.TopicDetailsActivity;
import com.lorneno.talk.ui.square.topic.activity.HotTopicActivity;
import com.lorneno.talk.ui.square.topic.activity.RecommonTopicActivity;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import event.UserPostCountEvent;

public class RecommandFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "RecommandFragment";

    private MySwipeRefreshLayout swipeRefreshLayout_recommand;
    private SquareDynamicListAdapter mAdapter;
    /**
     * One-based page of the post feed; refresh resets it to 1 and load-more advances it.
     */
    private int page = 1;
    /**
     * Backing list of mAdapter; each successful page is appended here, so it holds every page
     * loaded since the last refresh.
     */
    private List<SquareDynamicData.ResultDataBean.PostsBean> data = new ArrayList<>();
    private RecyclerView recyclerview_dynamic,recyclerview_hot_rank,recyclerview_recommon_topic;
    private HotTopicRankAdapter mHotTopicRankAdapter;
    private TextView tv_hot_list;
    private TextView tv_more;
    private RecommandTopicAdapter mRecommandTopicAdapter;
    private View splitView;
    /**
     * mRecommendTopicListBeans and mHotTopicList are held by their adapters, so they are only
     * cleared and refilled, never reassigned.
     */
    private List<SquareHomeData.ResultDataBean.RecommendTopicListBean> mRecommendTopicListBeans = new ArrayList<>();
    private List<SquareHomeData.ResultDataBean.UserBean> mSquareUserBeans = new ArrayList<>();
    private List<SquareHomeData.ResultDataBean.DefaultTopicBean> mDefaultTopicBeans = new ArrayList<>();
    /**
     * Null until the home request succeeds; the rule dialog keeps its layout text until then.
     */
    private String square_tips;
    private ConstraintLayout forbit_suqre_root;
    private Dialog forbitDialog,dynamicRuleDialog;
    private List<SquareHomeData.ResultDataBean.HotTopicListBean> mHotTopicList = new ArrayList<>();
    private RelativeLayout rl_rule;

    @Override
    protected void initView() {
        binding = FragmentRecommandBinding.bind(rootView);
        swipeRefreshLayout_recommand = binding.swipeRefreshLayoutRecommand;
        recyclerview_dynamic = binding.recyclerviewDynamic;
        rl_rule = binding.rlRule;
        forbit_suqre_root = rootView.findViewById(R.id.forbit_suqre_root);
        // The rule banner is hidden when the stored flag is 0, and closing it in onClick stores 0,
        // so it stays hidden on later visits.
        if(SpUtils.getInt(getActivity(), "dynamic_rule") == 0){
            rl_rule.setVisibility(View.GONE);
        }
        mAdapter = new SquareDynamicListAdapter(R.layout.item_common_dynamic, data, getActivity());
        recyclerview_dynamic.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview_dynamic.setAdapter(mAdapter);
        // The header is inflated on its own and added to the post adapter, so it scrolls with the
        // feed and sits at layout position 0.
        View inflate = View.inflate(getActivity(), R.layout.head_square_home, null);
        recyclerview_hot_rank = inflate.findViewById(R.id.recyclerview_hot_rank);
        recyclerview_recommon_topic = inflate.findViewById(R.id.recyclerview_recommon_topic);
        tv_hot_list = inflate.findViewById(R.id.tv_hot_list);
        tv_more = inflate.findViewById(R.id.tv_more);
        splitView = inflate.findViewById(R.id.view);
        mAdapter.addHeaderView(inflate);

        binding.ivClose.setOnClickListener(this);
        binding.tvRule.setOnClickListener(this);

        mHotTopicRankAdapter = new HotTopicRankAdapter(R.layout.item_auto_flow_layout_top_list, mHotTopicList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview_hot_rank.setLayoutManager(layoutManager);
        recyclerview_hot_rank.setAdapter(mHotTopicRankAdapter);


        mRecommandTopicAdapter = new RecommandTopicAdapter(R.layout.auto_flow_layout_recommon_topic, mRecommendTopicListBeans, getActivity());
        // Two columns, which is what the splitView height calculation in requestHomeData assumes.
        GridLayoutManager recommonLayoutManager = new GridLayoutManager(getActivity(),2, LinearLayoutManager.VERTICAL,false);
        recyclerview_recommon_topic.setLayoutManager(recommonLayoutManager);
        recyclerview_recommon_topic.setAdapter(mRecommandTopicAdapter);

        initListener();
        initData();
    }

    // 初始化全局数据
    private void initData() {
        requestHomeData();
        requestDynamicData();
    }

    private void initListener() {
        mRecommandTopicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // TopicDetailsActivity receives a Serializable TopicsBean plus name and id, so the
            // clicked recommended topic is copied field by field into that type.
            SquareDynamicData.ResultDataBean.PostsBean.TopicsBean topicsBean = new SquareDynamicData.ResultDataBean.PostsBean.TopicsBean();

            topicsBean.setName(mRecommendTopicListBeans.get(position).getName());
            topicsBean.setViews(mRecommendTopicListBeans.get(position).getViews());
            topicsBean.setRank(mRecommendTopicListBeans.get(position).getRank());
            topicsBean.setType(mRecommendTopicListBeans.get(position).getType());
            topicsBean.setScore(mRecommendTopicListBeans.get(position).getScore());
            topicsBean.setImage_url(mRecommendTopicListBeans.get(position).getImage_url());
            topicsBean.setId(mRecommendTopicListBeans.get(position).getId());
            topicsBean.setComments(mRecommendTopicListBeans.get(position).getComments());
            topicsBean.setLikes(mRecommendTopicListBeans.get(position).getLikes());
            topicsBean.setStatus(mRecommendTopicListBeans.get(position).getStatus());
            topicsBean.setRecommend(mRecommendTopicListBeans.get(position).getRecommend());
            topicsBean.setPosts(mRecommendTopicListBeans.get(position).getPosts());
            topicsBean.setCreate_time(mRecommendTopicListBeans.get(position).getCreate_time());

            Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mRecommendTopicListBeans.get(position).getName());
            bundle.putInt("id", mRecommendTopicListBeans.get(position).getId());
            bundle.putSerializable("topicsBean", topicsBean);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        mHotTopicRankAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Hot topics copy fewer fields: type, likes, status, recommend and create_time stay at
            // the TopicsBean defaults.
            SquareDynamicData.ResultDataBean.PostsBean.TopicsBean topicsBean = new SquareDynamicData.ResultDataBean.PostsBean.TopicsBean();
            topicsBean.setName(mHotTopicList.get(position).getName());
            topicsBean.setViews(mHotTopicList.get(position).getViews());
            topicsBean.setRank(mHotTopicList.get(position).getRank());
            topicsBean.setScore(mHotTopicList.get(position).getScore());
            topicsBean.setImage_url(mHotTopicList.get(position).getImage_url());
            topicsBean.setId(mHotTopicList.get(position).getId());
            topicsBean.setComments(mHotTopicList.get(position).getComments());
            topicsBean.setPosts(mHotTopicList.get(position).getPosts());
            Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mHotTopicList.get(position).getName());
            bundle.putInt("id", mHotTopicList.get(position).getId());
            bundle.putSerializable("topicsBean",topicsBean);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // 下拉刷新
        swipeRefreshLayout_recommand.setOnRefreshListener(direction -> {
            // The refresh goes back to page 1 and empties all three backing lists before
            // refetching, so the responses replace the old rows instead of being appended after
            // them.
            page = 1;
            data.clear();
            mRecommendTopicListBeans.clear();
            mHotTopicList.clear();
            mAdapter.notifyDataSetChanged();
            mHotTopicRankAdapter.notifyDataSetChanged();
            mRecommandTopicAdapter.notifyDataSetChanged();
            // Load-more stays off while the refresh runs; both callbacks of requestDynamicData
            // turn it back on.
            mAdapter.setEnableLoadMore(false);
            requestHomeData();
            requestDynamicData();
        });
        mAdapter.disableLoadMoreIfNotFullPage(recyclerview_dynamic);
        // 加载更多
        mAdapter.setOnLoadMoreListener(() -> {
            // The page number moves forward before the request and is moved back if the
            // request fails.
            page ++;
            requestDynamicData();
        } , recyclerview_dynamic);
        tv_hot_list.setOnClickListener(v -> startActivity(HotTopicActivity.class));
        tv_more.setOnClickListener(v -> startActivity(RecommonTopicActivity.class));
        // 监听recyclerview滑动，解决和swipeRefreshLayout的滑动冲突
        recyclerview_dynamic.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept across calls and only replaced when the list has at least one child.
            View firstChildView;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(recyclerView != null && recyclerView.getChildCount() > 0){
                    firstChildView = recyclerView.getChildAt(0);
                }
                int firstVisibleItemPosition = firstChildView == null ? 0 : recyclerView.getChildLayoutPosition(firstChildView);
                // Refresh is enabled only when the item at position 0 (the header) is the first
                // child and its top is not above the list. A downward drag in the middle of the
                // feed therefore scrolls the list instead of starting a refresh.
                swipeRefreshLayout_recommand.setEnabled(firstVisibleItemPosition == 0 && firstChildView.getTop() >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    // 获取算圈列表数据
    private void requestDynamicData() {
        // Requests the "recommend" feed for the current value of page; the result is merged into
        // data in onSuccess.
        NimAccountApi.getSquareDynamicList(getActivity(), "recommend", page, 0.0F, 0.0F, 0, new NimAccountApi.ResultCallback<SquareDynamicData>() {
            @Override
            public void onSuccess(SquareDynamicData data) {
                swipeRefreshLayout_recommand.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                List<SquareDynamicData.ResultDataBean.PostsBean> posts = data.getResultData().getPosts();
                // The new page is appended to the accumulated list and the same list is handed
                // back to the adapter, so it shows all pages loaded so far.
                RecommandFragment.this.data.addAll(posts);
                mAdapter.setNewData(RecommandFragment.this.data);
                if(posts.size() < 20){//小于一页数据表示没有更多数据了 显示没有更多数据的布局
                    mAdapter.loadMoreEnd();
                }else {
                    // A full page of 20 or more keeps load-more armed, so the next scroll to the
                    // end asks for page + 1.
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailed(String code, String error) {
                ToastUtils.showToast(error);
                swipeRefreshLayout_recommand.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                // Page 1 is never decremented, so a failed first load or refresh retries page 1.
                if(page > 1){
                    page--;
                }
                mAdapter.loadMoreFail();
            }
        });
    }

    // 获取算圈顶部数据
    private void requestHomeData() {
        NimAccountApi.getSquareHome(getActivity(), new NimAccountApi.ResultCallback<SquareHomeData>() {
            @Override
            public void onSuccess(SquareHomeData data) {
                List<SquareHomeData.ResultDataBean.HotTopicListBean> hotTopicList = data.getResultData().getHotTopicList();
                List<SquareHomeData.ResultDataBean.RecommendTopicListBean> recommendTopicList = data.getResultData().getRecommendTopicList();
                SquareHomeData.ResultDataBean.UserBean user = data.getResultData().getUser();
                // With no user in the response, no flags are stored and the overlay keeps its
                // current visibility.
                if(user != null){
                    mSquareUserBeans.add(user);
                    SpUtils.putList(getActivity(), "fen_shen_user_info", mSquareUserBeans);

                    SpUtils.putInt(getActivity(), "freeze_type", user.getFreeze_type());
                    SpUtils.putInt(getActivity(), "status", user.getStatus());
                    SpUtils.putInt(getActivity(), "freeze_status", user.getFreeze_status());
                    // The overlay is shown when status is 0, or when freeze_status is positive and
                    // freeze_type is 2; in every other case it is hidden.
                    if(user.getStatus() == 0 || (user.getFreeze_status() > 0 && user.getFreeze_type() == 2)){
                        forbit_suqre_root.setVisibility(View.VISIBLE);
                    }else {
                        forbit_suqre_root.setVisibility(View.GONE);
                    }
                    SpUtils.putInt(getActivity(), "like_notify", user.getLike_notify());
                    SpUtils.putInt(getActivity(), "comment_notify", user.getComment_notify());
                }
                // splitView's height follows the number of grid rows: rows are count/2 rounded up,
                // each row adds 62 and each gap between rows adds 15. For 4 topics: 62*2 + 15*1 =
                // 139. For 5 topics: 62*3 + 15*2 = 216.
                if(!recommendTopicList.isEmpty() && recommendTopicList.size()  < 10){
                    int gh;
                    if(recommendTopicList.size() % 2 == 0){
                        gh = 62 * (recommendTopicList.size() / 2);
                        gh = gh + 15 * (recommendTopicList.size() / 2 - 1);
                    }else {
                        gh = 62 * (recommendTopicList.size() / 2 + 1);
                        gh = gh + 15 * (recommendTopicList.size() / 2);
                    }
                    // The width is fixed at 2 and the height comes from the row calculation above.
                    setViewSize(splitView,  2, gh);
                }else {
                        // An empty list, or one with 10 or more topics, gets the fixed height 367.
                        setViewSize(splitView,  2 , 367);
                }
                square_tips = data.getResultData().getSquare_tips();
                SpUtils.putString(getActivity(), "topic_tips", data.getResultData().getTopic_tips());
                SquareHomeData.ResultDataBean.DefaultTopicBean defaultTopic = data.getResultData().getDefaultTopic();
                // The default topic is appended to a list held by the fragment, and the whole list
                // is saved each time home data arrives.
                mDefaultTopicBeans.add(defaultTopic);
                SpUtils.putList(getActivity(), "square_default_topic", mDefaultTopicBeans);
                // The lists are appended to, not replaced; refresh clears them first so one
                // response is not shown twice.
                mHotTopicList.addAll(hotTopicList);
                mHotTopicRankAdapter.notifyDataSetChanged();
                mRecommendTopicListBeans.addAll(recommendTopicList);
                mRecommandTopicAdapter.notifyDataSetChanged();
                // The "more" link appears only with more than 10 recommended topics. At exactly 10
                // it stays hidden, while the height branch above already uses 367.
                if(recommendTopicList.size() > 10) {
                    tv_more.setVisibility(View.VISIBLE);
                }else {
                    tv_more.setVisibility(View.GONE);
                }
                int userPostCount = data.getResultData().getUserPostCount();
                //保存用户对圈的总数
                SpUtils.putInt(getActivity(), "user_post_count", userPostCount);
                UserPostCountEvent userPostCountEvent = new UserPostCountEvent();
                userPostCountEvent.setUserPostCount(userPostCount);
                // Subscribers on the default EventBus receive the count that was just saved.
                EventBus.getDefault().post(userPostCountEvent);
            }

            @Override
            public void onFailed(String code, String error) {
                // On failure only a toast is shown; the header lists keep their contents, which
                // are empty after a refresh.
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * Sets width and height as raw values on the existing LayoutParams, so v must already have
     * params, as a view inflated inside a parent does.
     */
    private void setViewSize(View v, int gw, int gh) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = gw;
        params.height = gh;
        v.setLayoutParams(params);
    }

    /**
     * Builds the forbit dialog; its confirm button only dismisses it.
     */
    private void showDialog() {
        forbitDialog = new Dialog(getActivity(), R.style.CommonDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_forbit, null);
        forbitDialog.setContentView(view);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v -> forbitDialog.dismiss());
        forbitDialog.show();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recommand;
    }
    /**
     * Assigned in initView from rootView; it is null before initView runs.
     */
    private FragmentRecommandBinding binding;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                // Storing 0 makes initView hide the banner the next time the view is created.
                SpUtils.putInt(getActivity(), "dynamic_rule", 0);
                rl_rule.setVisibility(View.GONE);
                break;
            case R.id.tv_rule:
                dynamicRuleDialog = new Dialog(getActivity(), R.style.CommonDialog);
                View dynamicRuleView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_dynimic_rule, null);
                dynamicRuleDialog.setContentView(dynamicRuleView);
                RelativeLayout rl_close = dynamicRuleView.findViewById(R.id.rl_close);
                TextView tv_rule = dynamicRuleView.findViewById(R.id.tv_rule);
                // If the tips are empty or have not loaded yet, the dialog keeps the rule text
                // from its layout.
                if(!TextUtils.isEmpty(square_tips)) {
                    tv_rule.setText(square_tips);
                }
                rl_close.setOnClickListener(view -> dynamicRuleDialog.dismiss());
                dynamicRuleDialog.show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Dialogs still showing are dismissed before the view is destroyed so they do not outlive
        // it; a dialog that is already closed keeps its reference.
        if(dynamicRuleDialog != null && dynamicRuleDialog.isShowing()){
            dynamicRuleDialog.dismiss();
            dynamicRuleDialog = null;
        }
        if(forbitDialog != null && forbitDialog.isShowing()){
            forbitDialog.dismiss();
            forbitDialog = null;
        }
        super.onDestroyView();
    }
}
