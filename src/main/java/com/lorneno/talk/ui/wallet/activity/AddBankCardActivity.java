/*
 * Screen where the user enters a bank card number as the first step of adding a card. The user
 * entity in the intent supplies the holder name shown on screen. A text listener gives the next
 * button its enabled style only for numbers of 19 to 23 characters. The throttled click handler
 * strips spaces, asks WalletApi for the card's details and, on success, hands the number and
 * details to AddBankCardMessageActivity and closes this screen. Problems are reported in the cue
 * text view, except the missing-network case, which shows a toast.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.bean.BankCardBean;
import com.lorneno.talk.databinding.ActAddBankcardBinding;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.wallet.bean.BankCardDetailsBean;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.BankEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import extras.IntentExtras;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity {

    private MyToolbar mToolbar;
    private Button bt_login;
    private RelativeLayout rlRegister;
    private TextView tv_cue;
    private BankEditText bet_bank;
    private TextView tvRegister;

    private TextView tvForgetPassword;
    private TextView title;
    private AppBarLayout appBarLayout;
    private TextView tvName;
    /**
     * Set only when the launching intent carries a UserEntity extra. Otherwise it stays null and
     * the name view keeps its layout text.
     */
    private BankCardBean.ResultDataEntity.UserEntity mUserEntity;
    private TextView txt_see_banks;
    private TextView tvDirection;

    private ActAddBankcardBinding binding;//使用viewBind

    /**
     * Stores the entity under the key UserEntity, which is the same key initPresenter looks for.
     */
    public static void start(Activity mActivity, BankCardBean.ResultDataEntity.UserEntity mUserEntity) {
        Intent intent = new Intent(mActivity, AddBankCardActivity.class);
        intent.putExtra("UserEntity", mUserEntity);
        mActivity.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        if (getIntent() != null && getIntent().hasExtra("UserEntity")) {
            mUserEntity = IntentExtras.getExtra(getIntent(), "UserEntity", BankCardBean.ResultDataEntity.UserEntity.class);
        }
    }

    @Override
    public void initView() {
        binding = ActAddBankcardBinding.bind(rootView);
        mToolbar = binding.myToolbar;
        bt_login = rootView.findViewById(R.id.bt_login);
        tv_cue = rootView.findViewById(R.id.tv_cue);
        bet_bank = binding.betBank;
        title = binding.title;
        appBarLayout = binding.appBarLayout;
        tvName = binding.tvName;
        tvRegister = rootView.findViewById(R.id.tv_register);
        tvDirection = rootView.findViewById(R.id.tv_direction);
        rlRegister = rootView.findViewById(R.id.rl_register);
        tvForgetPassword = rootView.findViewById(R.id.tv_forget_password);
        txt_see_banks=binding.txtSeeBanks;
        setToolBar(mToolbar, new ToolBarOptions());

        // The name is shown only if initPresenter has already read a non-empty name from the
        // intent.
        if (mUserEntity != null) {
            if (!TextUtils.isEmpty(mUserEntity.getName())) {
                if (tvName != null) {
                    tvName.setText(mUserEntity.getName());
                }
            }
        }
        //默认按钮不可用状态
        UiUtils.setEnabledButtonStyle(bt_login, Boolean.FALSE);

        //输入银行卡号监听
        mRxManager.add(RxTextView.textChanges(bet_bank).skip(1)
                .map(new Func1<CharSequence, Boolean>() {
                    // skip(1) above drops the value that textChanges emits on subscription, so the
                    // button keeps the disabled style set just before until the user edits. This
                    // flag is kept in the function object across emissions. It is recomputed for
                    // every non-empty text, and for empty text the empty check alone makes the
                    // result false.
                    private boolean lengthValid;

                    @Override
                    public Boolean call(CharSequence bank) {
                        boolean empty = TextUtils.isEmpty(bank.toString());
                        if (!empty) {
                            // The length counts every character, spaces included, and must be 19
                            // to 23: 19 characters pass, while 18 or 24 fail. Only a valid length
                            // clears an earlier cue message; an invalid length leaves it in place.
                            lengthValid = bank.toString().length() > 18 && bank.toString().length() < 24;
                            if (lengthValid) {
                                if (getCueView(AddBankCardActivity.this) != null) {
                                    getCueView(AddBankCardActivity.this).setText("");
                                }
                            }
                        }
                        // The result sets the button style on every change, so deleting below 19
                        // characters switches the style back to disabled.
                        return !empty && lengthValid;
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                UiUtils.setEnabledButtonStyle(getLoginButton(AddBankCardActivity.this), aBoolean);
            }
        }));

        //下一步按钮点击
        mRxManager.add(RxView.clicks(bt_login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // throttleFirst above passes only the first tap in each second, so a quick
                        // double tap sends one query. This handler itself checks only for an empty
                        // number; the length rule reaches it only through the button state.
                        if (!NetworkUtil.isNetAvailable(AddBankCardActivity.this)) {
                            ToastUtils.showToastRes(R.string.member_network_unavailable);
                            return;
                        }
                        String bankCard = "";
                        if (getBetBank(AddBankCardActivity.this) != null) {
                            // Spaces are removed before sending and passing on the number, so
                            // "1234 5678" becomes "12345678".
                            bankCard = getBetBank(AddBankCardActivity.this).getText().toString().trim().replaceAll(" ", "");
                        }
                        if (TextUtils.isEmpty(bankCard)) {
                            if (getCueView(AddBankCardActivity.this) != null) {
                                getCueView(AddBankCardActivity.this).setText(R.string.wallet_card_number_empty);
                            }
                            return;
                        }
                        DialogMaker.showProgressDialog(AddBankCardActivity.this, R.string.loading_waiting, false);
                        // A final copy is needed so the anonymous callback below can pass the
                        // number to the next screen.
                        final String cardNumber = bankCard;
                        WalletApi.queryBankCardDetails(AddBankCardActivity.this, bankCard, new NimAccountApi.ResultCallback<BankCardDetailsBean>() {
                            @Override
                            public void onSuccess(BankCardDetailsBean mBankCardDetailsBean) {
                                // A success reply without result data is treated like a failure:
                                // the user stays here and sees the generic message.
                                if (mBankCardDetailsBean != null && mBankCardDetailsBean.getResultData() != null) {
                                    AddBankCardMessageActivity.startAction(AddBankCardActivity.this, cardNumber, mBankCardDetailsBean.getResultData());
                                    // Finishing removes this screen, so going back from the next
                                    // step does not return to number entry.
                                    finish();
                                } else {
                                    if (getCueView(AddBankCardActivity.this) != null) {
                                        getCueView(AddBankCardActivity.this).setText(R.string.wallet_failed_to_obtain_card_info);
                                    }
                                }
                            }

                            @Override
                            public void onFailed(String code, String errorMsg) {
                                // The server's message is preferred, and the fixed string is used
                                // when that message is empty.
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    if (getCueView(AddBankCardActivity.this) != null) {
                                        getCueView(AddBankCardActivity.this).setText(errorMsg);
                                    }
                                } else {
                                    if (getCueView(AddBankCardActivity.this) != null) {
                                        getCueView(AddBankCardActivity.this).setText(R.string.wallet_failed_to_obtain_card_info);
                                    }
                                }
                            }
                        });
                    }
                }));
        if (txt_see_banks != null) {
            txt_see_banks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AddBankCardActivity.this, X5WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.wallet_supported_banks));
                    // The supported-banks page address is the base API address plus a fixed path.
                    // It opens in the in-app web view under its own title.
                    intent.putExtra("url", ApiUrls.BASE_URL + "bank/supportBank.html");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * These static accessors read the given activity's fields at the moment each listener fires,
     * so the listeners use the views assigned in initView.
     */
    static BankEditText getBetBank(AddBankCardActivity model) {
        return model.bet_bank;
    }

    static Button getLoginButton(AddBankCardActivity model) {
        return model.bt_login;
    }

    static TextView getCueView(AddBankCardActivity model) {
        return model.tv_cue;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_add_bankcard;
    }
}
