/*
 * Builds the profile form. It has two gender radio buttons, which their icons also check, and one
 * tappable tag per age group from resources, with the tapped tag highlighted. The enter button
 * checks that all three values are set and sends them. On success it stores the returned profile
 * and closes. saveProfile is shared with the nickname screen, so both store the profile and its
 * status fields the same way.
 */
package com.lorneno.talk.ui.square.personal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivitySquareDataInfoBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.bean.RegisterUserInfoResponse;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.utils.SpUtils;
import com.netease.nim.uikit.model.ToolBarOptions;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import event.UserInfoChangeEvent;

/**
 * Makes the user's square profile: nickname, gender (1 male, 2 female) and age group. The saved
 * profile is kept as the square screens read it ("fen_shen_user_info" and its status fields).
 */
public class SquareDataInfoActivity extends BaseActivity {
    private ActivitySquareDataInfoBinding binding;
    private String mAgeGroup;
    /**
     * The highlighted age tag, kept so the previous one can be turned back to black. It is null
     * until the first tap.
     */
    private TextView mAgeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_square_data_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        binding = ActivitySquareDataInfoBinding.bind(rootView);
        setToolBar(binding.mToolbar, new ToolBarOptions());
        binding.title.setText(R.string.square_data_info_title);
        binding.radioButtonFemale.setText(R.string.square_gender_female);
        binding.radioButtonMale.setText(R.string.square_gender_male);
        binding.ivFemale.setOnClickListener(v -> binding.radioButtonFemale.setChecked(true));
        binding.ivMale.setOnClickListener(v -> binding.radioButtonMale.setChecked(true));
        // 8 dp in pixels, truncated to an int. For example, density 2.0 gives 16 px and 1.5 gives
        // 12 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (String age : getResources().getStringArray(R.array.square_age_groups)) {
            TextView tag = new TextView(this);
            tag.setText(age);
            tag.setPadding(padding, padding, padding, padding);
            // Each listener captures its own tag and text, so a tap sets mAgeGroup to exactly the
            // text that tag shows.
            tag.setOnClickListener(v -> {
                if (mAgeView != null) {
                    mAgeView.setTextColor(Color.BLACK);
                }
                mAgeView = tag;
                mAgeGroup = age;
                tag.setTextColor(getResources().getColor(R.color.colorPrimary));
            });
            binding.autoFlowLayout.addView(tag);
        }
        binding.btEnter.setOnClickListener(v -> save());
    }

    private void save() {
        String nickname = binding.etName.getText().toString().trim();
        // 1 for male, 2 for female, and 0 when neither radio is checked, which the next check
        // rejects.
        int gender = binding.radioButtonMale.isChecked() ? 1 : binding.radioButtonFemale.isChecked() ? 2 : 0;
        if (TextUtils.isEmpty(nickname) || gender == 0 || mAgeGroup == null) {
            ToastUtils.showShort(R.string.square_data_info_incomplete);
            return;
        }
        NimAccountApi.updateUserProfile(this, nickname, gender, mAgeGroup, new NimAccountApi.ResultCallback<RegisterUserInfoResponse>() {
            @Override
            public void onSuccess(RegisterUserInfoResponse response) {
                // Stores the server's profile rather than the form values, so the status and
                // freeze fields come from the server too.
                saveProfile(SquareDataInfoActivity.this, response.getResultData().getUser());
                finish();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /** Keeps the saved profile for the square screens and tells them it changed. */
    static void saveProfile(Context context, SquareHomeData.ResultDataBean.UserBean user) {
        // A one-item list, so the saved list only ever holds the latest profile and readers take
        // element 0.
        List<SquareHomeData.ResultDataBean.UserBean> list = new ArrayList<>();
        list.add(user);
        SpUtils.putList(context, "fen_shen_user_info", list);
        // Copied to their own keys as well. They must be written on every save, or they fall out
        // of step with the stored profile.
        SpUtils.putInt(context, "status", user.getStatus());
        SpUtils.putInt(context, "freeze_status", user.getFreeze_status());
        SpUtils.putInt(context, "freeze_type", user.getFreeze_type());
        // Posted only after every value is written, so a listener that reloads the saved profile
        // sees the new one.
        UserInfoChangeEvent event = new UserInfoChangeEvent();
        event.setType(1);
        EventBus.getDefault().post(event);
    }
}
