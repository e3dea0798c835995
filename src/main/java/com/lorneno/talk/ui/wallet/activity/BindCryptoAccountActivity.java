/*
 * Lets the user register a USDT receiving address. The user picks a chain network from a dialog,
 * types an address and an optional alias, and submits them through WalletApi.bindWallet together
 * with the stored user id, account and token. selectedChainType is the state shared by the chain
 * selector, the address text stream and the submit handler. The submit button's enabled style is
 * recomputed from two places, typing and chain selection, and both require a non-empty trimmed
 * address and a chosen chain. Validation and failure messages go into tv_cue, while success shows
 * a toast and closes the screen.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public class BindCryptoAccountActivity extends BaseActivity {

    private static final String CURRENCY_USDT = "USDT";
    /**
     * CHAIN_TYPES and CHAIN_TYPE_NAMES are parallel arrays indexed by the dialog position, so they
     * must keep the same length and order. For example, tapping "TRC20" at index 1 stores
     * "TRX_TRC20" as the code sent to the server.
     */
    private static final String[] CHAIN_TYPES = {"ETH_ERC20", "TRX_TRC20", "SOL_Solana", "BSC_BEP20"};
    private static final String[] CHAIN_TYPE_NAMES = {"ERC20", "TRC20", "Solana", "BEP20"};

    private MyToolbar mToolbar;
    private TextView tv_currency;
    private TextView tv_chain_type;
    private EditText et_address;
    private EditText et_address_alias;
    private TextView tv_cue;
    private TextView txt_crypto_tips;
    private Button bt_submit;

    /**
     * An empty string means no chain has been chosen yet, and both the button-state logic and
     * submitCryptoAddress test for it.
     */
    private String selectedChainType = "";

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bind_crypto_account;
    }

    @Override
    public void initView() {
        bt_submit = rootView.findViewById(R.id.bt_login);
        mToolbar = rootView.findViewById(R.id.myToolbar);
        tv_currency = rootView.findViewById(R.id.tv_currency);
        tv_chain_type = rootView.findViewById(R.id.tv_chain_type);
        et_address = rootView.findViewById(R.id.et_address);
        et_address_alias = rootView.findViewById(R.id.et_address_alias);
        tv_cue = rootView.findViewById(R.id.tv_cue);
        txt_crypto_tips = rootView.findViewById(R.id.txt_crypto_tips);

        setToolBar(mToolbar, new ToolBarOptions());
        // The button starts disabled because neither an address nor a chain is set.
        UiUtils.setEnabledButtonStyle(bt_submit, false);

        if (tv_currency != null) {
            tv_currency.setText(CURRENCY_USDT);
        }

        if (tv_chain_type != null) {
            tv_chain_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChainTypeSelector();
                }
            });
        }

        if (et_address != null) {
            // RxTextView.textChanges emits the current text as soon as it is subscribed, and
            // skip(1) drops that first emission. The button therefore keeps its disabled style
            // until the user actually edits the address.
            mRxManager.add(RxTextView.textChanges(et_address).skip(1)
                    .map(new Func1<CharSequence, Boolean>() {
                        @Override
                        public Boolean call(CharSequence charSequence) {
                            // Trimming makes an address of only spaces count as empty.
                            boolean emptyAddress = TextUtils.isEmpty(charSequence.toString().trim());
                            boolean emptyChain = TextUtils.isEmpty(selectedChainType);
                            return !emptyAddress && !emptyChain;
                        }
                    })
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            UiUtils.setEnabledButtonStyle(bt_submit, aBoolean);
                        }
                    })
            );
        }

        // throttleFirst passes only the first tap in each one-second window, so a double tap sends
        // one bind request; submitCryptoAddress still re-checks every input itself.
        mRxManager.add(com.jakewharton.rxbinding.view.RxView.clicks(bt_submit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submitCryptoAddress();
                    }
                })
        );
    }

    /**
     * Choosing an item stores its chain code and shows its short name; Cancel keeps whatever was
     * selected before.
     */
    private void showChainTypeSelector() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.auto_act_bind_crypto_account_chain)
                .setItems(CHAIN_TYPE_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedChainType = CHAIN_TYPES[which];
                        if (tv_chain_type != null) {
                            tv_chain_type.setText(CHAIN_TYPE_NAMES[which]);
                        }
                        // Picking a chain does not change the address text, so the text stream
                        // never fires here; without this call the button would stay disabled until
                        // the next keystroke.
                        updateButtonState();
                    }
                })
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    /**
     * Runs its checks in order (network, chain, address, then stored credentials) and returns at
     * the first failure, so the request is only sent when all of them pass.
     */
    private void submitCryptoAddress() {
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtils.show(R.string.member_network_unavailable);
            return;
        }

        if (TextUtils.isEmpty(CURRENCY_USDT)) {
            if (tv_cue != null) tv_cue.setText(R.string.wallet_crypto_currency_required);
            return;
        }

        if (TextUtils.isEmpty(selectedChainType)) {
            if (tv_cue != null) tv_cue.setText(R.string.wallet_crypto_chain_required);
            return;
        }

        String walletAddress = et_address != null ? et_address.getText().toString().trim() : "";
        if (TextUtils.isEmpty(walletAddress)) {
            if (tv_cue != null) tv_cue.setText(R.string.wallet_crypto_address_required);
            return;
        }

        // The alias is optional and is sent as an empty string when left blank.
        String addressAlias = et_address_alias != null ? et_address_alias.getText().toString().trim() : "";

        // The id and token come from UserPrefs and the account from UserCache; if any of the three
        // is empty, the bind is aborted with a toast.
        String userId = UserPrefs.getId();
        String phoneCountry = UserCache.getAccount();
        String token = UserPrefs.getToken();

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(phoneCountry) || TextUtils.isEmpty(token)) {
            ToastUtils.show(R.string.wallet_crypto_user_info_error);
            return;
        }

        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false);

        WalletApi.bindWallet(userId, phoneCountry, token, CURRENCY_USDT, selectedChainType, walletAddress, addressAlias,
                new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastUtils.show(R.string.wallet_crypto_bind_success);
                        finish();
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        // The server's message is preferred and the generic failure text is the
                        // fallback; the screen stays open so the user can correct the input and
                        // retry.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            if (tv_cue != null) tv_cue.setText(errorMsg);
                        } else {
                            if (tv_cue != null) tv_cue.setText(R.string.wallet_crypto_bind_failed);
                        }
                    }
                });
    }

    /**
     * Applies the same rule as the address text stream, but reads the field's current text
     * directly.
     */
    private void updateButtonState() {
        boolean hasAddress = et_address != null && !TextUtils.isEmpty(et_address.getText().toString().trim());
        boolean hasChain = !TextUtils.isEmpty(selectedChainType);
        UiUtils.setEnabledButtonStyle(bt_submit, hasAddress && hasChain);
    }
}
