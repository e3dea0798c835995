/*
 * Sends a friend request, with an editable message, to the account passed in the "account" extra.
 * initView limits the input lengths and prefills the message with a template that holds the
 * current user's display name. That name comes from the local friend store or, when it is absent
 * there, is fetched through updateMyInfo. The toolbar button, retitled to the send string, calls
 * addFriend. It checks the activity state, the network and that the target is not the user, then
 * sends the request through ChatManager and finishes on success.
 */
package com.lorneno.talk.ui.team.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetFriendInfoCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityVerifyApplyBinding;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

public class VerifyApplyActivity extends BaseActivity {


    private TextView title;
    private LinearLayout activityVerifyApply;
    private MyToolbar mToolbar;
    private ClearEditText edtApply;
    private ClearEditText edtRemark;
    private String account;

    private ActivityVerifyApplyBinding binding;


    /**
     * Each guard returns before the progress dialog is shown, so a failed check never leaves a
     * dialog open.
     */
    private void addFriend() {
        if (isFinishing())
            return;
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtils.showRes(R.string.auto_nimutil_toast_uitl_9806d419);
            return;
        }
        // A null or empty account skips this self-request check and is still sent.
        if (!TextUtils.isEmpty(account) && account.equals(UserCache.getAccount())) {
            ToastUtils.showRes(R.string.auto_verifyapplyactivity_toast_uitl_2cb1dda6);
            return;
        }

        // The message defaults to an empty string when the field is missing or empty.
        String apply = "";
        if (edtApply != null && !TextUtils.isEmpty(edtApply.getText().toString()))
            apply = edtApply.getText().toString();

        DialogMaker.showProgressDialog(this, R.string.team_user_data_sending, true);
        ChatManager.Instance().sendFriendRequest(account, apply, new GeneralCallback() {
            @Override
            public void onFail(int code, String error) {
                DialogMaker.dismissProgressDialog();
                // Server text comes first; only when it is empty is the numeric code turned into a
                // message through ErrorMessages.
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showText(error);
                } else {
                    ToastUtils.showText(ErrorMessages.getInstance(VerifyApplyActivity.this).getErrorMessage(code));
                }
            }

            @Override
            public void onSuccess() {
                DialogMaker.dismissProgressDialog();
                ToastUtils.showRes(R.string.auto_verifyapplyactivity_toast_uitl_50046e17);
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_apply;
    }

    @Override
    public void initPresenter() {
        if (getIntent() != null) {
            account = getIntent().getStringExtra("account");
        }
    }

    @Override
    public void initView() {
        binding = ActivityVerifyApplyBinding.bind(rootView);

        title = binding.title;
        mToolbar = binding.mToolbar;
        edtApply = binding.edtApply;
        edtRemark = binding.edtRemark;
        activityVerifyApply = binding.activityVerifyApply;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(mToolbar, options);

        // Caps the request message at 30 characters and the remark at 16.
        edtApply.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        edtRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        // Looks up the signed-in user's own record by their own id to get the display name for the
        // template.
        FriendBean friendBean = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().getUserId());
        if (friendBean == null) {
            // The record is not in the local store, so it is fetched: the field is filled only if
            // the fetch succeeds, and a failure only shows the error.
            ChatManager.Instance().updateMyInfo(new GetFriendInfoCallBack() {
                @Override
                public void onFail(int code, String error) {
                    if (!TextUtils.isEmpty(error)) {
                        ToastUtils.showText(error);
                    } else {
                        ToastUtils.showText(ErrorMessages.getInstance(VerifyApplyActivity.this).getErrorMessage(code));
                    }
                }

                @Override
                public void onSuccess(FriendBean result) {
                    edtApply.setText(getString(R.string.friend_apply_intro, result.getDisplay_name()));
                }
            });
        } else {
            edtApply.setText(getString(R.string.friend_apply_intro, friendBean.getDisplay_name()));
        }

        // Puts the cursor at the end of the current text; in the fetched branch, onSuccess sets
        // the text later, after this call has already run.
        edtApply.setSelection(edtApply.getText().length());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the send button triggers the request; the item still passes on to the base
        // handling.
        if (item.getItemId() == R.id.btn_right) {
            addFriend();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem item = menu.findItem(R.id.btn_right);

        if (item != null) {
            item.setTitle(R.string.common_send);
        }

        return super.onPrepareOptionsMenu(menu);
    }
}
