/*
 * Shows one topic as a collapsing header (comment and view counts, hot-list rank, cover image)
 * above a paged list of posts under that topic. initPresenter reads the topic name, id and topic
 * object from the launch extras, plus a user list stored under "fen_shen_user_info". initView
 * binds the views, installs two app-bar offset listeners and starts both network requests. The
 * detail request fills the header, and the list request appends each page to the shared data list
 * that the adapter displays. When the stored user list is empty, the post button and the share
 * actions open a dialog that can lead to SquareDataInfoActivity.
 */
package com.lorneno.talk.ui.square.details.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTopicDetailsBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.adapter.SquareDynamicListAdapter;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.details.bean.TopicDetailBean;
import com.lorneno.talk.ui.square.dynamic.activity.ReleaseDynimicActivity;
import com.lorneno.talk.ui.square.personal.SquareDataInfoActivity;
import com.lorneno.talk.ui.square.personal.SquareUserBean;
import com.lorneno.talk.ui.square.topic.activity.HotTopicActivity;
import com.lorneno.talk.ui.square.topic.listener.AppBarStateChangeListener;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.widget.MyToolbar;

import java.util.ArrayList;
import java.util.List;

import screen.ScreenUtil;

public class TopicDetailsActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = TopicDetailsActivity.class.getSimpleName();
    private AppBarLayout app_bar_layout;
    private TextView title,tv_hot_list,tv_see_num,tv_content,tv_rank;
    private MyToolbar toolbar;
    private String name;
    private RecyclerView recyclerview_topic_detail;
    private SquareDynamicListAdapter mAdapter;
    /**
     * One-based page for requestTopicList; load-more raises it before each request and onFailed
     * lowers it again when that page fails.
     */
    private int page = 1;
    /**
     * All posts loaded so far across pages; the adapter is handed this same list, so appending
     * here changes what it shows.
     */
    private List<SquareDynamicData.ResultDataBean.PostsBean> data = new ArrayList<>();
    private View view;
    private RelativeLayout rl_no_topic;
    private int id;
    /**
     * Topic object from the extras; it replaces the topics of every loaded post.
     */
    private SquareDynamicData.ResultDataBean.PostsBean.TopicsBean mTopicsBean;
    private ImageView iv_rank;
    private ImageView iv_bg;
    private Dialog dialog;
    /**
     * Users read from local storage; whether this list is empty decides if the share and post
     * actions open the dialog.
     */
    private List<SquareUserBean.ResultDataBean.UserBean> dataList;
    /**
     * Set in onPrepareOptionsMenu; it stays null until the menu is prepared, which is why the
     * scroll listener checks it before use.
     */
    private MenuItem btn_right;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    private ActivityTopicDetailsBinding binding;

    @Override
    public void initPresenter() {
        // Fields keep their defaults (name null, id 0, mTopicsBean null) when there is no intent
        // or no extras.
        if (getIntent()!=null){
            Bundle extras = getIntent().getExtras();
            if(extras!=null){
                name = extras.getString("name");
                id = extras.getInt("id");
                mTopicsBean = (SquareDynamicData.ResultDataBean.PostsBean.TopicsBean) extras.getSerializable("topicsBean");
            }
        }
        dataList = SpUtils.getDataList(this, "fen_shen_user_info", SquareUserBean.ResultDataBean.UserBean.class);
    }

    @Override
    public void initView() {
        // Binds the existing rootView instead of inflating the layout a second time.
        binding = ActivityTopicDetailsBinding.bind(rootView);
        app_bar_layout = binding.appBarLayout;
        tv_hot_list = binding.tvHotList;
        tv_see_num = binding.tvSeeNum;
        tv_content = binding.tvContent;
        tv_rank = binding.tvRank;
        toolbar = binding.toolbar;
        title = binding.title;
        recyclerview_topic_detail = binding.recyclerviewTopicDetail;
        view = binding.view;
        rl_no_topic = binding.rlNoTopic;
        iv_rank = binding.ivRank;
        iv_bg = binding.ivBg;
        binding.back.setOnClickListener(this);
        binding.share.setOnClickListener(this);
        binding.topic.setOnClickListener(this);
        tv_rank.setOnClickListener(this);
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        String brand = android.os.Build.BRAND;
        // Only for brand strings exactly "vivo" or "VIVO": the app bar height is set in pixels to
        // the status bar height plus a fixed 459.
        if(brand.equals("vivo")||brand.equals("VIVO")){
            ViewGroup.LayoutParams layoutParams = app_bar_layout.getLayoutParams();
            layoutParams.height =ScreenUtil.getStatusBarHeight(this)+459;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            app_bar_layout.setLayoutParams(layoutParams);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A "#" prefix is added only when it is missing, so "Sports" shows as "#Sports" and
        // "#Sports" stays unchanged.
        tv_content.setText(name.startsWith("#")?name:"#"+name);
        mAdapter = new SquareDynamicListAdapter(R.layout.item_common_dynamic,data,this);
        recyclerview_topic_detail.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_topic_detail.setAdapter(mAdapter);

        // The toolbar, its back icon, the title, the divider view and the share menu item are
        // shown only when fully collapsed; the expanded and intermediate states hide them all.
        app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    //展开状态
                    title.setText("");
                    view.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(null);
                    if (btn_right != null) {
                        btn_right.setVisible(false);
                    }
                }else if(state == State.COLLAPSED) {
                    //折叠状态
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.setNavigationIcon(R.mipmap.app_btn_back_dark);
                    toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
                    title.setText(name.startsWith("#")?name:"#"+name);
                    view.setVisibility(View.VISIBLE);
                    if (btn_right!=null){
                        btn_right.setVisible(true);
                    }
                }
                else {
                    //中间状态
                    title.setText("");
                    view.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(null);
                    if (btn_right!=null){
                        btn_right.setVisible(false);
                    }
                }
                // Alpha follows the scrolled fraction of the app bar: an offset of -150 with a
                // total range of 300 gives 0.5.
                toolbar.setAlpha(Math.abs(verticalOffset * 1.0f) / app_bar_layout.getTotalScrollRange());
            }
        });

        // Requests start only after mAdapter exists, because their callbacks write into it.
        initData();
        initListener();
    }

    /**
     * toolbar按钮点击事件
     */
    private void onNavigationClick(View view) {
        finish();
    }



    private void initData() {
        requestTopicDetail();
        requestTopicList();
    }

    private void initListener() {
        // Stops load-more from triggering while the first page does not fill the RecyclerView.
        mAdapter.disableLoadMoreIfNotFullPage(recyclerview_topic_detail);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so that requestTopicList asks for the
                // next one; a failure rolls it back.
                page++;
                requestTopicList();
            }
        }, recyclerview_topic_detail);

        // A second listener fades the toolbar background from transparent to white with the same
        // scroll fraction used for its alpha.
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float scrolledRange = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(changeAlpha(Color.WHITE, scrolledRange));
            }
        });
    }

    /**
     * Keeps the RGB channels and scales only the alpha: white (alpha 255) at fraction 0.5 gives
     * alpha 127, because the int cast truncates 127.5.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    /**
     * 请求话题详情
     */
    private void requestTopicDetail() {
        // Fills only the header; the post list comes from requestTopicList.
        NimAccountApi.getTopicDetail(this, id, new NimAccountApi.ResultCallback<TopicDetailBean>() {
            @Override
            public void onSuccess(TopicDetailBean response) {
                tv_hot_list.setText(response.getResultData().getTopic().getComments()+"条热议");
                tv_see_num.setText(response.getResultData().getTopic().getViews()+"次浏览");
                // A positive rank shows the rank label and icon, so rank 3 reads "话题热榜第3名>"; zero
                // or a negative rank hides both.
                if (response.getResultData().getTopic().getRank()>0){
                    tv_rank.setVisibility(View.VISIBLE);
                    iv_rank.setVisibility(View.VISIBLE);
                    tv_rank.setText("话题热榜第"+response.getResultData().getTopic().getRank()+"名>");
                }else{
                    tv_rank.setVisibility(View.GONE);
                    iv_rank.setVisibility(View.GONE);
                }
                // Falls back to the bundled background image when the cover URL is null or empty.
                if(!TextUtils.isEmpty(response.getResultData().getTopic().getCover_url())){
                    ImageLoader.loadImageFade(TopicDetailsActivity.this,iv_bg,response.getResultData().getTopic().getCover_url());
                }else{
                    iv_bg.setImageResource(R.mipmap.topic_detail_bg);
                }

            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * 请求话题下广场列表
     */
    private void requestTopicList() {
        // Both values are always sent as zero from this screen.
        float deviation=0.0f;
        float obesity=0.0f;
        // Requests the "recommend" list filtered by this topic id, using the current page.
        NimAccountApi.getSquareDynamicList(this, "recommend", page, deviation, obesity, id, new NimAccountApi.ResultCallback<SquareDynamicData>() {
            @Override
            public void onSuccess(SquareDynamicData response) {
                List<SquareDynamicData.ResultDataBean.PostsBean> posts = response.getResultData().getPosts();
                // An empty response shows the empty-state view when nothing has been loaded yet,
                // and otherwise ends load-more.
                if(posts.size()>0){
                    rl_no_topic.setVisibility(View.GONE);
                    for(int i=0;i<posts.size();i++){
                        List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> topics = posts.get(i).getTopics();
                        // Each post's own topic list is cleared and replaced with the single topic
                        // from the extras, so every item shows this topic.
                        topics.clear();
                        topics.add(mTopicsBean);
                    }
                    data.addAll(posts);
                    // setNewData is given the same accumulated list, and notifyDataSetChanged
                    // below redraws it.
                    mAdapter.setNewData(data);
                    // A page of fewer than 20 posts counts as the last one: 12 posts end
                    // load-more, while exactly 20 allow another request, and an empty next page
                    // then ends it in the else branch.
                    if (posts.size() < 20) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    if (data.isEmpty()) {
                        rl_no_topic.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                // A failed first page leaves page at 1 and does not touch the load-more state;
                // only a failed load-more page is rolled back.
                if (page > 1) {
                    page--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // The header share button only opens the dialog when no stored user exists;
                // otherwise it does nothing.
                if(dataList.isEmpty()){
                    showDialog();
                }
                break;
            case R.id.topic:
                // With at least one stored user, opens the post editor and passes the topic name
                // under "name"; otherwise it shows the dialog.
                if(dataList!=null&&!dataList.isEmpty()){
                    Bundle bundle = new Bundle();
                    bundle.putString("name",name);
                    startActivity(ReleaseDynimicActivity.class,bundle);
                }else{
                    showDialog();
                }
                break;
            case R.id.tv_rank:
                // The rank label opens the hot topic list.
                startActivity(HotTopicActivity.class);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The collapsed-toolbar share item follows the same rule as the header share button.
        if (item.getItemId() == R.id.btn_right) {
            if(dataList.isEmpty()){
                showDialog();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item is hidden each time the menu is prepared; the collapse listener shows it again.
        btn_right = menu.findItem(R.id.btn_right);
        btn_right.setIcon(R.mipmap.share_black);
        btn_right.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }
    /**
     * Overwrites both dimensions, in pixels, on the view's existing layout params.
     */
    private void setViewSize(View view,int w,int h){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width=w;
        params.height=h;
        view.setLayoutParams(params);
    }

    //开启分身认证弹窗
    private void showDialog(){
        // Each call builds a new dialog and stores it in the field that the button lambdas
        // dismiss.
        dialog = new Dialog(mContext, R.style.CommonDialog);
        View inflate1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_fen_shen, null);
        dialog.setContentView(inflate1);
        TextView tv_cancel = (TextView) inflate1.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) inflate1.findViewById(R.id.tv_confirm);
        // Back presses and outside touches cannot close it; only the cancel and confirm buttons
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        tv_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        tv_confirm.setOnClickListener(view -> {
            // Confirm opens SquareDataInfoActivity before closing the dialog.
            mContext.startActivity(new Intent(mContext, SquareDataInfoActivity.class));
            dialog.dismiss();
        });
        dialog.show();
        // The window is resized after show() to fill the screen in both directions and is centred.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}
