/*
 * Collects free-text feedback and submits it under a type and sub_type chosen by the caller.
 * startAction packs the hint, type and sub_type into the intent, and initPresenter copies them
 * into fields. initView shows the hint and keeps a live "n/250" character counter, and the submit
 * click sends the text through PersonalPresenter.submitReport. Success opens
 * ComplaintStatusActivity and closes this screen; failure only shows the server message, and the
 * typed text stays in place for another try.
 */
package com.lorneno.talk.ui.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityFeedBackBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.team.activity.ComplaintStatusActivity;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

public class FeedbackActivity extends BaseActivity {
    /**
     * The extras set here are read back by key in initPresenter, so the key names in both places
     * must match exactly.
     */
    public static void startAction(Activity activity,String mHint,String type,String sub_type) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra("mHint", mHint);
        intent.putExtra("type", type);
        intent.putExtra("sub_type", sub_type);
        activity.startActivity(intent);
    }
    private ActivityFeedBackBinding binding;
    private MyToolbar myToolbar;
    private EditText editText;
    private TextView textSum,btnSubmit;
    /**
     * Values taken from the intent: mHint becomes the input hint, and type and sub_type are passed
     * unchanged to submitReport.
     */
    private String mFeedBackDetail,mHint,type,sub_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initPresenter() {
        // The fallbacks apply only when there is no intent at all. A missing extra still comes
        // back as null from getStringExtra, so type and sub_type can be null when this screen is
        // started without startAction.
        mFeedBackDetail = getIntent()!=null?getIntent().getStringExtra("mFeedBackDetail"):"";
        mHint = getIntent()!=null? getIntent().getStringExtra("mHint"):"";
        type = getIntent()!=null? getIntent().getStringExtra("type"):"";
        sub_type = getIntent()!=null? getIntent().getStringExtra("sub_type"):"0";
    }

    @Override
    public void initView() {
        // mHint must already be set by initPresenter when this method runs, or the input shows no
        // hint.
        binding = ActivityFeedBackBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        editText = binding.editText;
        textSum = binding.textSum;
        btnSubmit = binding.btnSubmit;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(myToolbar,options);
        btnSubmit.setOnClickListener(this::onClick);
        // The counter starts at zero, and the watcher below rewrites it after every edit.
        textSum.setText("0/250");
        editText.setHint(mHint);
        editText.addTextChangedListener(new TextWatcher() {
            CharSequence lastText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the full new text so that afterTextChanged can count its length.
                this.lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                textSum.setText(lastText.length()+"/250");
                // At 250 characters or more the counter turns red. For example, 249 characters
                // shows "249/250" in gray, while 250 shows "250/250" in red.
                if(lastText.length()>=250){
                    textSum.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                }else {
                    textSum.setTextColor(ContextCompat.getColor(mContext,R.color.gray_7D));
                }
            }
        });

    }


    public void onClick(View v) {
        if(v.getId()==R.id.btnSubmit){
            if(editText == null){
                return;
            }
            // Empty input stops here with a toast, before any dialog or network call; isEmpty only
            // rejects zero length, so whitespace-only text is still sent.
            if(TextUtils.isEmpty(editText.getText())){
                ToastUtils.showToastRes(R.string.auto_feedbackactivity_toast_uitl_58982c28);
                return;
            }
            DialogMaker.showProgressDialog(this, R.string.auto_feedbackactivity_dialog_maker_abe2c5d2,false);
            // The raw text goes out together with the intent's type and sub_type, and the result
            // comes back through the two callback methods below.
            PersonalPresenter.submitReport(this, editText.getText().toString(),type,sub_type, new NimAccountApi.ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // Passes true to ComplaintStatusActivity and then finishes, so this form is
                    // removed from the back stack after a successful submit.
                    ComplaintStatusActivity.startAction(FeedbackActivity.this,true);
                    finish();
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    // An empty error message produces no toast, so the failure then shows nothing
                    // to the user.
                    if(!TextUtils.isEmpty(errorMsg)){
                        ToastUtils.showToast(errorMsg);
                    }
                }
            });
        }
    }
}
