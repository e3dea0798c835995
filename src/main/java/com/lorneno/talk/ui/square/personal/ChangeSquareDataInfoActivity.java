/*
 * Reads the saved square profile and shows its age group, gender and nickname. A tap on the
 * nickname opens a text dialog. Saving sends the new nickname together with the unchanged gender
 * and age group. It then shows and stores the profile the server returns, which also posts the
 * profile change event. The server's nickname is kept until finish, which hands it back as the
 * result.
 */
package com.lorneno.talk.ui.square.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityChangeSquareDataInfoBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.bean.RegisterUserInfoResponse;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.utils.SpUtils;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.List;

/**
 * Shows the user's square profile and changes its nickname. A changed nickname is returned as the
 * result ("nickName").
 */
public class ChangeSquareDataInfoActivity extends BaseActivity {
    private ActivityChangeSquareDataInfoBinding binding;
    private SquareHomeData.ResultDataBean.UserBean mUser;
    private String mNewNickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_square_data_info;
    }

    @Override
    public void initPresenter() {
        List<SquareHomeData.ResultDataBean.UserBean> list = SpUtils.getList(this, "fen_shen_user_info", SquareHomeData.ResultDataBean.UserBean.class);
        // The first saved profile, or null when none has been saved. With null the screen shows
        // only its title.
        mUser = list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void initView() {
        binding = ActivityChangeSquareDataInfoBinding.bind(rootView);
        setToolBar(binding.mToolbar, new ToolBarOptions());
        binding.title.setText(R.string.square_data_info_title);
        // Returning here leaves the nickname rows without listeners. So editNickname and save are
        // only reachable with a saved profile and never read a null mUser.
        if (mUser == null) {
            return;
        }
        binding.ageGroup.setText(mUser.getAge_group());
        // Any gender other than 1 shows as female, including 0.
        binding.gender.setText(mUser.getGender() == 1 ? R.string.square_gender_male : R.string.square_gender_female);
        binding.tvNickName.setText(mUser.getNickname());
        binding.tvNickName.setOnClickListener(v -> editNickname());
        binding.clNickName.setOnClickListener(v -> editNickname());
    }

    private void editNickname() {
        EditText input = new EditText(this);
        // Starts from the shown text, so after a successful save the dialog opens with the latest
        // nickname.
        input.setText(binding.tvNickName.getText());
        new AlertDialog.Builder(this)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> save(input.getText().toString().trim()))
                .show();
    }

    private void save(String nickname) {
        // Input is trimmed first, so blank or space-only text is rejected without a request.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShort(R.string.nickname_empty);
            return;
        }
        NimAccountApi.updateUserProfile(this, nickname, mUser.getGender(), mUser.getAge_group(), new NimAccountApi.ResultCallback<RegisterUserInfoResponse>() {
            @Override
            public void onSuccess(RegisterUserInfoResponse response) {
                // Takes the server's profile rather than the typed text, so the shown and returned
                // nickname is the one the server stored.
                mUser = response.getResultData().getUser();
                mNewNickname = mUser.getNickname();
                binding.tvNickName.setText(mNewNickname);
                SquareDataInfoActivity.saveProfile(ChangeSquareDataInfoActivity.this, mUser);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    public void finish() {
        // Null when no save succeeded. Then no result is set and the caller gets the default
        // canceled result.
        if (mNewNickname != null) {
            setResult(RESULT_OK, new Intent().putExtra("nickName", mNewNickname));
        }
        super.finish();
    }
}
