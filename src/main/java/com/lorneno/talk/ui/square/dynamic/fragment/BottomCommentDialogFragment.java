/*
 * Shows a full-screen bottom dialog with one comment as a list header and its replies paged below
 * it, and lets the user reply, like, delete or report. newInstance packs the post id, comment id,
 * reply count, type and header comment into arguments, which onCreate reads back. onCreateView
 * then builds the window, header and adapter, wires listeners, loads page 1 and registers with
 * EventBus, and onDestroyView undoes that registration. The field id holds the target of the next
 * reply: it starts as the header comment's id, is switched by tapping a reply, and goes back to
 * the header after the reply button or a successful send. Entry 0 of dataList, read through
 * SpUtils, acts as the current user for ownership checks and for authoring new replies.
 */
package com.lorneno.talk.ui.square.dynamic.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.activity.ReportActivity;
import com.lorneno.talk.ui.square.dynamic.adapter.ReplyCommentAdapter;
import com.lorneno.talk.ui.square.dynamic.bean.DetailMomentBean;
import com.lorneno.talk.ui.square.personal.ChangeSquareDataInfoActivity;
import com.lorneno.talk.ui.square.personal.SquareUserBean;
import com.lorneno.talk.utils.InputMethodUtils;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.utils.TimeUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.CommentLikeEvent;
import event.KeyboardHeightEvent;
import event.UserInfoChangeEvent;

public class BottomCommentDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Post the comments belong to; sent with both the fetch and the publish calls.
     */
    private int post_id;
    /**
     * Passed to fetchMomentDetail together with type and page to select the reply thread; it is
     * only ever read from the arguments.
     */
    private int commentId;
    /**
     * Target of the next reply sent on Enter. When it equals mCommentsBean's id the reply is
     * top-level to the header comment; otherwise it is a reply to the mCommentsData entry at
     * mPosition.
     */
    private int id;
    private ReplyCommentAdapter mReplyCommentAdapter;
    private ConstraintLayout cl_like;
    private ImageView iv_like_num;
    private TextView tv_like_num;
    private TextView reply;
    private TextView tv_time;
    private RecyclerView recyclerview_reply;
    /**
     * Reply count shown in the header text; it is set once and does not change as replies are
     * added or removed.
     */
    private int count;
    private TextView tv_reply_num;
    private ConstraintLayout cl_close;
    private EditText et_square_comment;
    private ImageView iv_user_info_bg;
    private ConstraintLayout cl_user_info;
    private ImageView iv_user_info;
    private ImageView iv_female_bg;
    private ImageView iv_female;
    private TextView tv_name;
    private TextView tv_age;
    private TextView tv_author;
    private TextView tv_reply_content;
    private PopupWindow mPopupWindow;
    /**
     * Backing list shared with the adapter: fetched pages are appended, locally sent replies are
     * inserted at index 0, and deleted replies are removed by position.
     */
    private List<DetailMomentBean.ResultDataBean.CommentsBean> mCommentsData = new ArrayList<>();
    /**
     * Index into mCommentsData of the reply being answered; it is only read while id differs from
     * the header comment's id.
     */
    private int mPosition;
    /**
     * Header comment taken from the arguments; its like count, like_id and message are changed in
     * place by like and delete actions.
     */
    private DetailMomentBean.ResultDataBean.CommentsBean mCommentsBean;
    /**
     * User list loaded from SpUtils under "fen_shen_user_info"; entry 0 is treated as the acting
     * user, and every use first checks that the list is not empty.
     */
    private List<SquareUserBean.ResultDataBean.UserBean> dataList;
    private Dialog userInfoDialog;
    /**
     * Forwarded unchanged to fetchMomentDetail.
     */
    private String type;
    /**
     * One-based page number; page 1 is loaded first and each load-more request increments it
     * before fetching.
     */
    private int page = 1;

    private void initData() {
        requestData(page);
    }

    /**
     * Dereferences the views and the adapter, so it must run after onCreateView has found them and
     * created mReplyCommentAdapter.
     */
    private void initListener() {
        reply.setOnClickListener(this);
        cl_like.setOnClickListener(this);
        cl_user_info.setOnClickListener(this);
        cl_close.setOnClickListener(v -> dismiss());
        // Keeps load-more from firing when the first page does not fill the RecyclerView.
        mReplyCommentAdapter.disableLoadMoreIfNotFullPage(recyclerview_reply);
        // Pre-increment, so the first load-more after page 1 requests page 2.
        mReplyCommentAdapter.setOnLoadMoreListener(() -> requestData(++page), recyclerview_reply);
        et_square_comment.setOnKeyListener(onKeyListener);
        // The box wraps across up to three visible lines, while onKeyListener still consumes Enter
        // as "send".
        et_square_comment.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et_square_comment.setSingleLine(false);
        et_square_comment.setHorizontallyScrolling(false);
        et_square_comment.setMaxLines(3);
        mReplyCommentAdapter.setSonOnClickListener(new ReplyCommentAdapter.OnSonClickListener() {
            @Override
            public void onReplyClick(int position) {
                // Makes the tapped reply the target: id takes its comment id and mPosition its
                // index. The send callback reads both to build the "回复|@nickname:" prefix and the
                // to_user_id.
                id = mCommentsData.get(position).getId();
                mPosition = position;
                InputMethodUtils.showSoftInput(et_square_comment, getActivity());
                et_square_comment.requestFocus();
                et_square_comment.setHint("回复:" + mCommentsData.get(position).getNickname());
            }

            @Override
            public void onReplyLongClick(View v, int position) {
                // Offers delete when the reply's user_id equals the current user's id, and report
                // otherwise. Mode 2 tells showPopupWindow to act on mCommentsData at position; for
                // example, user 42 long-pressing their own reply sees "删除".
                showPopupWindow(v, (!dataList.isEmpty() && mCommentsData.get(position).getUser_id() == dataList.get(0).getId() ? "删除" : "举报"), position, 2);
            }
        });
        tv_reply_content.setOnLongClickListener(v -> {
            // Applies the same ownership check to the header comment. Mode 1 makes showPopupWindow
            // act on mCommentsBean, so the position 0 passed here is not read.
            showPopupWindow(v, !dataList.isEmpty() && mCommentsBean.getUser_id() == dataList.get(0).getId() ? "删除" : "举报", 0, 1);
            return true;
        });
    }

    /**
     * Sends the reply on Enter ACTION_DOWN. Returning true consumes the key so no newline is
     * typed; every other key returns false and is handled normally.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Empty text shows a toast and consumes Enter without calling the server.
                if (TextUtils.isEmpty(et_square_comment.getText().toString())) {
                    ToastUtils.showToastRes(R.string.auto_dynamicdetailactivity_toast_uitl_73b48c60);
                    return true;
                }
                // Hides the keyboard before the request goes out.
                InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                String comment = et_square_comment.getText().toString();
                // Publishes under post_id with the current target id; on success the callback
                // receives the new comment's id.
                NimAccountApi.publishComment(getActivity(), comment, post_id, id, new NimAccountApi.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer comment_id) {
                        // Builds the new reply locally so the list updates without refetching. The
                        // author fields come from dataList entry 0 and stay unset when that list
                        // is empty.
                        DetailMomentBean.ResultDataBean.CommentsBean commentsBean = new DetailMomentBean.ResultDataBean.CommentsBean();
                        if (!dataList.isEmpty()) {
                            commentsBean.setAge_group(dataList.get(0).getAge_group());
                            commentsBean.setGender(dataList.get(0).getGender());
                            commentsBean.setNickname(dataList.get(0).getNickname());
                            commentsBean.setUser_id(dataList.get(0).getId());
                        }
                        // For a top-level reply the message is the raw text. For example,
                        // answering a reply by "Ann" with "hi" stores "回复|@Ann:hi".
                        commentsBean.setMessage(id == mCommentsBean.getId() ? comment : ("回复" + "|@" + mCommentsData.get(mPosition).getNickname() + ":" + comment));
                        commentsBean.setCreate_time(TimeUtils.formatDateTime(new Date()));
                        commentsBean.setId(comment_id);
                        commentsBean.setStatus(1);
                        // The recipient is the header author for a top-level reply, or else the
                        // author of the targeted reply.
                        commentsBean.setTo_user_id(id == mCommentsBean.getId() ? mCommentsBean.getUser_id() : mCommentsData.get(mPosition).getUser_id());
                        // Inserting at index 0 shows the newest local reply first; the shared list
                        // means notifyDataSetChanged is enough to redraw it.
                        mCommentsData.add(0, commentsBean);
                        mReplyCommentAdapter.notifyDataSetChanged();
                        // Resets the target to the header comment, so later sends are top-level
                        // until another reply is tapped.
                        id = mCommentsBean.getId();
                        et_square_comment.requestFocus();
                        et_square_comment.setHint("说两句...");
                        et_square_comment.setText("");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        ToastUtils.showToast(errorMessage);
                    }
                });
                return true;
            }
            return false;
        }
    };

    /**
     * Fetches one page of replies and appends it to mCommentsData. Because the adapter already
     * holds that same list, setNewData receives all pages accumulated so far.
     */
    private void requestData(int page) {
        NimAccountApi.fetchMomentDetail(getActivity(), post_id, commentId, type, page, new NimAccountApi.ResultCallback<DetailMomentBean>() {
            @Override
            public void onSuccess(DetailMomentBean detailMomentBean) {
                List<DetailMomentBean.ResultDataBean.CommentsBean> commentsBeans = detailMomentBean.getResultData().getComments();
                mCommentsData.addAll(commentsBeans);
                mReplyCommentAdapter.setNewData(mCommentsData);
                // a page with fewer than 20 items is the last one
                if (commentsBeans.size() < 20) {
                    // For example, a page of 7 items calls loadMoreEnd and stops further requests,
                    // while a full page of 20 calls loadMoreComplete so scrolling to the end
                    // requests page+1.
                    mReplyCommentAdapter.loadMoreEnd();
                } else {
                    mReplyCommentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                ToastUtils.showToast(errorMessage);
                // Lets the adapter show its load-more failure state after the error toast.
                mReplyCommentAdapter.loadMoreFail();
            }
        });

    }

    /**
     * Shows a one-action popup above the pressed view. In mode 1 the action applies to the header
     * comment mCommentsBean; in mode 2 it applies to the reply at position in mCommentsData.
     */
    private void showPopupWindow(View view, String deleteOrReport, int position, int type) {
        //设置popupWindow显示的布局文件
        View popupView = View.inflate(getActivity(), R.layout.pop_comment_delete_report, null);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        TextView tv_delete_report = (TextView) popupView.findViewById(R.id.tv_delete_report);
        tv_delete_report.setText(deleteOrReport);
        tv_delete_report.setOnClickListener(v -> {
            // Report opens ReportActivity with report_type 2 and the chosen comment's id as
            // related_id; the delete branch calls the server instead.
            if ("举报".equals(deleteOrReport)) {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                intent.putExtra("report_type", 2);
                intent.putExtra("related_id", type == 1 ? mCommentsBean.getId() : mCommentsData.get(position).getId());
                startActivity(intent);
                mPopupWindow.dismiss();
            } else {
                NimAccountApi.deleteComment(getActivity(), type == 1 ? mCommentsBean.getId() : mCommentsData.get(position).getId(), new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // On a successful delete the header stays in place with its text replaced
                        // by the comment_delete string, while a reply is removed from the list.
                        if (type == 1) {
                            mCommentsBean.setMessage(getActivity().getResources().getString(R.string.comment_delete));
                            tv_reply_content.setText(mCommentsBean.getMessage());
                        } else {
                            mCommentsData.remove(position);
                            mReplyCommentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        ToastUtils.showToast(errorMessage);
                    }
                });
                // The popup closes as soon as the delete request is sent, without waiting for its
                // result.
                mPopupWindow.dismiss();
            }
        });
        // The popup is focusable, and together with the background drawable and outside-touchable
        // flag set below, taps outside it close it.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //得到popupWindow显示的布局文件的宽和高
        popupView.measure(0, 0);
        int width = popupView.getMeasuredWidth();
        int height = popupView.getMeasuredHeight();
        int[] location = new int[2];
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        view.getLocationOnScreen(location);
        // Centers the popup horizontally over the view and places its bottom one view-height above
        // the view's top. For example, a view at (100,800) of size 200x40 and a popup of 120x60
        // gives x=100+100-60=140 and y=800-60-40=700.
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - width / 2, location[1] - height - view.getHeight());
    }

    /**
     * Stores every argument in the Bundle, which onCreate reads back under the same keys. The
     * header comment is stored with putSerializable.
     */
    public static BottomCommentDialogFragment newInstance(int post_id, int commentId, int count, String type, DetailMomentBean.ResultDataBean.CommentsBean commentsBean) {
        Bundle bundle = new Bundle();
        BottomCommentDialogFragment fragment = new BottomCommentDialogFragment();
        bundle.putInt("post_id", post_id);
        bundle.putInt("count", count);
        bundle.putInt("commentId", commentId);
        bundle.putString("type", type);
        bundle.putSerializable("commentsBean", commentsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonDialog);
        Bundle bundle = getArguments();
        post_id = bundle.getInt("post_id");
        commentId = bundle.getInt("commentId");
        count = bundle.getInt("count");
        type = bundle.getString("type");
        mCommentsBean = (DetailMomentBean.ResultDataBean.CommentsBean) bundle.getSerializable("commentsBean");
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the dialog window untitled, unpadded and full-size with bottom gravity and the
        // BottomToTopAnim animation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.BottomToTopAnim;
        window.setAttributes(layoutParams);
        // A ColorDrawable created with no color is transparent, so no window background shows
        // around the layout.
        window.setBackgroundDrawable(new ColorDrawable());
        // Read here and reloaded by onChangeUserInfoEvent.
        dataList = SpUtils.getList(getActivity(), "fen_shen_user_info", SquareUserBean.ResultDataBean.UserBean.class);
        View view = inflater.inflate(R.layout.dialog_bottom_comment, container, false);
        tv_reply_num = (TextView) view.findViewById(R.id.tv_reply_num);
        cl_close = (ConstraintLayout) view.findViewById(R.id.cl_close);
        et_square_comment = (EditText) view.findViewById(R.id.et_square_comment);
        iv_user_info_bg = (ImageView) view.findViewById(R.id.iv_user_info_bg);
        iv_user_info = (ImageView) view.findViewById(R.id.iv_user_info);
        cl_user_info = (ConstraintLayout) view.findViewById(R.id.cl_user_info);
        tv_reply_num.setText(count + "条回复");
        // The badge at the input box shows the current user's gender: 1 selects the male images
        // and any other value the female ones.
        if (!dataList.isEmpty()) {
            Glide.with(getActivity()).load(dataList.get(0).getGender() == 1 ? R.drawable.square_male_bg : R.drawable.square_female_bg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_user_info_bg);
            iv_user_info.setImageResource(dataList.get(0).getGender() == 1 ? R.mipmap.male_normal : R.mipmap.female_normal);
        }
        // The header comment is inflated separately and added to the adapter as a header view, so
        // it scrolls as the first row above the replies.
        View headerView = View.inflate(getActivity(), R.layout.head_comment, null);
        iv_female_bg = (ImageView) headerView.findViewById(R.id.iv_female_bg);
        iv_female = (ImageView) headerView.findViewById(R.id.iv_female);
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_age = (TextView) headerView.findViewById(R.id.tv_age);
        tv_author = (TextView) headerView.findViewById(R.id.tv_author);
        cl_like = (ConstraintLayout) headerView.findViewById(R.id.cl_like);
        iv_like_num = (ImageView) headerView.findViewById(R.id.iv_like_num);
        tv_like_num = (TextView) headerView.findViewById(R.id.tv_like_num);
        tv_reply_content = (TextView) headerView.findViewById(R.id.tv_reply_content);
        reply = (TextView) headerView.findViewById(R.id.reply);
        tv_time = (TextView) headerView.findViewById(R.id.tv_time);
        Glide.with(getActivity()).load(mCommentsBean.getGender() == 1 ? R.drawable.square_male_bg : R.drawable.square_female_bg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_female_bg);
        iv_female.setImageResource(mCommentsBean.getGender() == 1 ? R.mipmap.male_normal : R.mipmap.female_normal);
        tv_name.setText(mCommentsBean.getNickname());
        tv_age.setText(mCommentsBean.getAge_group());
        tv_age.setBackgroundResource(mCommentsBean.getGender() == 1 ? R.drawable.square_male_age_bg : R.drawable.square_female_age_bg);
        tv_age.setTextColor(getActivity().getResources().getColor(mCommentsBean.getGender() == 1 ? R.color._5096ff : R.color._ff7f82));
        // Shows the author tag only when the header comment's user id equals the stored
        // "dynamic_user_id".
        tv_author.setVisibility(SpUtils.getInt(getActivity(), "dynamic_user_id") == mCommentsBean.getUser_id() ? View.VISIBLE : View.GONE);
        // A like_id above 0 means the comment is liked; the selected state set here is what
        // onClick later toggles.
        iv_like_num.setImageResource(mCommentsBean.getLike_id() > 0 ? R.mipmap.like_selector : R.mipmap.nopraise);
        iv_like_num.setSelected(mCommentsBean.getLike_id() > 0);
        // Zero likes shows the "首赞" text instead of a number.
        tv_like_num.setText(mCommentsBean.getLikes() == 0 ? "首赞" : "" + mCommentsBean.getLikes());
        tv_reply_content.setText(mCommentsBean.getMessage());
        // create_time must match "yyyy-MM-dd HH:mm:ss"; on a ParseException the time text is left
        // unset and only the stack trace is printed.
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tv_time.setText(TimeUtils.formatDisplayTime((fmt.parse(mCommentsBean.getCreate_time()))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The default reply target is the header comment.
        id = mCommentsBean.getId();
        recyclerview_reply = (RecyclerView) view.findViewById(R.id.recyclerview_reply);
        recyclerview_reply.setLayoutManager(new LinearLayoutManager(getActivity()));
        mReplyCommentAdapter = new ReplyCommentAdapter(R.layout.item_comment_detail_reply, mCommentsData, getActivity());
        mReplyCommentAdapter.addHeaderView(headerView);
        recyclerview_reply.setAdapter(mReplyCommentAdapter);
        // Input is disabled and shows the violation text when the stored "status" is 0 or
        // "freeze_status" is above 0.
        if (SpUtils.getInt(getActivity(), "status") == 0 || SpUtils.getInt(getActivity(), "freeze_status") > 0) {
            et_square_comment.setEnabled(false);
            et_square_comment.setText(R.string.violation);
            et_square_comment.setTextColor(getActivity().getResources().getColor(R.color._858c92));
        } else {
            et_square_comment.setEnabled(true);
        }
        // Listeners are attached once the adapter exists, the first page is requested after the
        // load-more listener is set, and EventBus registration comes last.
        initListener();
        initData();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Only a dialog that is currently showing is dismissed and cleared.
        if (userInfoDialog != null) {
            if (userInfoDialog.isShowing()) {
                userInfoDialog.dismiss();
                userInfoDialog = null;
            }
        }
        // Pairs with the registration in onCreateView, so events stop reaching the views being
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCountEvent(KeyboardHeightEvent keyBoardEvent) {
        int keyboardHeight = keyBoardEvent.getHeight();
        recyclerview_reply.scrollBy(0, keyboardHeight);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUserInfoEvent(UserInfoChangeEvent changeUserInfoEvent) {
        // Only type 1 reloads dataList; the fresh entry 0 then drives later ownership checks and
        // new reply authors.
        if (changeUserInfoEvent.getType() == 1) {
            dataList = SpUtils.getList(getActivity(), "fen_shen_user_info", SquareUserBean.ResultDataBean.UserBean.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_like:
                new StringBuilder().append("onClick: ").append(commentId).append(" ===").append(mCommentsBean.getId());
                // The UI flips according to the icon's current selected state rather than the
                // returned like_id. For example, a selected icon with 5 likes becomes unselected
                // with 4.
                NimAccountApi.likeComment(
                        getActivity(),
                        mCommentsBean.getId(),
                        new NimAccountApi.ResultCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer like_id) {
                                if (iv_like_num.isSelected()) {
                                    iv_like_num.setSelected(false);
                                    mCommentsBean.setLikes(mCommentsBean.getLikes() - 1);
                                    iv_like_num.setImageResource(R.mipmap.nopraise);
                                } else {
                                    iv_like_num.setSelected(true);
                                    mCommentsBean.setLikes(mCommentsBean.getLikes() + 1);
                                    iv_like_num.setImageResource(R.mipmap.like_selector);
                                }
                                // Dropping back to zero likes restores the "首赞" text.
                                if (mCommentsBean.getLikes() == 0) {
                                    tv_like_num.setText("首赞");
                                } else {
                                    tv_like_num.setText("" + mCommentsBean.getLikes());
                                }
                                // Stores the returned like_id and posts a CommentLikeEvent
                                // carrying the new count, a liked flag set when like_id is above
                                // 0, and the like id.
                                mCommentsBean.setLike_id(like_id);
                                CommentLikeEvent likeEvent = new CommentLikeEvent();
                                likeEvent.setLikes(mCommentsBean.getLikes());
                                likeEvent.setLiked(mCommentsBean.getLike_id() > 0 ? true : false);
                                likeEvent.setLikeId(mCommentsBean.getLike_id());
                                EventBus.getDefault().post(likeEvent);
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMessage) {
                                ToastUtils.showToast(errorMessage);
                            }
                        }
                );
                break;
            case R.id.reply:
                InputMethodUtils.showSoftInput(et_square_comment, getActivity());
                et_square_comment.requestFocus();
                // The reply button makes the header comment the target again and restores the
                // default hint.
                id = mCommentsBean.getId();
                et_square_comment.setHint("说两句...");
                break;
            case R.id.cl_user_info:
                showUserInfoDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a bottom dialog with the current user's gender badge, nickname and an edit icon that
     * opens ChangeSquareDataInfoActivity. It is kept in userInfoDialog so onDestroyView can
     * dismiss it.
     */
    private void showUserInfoDialog() {
        userInfoDialog = new Dialog(getActivity(), R.style.CommonDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_user_info, null);
        userInfoDialog.setContentView(view);
        ImageView iv_sex_bg = (ImageView) view.findViewById(R.id.iv_sex_fen_shen_bg);
        ImageView iv_sex = (ImageView) view.findViewById(R.id.iv_fen_shen_sex);
        TextView tv_fen_shen_name = (TextView) view.findViewById(R.id.tv_fen_shen_name);
        ImageView iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
        HeadImageView headImageView = (HeadImageView) view.findViewById(R.id.iv_real_head);
        if (!dataList.isEmpty()) {
            Glide.with(getActivity()).load(dataList.get(0).getGender() == 1 ? R.drawable.square_male_bg : R.drawable.square_female_bg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_sex_bg);
            iv_sex.setImageResource(dataList.get(0).getGender() == 1 ? R.mipmap.male_normal : R.mipmap.female_normal);
            tv_fen_shen_name.setText(dataList.get(0).getNickname());
        }
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangeSquareDataInfoActivity.class);
                startActivity(intent);
                userInfoDialog.dismiss();
            }
        });
        userInfoDialog.setCancelable(true);
        userInfoDialog.setCanceledOnTouchOutside(true);
        userInfoDialog.show();
        // Window attributes are applied after show(): the width is the display width, the height a
        // fixed 312 pixels, and the gravity bottom.
        Window window = userInfoDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.height = 312;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }
}
