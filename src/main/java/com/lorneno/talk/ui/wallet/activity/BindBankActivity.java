/*
 * Collects a bank card number and looks the card up before moving on to the step that completes
 * the card details. Text changes in the card field enable the submit button only while the raw
 * text is 19 to 23 characters long. A throttled tap checks the network, strips spaces from the
 * number and queries WalletApi for the card. On success it opens CompleteBankMessageActivity with
 * the number and the result, then finishes. Problems are shown in the tv_cue text view rather than
 * as toasts, and a separate link opens the supported-banks page in a web view.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActBindBankcardBinding;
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

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 描述：绑定银行卡
 */
public class BindBankActivity extends BaseActivity {

    private BankEditText cet_bank;
    private Button bt_login;
    private TextView tv_cue;
    private TextView txt_see_banks;
    private MyToolbar mToolbar;
    private ActBindBankcardBinding binding;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        binding = ActBindBankcardBinding.bind(rootView);
        bt_login = rootView.findViewById(R.id.bt_login);
        mToolbar = binding.myToolbar;
        cet_bank = binding.cetBank;
        tv_cue = (TextView) rootView.findViewById(R.id.tv_cue);
        txt_see_banks = binding.txtSeeBanks;

        setToolBar(mToolbar, new ToolBarOptions());
        // The button starts disabled, and only the text-change stream below can enable it.
        UiUtils.setEnabledButtonStyle(bt_login, false);

        if (cet_bank != null) {
            // skip(1) drops the first emission, which RxBinding sends for the current text on
            // subscribe, so only real edits change the button state.
            mRxManager.add(RxTextView.textChanges(cet_bank)
                    .skip(1)

                    .map(new Func1<CharSequence, Boolean>() {
                        // Kept between emissions, but the result also requires non-empty text, so
                        // clearing the field always disables the button.
                        private boolean lengthValid;

                        @Override
                        public Boolean call(CharSequence bank) {
                            boolean bEmpty = TextUtils.isEmpty(bank.toString());
                            if (!bEmpty) {
                                // The length is taken before spaces are removed, so spaces count.
                                // Example: 19 characters is valid, 18 or 24 is not. A valid length
                                // also clears any earlier message in tv_cue.
                                lengthValid = bank.toString().length() > 18 && bank.toString().length() < 24;
                                if (lengthValid)
                                    if (tv_cue != null)
                                        tv_cue.setText("");
                            }
                            return !bEmpty && lengthValid;
                        }
                    })
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            UiUtils.setEnabledButtonStyle(bt_login, aBoolean);
                        }
                    }));
        }

        // throttleFirst passes the first tap and ignores further taps for one second, which stops
        // duplicate lookups from double taps.
        mRxManager.add(RxView.clicks(bt_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (!NetworkUtil.isNetAvailable(BindBankActivity.this)) {
                    ToastUtils.showToast(R.string.member_network_unavailable);//"没有网络"
                    return;
                }

                String cardNo = "";
                if (cet_bank != null)
                    cardNo = cet_bank.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(cardNo)) {
                    if (tv_cue != null)
                        tv_cue.setText(R.string.wallet_card_number_empty);
                    return;
                }
                // The progress dialog is not cancelable, so the user cannot dismiss it while the
                // lookup runs.
                DialogMaker.showProgressDialog(BindBankActivity.this, R.string.loading_waiting, false);

                // Final copy so the anonymous callback can pass the cleaned number to the next
                // screen.
                final String cardNumber = cardNo;
                WalletApi.queryBankCardDetails(BindBankActivity.this, cardNo, new NimAccountApi.ResultCallback<BankCardDetailsBean>() {
                    @Override
                    public void onSuccess(BankCardDetailsBean mBankCardDetailsBean) {
                        // A null response or null result data counts as a failed lookup and shows
                        // the generic card-info error instead of moving on. The activity finishes
                        // after starting the next screen, so Back does not return to this entry
                        // step.
                        if (mBankCardDetailsBean != null && mBankCardDetailsBean.getResultData() != null) {
                            CompleteBankMessageActivity.startAction(BindBankActivity.this, cardNumber, mBankCardDetailsBean.getResultData());
                            finish();
                        } else if (tv_cue != null)
                            tv_cue.setText(R.string.wallet_failed_to_obtain_card_info);
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        // The server's error message is preferred, with the generic card-info
                        // string as the fallback when it is empty.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            if (tv_cue != null)
                                tv_cue.setText(errorMsg);
                        } else if (tv_cue != null)
                            tv_cue.setText(R.string.wallet_failed_to_obtain_card_info);

                    }
                });

            }
        }));

        if (txt_see_banks != null)
            txt_see_banks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The web view receives its page title and address as the "title" and "url"
                    // extras; the address is ApiUrls.BASE_URL followed by the supported-banks page
                    // path.
                    Intent intent = new Intent(BindBankActivity.this, X5WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.wallet_supported_banks));
                    intent.putExtra("url", ApiUrls.BASE_URL + "bank/supportBank.html");
                    startActivity(intent);
                }
            });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bind_bankcard;
    }
}
