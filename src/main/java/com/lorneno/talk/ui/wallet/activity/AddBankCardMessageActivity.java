/*
 * Second step of adding a bank card: it shows the bank reported by the card lookup, takes the
 * holder's phone number and submits the binding. The card number and lookup result arrive as
 * intent extras written by startAction. The phone field wipes any entry that does not start with
 * 1, and the agreement checkbox toggles the confirm button's style. A throttled click checks the
 * network and an 11-character phone number before calling WalletApi.bindBankCard, and on success
 * it posts a refreshBankCards event and closes.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActAddBankmessageBinding;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.wallet.bean.BankCardDetailsBean;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import extras.IntentExtras;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 添加银行卡信息
 */
public class AddBankCardMessageActivity extends BaseActivity {

    private MyToolbar mToolbar;
    private Button bt_login;
    private TextView tv_cue;
    private TextView tv_bank;
    private TextView tv_user_agreement;
    private ClearEditText cet_phone;
    private CheckBox ckb_user_protocol;
    private RelativeLayout rel_user_protocol;
    /**
     * The space-free card number passed from the previous screen, or null if the extra is absent.
     */
    private String bankCard;
    /**
     * The lookup result. Only its bank code is used here, both for display and for the bind
     * request.
     */
    private BankCardDetailsBean.ResultDataEntity bankCardInfo;

    private ActAddBankmessageBinding binding;//使用viewBind

    /**
     * The two keys written here are the ones initView reads back.
     */
    public static void startAction(Activity activity, String bankCard, BankCardDetailsBean.ResultDataEntity bankCardInfo) {
        Intent intent = new Intent(activity, AddBankCardMessageActivity.class);
        intent.putExtra("bankCard", bankCard);
        intent.putExtra("bankCardInfo", bankCardInfo);
        activity.startActivity(intent);
    }

    /**
     * Nothing to prepare here, because the extras are read in initView instead.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        binding = ActAddBankmessageBinding.bind(rootView);
        bt_login = rootView.findViewById(R.id.bt_login);
        mToolbar = binding.myToolbar;
        tv_cue = rootView.findViewById(R.id.tv_cue);
        tv_bank = binding.tvBank;
        tv_user_agreement = binding.tvUserAgreement;
        cet_phone = binding.cetPhone;
        ckb_user_protocol = binding.ckbUserProtocol;
        rel_user_protocol = binding.relUserProtocol;
        setToolBar(mToolbar, new ToolBarOptions());

        if (getIntent() != null) {
            bankCard = getIntent().getStringExtra("bankCard");
            bankCardInfo = IntentExtras.getExtra(getIntent(), "bankCardInfo", BankCardDetailsBean.ResultDataEntity.class);
        }
        if (bankCardInfo != null) {
            if (tv_bank != null) {
                // The bank code is what appears in the bank field. When no lookup result was
                // passed, the field is left unchanged.
                tv_bank.setText(bankCardInfo.getBankcode());
            }
        }
        // The button taken from the layout is relabelled as a confirm button.
        if (bt_login != null) {
            bt_login.setText(R.string.common_confirm);
        }

        //默认按钮可用状态
        UiUtils.setEnabledButtonStyle(bt_login, Boolean.TRUE);

        //输入手机号监听
        cet_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only numbers starting with 1 are kept. Typing 2 as the first character wipes the
                // field and shows the invalid-phone hint, while 13 is kept and the hint is
                // cleared.
                if (!TextUtils.isEmpty(s) && !s.toString().startsWith("1")) {
                    // clearing re-enters this callback with empty text, so clear before showing the hint
                    s.clear();
                    if (getCueView(AddBankCardMessageActivity.this) != null) {
                        getCueView(AddBankCardMessageActivity.this).setText(R.string.member_input_valid_phone);
                    }
                } else {
                    if (getCueView(AddBankCardMessageActivity.this) != null) {
                        getCueView(AddBankCardMessageActivity.this).setText("");
                    }
                }
            }
        });

        //确认按钮点击
        mRxManager.add(RxView.clicks(bt_login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The click stream passes at most one tap per second.
                        if (!NetworkUtil.isNetAvailable(AddBankCardMessageActivity.this)) {
                            ToastUtils.showToastRes(R.string.member_network_unavailable);
                            return;
                        }
                        if (getPhoneView(AddBankCardMessageActivity.this) != null) {
                            // length() counts raw characters, so exactly 11 are required. Ten or
                            // twelve characters show a toast and empty the field, so the user
                            // starts over.
                            if (getPhoneView(AddBankCardMessageActivity.this).length() != 11) {
                                ToastUtils.showToastRes(R.string.member_input_valid_phone);
                                getPhoneView(AddBankCardMessageActivity.this).setText("");
                                return;
                            }
                        }
                        DialogMaker.showProgressDialog(AddBankCardMessageActivity.this, R.string.loading_waiting, false);
                        // The first and last arguments are passed as empty strings. The phone
                        // number is trimmed here, although the length check above used the
                        // untrimmed text.
                        WalletApi.bindBankCard("", getBankCard(AddBankCardMessageActivity.this), getBankCardInfo(AddBankCardMessageActivity.this).getBankcode(), getPhoneView(AddBankCardMessageActivity.this).getText().toString().trim(), "", new NimAccountApi.ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                ToastUtils.showToastRes(R.string.auto_addbankcardmessageactivity_toast_uitl_d730bee9);
                                // Posts on the refreshBankCards tag so that any subscriber to that
                                // tag can reload after the new card is bound.
                                mRxManager.post("refreshBankCards", null);
                                finish();
                            }

                            @Override
                            public void onFailed(String code, String errorMsg) {
                                // Shows the code and message joined by a full-width colon, so code
                                // 500 with message busy appears as "500：busy".
                                ToastUtils.showToast(code + ("：") + errorMsg);
                            }
                        });
                    }
                }));

        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddBankCardMessageActivity.this, X5WebViewActivity.class);
                intent.putExtra("title", getString(R.string.global_user_agreement_web_title));
                // The agreement page address is the base API address plus a fixed path.
                intent.putExtra("url", ApiUrls.BASE_URL + "bank/userProtocol.html");
                startActivity(intent);
            }
        });

        ckb_user_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //隐藏键盘
                showKeyboard(false);
                // Checking or unchecking the box first hides the keyboard, then sets the confirm
                // button's style to match the box.
                if (getLoginButton(AddBankCardMessageActivity.this) != null) {
                    UiUtils.setEnabledButtonStyle(getLoginButton(AddBankCardMessageActivity.this), isChecked);
                }
            }
        });
    }

    /**
     * These static accessors return the given activity's fields at call time, for use by the
     * anonymous listeners above.
     */
    static String getBankCard(AddBankCardMessageActivity model) {
        return model.bankCard;
    }

    static BankCardDetailsBean.ResultDataEntity getBankCardInfo(AddBankCardMessageActivity model) {
        return model.bankCardInfo;
    }

    static Button getLoginButton(AddBankCardMessageActivity model) {
        return model.bt_login;
    }

    static ClearEditText getPhoneView(AddBankCardMessageActivity model) {
        return model.cet_phone;
    }

    static TextView getCueView(AddBankCardMessageActivity model) {
        return model.tv_cue;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_add_bankmessage;
    }
}
