package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTribeIntroduceBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * Edits a tribe's introduction (its length shown as "n/100"). Commit saves it on the
 * server; on success the new text is returned under "intro" with RESULT_OK, on failure the screen
 * stays open.
 */
public class TribeIntroduceActivity extends BaseActivity {
    private ActivityTribeIntroduceBinding binding;
    private String tid;
    private String intro;

    public static void start(Activity context, String tid, String intro, int requestCode) {
        Intent intent = new Intent(context, TribeIntroduceActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("intro", intro);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_introduce;
    }

    @Override
    public void initPresenter() {
        tid = getIntent().getStringExtra("tid");
        intro = getIntent().getStringExtra("intro");
    }

    @Override
    public void initView() {
        binding = ActivityTribeIntroduceBinding.bind(rootView);
        setToolBar(binding.myToolbar, new ToolBarOptions());
        binding.etTribeIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvTribeIntroduceNum.setText(s.length() + "/100");
            }
        });
        binding.etTribeIntroduce.setText(intro);
        binding.tvTribeIntroduceNum.setText(binding.etTribeIntroduce.length() + "/100");
        binding.tvCommit.setOnClickListener(v -> commit(binding.etTribeIntroduce.getText().toString()));
    }

    private void commit(String text) {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);
        TribeApi.updateTribe(tid, 0, "", "", text, "", "", false, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.showRes(R.string.team_tribe_edit_modify_success);
                setResult(Activity.RESULT_OK, new Intent().putExtra("intro", text));
                finish();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.showText(errorMsg);
            }
        });
    }
}
