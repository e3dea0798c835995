package com.lorneno.talk.ui.personal.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.UserProfileEditItemBinding;
import com.lorneno.talk.databinding.UserProfileSetActivityBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserInfoUpdater;
import com.lorneno.talk.ui.personal.constant.enums.UserInfoEnum;
import com.lorneno.talk.ui.team.bean.UserOtherStateEntity;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetFriendInfoCallBack;

/**
 * 个人信息: the user's own avatar, nickname, gender, account number and QR code. Avatar, nickname
 * and gender are edited here and saved to the server, then the local profile is refreshed.
 */
public class UserProfileSettingActivity extends BaseActivity {

    private static final String EXTRA_ACCOUNT = "account";
    /** Gender values of the profile: 1 male, 2 female. */
    private static final int GENDER_MALE = 1;
    private static final int GENDER_FEMALE = 2;
    private static final int PICK_AVATAR_REQUEST = 14;

    private UserProfileSetActivityBinding binding;
    private String account;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, UserProfileSettingActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_profile_set_activity;
    }

    @Override
    public void initPresenter() {
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
    }

    @Override
    public void initView() {
        binding = UserProfileSetActivityBinding.bind(rootView);
        setToolBar(binding.mToolbar, new ToolBarOptions());
        binding.title.setText(R.string.user_profile_title);
        binding.imgRight.setVisibility(View.GONE);
        initRow(binding.nickLayout, R.string.user_profile_nickname);
        initRow(binding.genderLayout, R.string.user_profile_gender);
        initRow(binding.cxhLayout, R.string.user_profile_account_number);
        initRow(binding.qrcodeLayout, R.string.member_qrcode_my_title);
        binding.cxhLayout.imgRight.setVisibility(View.GONE);
        binding.headLayout.setOnClickListener(v -> pickAvatar());
        binding.nickLayout.getRoot().setOnClickListener(v -> editNickname());
        binding.genderLayout.getRoot().setOnClickListener(v -> chooseGender());
        binding.qrcodeLayout.getRoot().setOnClickListener(v -> QRCodeActivity.startActivity(this, true, account));
        loadGender();
        loadAccountNumber();
    }

    private void initRow(UserProfileEditItemBinding row, int attribute) {
        row.attribute.setText(attribute);
        row.imgQrCode.setVisibility(View.GONE);
        row.value.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProfile(ChatManager.Instance().getLocalFriendInfo(account));
    }

    private void showProfile(FriendBean friend) {
        if (friend == null) {
            return;
        }
        ImageLoader.loadCircleAvatar(this, binding.userHead, friend.getAvatar());
        binding.nickLayout.value.setText(friend.getDisplay_name());
    }

    private void loadGender() {
        NimAccountApi.fetchUserInfo(new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject user = JSON.parseObject(result).getJSONObject("resultData");
                if (user != null) {
                    showGender(user.getIntValue("gender"));
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
            }
        });
    }

    private void showGender(int gender) {
        binding.genderLayout.value.setText(gender == GENDER_MALE ? R.string.square_gender_male
                : gender == GENDER_FEMALE ? R.string.square_gender_female : R.string.user_profile_not_set);
    }

    private void loadAccountNumber() {
        TribeApi.getOtherUserStatus(account, new NimAccountApi.ResultCallback<UserOtherStateEntity>() {
            @Override
            public void onSuccess(UserOtherStateEntity result) {
                if (result != null && result.getResultData() != null) {
                    binding.cxhLayout.value.setText(result.getResultData().getCx_no());
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
            }
        });
    }

    /** Picks and crops a picture, as the registration's profile step does. */
    private void pickAvatar() {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.crop = true;
        option.multiSelect = false;
        PickImageHelper.pickImage(this, PICK_AVATAR_REQUEST, option);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_AVATAR_REQUEST) {
            String path = data.getStringExtra("file_path");
            DialogMaker.showProgressDialog(this, "", false);
            NimAccountApi.changeAvatar(path, new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    DialogMaker.dismissProgressDialog();
                    ImageLoader.loadCircleAvatar(UserProfileSettingActivity.this, binding.userHead, path);
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    DialogMaker.dismissProgressDialog();
                    ToastUtils.showToast(errorMsg);
                }
            });
        }
    }

    private void editNickname() {
        EditText input = new EditText(this);
        input.setText(binding.nickLayout.value.getText());
        new AlertDialog.Builder(this)
                .setTitle(R.string.user_profile_nickname)
                .setView(input)
                .setNegativeButton(R.string.app_cancel, null)
                .setPositiveButton(R.string.common_complete, (dialog, which) -> {
                    String nickname = input.getText().toString().trim();
                    if (TextUtils.isEmpty(nickname)) {
                        ToastUtils.showToast(R.string.nickname_empty);
                        return;
                    }
                    update(UserInfoEnum.name, nickname, () -> binding.nickLayout.value.setText(nickname));
                })
                .show();
    }

    private void chooseGender() {
        String[] genders = {getString(R.string.square_gender_male), getString(R.string.square_gender_female)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.user_profile_gender)
                .setItems(genders, (dialog, which) -> {
                    int gender = which == 0 ? GENDER_MALE : GENDER_FEMALE;
                    update(UserInfoEnum.gender, gender, () -> showGender(gender));
                })
                .show();
    }

    /**
     * Saves one field; on success the local profile is fetched again and shown.
     */
    private void update(UserInfoEnum field, Object value, Runnable onSaved) {
        DialogMaker.showProgressDialog(this, "", false);
        UserInfoUpdater.updateUserInfo(field, value, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                DialogMaker.dismissProgressDialog();
                onSaved.run();
                ChatManager.Instance().updateMyInfo(new GetFriendInfoCallBack() {
                    @Override
                    public void onSuccess(FriendBean friendBean) {
                        showProfile(friendBean);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.showToast(errorMsg);
            }
        });
    }
}
