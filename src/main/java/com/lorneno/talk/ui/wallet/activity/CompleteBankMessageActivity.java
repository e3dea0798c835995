/*
 * Collects the cardholder's name, ID number and phone for a bank card handed over by startAction,
 * then binds the card through WalletApi.bindBankCard. startAction stores the card number and its
 * detail bean as intent extras, and initPresenter reads them back into the fields that the bank
 * label and the submit request use. Input rules work at two stages: the name filter and the
 * phone-prefix watcher act while the user types, and the length checks run on the throttled submit
 * tap. The agreement checkbox drives the submit button's style. On success the user's auth state
 * is set to "1", a "refreshBankCards" event is posted and the screen closes.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActBankMessageBinding;
import com.lorneno.talk.filter.ChineseWeightInputFilter;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.bean.BankCardDetailsBean;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.concurrent.TimeUnit;

import extras.IntentExtras;
import rx.functions.Action1;

/**
 * 补全银行信息
 */

public class CompleteBankMessageActivity extends BaseActivity {

    private Button bt_login;
    private MyToolbar mToolbar;
    private TextView tv_cue,tv_bank,tv_user_agreement;
    private CheckBox ckb_user_protocol;
    private ClearEditText cet_name,cet_identity_card,cet_phone;
    private RelativeLayout rel_user_protocol;
    private BankCardDetailsBean.ResultDataEntity mBankCardDetailsBean;
    private ActBankMessageBinding binding;
    private String bankCard;

    /**
     * 页面跳转数据处理
     * @param activity
     * @param bankCard
     * @param mBankCardDetailsBean
     */
    public static void startAction(Activity activity, String bankCard, BankCardDetailsBean.ResultDataEntity mBankCardDetailsBean) {
        // The extra keys "bankCard" and "bankCardInfo" must match the keys read back in
        // initPresenter.
        Intent intent = new Intent(activity, CompleteBankMessageActivity.class);
        intent.putExtra("bankCard", bankCard);
        intent.putExtra("bankCardInfo", mBankCardDetailsBean);
        activity.startActivity(intent);
    }
    @Override
    public void initPresenter() {
        // Fills bankCard and mBankCardDetailsBean, which are later read by initView for the bank
        // label and by the submit handler for the request.
        if (getIntent()!=null){
            bankCard = getIntent().getStringExtra("bankCard");
            mBankCardDetailsBean = IntentExtras.getExtra(getIntent(), "bankCardInfo", BankCardDetailsBean.ResultDataEntity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bank_message;
    }

    @Override
    public void initView() {
        binding = ActBankMessageBinding.bind(rootView);
        bt_login = rootView.findViewById(R.id.bt_login);
        mToolbar = binding.myToolbar;
        tv_cue = rootView.findViewById(R.id.tv_cue);
        tv_bank = binding.tvBank;
        tv_user_agreement = binding.tvUserAgreement;
        cet_name = binding.cetName;
        cet_phone = binding.cetPhone;
        cet_identity_card = binding.cetIdentityCard;
        ckb_user_protocol = binding.ckbUserProtocol;
        rel_user_protocol = binding.relUserProtocol;

        setToolBar(mToolbar, new ToolBarOptions());
        bt_login.setText("确定");
        // The button starts enabled, and from then on the agreement checkbox switches its style on
        // and off.
        UiUtils.setEnabledButtonStyle(bt_login, true);

        if (mBankCardDetailsBean!=null && tv_bank!=null){
            // Shows the bank code from the bean; when no bean arrived, the label keeps its layout
            // text.
            tv_bank.setText(mBankCardDetailsBean.getBankcode());
        }

        if(tv_cue != null){
            // Makes tv_cue hide itself whenever its text is empty and show itself otherwise, so
            // setting its text is enough to display a message.
            tv_cue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if(tv_cue != null)
                        tv_cue.setVisibility(TextUtils.isEmpty(s.toString())?View.GONE:View.VISIBLE);

                }
            });
        }
        editTextListen();
        buttonClick();
    }
    private void buttonClick() {

        mRxManager.add(com.jakewharton.rxbinding.view.RxView.clicks(bt_login).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (!NetworkUtil.isNetAvailable(CompleteBankMessageActivity.this)){
                    ToastUtils.show(R.string.member_network_unavailable);
                    return;
                }
                // A name shorter than 2 characters is rejected and the field is cleared; for
                // example, a single character fails.
                if (cet_name!=null && cet_name.length()<2){
                    ToastUtils.show(R.string.auto_completebankmessageactivity_toast_uitl_2936ec7d);
                    cet_name.setText("");
                    return;
                }
                // Only ID numbers of 15 to 18 characters pass: a length of 14 or less, or 19 or
                // more, is rejected and the field is cleared.
                if (cet_identity_card!=null && (cet_identity_card.length()<=14 || cet_identity_card.length()>=19)){
                    ToastUtils.show(R.string.auto_completebankmessageactivity_toast_uitl_3b05db5f);
                    cet_identity_card.setText("");
                    return;
                }
                // The phone must be exactly 11 characters; together with the watcher that wipes
                // numbers not starting with "1", a valid value looks like 1 followed by ten more
                // characters.
                if (cet_phone!=null && cet_phone.length()!=11){
                    ToastUtils.show(R.string.member_input_valid_phone);
                    cet_phone.setText("");
                    return;
                }

                // A waiting dialog is shown before the request starts.
                DialogMaker.showProgressDialog(CompleteBankMessageActivity.this, R.string.loading_waiting, false);

                WalletApi.bindBankCard(cet_name.getText().toString().trim(),
                        bankCard,
                        mBankCardDetailsBean.getBankcode(),
                        cet_phone.getText().toString().trim(),
                        cet_identity_card.getText().toString().trim(),
                        new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void  param) {

                        ToastUtils.show(R.string.auto_addbankcardmessageactivity_toast_uitl_d730bee9);
                        // Marks the user as authenticated with the value "1" before leaving the
                        // screen.
                        UserPrefs.setUserAuthState("1");
                        // Posts the "refreshBankCards" event through mRxManager so that
                        // subscribers to that event can reload their card lists.
                        mRxManager.post("refreshBankCards",null);
                        finish();
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        // Shows the error code and message joined by a full-width colon; the form
                        // keeps its input so the user can retry.
                        ToastUtils.showText(code+"："+errorMsg);
                    }
                });

            }
        }));

        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CompleteBankMessageActivity.this, X5WebViewActivity.class);
                i.putExtra("title", "用户使用协议");
                // The agreement page address is built as WEB_BASE_URL followed by the relative
                // path of the agreement page.
                i.putExtra("url", ApiUrls.WEB_BASE_URL + "bank/userProtocol.html");

                startActivity(i);
            }
        });

        ckb_user_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {

                // Hides the keyboard when the box is toggled, and the submit style then mirrors
                // the checked state.
                showKeyboard(false);
                if (bt_login != null)
                    UiUtils.setEnabledButtonStyle(bt_login, isCheck);
            }
        });
    }
    private void editTextListen() {
        // The name field is limited by ChineseWeightInputFilter with an argument of 12.
        cet_name.setFilters(new InputFilter[]{new ChineseWeightInputFilter(12)});
        cet_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any phone input that does not begin with "1" is cleared at once. The clear fires
                // the watcher again with empty text, which the isEmpty check lets through without
                // a second toast.
                if(!TextUtils.isEmpty(s) && !s.toString().startsWith("1")){
                    ToastUtils.show(R.string.member_input_valid_mobile_number);
                    s.clear();
                }

            }
        });
    }
}
