/*
 * Asks the user to confirm their real-name identity as a step in cancelling the account. On
 * opening it loads the stored name and ID number, shows the name's first character, and sizes a
 * boxed input for the remaining characters. The second input supplies what replaces the last four
 * characters of the stored ID number. The Next click sends the combined name and number to
 * PersonalPresenter.updateRealName. Success opens CancelAccountGetVerifyCodeActivity; failure
 * shows both error labels.
 */
package com.lorneno.talk.ui.cancelaccount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityCancelAccountAuthenBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.model.AuthenticatedInfo;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PasswordInputView;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 *
 * 注销实名认证
 *
 */
public class CancelAccountAuthenActivity extends BaseActivity {

    private ActivityCancelAccountAuthenBinding binding;
    public static final String TAG = "CancelAccountAuthenActivity";

    private MyToolbar myToolbar;
    private TextView tv_full_name;
    private TextView tv_sur_name;
    private PasswordInputView pwv_name;
    private TextView tv_name_check_error;
    private TextView tv_id_card;
    private PasswordInputView pwv_id_card_num;
    private TextView tv_id_check_error;
    private Button btn_next;

    /**
     * Both this and realname are set only when getRealInfo succeeds. The Next handler builds the
     * submitted number from this field, so it relies on that load having finished.
     */
    private String idcard;
    private String realname;

    public static void start(Activity context) {
        Intent intent = new Intent(context, CancelAccountAuthenActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account_authen;
    }

    @Override
    public void initView() {
        binding = ActivityCancelAccountAuthenBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        tv_full_name = binding.tvFullName;
        tv_sur_name = binding.tvSurName;
        pwv_name = binding.pwvName;
        tv_name_check_error = binding.tvNameCheckError;
        tv_id_card = binding.tvIdCard;
        pwv_id_card_num = binding.pwvIdCardNum;
        tv_id_check_error = binding.tvIdCheckError;
        btn_next = binding.btnNext;

        ToolBarOptions toolBarOptions = new ToolBarOptions();
        setToolBar(myToolbar, toolBarOptions);

        // The button starts in its inactive look and changes only through the input listeners
        // below.
        UiUtils.setButtonBackground(CancelAccountAuthenActivity.this, btn_next, false);

        SpannableStringBuilder spanText = new SpannableStringBuilder(tv_full_name.getText().toString());
        // Colours the first character of the label red. The label text must have at least one
        // character, or setSpan is given an out-of-range end.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0707")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_full_name.setText(spanText);

        SpannableStringBuilder spanText2 = new SpannableStringBuilder(tv_id_card.getText().toString());
        spanText2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0707")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_id_card.setText(spanText2);

        initListener();
        getRealInfo();
    }

    private void getRealInfo() {
        // The dialog is created as not cancelable, so the user cannot dismiss it by cancelling.
        DialogMaker.showProgressDialog(CancelAccountAuthenActivity.this, R.string.team_same_loading, false);
        PersonalPresenter.getAuthenticationInfo(new NimAccountApi.ResultCallback<AuthenticatedInfo>() {
            @Override
            public void onSuccess(AuthenticatedInfo result) {
                // Assumes the response carries data. realname must have at least one character for
                // the substring calls below.
                CancelAccountAuthenActivity.this.idcard = result.getData().getIdcard();
                CancelAccountAuthenActivity.this.realname = result.getData().getRealname();

                /**
                 * 姓
                 */
                tv_sur_name.setText(realname.substring(0, 1));

                /**
                 * 名
                 */
                LinearLayout.LayoutParams pwvNameLL = (LinearLayout.LayoutParams) pwv_name.getLayoutParams();
                // The name box is sized for the characters after the first: one x119 box per
                // character, with x28 gaps between boxes. For "ABC" that is 2 boxes and 1 gap, so
                // 2*x119 + 1*x28. A one-character name would give -1 gaps.
                pwvNameLL.width = (int) (((realname.length() - 1) * getResources().getDimension(R.dimen.x119)) + ((realname.length() - 2) * getResources().getDimension(R.dimen.x28)));
                pwvNameLL.height = (int) getResources().getDimension(R.dimen.x119);
                pwv_name.setLayoutParams(pwvNameLL);

                pwv_name.setBackground(null);
                // The input accepts exactly the characters the surname label does not show, so a
                // full input completes the name.
                pwv_name.setMaxLength(realname.length() - 1);
                pwv_name.setPwdStyle(PasswordInputView.PWD_STYLE_TEXT);
                pwv_name.setBorderStyle(PasswordInputView.BORDER_STYLE_BOX);

                pwv_name.setRadius((int) getResources().getDimension(R.dimen.x9));
                pwv_name.setSpacing((int) getResources().getDimension(R.dimen.x28));
                pwv_name.setPadding(
                        (int) getResources().getDimension(R.dimen.x3),
                        (int) getResources().getDimension(R.dimen.x3),
                        (int) getResources().getDimension(R.dimen.x3),
                        (int) getResources().getDimension(R.dimen.x3)
                );
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                // The screen closes when the identity cannot be loaded, because submission depends
                // on the stored ID number.
                finish();
            }
        });
    }

    /**
     * Any change in one input lights the Next button if the other input is at its maximum length.
     * No change ever dims it again; only clearing a field does that, and clearing also hides both
     * error labels.
     */
    private void initListener() {
        pwv_name.setInputListener(new PasswordInputView.PasswordInputListener() {
            @Override
            public void onInputChanged(String inputString) {
                if (pwv_id_card_num.getText().length() == pwv_id_card_num.getMaxLength()) {
                    UiUtils.setButtonBackground(CancelAccountAuthenActivity.this, btn_next, true);
                }
            }

            @Override
            public void onInputCleared() {
                UiUtils.setButtonBackground(CancelAccountAuthenActivity.this, btn_next, false);
                tv_name_check_error.setVisibility(View.GONE);
                tv_id_check_error.setVisibility(View.GONE);
            }
        });

        pwv_id_card_num.setInputListener(new PasswordInputView.PasswordInputListener() {
            @Override
            public void onInputChanged(String inputString) {
                if (pwv_name.getText().length() == pwv_name.getMaxLength()) {
                    UiUtils.setButtonBackground(CancelAccountAuthenActivity.this, btn_next, true);
                }
            }

            @Override
            public void onInputCleared() {
                UiUtils.setButtonBackground(CancelAccountAuthenActivity.this, btn_next, false);
                tv_name_check_error.setVisibility(View.GONE);
                tv_id_check_error.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Handles clicks on btn_next, whatever look the button currently has.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The shown first character plus the typed remainder rebuild the full name that
                // the server compares.
                String name = tv_sur_name.getText().toString() + pwv_name.getText().toString();

                // Keeps all but the last four characters of the stored number and appends the
                // typed digits. For an 18-character number, the first 14 are kept plus the input.
                // idcard must be loaded and have at least four characters.
                PersonalPresenter.updateRealName(name, idcard.substring(0, (idcard.length() - 4)) + pwv_id_card_num.getText().toString(), new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        CancelAccountGetVerifyCodeActivity.start(CancelAccountAuthenActivity.this);
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                        // Every failure shows both error labels. They stay visible until one of
                        // the inputs is cleared.
                        tv_name_check_error.setVisibility(View.VISIBLE);
                        tv_id_check_error.setVisibility(View.VISIBLE);
                    }
                });

                break;
        }
    }
}
