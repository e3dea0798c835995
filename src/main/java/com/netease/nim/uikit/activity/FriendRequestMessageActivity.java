/*
 * Shows the friend requests returned by ChatManager in a grouped list, split into requests from
 * the last three days and older ones. initView binds the views, creates the adapter in initRV and
 * then wires its listeners. onResume clears the contact unread count and reloads the list each
 * time the screen comes back. Tapping a row opens the requester's profile, the row's action view
 * accepts the request, and a long press confirms and then deletes it. All three handlers index
 * into mSingleNoticeResultEntities by group and child position, the same list handed to the
 * adapter.
 */
package com.netease.nim.uikit.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.Bean.FriendRequestBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetFriendRequestListCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityFriendRequestMessageBinding;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.adapter.SingleNoticeAdapter;
import com.netease.nim.uikit.model.SingleNoticeResultEntity;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.netease.nim.uikit.reminder.ReminderManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FriendRequestMessageActivity extends BaseActivity {
    private MyToolbar myToolbar;
    private RecyclerView recyclerview;
    private TextView empty;
    /**
     * Groups in display order, recent first and then older; rebuilt on each successful load and
     * read by the click handlers using adapter positions.
     */
    private List<SingleNoticeResultEntity> mSingleNoticeResultEntities = new ArrayList<>();
    private SingleNoticeAdapter mSingleNoticeAdapter;

    private ActivityFriendRequestMessageBinding binding;

    /**
     * 启动入口
     *
     * @param context
     */
    public static void start(Context context) {
        // Plain intent with no extras; the screen loads its own data in onResume.
        Intent intent = new Intent(context, FriendRequestMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_request_message;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        binding = ActivityFriendRequestMessageBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        recyclerview = binding.recyclerview;
        empty = binding.empty;

        //设置标题
        setToolBar(myToolbar, new ToolBarOptions(), v -> {
            // Toolbar back returns RESULT_OK to any caller waiting for a result, then closes the
            // screen.
            setResult(Activity.RESULT_OK);
            finish();
        });
        getSwipeBackLayout().setEnableGesture(false);
        // initRV must run before initListener, which registers on mSingleNoticeAdapter and would
        // hit a null adapter otherwise.
        initRV();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, before the list is reloaded.
        ReminderManager.getInstance().clearContactUnreadNum();
        //刷新数据
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared again when the screen leaves view, so counts that arrived while it was showing
        // are dropped as well.
        ReminderManager.getInstance().clearContactUnreadNum();
    }

    /**
     * Each load fetches the full list, and the result replaces the shown groups rather than
     * merging into them.
     */
    private void initData() {
        ChatManager.Instance().getFriendRequestList(new GetFriendRequestListCallBack() {
            @Override
            public void onFail(int errCode, String errMsg) {
                // The server message is preferred; a null or empty one falls back to the text
                // mapped from errCode. On failure the shown list is left unchanged.
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtils.show(errMsg);
                } else {
                    ToastUtils.show(ErrorMessages.getInstance(FriendRequestMessageActivity.this).getErrorMessage(errCode));
                }
            }

            @Override
            public void onSuccess(List<FriendRequestBean> friendRequestBeans) {
                long currentTimeMillis = new Date().getTime();
                // The product is 259,200,000 ms (3 × 24 × 60 × 60 × 1000), which fits in an int.
                // threeDaysLater therefore holds the moment three days before now.
                long customTime = 3 * 24 * 60 * 60 * 1000;
                long threeDaysLater = currentTimeMillis - customTime;//获取3天前时间戳
                if (friendRequestBeans.size() > 0) {
                    empty.setVisibility(View.GONE);
                    List<FriendRequestBean> threeDayList = new ArrayList<>();
                    List<FriendRequestBean> recentThreeDayList = new ArrayList<>();
                    for (int i = 0; i < friendRequestBeans.size(); i++) {
                        FriendRequestBean friendRequestBean = friendRequestBeans.get(i);
                        // Request times are compared with a millisecond cutoff. For example, with
                        // now = 1,000,000,000,000 the cutoff is 999,740,800,000. A request at
                        // 999,800,000,000 goes to the recent list, and one exactly at the cutoff
                        // also counts as recent.
                        if (friendRequestBean.getRequest_time() < threeDaysLater) {
                            threeDayList.add(friendRequestBean);
                        } else {
                            recentThreeDayList.add(friendRequestBean);
                        }
                    }
                    // Clearing before rebuilding keeps repeated onResume loads from stacking
                    // duplicate groups.
                    mSingleNoticeResultEntities.clear();
                    // Empty groups are skipped. So when there are no recent requests, group index
                    // 0 is the older group, and positions must always be read against this list.
                    if (recentThreeDayList.size() != 0) {
                        SingleNoticeResultEntity noticeResultEntity = new SingleNoticeResultEntity(getString(R.string.team_new_msg_notice_recent_three_days), recentThreeDayList);
                        mSingleNoticeResultEntities.add(noticeResultEntity);
                    }
                    if (threeDayList.size() != 0) {
                        SingleNoticeResultEntity noticeResultEntity = new SingleNoticeResultEntity(getString(R.string.team_new_msg_notice_three_days_ago), threeDayList);
                        mSingleNoticeResultEntities.add(noticeResultEntity);
                    }

                    mSingleNoticeAdapter.setData(mSingleNoticeResultEntities);
                } else {
                    // With no requests, the empty text is shown and the adapter gets an empty
                    // list, so rows from an earlier load disappear.
                    empty.setVisibility(View.VISIBLE);
                    mSingleNoticeResultEntities.clear();
                    mSingleNoticeAdapter.setData(mSingleNoticeResultEntities);
                }
            }
        });

    }

    private void initListener() {
        mSingleNoticeAdapter.setOnItemClickListener(new SingleNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                //快速点击校验
                if (BaseUtil.isFastClick()) {
                    return;
                }
                // Looks up the tapped request in the shared list using the adapter's group and
                // child positions.
                FriendRequestBean friendRequestBean = mSingleNoticeResultEntities.get(groupPosition).getChildren().get(childPosition);
                // Opens the requester's profile, passing the request id along with the uid.
                UserDataActivity.startAction(FriendRequestMessageActivity.this, friendRequestBean.getFriend_uid(), getString(R.string.common_new_friend), friendRequestBean.getRequest_id(), true);
            }

            @Override
            public void onLongClick(int groupPosition, int childPosition) {
                // Long press has no fast-click check and only opens a confirmation dialog.
                showLongClickMenu(groupPosition, childPosition);
            }

            @Override
            public void onViewClick(int groupPosition, int childPosition) {
                //快速点击校验
                if (BaseUtil.isFastClick()) {
                    return;
                }
                FriendRequestBean friendRequestBean = mSingleNoticeResultEntities.get(groupPosition).getChildren().get(childPosition);
                // Only the request id is sent; the local row changes only after the server reports
                // success.
                ChatManager.Instance().agreeFriendRequest(friendRequestBean.getRequest_id(), new GeneralCallback() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtils.show(errMsg);
                        } else {
                            ToastUtils.show(ErrorMessages.getInstance(FriendRequestMessageActivity.this).getErrorMessage(errCode));
                        }
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtils.showRes(R.string.auto_friendrequestmessageactivity_toast_uitl_3b8eb3c9);
                        // Sets status to 2 in place and refreshes just that child instead of
                        // reloading the list. It reuses the positions captured at tap time.
                        mSingleNoticeResultEntities.get(groupPosition).getChildren().get(childPosition).setStatus(2);
                        mSingleNoticeAdapter.notifyChildChanged(groupPosition, childPosition);
                    }
                });
            }
        });
    }

    private void initRV() {
        // Creates the adapter with the activity; setData supplies its groups later, from initData.
        mSingleNoticeAdapter = new SingleNoticeAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mSingleNoticeAdapter);
    }

    private void showLongClickMenu(int groupPosition, int childPosition) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(com.netease.nim.uikit.R.string.delete_tip)
                .setMessage(com.netease.nim.uikit.R.string.delete_system_message)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {

                    // Empty handler; the dialog dismisses itself when the button is pressed.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is looked up when the user confirms, using the positions
                        // from the long press.
                        FriendRequestBean friendRequestBean = mSingleNoticeResultEntities.get(groupPosition).getChildren().get(childPosition);
                        ChatManager.Instance().deleteFriendRequest(friendRequestBean.getRequest_id(), new GeneralCallback() {
                            @Override
                            public void onFail(int errCode, String errMsg) {
                                if (!TextUtils.isEmpty(errMsg)) {
                                    ToastUtils.show(errMsg);
                                } else {
                                    ToastUtils.show(ErrorMessages.getInstance(FriendRequestMessageActivity.this).getErrorMessage(errCode));
                                }
                            }

                            @Override
                            public void onSuccess() {
                                // Removes the object rather than the index, so the captured
                                // request is the one removed. A group emptied this way stays in
                                // the list until initData rebuilds it.
                                mSingleNoticeResultEntities.get(groupPosition).getChildren().remove(friendRequestBean);
                                // A full refresh is used because removal shifts the positions of
                                // later children.
                                mSingleNoticeAdapter.notifyDataChanged();
                            }
                        });
                    }
                }).create();

        // A touch outside the dialog does not dismiss it, so a deletion needs an explicit choice.
        dialog.setCanceledOnTouchOutside(false);

        // AlertDialog buttons exist only after show(), so the fixed ARGB text colours are applied
        // afterwards and each getButton result is null-checked.
        dialog.show();
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xFF04C655);
        }
        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(0xFF86858A);
        }
    }

}
