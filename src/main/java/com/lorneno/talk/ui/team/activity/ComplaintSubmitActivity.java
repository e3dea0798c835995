/*
 * Collects complaint text with a live character counter. On submit it opens the status screen and
 * closes itself. A TextWatcher shows the counter as count/150 and turns it red once the count
 * reaches 150.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityComplaintSubmitBinding;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 投诉提交
 */

public class ComplaintSubmitActivity extends BaseActivity {

    private ActivityComplaintSubmitBinding binding;
    private MyToolbar myToolbar;
    private EditText editText;
    private TextView textSum;
    private TextView btnSubmit;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_submit;
    }

    @Override
    public void initView() {
        binding = ActivityComplaintSubmitBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        editText = binding.editText;
        textSum = binding.textSum;
        btnSubmit = binding.btnSubmit;
        setToolBar(myToolbar, new ToolBarOptions());

        // Set to zero here because the watcher only runs after the first edit.
        textSum.setText("0/150");
        editText.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged, which runs before afterTextChanged for the same edit, so it is
            // not null when afterTextChanged reads it.
            CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 12 characters shows "12/150" in gray; 150 or more characters shows the
                // count in red.
                textSum.setText(lastText.length() + ("/150"));
                if (lastText.length() >= 150) {
                    textSum.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                }else {
                    textSum.setTextColor(ContextCompat.getColor(mContext, R.color.gray_7D));
                }
            }
        });
    }

    /**
     * Opens the status screen in its complaint variant, then finishes so that Back from the status
     * screen doesn't return to this form.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                ComplaintStatusActivity.startAction(this);
                finish();
                break;
        }
    }

    /**
     * Starts this screen with no extras.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, ComplaintSubmitActivity.class);
        activity.startActivity(intent);
    }
}
