/*
 * Lists the accounts the user has blocked and lets each one be opened or unblocked. Every onResume
 * clears the adapter and fetches the list again from ChatManager, so initView must already have
 * built the adapter. A tap opens UserDataActivity for that entry's friend_uid. A long press opens
 * a confirm dialog whose positive button calls unblockFriend; on success the entry is dropped from
 * the adapter locally instead of fetching again. txtEmpty is the empty state, shown when the
 * loaded list or the list left after unblocking has no entries.
 */
package com.lorneno.talk.ui.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetFriendListCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityBlackListNewBinding;
import com.lorneno.talk.ui.personal.adapter.BlackListNewAdapter;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.lang.reflect.Field;
import java.util.List;

public class BlackListNewActivity extends BaseActivity {


    private ActivityBlackListNewBinding binding;
    private MyToolbar mToolbar;
    private RecyclerView black_list_recyclerview;
    private BlackListNewAdapter mBlackListNewAdapter;
    private TextView txtEmpty;



    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list_new;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        binding = ActivityBlackListNewBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        black_list_recyclerview = binding.blackListRecyclerview;
        txtEmpty = binding.txtEmpty;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(mToolbar,options);
        // initData and both item listeners work on this one adapter's data list, so it is created
        // once here and reused on every resume.
        mBlackListNewAdapter = new BlackListNewAdapter();
        black_list_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        black_list_recyclerview.setAdapter(mBlackListNewAdapter);

        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, including the first one after creation, so changes made on
        // other screens show up when the user comes back.
        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        // Clearing first keeps stale rows off screen while the request runs; if the result then
        // comes back empty, the adapter stays cleared and only the empty label changes.
        if(mBlackListNewAdapter.getData()!=null){
            mBlackListNewAdapter.getData().clear();
            mBlackListNewAdapter.notifyDataSetChanged();
        }

        ChatManager.Instance().getBlackList(new GetFriendListCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A message from the server is shown as is; with none, the numeric code is turned
                // into text through ErrorMessages.
                if (!TextUtils.isEmpty(errorMsg)){
                    ToastUtils.showToast(errorMsg);
                }else {
                    ToastUtils.showToast(ErrorMessages.getInstance(BlackListNewActivity.this).getErrorMessage(errorCode));
                }
            }

            @Override
            public void onSuccess(List<FriendBean> friendLists) {
                // An empty result is not passed to the adapter, which already holds nothing after
                // the clear above; txtEmpty is hidden only when entries arrive.
                if (friendLists.isEmpty()){
                    txtEmpty.setVisibility(View.VISIBLE);
                }else {
                    txtEmpty.setVisibility(View.GONE);
                    // setNewData swaps in this list as the adapter's data, so later removals in
                    // showLongClick act on it.
                    mBlackListNewAdapter.setNewData(friendLists);
                }
            }
        });
    }

    private void initListener() {
        // item点击
        mBlackListNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter helper, View view, int  position) {
                // The position indexes the adapter's current data, which matches the rows on
                // screen because each change to that list calls notifyDataSetChanged.
                FriendBean friendBean = mBlackListNewAdapter.getData().get(position);
                UserDataActivity.startAction(BlackListNewActivity.this, friendBean.getFriend_uid());
            }
        });
        //item长按
        mBlackListNewAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int  position) {
                showLongClick(position);
                // Returning true marks the long press as handled, so it is not also treated as a
                // tap.
                return true;
            }
        });
    }

    /**
     * 显示长按item
     * @param position
     */
    private void showLongClick(int position) {
        // The entry object is captured instead of its position because the list can change before
        // the user confirms; onSuccess removes this same object.
        final FriendBean friend = mBlackListNewAdapter.getData().get(position);

        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(R.string.team_user_data_tip)
                .setMessage(R.string.team_user_data_remove_blacklist_confirm)
                .setNegativeButton(R.string.team_user_data_cancel, new DialogInterface.OnClickListener() {
                    // Nothing to do beyond the dismissal AlertDialog performs on any button press.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton(R.string.team_user_data_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChatManager.Instance().unblockFriend(friend.getFriend_uid(), new GeneralCallback() {
                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                if (!TextUtils.isEmpty(errorMsg)){
                                    ToastUtils.showToast(errorMsg);
                                }else {
                                    ToastUtils.showToast(ErrorMessages.getInstance(BlackListNewActivity.this).getErrorMessage(errorCode));
                                }
                            }

                            @Override
                            public void onSuccess() {
                                Toast.makeText(BlackListNewActivity.this, R.string.auto_blacklistnewactivity_toast_make_text_54ff0fab, Toast.LENGTH_SHORT).show();
                                // Removes the row locally without another request; when the last
                                // entry goes, for example one row removed leaving zero, the empty
                                // label is shown.
                                mBlackListNewAdapter.getData().remove(friend);
                                mBlackListNewAdapter.notifyDataSetChanged();
                                if (mBlackListNewAdapter.getData().isEmpty()) txtEmpty.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }).create();
        // Touches outside the dialog do not dismiss it, so it closes through its buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // 设置字体颜色
        try {
            // AlertDialog exposes no getter for the message view, so it is read through the
            // private mAlert controller's mMessageView field. This runs after show(), when the
            // views exist. If either field is absent, the exception is printed and the message
            // keeps its default color.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(getResources().getColor(R.color._86858a));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // 设置按钮颜色
        Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // getButton returns the buttons only once the dialog has been shown, so this recoloring
        // follows show(): confirm uses R.color.defualt_color and cancel the same grey as the
        // message.
        btnPositive.setTextColor(getResources().getColor(R.color.defualt_color));
        Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setTextColor(getResources().getColor(R.color._86858a));
    }




}
