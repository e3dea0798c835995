/*
 * Runs a screen that verifies the phone number bound to the current payment card. It shows the
 * number masked, collects an SMS code and, when the payment requires CVV, a card expiry date and
 * security code, and passes every edit to the injected phone-number presenter. Which fetch or
 * submit request runs depends on the evoke's check-password type and the card's bind status, read
 * from the bundle on each click. Text watchers and click listeners are attached in onResume and
 * removed in onPause, so input reaches the presenter only while the screen is resumed.
 * onRefreshSmsCodeCoolTime and checkSubmitBtnEnableState are the view-API entry points for button
 * updates.
 */
package com.fenretix.sdk.wepay.features.auth;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.features.SmsAuthCodeCoolTimePresenter;
import com.fenretix.sdk.wepay.features.SmsAuthCodeCoolTimePresenterApi;
import com.fenretix.sdk.wepay.kernel.biz.bo.BindCardStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.ScanField;
import com.fenretix.sdk.wepay.platform.function.TextWatcherAdapter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenterFiled;
import com.fenretix.sdk.wepay.widget.ClearEditTextView;
import com.fenretix.sdk.wepay.widget.FormatDateByCreditCard;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;

import java.util.Locale;

@ScanField
@InjectPresenter(value = {
        AuthPhoneNumberPresenter.class,
        SmsAuthCodeCoolTimePresenter.class
})
public class AuthPhoneNumberActivity extends WbxBizBaseAppCompatActivity implements AuthPhoneNumberApi, ViewX.OnClickRestrictedListener {
    // Presenter for this screen's requests and entered values, declared through the
    // InjectPresenter list; it must be set before onInitViewData, which already calls it.
    @InjectPresenterFiled
    private AuthPhoneNumberPresenterApi mAuthPhoneNumberPresenterApi;
    // Cool-down presenter that onInitViewData either queries with isCooling or resets with
    // disposeTimer, depending on the flow.
    @InjectPresenterFiled
    private SmsAuthCodeCoolTimePresenterApi mSmsAuthCodeCoolTimePresenterApi;

    private ClearEditTextView mSmsCodeEdit, mCreditCardEffectiveDateEdit, mCreditCardSecurityCodeEdit;
    private Button mFetchSmsCodeBtn, mSubmitBtn;
    private TextView mMobileTv, mCreditCardTv;
    // Shown or hidden together with mCreditCardTv according to isBindCardCvv.
    private RelativeLayout mCreditCardEffectiveDateRl, mCreditCardSecurityCodeRl;
    private ImageView mCreditCardEffectiveDateTipBtn, mCreditCardSecurityCodeTipBtn;

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_authentication_phone;
    }

    @Override
    public void onClickRestricted(View v) {
        // While the support bar disallows business access, every click is ignored, so no request
        // or dialog starts.
        if (!getWbxSupportBar().isAllowBizAccessing()) {
            return;
        }
        // Only BIND_BANK_CARD requests a code for a new binding; every other type uses the
        // already-bound request.
        if (v == mFetchSmsCodeBtn) {
            CheckPasswordType checkPasswordType = getWbxBundle().getEvoke().getCheckPwdType();
            if (checkPasswordType == CheckPasswordType.BIND_BANK_CARD) {
                mAuthPhoneNumberPresenterApi.onHttpFetchSmsCodeForNewBankCardBind();
            } else {
                mAuthPhoneNumberPresenterApi.onHttpFetchSmsCodeForAlreadyBoundBankCard();
            }
        } else if (v == mSubmitBtn) {
            EvokeBO evokeBO = getWbxBundle().getEvoke();
            CheckPasswordType checkPasswordType = evokeBO.getCheckPwdType();
            BindCardStatus bindCardStatus = evokeBO.getPlusBO().getCurrentPaymentBO().getBindCardStatus();
            // BIND_BANK_CARD, or a forgotten password on an UNBIND card, submits a new binding. A
            // forgotten password on a bound card submits against that card. Any other type only
            // shows a long toast naming the type's description and sends nothing.
            if (checkPasswordType == CheckPasswordType.BIND_BANK_CARD
                    || (checkPasswordType == CheckPasswordType.FORGET_PAYMENT_PASSWORD && bindCardStatus == BindCardStatus.UNBIND)) {
                mAuthPhoneNumberPresenterApi.onHttpSubmitNewBankCardBind();
            } else if (checkPasswordType == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
                mAuthPhoneNumberPresenterApi.onHttpSubmitAlreadyBoundBankCard();
            } else {
                AndroidX.showToast(this, String.format(Locale.CHINA, "身份认证不支持%s", checkPasswordType.getDesc()), Toast.LENGTH_LONG);
            }
        } else {
            // The remaining clickable views are the two tip icons, each mapped to a title, text
            // and illustration; any other view returns without a dialog.
            String title;
            String tip;
            @DrawableRes int imgRes;
            if (v == mCreditCardEffectiveDateTipBtn) {
                title = getString(R.string.wbx_sdk_validity_statement);
                tip = getString(R.string.wbx_sdk_validity_statement_tip);
                imgRes = R.drawable.wbx_sdk_bg_dialog_period_of_validity_tip;
            } else if (v == mCreditCardSecurityCodeTipBtn) {
                title = getString(R.string.wbx_sdk_safety_code_description);
                tip = getString(R.string.wbx_sdk_safety_code_description_tip);
                imgRes = R.drawable.wbx_sdk_bg_dialog_security_code_tip;
            } else {
                return;
            }
            showTipDialog(title, tip, imgRes);
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();

        // Only looks views up; data is filled in onInitViewData and listeners are added in
        // onResume.
        mMobileTv = findViewById(R.id.mobile);
        mCreditCardTv = findViewById(R.id.tv_credit_card);
        mCreditCardEffectiveDateRl = findViewById(R.id.layout_period_of_validity);
        mCreditCardSecurityCodeRl = findViewById(R.id.layout_security_code);
        mSmsCodeEdit = findViewById(R.id.webox_edit_authentication_msg);
        mCreditCardEffectiveDateEdit = findViewById(R.id.webox_edit_authentication_period_of_validity);
        mCreditCardSecurityCodeEdit = findViewById(R.id.webox_edit_authentication_security_code);
        mFetchSmsCodeBtn = findViewById(R.id.fetchSmsCode);
        mSubmitBtn = findViewById(R.id.webox_btn_authentication_next);
        mCreditCardEffectiveDateTipBtn = findViewById(R.id.ic_period_of_validity_tip);
        mCreditCardSecurityCodeTipBtn = findViewById(R.id.ic_security_code_tip);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        TextView labelTv = getWbxSupportBar().getLabelTextView();
        labelTv.setText(R.string.wbx_sdk_title_verify_phone_number);

        EvokeBO evokeBO = getWbxBundle().getEvoke();
        String bindCardPhone = evokeBO.getPlusBO().getCurrentPaymentBO().getBindCardPhone();
        // Keeps the first three and last four characters, so "12345678901" shows as "123****8901".
        // Numbers of four characters or fewer leave the label unset.
        if (!TextUtils.isEmpty(bindCardPhone) && bindCardPhone.length() > 4) {
            mMobileTv.setText(getString(R.string.wbx_sdk_accept_sms_code) + ":"
                    + bindCardPhone.substring(0, 3) + "****" + bindCardPhone.substring(bindCardPhone.length() - 4));
        }

        CheckPasswordType checkPasswordType = evokeBO.getCheckPwdType();
        // Same condition the submit branch uses for a new binding.
        if (checkPasswordType == CheckPasswordType.BIND_BANK_CARD
                || (checkPasswordType == CheckPasswordType.FORGET_PAYMENT_PASSWORD
                && evokeBO.getPlusBO().getCurrentPaymentBO().getBindCardStatus() == BindCardStatus.UNBIND)) {
            // 新绑卡流程交给业务层做发送短信验证码的冷却定时器计数功能
            mSmsAuthCodeCoolTimePresenterApi.disposeTimer();
            mAuthPhoneNumberPresenterApi.startSmsCodeCoolTimer();
        } else {
            // For a bound card, the presenter's timer starts only if the shared cool-down is still
            // running, so an unfinished countdown carries over to this screen instead of starting
            // fresh.
            boolean isSmsCodeCoolTiming = mSmsAuthCodeCoolTimePresenterApi.isCooling();
            if (isSmsCodeCoolTiming) {
                mAuthPhoneNumberPresenterApi.startSmsCodeCoolTimer();
            }
        }

        if (evokeBO.getPlusBO().getCurrentPaymentBO().isBindCardCvv()) {
            ViewX.visible(mCreditCardTv, mCreditCardEffectiveDateRl, mCreditCardSecurityCodeRl);
            // setFilters replaces the field's filter array, so FormatDateByCreditCard becomes its
            // only input filter.
            mCreditCardEffectiveDateEdit.setFilters(new InputFilter[]{new FormatDateByCreditCard(mCreditCardEffectiveDateEdit)});
        } else {
            ViewX.gone(mCreditCardTv, mCreditCardEffectiveDateRl, mCreditCardSecurityCodeRl);
        }

        // Sets the first button state here, because the watchers that recheck it are attached only
        // in onResume.
        checkSubmitBtnEnableState();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing these stops a paused screen from updating the presenter or reacting to clicks.
        // onResume adds the same instances back, so each watcher is registered once per resume.
        mSmsCodeEdit.removeTextChangedListener(mSmsCodeEditWatcher);
        mCreditCardEffectiveDateEdit.removeTextChangedListener(mCreditCardEffectiveDateEditWatcher);
        mCreditCardSecurityCodeEdit.removeTextChangedListener(mCreditCardSecurityCodeEditWatcher);
        ViewX.setOnClickRestrictedListener(null, mFetchSmsCodeBtn, mSubmitBtn,
                mCreditCardEffectiveDateTipBtn, mCreditCardSecurityCodeTipBtn);
    }

    @Override
    public void onResume() {
        super.onResume();
        mSmsCodeEdit.addTextChangedListener(mSmsCodeEditWatcher);
        mCreditCardEffectiveDateEdit.addTextChangedListener(mCreditCardEffectiveDateEditWatcher);
        mCreditCardSecurityCodeEdit.addTextChangedListener(mCreditCardSecurityCodeEditWatcher);
        ViewX.setOnClickRestrictedListener(this, mFetchSmsCodeBtn, mSubmitBtn,
                mCreditCardEffectiveDateTipBtn, mCreditCardSecurityCodeTipBtn);
    }

    @Override
    public void onRefreshSmsCodeCoolTime(boolean finished, int secondNumber) {
        // Posted through the UI handler so the button is updated on the main thread whichever
        // thread delivers the tick.
        AndroidX.runOnUiThread(getUIHandler(), () -> {
            // Enabled once finished or when the count goes negative. For example, secondNumber 42
            // and not finished leaves it disabled with the text "42s", while -1 enables it with
            // the resend label.
            mFetchSmsCodeBtn.setEnabled(finished || secondNumber < 0);
            if (finished || secondNumber < 0) {
                mFetchSmsCodeBtn.setText(R.string.wbx_sdk_send_kaptcha_again);
            } else {
                mFetchSmsCodeBtn.setText(String.format(Locale.CHINA, "%ds", secondNumber));
            }
        });
    }

    @Override
    public void checkSubmitBtnEnableState() {
        EvokeBO evokeBO = getWbxBundle().getEvoke();
        boolean bindCardCvv = evokeBO.getPlusBO().getCurrentPaymentBO().isBindCardCvv();
        // Requires a non-empty SMS code and, when CVV is needed, a non-empty expiry and security
        // code as well. Only emptiness is checked, not format or length.
        boolean enable = !TextUtils.isEmpty(mSmsCodeEdit.getText())
                && (!bindCardCvv || (!TextUtils.isEmpty(mCreditCardEffectiveDateEdit.getText())
                && !TextUtils.isEmpty(mCreditCardSecurityCodeEdit.getText())));
        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(mSubmitBtn, enable);
    }

    private void showTipDialog(String title, String tip, @DrawableRes int imgRes) {
        // show() runs first so the dialog's own content is installed before setContentView
        // replaces it with the tip layout. Views are then looked up on the window.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.WbxSdkBottomAnimDialogStyle);
        window.setGravity(Gravity.CENTER);
        View dialogRootView = View.inflate(this, R.layout.wbx_sdk_dialog_credit_cvv_tip, null);
        window.setContentView(dialogRootView);
        // Touching outside or pressing back does not close it; only the OK button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tvTip = window.findViewById(R.id.dialog_title);
        tvTip.setText(title);
        tvTip = window.findViewById(R.id.dialog_tip);
        tvTip.setText(tip);
        ImageView imgTip = window.findViewById(R.id.dialog_img);
        imgTip.setImageResource(imgRes);
        Button okButton = window.findViewById(R.id.dialog_btn);
        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(okButton, true);
        okButton.setOnClickListener(v -> dialog.dismiss());
    }

    // Each watcher rechecks the submit state first, then passes the Editable itself to the
    // presenter.
    private final TextWatcherAdapter mSmsCodeEditWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            checkSubmitBtnEnableState();
            mAuthPhoneNumberPresenterApi.setSmsCode(s);
        }
    };

    private final TextWatcherAdapter mCreditCardEffectiveDateEditWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            checkSubmitBtnEnableState();
            mAuthPhoneNumberPresenterApi.setCreditCardEffectiveDate(s);
        }
    };

    private final TextWatcherAdapter mCreditCardSecurityCodeEditWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            checkSubmitBtnEnableState();
            mAuthPhoneNumberPresenterApi.setCreditCardSecurityCode(s);
        }
    };

    @Override
    public void onBackPressed() {
        // After the default back handling, the controller moves to the previous business step.
        super.onBackPressed();
        getWbxController().prevBusiness();
    }
}
