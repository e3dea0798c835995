/*
 * Lets the user confirm the phone number passed in by the caller with an SMS code and save it.
 * initView reads the "phone" extra into strPhone, shows it and starts the 60-second resend
 * countdown at once. The code button calls getCode, which restarts the countdown when the code is
 * sent, and the OK button calls savePhone if the code field is not empty. On a 200 reply the
 * number is written to UserPrefs and posted under "ModifyMobile" through mRxManager, and the
 * screen closes; onDestroy cancels the timer.
 */
package com.lorneno.talk.ui.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityModifyMobileBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 修改手机号
 */

public class ModifyMobileActivity extends BaseActivity {
    private Toolbar myToolbar;
    private TextView textPhone;
    private EditText editCode;
    private TextView textCode;
    private TextView btnOk;
    private String strPhone;
    private ActivityModifyMobileBinding binding;
    /**
     * 发送验证码成功 进行倒计时
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (textCode != null) {
                textCode.setEnabled(false);
                textCode
                        .setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.bt_default));
                textCode.setText(millisUntilFinished / 1000 + "秒后可重发");
            }
        }

        @Override
        public void onFinish() {
            if (textCode != null) {
                textCode.setEnabled(true);
                textCode
                        .setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.bt_change));
                textCode.setText("获取验证码");
            }
        }
    };

    private void getCode() {
        // Requests a code for strPhone, which initView must already have set from the intent.
        // Success starts the countdown so the button stays locked; failure cancels it and shows
        // the server message.
        NimAccountApi.sendPhoneCaptcha(this, strPhone, "6", "", new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (timer != null) {
                    timer.start();
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                if (timer != null) {
                    timer.cancel();
                }
                ToastUtils.showShortText(errorMsg);
            }
        });

    }

    private void savePhone() {
        // Sends the number together with the typed code; the reply is a JSON string whose "code"
        // field must parse as an integer, and only 200 counts as success.
        PersonalPresenter.sendPhoneMessage(strPhone, editCode.getText().toString(), new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    String rc = jsonObject.optString("code");
                    String codeMsg = jsonObject.optString("msg");
                    if (Integer.parseInt(rc) == 200) {
                        ToastUtils.showShort(R.string.auto_modifymobileactivity_toast_uitl_314ce36f);
                        UserPrefs.setPhone(strPhone);
                        // Posts the new number under the "ModifyMobile" tag, after it is saved
                        // locally, so subscribers see the stored value.
                        mRxManager.post("ModifyMobile", strPhone);
                        if (timer != null) {
                            timer.cancel();
                        }
                        finish();
                    } else {
                        // The failure text gets the server "msg" appended after a comma only when
                        // that field is non-empty.
                        String tipMsg = "手机号码更改失败";
                        if (!TextUtils.isEmpty(codeMsg)) {
                            tipMsg += "," + codeMsg;
                        }
                        ToastUtils.showShortText(tipMsg);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON becomes an unchecked exception inside the
                    // callback rather than a toast.
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showShortText(TextUtils.isEmpty(errorMsg) ? "手机号码更改失败" : "手机号码更改失败," + errorMsg);
            }
        });
    }

    /**
     * Callers must pass the number to confirm; it travels under the "phone" key that initView
     * reads back.
     */
    public static void startAction(Context context, String phone) {
        Intent intent = new Intent(context, ModifyMobileActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        binding = ActivityModifyMobileBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        textPhone = binding.textPhone;
        editCode = binding.editCode;
        textCode = binding.textCode;
        btnOk = binding.btnOk;

        ToolBarOptions options = new ToolBarOptions();
        // The cast requires the layout's myToolbar view to be a MyToolbar.
        setToolBar((MyToolbar) myToolbar, options);
        strPhone = getIntent().getStringExtra("phone");
        textPhone.setText(strPhone);
        // The countdown starts as soon as the screen opens, so the resend button is locked for the
        // first 60 s.
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Picks the action by view id; an empty code field shows the NO_Captcha toast and sends
     * nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textCode) {
            getCode();

        } else if (id == R.id.btnOk) {
            if (!TextUtils.isEmpty(editCode.getText().toString())) {
                savePhone();
            } else {
                ToastUtils.showShort(R.string.NO_Captcha);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating textCode after the activity is destroyed.
        timer.cancel();
    }
}
