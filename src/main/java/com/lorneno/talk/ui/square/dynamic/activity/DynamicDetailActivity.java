/*
 * Shows the detail page of one square post together with its comment list. initPresenter reads the
 * "id" intent extra and the cached user list, and initView wires the views and adapters before
 * calling initData. That request fills the post header on success and only then asks for the first
 * page of comments. mDetailMomentBeans is the list behind the comment adapter, and paging,
 * publishing, deleting and the like-update event all edit it in place and then refresh the
 * adapter. mId and mPosition decide whether the Enter key posts a top-level comment or a reply.
 * EventBus is registered in initView and unregistered in onDestroy.
 */
package com.lorneno.talk.ui.square.dynamic.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityDynamicDetailBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.activity.ReportActivity;
import com.lorneno.talk.ui.square.adapter.PicAdapter;
import com.lorneno.talk.ui.square.bean.PicDataBean;
import com.lorneno.talk.ui.square.dynamic.adapter.DynamicDetailAdapter;
import com.lorneno.talk.ui.square.dynamic.adapter.DynamicDetailTopicAdapter;
import com.lorneno.talk.ui.square.dynamic.bean.DetailMomentBean;
import com.lorneno.talk.ui.square.dynamic.bean.DynamicDetailBean;
import com.lorneno.talk.ui.square.dynamic.fragment.BottomCommentDialogFragment;
import com.lorneno.talk.ui.square.listener.SoftKeyBoardHelper;
import com.lorneno.talk.ui.square.personal.ChangeSquareDataInfoActivity;
import com.lorneno.talk.ui.square.personal.SquareUserBean;
import com.lorneno.talk.utils.InputMethodUtils;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.utils.TimeUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.model.ToolBarOptions;

import event.CommentLikeEvent;
import event.KeyboardHeightEvent;
import event.UserInfoChangeEvent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the header views, the comment input, the hot/latest paging state and the
 * popups and dialogs opened from the page.
 */
public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "DynamicDetailActivity";
    private RecyclerView recyclerview_comment_detail;
    private ConstraintLayout constraintlayout_afc_comment;
    private EditText et_square_comment;
    private ImageView iv_user_info_bg;
    private ImageView iv_user_info;
    private PopupWindow mPopupWindow;
    /**
     * Backs the comment adapter, so positions reported by adapter callbacks index straight into
     * this list; changing it needs a notifyDataSetChanged (or setNewData) to show.
     */
    private List<DetailMomentBean.ResultDataBean.CommentsBean> mDetailMomentBeans = new ArrayList<>();
    private DynamicDetailAdapter adapter;
    private MyToolbar mToolbar;
    private TextView title;
    /**
     * Value of the "id" intent extra, passed to every detail, comment list, publish and like
     * request; it stays 0 when the extra is absent and is -1 when the extra exists but is not an
     * int.
     */
    private int id;
    /**
     * 0 means Enter publishes a comment on the post itself; a positive value is the id of the
     * comment being replied to, set by onReplyClick and reset to 0 after a successful publish or a
     * tap on the comment button.
     */
    private int mId;
    private RecyclerView recyclerview_pic;
    private PicAdapter mPicAdapter;
    private List<PicDataBean> mPicDataBeans = new ArrayList<>();
    private List<DynamicDetailBean.ResultDataBean.PostBean.TopicsBean> mTopicsBeans = new ArrayList<>();
    private RecyclerView recyclerview_topic;
    private TextView tv_hot;
    private TextView tv_latest;
    private DynamicDetailTopicAdapter mTopicAdapter;
    private ImageView iv_female_bg;
    private ImageView iv_female;
    private TextView tv_name;
    private TextView tv_age;
    private TextView tv_time_distance;
    private TextView tv_content;
    private int user_id;
    private ImageView iv_location;
    private TextView tv_location;
    private TextView tv_share_num;
    private TextView tv_like_num;
    private TextView tv_comment_num;
    private RelativeLayout rl_share;
    private RelativeLayout rl_like;
    private RelativeLayout rl_comment;
    /**
     * Next page numbers for the hot and latest orders; load-more increments the active one and
     * resets the other to 1.
     */
    private int hotPage = 1;
    private int latestPage = 1;
    /**
     * Static, so its value is shared with BottomCommentDialogFragment and outlives this instance;
     * initView resets it to "hot" so a previous page's choice does not carry over.
     */
    public static String SQUARE_COMMENT_TYPE = "hot";
    /**
     * Selects which page counter load-more advances and which counter a failed page request steps
     * back.
     */
    private boolean isHot = true;
    private Dialog userInfoDialog;
    /**
     * Cached user entries; index 0 is used as the current user for ownership checks, the avatar
     * and the fields of locally added comments.
     */
    private List<SquareUserBean.ResultDataBean.UserBean> dataList;
    private ConstraintLayout cl_user_info;
    /**
     * Index in mDetailMomentBeans of the comment being replied to, used to update its reply count
     * and last reply when a reply succeeds.
     */
    private int mPosition = 0;
    private String location;
    private double lat;
    private double lng;
    /**
     * Like count shown in tv_like_num, seeded from the post and adjusted locally on each
     * successful like toggle.
     */
    private int likeNum = 0;
    private ActivityDynamicDetailBinding binding;
    private LinearLayout ll_detail;
    private RelativeLayout rl_error;
    private ImageView iv_normal_error;
    private ImageView iv_data_error;
    private TextView tv_error;
    private TextView confirm;
    private ImageView ivLoading;
    /**
     * Index of the comment whose replies dialog was opened last; onCommentLikeEvent writes the
     * like data back to this position.
     */
    private int sonPosition = 0;
    /**
     * Assigned in onPrepareOptionsMenu, so it is null until the menu has been prepared.
     */
    private MenuItem btn_right;
    private Dialog forbitDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void initPresenter() {
        // The hasExtra guard keeps id at its default 0 when the activity is started without the
        // extra.
        if (getIntent() != null && getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", -1);
        }
        // Read before initView runs, because initView and the header setup read dataList.get(0).
        dataList = SpUtils.getObject(this, "fen_shen_user_info", SquareUserBean.ResultDataBean.UserBean.class);
    }

    @Override
    public void initView() {
        // The binding wraps the rootView inflated by the base class rather than inflating a new
        // layout.
        ActivityDynamicDetailBinding binding = ActivityDynamicDetailBinding.bind(rootView);
        this.binding = binding;
        mToolbar = binding.mToolbar;
        title = binding.title;
        recyclerview_comment_detail = binding.recyclerviewCommentDetail;
        // These views are looked up on rootView directly instead of through the binding fields.
        et_square_comment = (EditText) rootView.findViewById(R.id.et_square_comment);
        iv_user_info_bg = (ImageView) rootView.findViewById(R.id.iv_user_info_bg);
        iv_user_info = (ImageView) rootView.findViewById(R.id.iv_user_info);
        cl_user_info = (ConstraintLayout) rootView.findViewById(R.id.cl_user_info);
        constraintlayout_afc_comment = (ConstraintLayout) rootView.findViewById(R.id.constraintlayout_afc_comment);
        ll_detail = binding.llDetail;
        rl_error = binding.rlError;
        iv_normal_error = binding.ivNormalError;
        iv_data_error = binding.ivDataError;
        tv_error = binding.tvError;
        confirm = binding.confirm;
        ivLoading = binding.ivLoading;

        setToolBar(mToolbar, new ToolBarOptions());
        title.setText(getString(R.string.dynamic_detail_title));
        // With an empty list the user avatar keeps its layout defaults; gender 1 selects the male
        // background and icon, any other value the female ones.
        if (!dataList.isEmpty()) {
            Glide.with(this).load(dataList.get(0).getGender() == 1 ? R.drawable.square_male_bg : R.drawable.square_female_bg)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_user_info_bg);
            iv_user_info.setImageResource(dataList.get(0).getGender() == 1 ? R.mipmap.male_normal :
                    R.mipmap.female_normal);
        }
        //状态栏使用深色字体
        ImmersionBar.with(this).statusBarDarkFont(true)
                .init();

        //注册 EventBus
        EventBus.getDefault().register(this);

        //添加头部RecyclerView
        View headView = View.inflate(this, R.layout.head_dynamic, null);
        // The header views live in headView, which becomes the comment adapter's header, so the
        // post body scrolls together with the comments.
        iv_female_bg = (ImageView) headView.findViewById(R.id.iv_female_bg);
        iv_female = (ImageView) headView.findViewById(R.id.iv_female);
        tv_name = (TextView) headView.findViewById(R.id.tv_name);
        tv_age = (TextView) headView.findViewById(R.id.tv_age);
        tv_time_distance = (TextView) headView.findViewById(R.id.tv_time_distance);
        tv_content = (TextView) headView.findViewById(R.id.tv_content);
        recyclerview_pic = (RecyclerView) headView.findViewById(R.id.recyclerview_pic);
        recyclerview_topic = (RecyclerView) headView.findViewById(R.id.recyclerview_topic);
        iv_location = (ImageView) headView.findViewById(R.id.iv_location);
        tv_location = (TextView) headView.findViewById(R.id.tv_location);
        tv_share_num = (TextView) headView.findViewById(R.id.tv_share_num);
        tv_like_num = (TextView) headView.findViewById(R.id.tv_like_num);
        iv_like_num = (ImageView) headView.findViewById(R.id.iv_like_num);
        tv_comment_num = (TextView) headView.findViewById(R.id.tv_comment_num);
        rl_share = (RelativeLayout) headView.findViewById(R.id.rl_share);
        rl_like = (RelativeLayout) headView.findViewById(R.id.rl_like);
        rl_comment = (RelativeLayout) headView.findViewById(R.id.rl_comment);
        tv_hot = (TextView) headView.findViewById(R.id.tv_hot);
        tv_latest = (TextView) headView.findViewById(R.id.tv_latest);
        // Hot is highlighted at start to match the initial "hot" type and isHot = true.
        tv_hot.setTextColor(getResources().getColor(R.color._1bd3cf));
        tv_latest.setTextColor(getResources().getColor(R.color._86858a));
        SQUARE_COMMENT_TYPE = "hot";
        // The adapter receives the same list instance that later code mutates, so no copy is made
        // here.
        adapter = new DynamicDetailAdapter(R.layout.item_comment_detail, mDetailMomentBeans, this);
        adapter.addHeaderView(headView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview_comment_detail.setLayoutManager(linearLayoutManager);
        recyclerview_comment_detail.setAdapter(adapter);
        //话题列表横向显示
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        // Horizontal layout so the topics of the post appear in one scrolling row.
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_topic.setLayoutManager(linearLayoutManager1);
        mTopicAdapter = new DynamicDetailTopicAdapter(R.layout.item_square_topic, mTopicsBeans, this);
        recyclerview_topic.setAdapter(mTopicAdapter);

        // initData only starts an asynchronous request, so the listeners, including load-more, are
        // in place before any data arrives.
        initData();
        initListener();
        //禁言状态禁用评论框输入
        if (SpUtils.getInt(this, "status") == 0 || SpUtils.getInt(this, "freeze_status") > 0) {
            et_square_comment.setEnabled(false);
            et_square_comment.setText(R.string.violation);
            et_square_comment.setTextColor(getResources().getColor(R.color._858c92));
        } else {
            et_square_comment.setEnabled(true);
        }

    }


    //更新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUserInfoEvent(UserInfoChangeEvent changeUserInfoEvent) {
        // Only type 1 events reload the cached user list; other types are ignored here.
        if (changeUserInfoEvent.getType() == 1) {
            dataList = SpUtils.getObject(this, "fen_shen_user_info", SquareUserBean.ResultDataBean.UserBean.class);
        }
    }

    private void initData() {
        // The only start-up load; comments are fetched from inside its success callback.
        requestDynamicDetail();
    }

    /**
     * Its selected state means the current user has liked the post; it is set from like_id and
     * flipped by the like request.
     */
    private ImageView iv_like_num;
    /**
     * Handles the Enter key of the comment box, which acts as the send action.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN triggers a send, so the matching key-up does not publish twice;
            // returning true consumes the key, so no newline is inserted.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Empty text shows a toast and consumes the key without sending anything.
                if (TextUtils.isEmpty(et_square_comment.getText().toString())) {
                    ToastUtils.showToast(R.string.auto_dynamicdetailactivity_toast_uitl_73b48c60);
                    return true;
                }
                // The keyboard is hidden before the request so the list can scroll back while the
                // reply is pending.
                InputMethodManager mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mImm.isActive()) {
                    mImm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // mId chooses the target: 0 publishes a comment on the post, a positive value
                // replies to that comment; the callback delivers the id of the new entry.
                NimAccountApi.publishComment(DynamicDetailActivity.this, et_square_comment.getText().toString(), id, mId, new NimAccountApi.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        ToastUtils.showToast(R.string.auto_dynamicdetailactivity_toast_uitl_7d2cf0c6);
                        // Reply case: the parent at mPosition gets one more reply (for example 3
                        // becomes 4) and its last reply is replaced by a local entry built from
                        // the current user and the input text.
                        if (mId > 0) {//回复评论
                            // The text is read from the input at callback time; this works because
                            // the box is cleared only further down, after the new entry is built.
                            DetailMomentBean.ResultDataBean.CommentsBean.LastReplyBean lastReplyBean = new DetailMomentBean.ResultDataBean.CommentsBean.LastReplyBean();
                            lastReplyBean.setNickname(dataList.get(0).getNickname());
                            lastReplyBean.setAge_group(dataList.get(0).getAge_group());
                            lastReplyBean.setUser_id(dataList.get(0).getId());
                            lastReplyBean.setMessage(et_square_comment.getText().toString());
                            lastReplyBean.setId(data);//返回的id
                            // Status 1 marks the entry as visible, which also lets long-press act
                            // on it.
                            lastReplyBean.setStatus(1);
                            mDetailMomentBeans.get(mPosition).setReplies(mDetailMomentBeans.get(mPosition).getReplies() + 1);
                            mDetailMomentBeans.get(mPosition).setLast_reply(lastReplyBean);
                        } else {//评论动态
                            // Top-level case: a local comment is built from the current user and
                            // inserted at index 0, so it appears first right after the header.
                            DetailMomentBean.ResultDataBean.CommentsBean commentsBean = new DetailMomentBean.ResultDataBean.CommentsBean();
                            commentsBean.setAge_group(dataList.get(0).getAge_group());
                            commentsBean.setGender(dataList.get(0).getGender());
                            commentsBean.setNickname(dataList.get(0).getNickname());
                            commentsBean.setMessage(et_square_comment.getText().toString());
                            commentsBean.setUser_id(dataList.get(0).getId());
                            // Uses the device clock as the creation time instead of waiting for a
                            // refresh from the server.
                            commentsBean.setCreate_time(TimeUtils.formatDateTime(new Date()));
                            commentsBean.setId(data);
                            commentsBean.setStatus(1);
                            mDetailMomentBeans.add(0, commentsBean);
                        }
                        // Afterwards the box is cleared, the generic hint restored and mId reset,
                        // so the next Enter posts a top-level comment again.
                        et_square_comment.requestFocus();
                        et_square_comment.setText("");
                        et_square_comment.setHint(getString(R.string.dynamic_comment_hint));
                        adapter.notifyDataSetChanged();
                        mId = 0;
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        // On failure the text and mId stay as they were, so pressing Enter again
                        // retries the same target.
                        ToastUtils.showToast(errorMsg);
                    }
                });
                return true;
            }
            // Keys other than Enter key-down fall through to the default EditText handling.
            return false;
        }
    };
    private void initListener() {
        // Taps on the header views, the user card and the error-page button are all routed to
        // onClick.
        iv_female_bg.setOnClickListener(this);
        tv_hot.setOnClickListener(this);
        tv_latest.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        cl_user_info.setOnClickListener(this);
        tv_like_num.setOnClickListener(this);
        tv_share_num.setOnClickListener(this);
        tv_comment_num.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_like.setOnClickListener(this);
        rl_comment.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Keyboard show and hide are reported to onSoftKeyBoardChangeListener, which scrolls the
        // list and broadcasts the height.
        SoftKeyBoardHelper.register(this, onSoftKeyBoardChangeListener);
        et_square_comment.setOnKeyListener(onKeyListener);
        //允许 显示回车键
        et_square_comment.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        //禁止字体 单行显示
        et_square_comment.setSingleLine(false);
        // Together with the multi-line input type this wraps long text instead of scrolling it
        // sideways.
        et_square_comment.setHorizontallyScrolling(false);
        //允许 显示最大行数为3
        et_square_comment.setMaxLines(3);
        // Load-more is not triggered when the loaded comments do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(recyclerview_comment_detail);
        // Advances only the active order's page; for example on hot with hotPage 1 the next
        // request asks for page 2 and latestPage goes back to 1.
        adapter.setOnLoadMoreListener(() -> {
            if (isHot) {
                hotPage += 1;
                latestPage = 1;
                requestCommentListData(SQUARE_COMMENT_TYPE, hotPage);
            } else {
                hotPage = 1;
                latestPage += 1;
                requestCommentListData(SQUARE_COMMENT_TYPE, latestPage);
            }
        }, recyclerview_comment_detail);

        // Routes the row actions of the comment adapter; each position is an index into
        // mDetailMomentBeans.
        adapter.setOnClickListener(new DynamicDetailAdapter.OnCommentActionListener() {
            @Override
            public void onRepliesClick(int position) {
                // Stored so a like made inside the replies dialog can be written back to this row
                // by onCommentLikeEvent.
                sonPosition = position;//记录弹窗对应评论的位置
                // The dialog gets the post id, the comment id, its reply count, the current order
                // and the comment itself.
                BottomCommentDialogFragment dialog = BottomCommentDialogFragment.newInstance(id, mDetailMomentBeans.get(position).getId(), mDetailMomentBeans.get(position).getReplies(), SQUARE_COMMENT_TYPE, mDetailMomentBeans.get(position));
                dialog.show(getSupportFragmentManager(), "bottomCommentDialogFragment");
            }

            @Override
            public void onReplyClick(int position) {
                // Opens the keyboard on the comment box and points the next Enter at this comment
                // by setting mId and mPosition.
                InputMethodUtils.showKeyboard(et_square_comment, DynamicDetailActivity.this);
                et_square_comment.requestFocus();
                mId = mDetailMomentBeans.get(position).getId();
                mPosition = position;
                // The hint names the comment's author so it shows who the reply goes to.
                et_square_comment.setHint(getString(R.string.dynamic_reply_hint, mDetailMomentBeans.get(position).getNickname()));
            }

            @Override
            public void onContentLongClick(int position, View view) {
                // The owner of the comment sees delete, anyone else report; type 1 marks the
                // target as the top-level comment.
                showPopupWindow(view, mDetailMomentBeans.get(position).getUser_id() == dataList.get(0).getId() ? getString(R.string.action_delete) : getString(R.string.action_report), position, 1);
            }

            @Override
            public void onReplyContentLongClick(int position, View view) {
                // Only a reply with status 1 gets the menu; a reply deleted in showPopupWindow has
                // status 2 and is ignored here.
                if (mDetailMomentBeans.get(position).getLast_reply().getStatus() != 1)
                    return;
                // Ownership here is judged from the reply's own user_id.
                showPopupWindow(view, mDetailMomentBeans.get(position).getLast_reply().getUser_id() == dataList.get(0).getId() ? getString(R.string.action_delete) : getString(R.string.action_report), position, 2);
            }
        });


    }

    //弹出禁言提示窗口
    private void showForbitDialog() {
        // A new dialog is built on every call; the field keeps the latest one so onDestroy can
        // dismiss it.
        forbitDialog = new Dialog(this, R.style.CommonDialog);
        View repairView = LayoutInflater.from(this).inflate(R.layout.dialog_forbit, null);
        forbitDialog.setContentView(repairView);
        TextView tvConfirm = repairView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(view -> {
            forbitDialog.dismiss();
        });
        forbitDialog.show();
    }

    // 评论的监听事件
    private SoftKeyBoardHelper.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardHelper.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardHide(int height) {
            // Scrolls the list back by the keyboard height and posts the negative height so
            // subscribers can undo their own shift.
            recyclerview_comment_detail.scrollBy(0, -height);
            //发送键盘高度EventBus
            KeyboardHeightEvent keyboardHeightEvent = new KeyboardHeightEvent();
            keyboardHeightEvent.setHeight(-height);
            EventBus.getDefault().post(keyboardHeightEvent);
        }

        @Override
        public void keyBoardShow(int height) {
            // Scrolls the comments up by the keyboard height so the visible content stays above
            // it, and posts the positive height.
            recyclerview_comment_detail.scrollBy(0, height);
            //发送键盘高度EventBus
            KeyboardHeightEvent keyboardHeightEvent = new KeyboardHeightEvent();
            keyboardHeightEvent.setHeight(height);
            EventBus.getDefault().post(keyboardHeightEvent);
        }
    };

    /**
     * Loads one page of comments in the given order and appends it to the current list; callers
     * clear the list first when the order changes.
     */
    private void requestCommentListData(String type, int page) {
        // The third argument is always 0 here.
        NimAccountApi.fetchMomentDetail(this, id, 0, type, page, new NimAccountApi.ResultCallback<DetailMomentBean>() {
            @Override
            public void onSuccess(DetailMomentBean data) {
                List<DetailMomentBean.ResultDataBean.CommentsBean> comments = data.getResultData().getComments();
                // The page is appended and the same list is handed back to setNewData, so earlier
                // pages stay in place.
                mDetailMomentBeans.addAll(comments);
                adapter.setNewData(mDetailMomentBeans);
                // A full page of 20 or more allows another load-more; a shorter page, for example
                // 12 comments, ends paging with loadMoreEnd.
                if (comments.size() >= 20)
                    adapter.loadMoreComplete();
                else
                    adapter.loadMoreEnd();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                // Step back so the next load-more asks for the page that failed.
                if (page > 1) {
                    if (isHot) hotPage--; else latestPage--;
                }
                // Lets the adapter show its failed state so the user can trigger the same page
                // again.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Called at start and again from the refresh button on the error page; it fills the header and
     * then starts the comment list.
     */
    private void requestDynamicDetail() {
        NimAccountApi.fetchDynamicDetail(this, id, new NimAccountApi.ResultCallback<DynamicDetailBean>() {
            @Override
            public void onSuccess(DynamicDetailBean data) {

                // Success shows the detail and comment input and hides the error and loading
                // views.
                ll_detail.setVisibility(View.VISIBLE);
                constraintlayout_afc_comment.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                ivLoading.setVisibility(View.GONE);

                DynamicDetailBean.ResultDataBean.PostBean post = data.getResultData().getPost();
                // Gender 1 selects the male background, icon, age badge and colour; any other
                // value gets the female set.
                Glide.with(DynamicDetailActivity.this).load(post.getGender() == 1 ? R.drawable.square_male_bg : R.drawable.square_female_bg)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_female_bg);
                iv_female.setImageResource(post.getGender() == 1 ? R.mipmap.male_normal : R.mipmap.female_normal);
                tv_name.setText(post.getNickname());
                tv_age.setText(post.getAge_group());
                tv_age.setBackgroundResource(post.getGender() == 1 ? R.drawable.square_male_age_bg : R.drawable.square_female_age_bg);
                tv_age.setTextColor(getResources().getColor(post.getGender() == 1 ? R.color._5096ff : R.color._ff7f82));
                // A create_time that does not match the pattern is caught below and leaves the
                // time text unchanged.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // A distance of 0 shows the time only; otherwise the metres are turned into km
                    // rounded half-up to one place, for example 1250 gives 1.25 and then 1.3 km.
                    tv_time_distance.setText(post.getDistance() == 0 ? TimeUtils.formatDate(sdf.parse(post.getCreate_time())) : TimeUtils.formatDate(sdf.parse(post.getCreate_time())) + " . " + new BigDecimal(post.getDistance() / 1000.0f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + " km");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Kept from the post's author.
                user_id = post.getUser_id();
                tv_content.setText(post.getContent());
                // A non-empty location is shown and stored, with its lat and lng, for the
                // LocationDetailActivity opened by tv_location.
                if (!TextUtils.isEmpty(post.getLocation())) {
                    tv_location.setText(post.getLocation());
                    iv_location.setVisibility(View.VISIBLE);
                    tv_location.setVisibility(View.VISIBLE);
                    location = post.getLocation();
                    lat = post.getLat();
                    lng = post.getLng();
                } else {
                    tv_location.setVisibility(View.GONE);
                    iv_location.setVisibility(View.GONE);
                }
                // A non-zero like_id means the current user already likes the post.
                iv_like_num.setSelected(post.getLike_id() != 0);
                // images holds a JSON array string; missing keys in an entry become an empty
                // string or 0, and a parse error keeps the entries read before it.
                if (post.getImages() != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(post.getImages());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PicDataBean picDataBean = new PicDataBean();
                            JSONObject object = jsonArray.getJSONObject(i);
                            String thumbnail = object.optString("thumbnail");
                            String url = object.optString("url");
                            int height = object.optInt("height");
                            int width = object.optInt("width");
                            picDataBean.setHeight(height);
                            picDataBean.setWidth(width);
                            picDataBean.setThumbnail(thumbnail);
                            picDataBean.setUrl(url);
                            mPicDataBeans.add(picDataBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // More than two images use three columns, otherwise two; for example four
                    // images give a 3-column grid.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(DynamicDetailActivity.this, mPicDataBeans.size() > 2 ? 3 : 2);
                    recyclerview_pic.setLayoutManager(gridLayoutManager);
                    mPicAdapter = new PicAdapter(R.layout.item_square_pic, mPicDataBeans, DynamicDetailActivity.this);
                    recyclerview_pic.setAdapter(mPicAdapter);
                    mPicAdapter.notifyDataSetChanged();
                }
                // Topics are appended to the list already bound to mTopicAdapter, then that
                // adapter is refreshed.
                List<DynamicDetailBean.ResultDataBean.PostBean.TopicsBean> topics = post.getTopics();
                mTopicsBeans.addAll(topics);
                mTopicAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(post.getLocation())) {
                    iv_location.setVisibility(View.VISIBLE);
                    tv_location.setVisibility(View.VISIBLE);
                    tv_location.setText(post.getLocation());
                } else {
                    iv_location.setVisibility(View.GONE);
                    tv_location.setVisibility(View.GONE);
                }
                // A zero share, like or comment count shows a text label instead of the number.
                tv_share_num.setText(post.getShares() == 0 ? getString(R.string.dynamic_share_count) : "" + post.getShares());
                tv_like_num.setText(post.getLikes() == 0 ? getString(R.string.dynamic_first_like) : "" + post.getLikes());
                tv_comment_num.setText(post.getComments() == 0 ? getString(R.string.dynamic_comment_count) : ("" + post.getComments()));
                data.getResultData().getPost().getId();
                // Stores the author's user id under "dynamic_user_id" in shared preferences.
                SpUtils.putInt(DynamicDetailActivity.this, "dynamic_user_id", post.getUser_id());
                // Seeds the local counter that the like toggle in onClick adjusts.
                likeNum = post.getLikes();

                rl_error.setVisibility(View.GONE);
                // The first comment page is requested only after the post loaded, in the order and
                // page currently set.
                requestCommentListData(SQUARE_COMMENT_TYPE, hotPage);
            }

            @Override
            public void onFailed(String code, String errorMsg) {

                // Failure hides the content and comment input and shows the error page.
                ll_detail.setVisibility(View.GONE);
                constraintlayout_afc_comment.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                // After a delay of 1000 ms the menu item is hidden if it exists; the null check
                // covers a menu that has not been prepared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (btn_right != null) {
                            btn_right.setVisible(false);
                        }
                    }
                }, 1000);

                // Code "-1" shows the data-error image with a refresh label; any other code shows
                // the normal error image with a back label.
                if (TextUtils.equals(code,"-1")) {
                    confirm.setText(getString(R.string.action_refresh));
                    iv_data_error.setVisibility(View.VISIBLE);
                    iv_normal_error.setVisibility(View.GONE);
                } else {
                    confirm.setText(getString(R.string.action_back));
                    iv_data_error.setVisibility(View.GONE);
                    iv_normal_error.setVisibility(View.VISIBLE);
                }

                // The message from the request is shown as given.
                tv_error.setText(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches every click registered in initListener by view id.
        switch (view.getId()) {
            case R.id.iv_female_bg:
                // Tapping the author's avatar only shows a toast.
                ToastUtils.showToast(getResources().getString(R.string.head_info));
                break;
            case R.id.tv_hot:
                // The list is cleared before the request, so the new order replaces the old one.
                // Both counters are reset, so the hot list starts again from page 1.
                mDetailMomentBeans.clear();
                hotPage = 1;
                latestPage = 1;
                isHot = true;
                tv_hot.setTextColor(getResources().getColor(R.color._1bd3cf));
                tv_latest.setTextColor(getResources().getColor(R.color._86858a));
                SQUARE_COMMENT_TYPE = "hot";
                requestCommentListData(SQUARE_COMMENT_TYPE, hotPage);
                break;
            case R.id.tv_latest:
                // Mirrors the hot case: the list is cleared and both counters are reset.
                mDetailMomentBeans.clear();
                hotPage = 1;
                latestPage = 1;
                isHot = false;
                tv_hot.setTextColor(getResources().getColor(R.color._86858a));
                tv_latest.setTextColor(getResources().getColor(R.color._1bd3cf));
                SQUARE_COMMENT_TYPE = "latest";
                requestCommentListData(SQUARE_COMMENT_TYPE, latestPage);
                break;
            case R.id.tv_location:
                // Opens the stored location; the arguments go in lng, lat order.
                LocationDetailActivity.start(DynamicDetailActivity.this, location, lng, lat);
                break;
            case R.id.cl_user_info:
                // Opens the card of the current user.
                showUserInfoDialog();
                break;
            case R.id.tv_like_num:
            case R.id.rl_like:
                // Toggles the like through the server; only on success are the icon and count
                // flipped locally, for example a liked count of 1 becomes 0 and shows the
                // first-like label.
                NimAccountApi.queryPost(this, id, new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if (iv_like_num.isSelected()) {
                            iv_like_num.setSelected(false);
                            likeNum--;
                            tv_like_num.setText(likeNum == 0 ? getString(R.string.dynamic_first_like) : "" + likeNum);
                        } else {
                            iv_like_num.setSelected(true);
                            likeNum++;
                            tv_like_num.setText("" + likeNum);
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                });

                // A status of 0 also shows the forbid dialog.
                if (SpUtils.getInt(mContext, "status") == 0) {
                    showForbitDialog();
                }
                break;
            case R.id.tv_share_num:
            // Share taps are accepted but do nothing.
            case R.id.rl_share:

                break;
            case R.id.tv_comment_num:
            case R.id.rl_comment:
                // Focuses the box for a comment on the post: mId goes back to 0 and the generic
                // hint returns.
                InputMethodUtils.showKeyboard(et_square_comment, this);
                et_square_comment.requestFocus();
                mId = 0;
                et_square_comment.setHint(getString(R.string.dynamic_comment_hint));
                break;
            case R.id.confirm:
                // The visible error image tells the two buttons apart: data error retries the
                // detail load, otherwise the page closes.
                if (iv_data_error.getVisibility() == View.VISIBLE) {
                    requestDynamicDetail();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a delete or report action above the long-pressed view; the label decides the action
     * and type chooses the target, 1 for the comment, 2 for its last reply.
     */
    private void showPopupWindow(View view, String deleteAndReport, int position, int type) {
        View contentView = View.inflate(this, R.layout.pop_comment_delete_report, null);
        contentView.setFocusable(true); // 这个很重要
        contentView.setFocusableInTouchMode(true);
        TextView tv_delete_report = (TextView) contentView.findViewById(R.id.tv_delete_report);
        tv_delete_report.setText(deleteAndReport);
        tv_delete_report.setOnClickListener(v -> {
            // The action is chosen by comparing the label with the report string, so the label
            // passed in must be one of the two resource strings.
            if (getString(R.string.action_report).equals(deleteAndReport)) {
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("report_type", 2);
                // The report is sent with report_type 2 and the comment id at this position.
                intent.putExtra("related_id", mDetailMomentBeans.get(position).getId());
                startActivity(intent);
                mPopupWindow.dismiss();
            } else {
                // Deletes the comment itself for type 1 or its last reply for type 2; the popup
                // closes right away without waiting for the result.
                NimAccountApi.deleteComment(this, (type == 1 ? mDetailMomentBeans.get(position).getId() : mDetailMomentBeans.get(position).getLast_reply().getId()), new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if (type == 1) {
                            // A deleted comment is removed from the list; a deleted reply is kept
                            // and marked with status 2, which blocks further long-press actions on
                            // it.
                            mDetailMomentBeans.remove(mDetailMomentBeans.get(position));
                        } else {
                            DetailMomentBean.ResultDataBean.CommentsBean.LastReplyBean last_reply = mDetailMomentBeans.get(position).getLast_reply();
                            last_reply.setStatus(2);
                            mDetailMomentBeans.get(position).setLast_reply(last_reply);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                });
                mPopupWindow.dismiss();
            }
        });
        // A focusable popup, so it takes touches and can be dismissed by touching outside.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Measured with unspecified specs so its size is known before it is shown and can be used
        // to place it.
        contentView.measure(0, 0);//调用该方法后,通过得到的宽和高是最新值
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        int[] location = new int[2];
        // A background drawable is set so that touches outside close the popup on platform
        // versions that need one for that.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        view.getLocationOnScreen(location);

        // Centres the popup horizontally over the view and puts its bottom edge at the view's top;
        // for example a view at x 100 that is 200 wide with an 80-wide popup gives x = 100 + 100 -
        // 40 = 160.
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + (view.getWidth() / 2) - (width / 2), location[1] - height);

    }

    /**
     * Shows the current user's card with an edit button that opens ChangeSquareDataInfoActivity
     * and closes the dialog.
     */
    private void showUserInfoDialog() {
        userInfoDialog = new Dialog(this, R.style.CommonDialog);
        View userInfoView = LayoutInflater.from(this).inflate(R.layout.dialog_user_info, null);
        userInfoDialog.setContentView(userInfoView);
        ImageView iv_sex_fen_shen_bg = (ImageView) userInfoView.findViewById(R.id.iv_sex_fen_shen_bg);
        ImageView iv_fen_shen_sex = (ImageView) userInfoView.findViewById(R.id.iv_fen_shen_sex);
        TextView tv_fen_shen_name = (TextView) userInfoView.findViewById(R.id.tv_fen_shen_name);
        ImageView iv_edit = (ImageView) userInfoView.findViewById(R.id.iv_edit);
        HeadImageView iv_real_head = (HeadImageView) userInfoView.findViewById(R.id.iv_real_head);
        // With an empty list the card keeps its layout defaults.
        if (!dataList.isEmpty()) {
            Glide.with(this).load(dataList.get(0).getGender() == 1 ? R.drawable.square_male_bg : R.drawable.square_female_bg)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_sex_fen_shen_bg);
            iv_fen_shen_sex.setImageResource(dataList.get(0).getGender() == 1 ? R.mipmap.male_normal :
                    R.mipmap.female_normal);
            tv_fen_shen_name.setText(dataList.get(0).getNickname());
        }
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DynamicDetailActivity.this, ChangeSquareDataInfoActivity.class);
                startActivity(intent);
                userInfoDialog.dismiss();
            }
        });
        userInfoDialog.setCancelable(true);
        userInfoDialog.setCanceledOnTouchOutside(true);
        userInfoDialog.show();

        // Window attributes are changed after show(); the dialog fills the display width at a
        // fixed height of 312 pixels and sits at the bottom.
        Window window = userInfoDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        params.height = 312;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

    }

    //更新子评论弹窗中点赞后的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentLikeEvent(CommentLikeEvent commentLikeEvent) {
        // Writes the like count and like id from the event into the row at sonPosition of the
        // adapter data, the row whose replies dialog was opened last.
        DetailMomentBean.ResultDataBean.CommentsBean commentsBean = adapter.getData().get(sonPosition);
        commentsBean.setLikes(commentLikeEvent.getLikes());
        commentsBean.setLike_id(commentLikeEvent.getLikeId());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Stores the menu item so the detail-failure path can hide it later, and shows it with the
        // more icon.
        btn_right = menu.findItem(R.id.btn_right);
        btn_right.setIcon(R.mipmap.more);
        btn_right.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the single-item menu that holds btn_right.
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item selection is left entirely to the base class.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Showing popups and dialogs are dismissed so they do not outlive the activity window.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        if (userInfoDialog != null && userInfoDialog.isShowing()) {
            userInfoDialog.dismiss();
            userInfoDialog = null;
        }
        if (forbitDialog != null && forbitDialog.isShowing()) {
            forbitDialog.dismiss();
            forbitDialog = null;
        }
        // Balances the registration made in initView, so events stop reaching this destroyed
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
