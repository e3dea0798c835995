/*
 * Lets the user withdraw wallet balance to a third-party account (type "1" or "2"), a bank card
 * (any other non-empty type, holding the card id) or a crypto address picked on the account
 * screen. initPresenter starts getConfig, whose result fills the switch and fee config and
 * restores the last used type. Every amount edit goes through the text watcher and disposeCharge,
 * which clamps the amount and works out the fee. The submit button checks the account, minimum,
 * session and pay-password state, then runs the fingerprint flow or the password dialog, and
 * psdAuthentication sends the request that matches the selection. type, iCrash, mPayconfigEntity
 * and mSelectedCryptoAddress are shared by all these steps, so their order matters.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityWithdrawDepositBinding;
import com.lorneno.talk.soter.FingerprintPaymentManager;
import com.lorneno.talk.soter.SoterSignCancelCallback;
import com.lorneno.talk.soter.SoterStateCallback;
import com.lorneno.talk.soter.model.FingerprintPaymentRequestBean;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.team.bean.AreaBean;
import com.lorneno.talk.ui.wallet.bean.CryptoWithdrawalBindBean;
import com.lorneno.talk.ui.wallet.model.WalletConfigResponse;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.AmountUtils;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.SessionGuard;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PayPasswordDialog;
import com.lorneno.talk.widget.PayPsdInputView;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawDepositActivity extends BaseActivity {

    /**
     * Request code for the account picker; onActivityResult only acts on results that carry this
     * code.
     */
    private static final int REQ_SELECT_TYPE = 1;
    private ActivityWithdrawDepositBinding binding;
    private Toolbar mToolbar;
    private TextView txtAccountName;
    private ImageView img_account_type;//微信、支付宝以及银行卡的图标
    private EditText edtCrash;//输入的金额
    private TextView txtRemainingSum;//显示全部余额（还可提xx）
    private TextView txtWithdrawExplain;//显示提现说明
    private Button btnWithdraw;//申请提交
    /**
     * rate, baseTax and tax hold decimal strings. disposeCharge overwrites them from the pay
     * config for the current type on every amount that passes the limit checks.
     */
    private String rate = "0.00";//手续费率
    private String remainingSum;//余额
    private String iCrash;//输入的金额
    private String baseTax = "0.00";//附加费
    private String tax = "0.00"; //封顶费率
    private String oCrash;//扣除手续费后实际到账的金额
    /**
     * Empty means no account is chosen, which blocks submission; initLastSelectedType also clears
     * it when the matching withdraw switch is off.
     */
    private String type;//非银行卡：1为支付宝，2为微信,银行卡提现有多个，多个分别对应银行卡id
    private RelativeLayout rel_account;//点击进入选择提现银行卡
    private LinearLayout activityWithdrawDeposit;
    /**
     * Stays null until getConfig succeeds. While it is null, disposeCharge and the submit button
     * start another config load.
     */
    private WalletConfigResponse.ResultDataEntity.PayconfigEntity mPayconfigEntity;
    /**
     * Created lazily by getmBuilder so one instance and its in-progress state are shared by
     * showPassWordPopupWindow and fingerprintPay.
     */
    private FingerprintPaymentManager.Builder mBuilder;
    /**
     * Passed to the account picker; while it is null, tapping the account row reloads the config
     * instead of opening the picker.
     */
    private WalletConfigResponse.ResultDataEntity.CxswitchEntity mCXCxswitchconfig;
    private TextView txtCityName;
    private RelativeLayout relDepositCity;
    /**
     * arrayProvince and arrayCity are parallel: arrayCity.get(i) holds the city names of
     * arrayProvince.get(i), both rebuilt together by parseData.
     */
    private ArrayList<AreaBean> arrayProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> arrayCity = new ArrayList<>();
    /**
     * Last area JSON read from preferences; getAreaData compares the network response with it to
     * skip parsing and saving unchanged data.
     */
    private String mCache_Area;
    //省
    private String mSelectedProvince;
    //市
    private String mSelectedCity;
    /**
     * Guards the one-time restore of the saved type in getConfig, so later reloads do not
     * overwrite an account the user has since chosen.
     */
    private boolean loadConfigSuccess = false;
    /**
     * Set only by onActivityResult when the result carries cryptoAddressId. When non-null,
     * submission goes to the crypto transfer and the fingerprint flow is skipped.
     */
    private CryptoWithdrawalBindBean.ResultDataEntity.ListEntity mSelectedCryptoAddress;


    /**
     * Returns the same builder on every call, so isInProgress reflects a fingerprint payment
     * started earlier on this screen.
     */
    public FingerprintPaymentManager.Builder getmBuilder() {
        if (mBuilder == null) {
            mBuilder = new FingerprintPaymentManager.Builder(this);
        }
        return mBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    public void initPresenter() {
        // Loading the config here means the fee rules and the saved account are applied as soon as
        // the response arrives.
        getConfig();
    }

    @Override
    public void initView() {
        // Views are bound from rootView and cached in fields, because the click handler, the
        // watcher and the callbacks use them.
        binding = ActivityWithdrawDepositBinding.bind(rootView);
        mToolbar=binding.mToolbar;
        txtAccountName=binding.txtAccountName;
        img_account_type=binding.imgAccountType;
        edtCrash=binding.edtCrash;
        txtRemainingSum=binding.txtRemainingSum;
        txtWithdrawExplain=binding.txtWithdrawExplain;
        btnWithdraw=binding.btnWithdraw;
        rel_account=binding.relAccount;
        activityWithdrawDeposit=binding.activityWithdrawDeposit;
        txtCityName=binding.txtCityName;
        relDepositCity=binding.relDepositCity;

        setToolBar((MyToolbar) mToolbar, new ToolBarOptions());
        bindClickListeners();
        edtCrash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除多余输入的字（不会显示出来）
                String typed;
                if (!TextUtils.isEmpty(s)) {
                    typed = s.toString();
                } else {
                    typed = "";
                }
                // posDot stays 0 for empty text, and indexOf gives -1 without a dot, so trimming
                // only runs when a dot follows at least one character.
                int posDot = 0;
                if (!TextUtils.isEmpty(typed)) {
                    posDot = typed.indexOf(".");
                }
                if (posDot > 0) {
                    // Keeps at most two decimals: for "12.345", posDot is 2 and 6 - 2 - 1 = 3 > 2,
                    // so the character at index 5 is deleted, giving "12.34". Changing the
                    // Editable fires this watcher again, so longer pasted tails are cut one
                    // character per pass.
                    if (typed.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
                // Runs after trimming, so limits and fees are worked out on the trimmed amount.
                disposeCharge(s);
            }
        });
    }

    private void bindClickListeners() {
        // Every bound view shares this listener, which forwards to the activity's onClick switch.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawDepositActivity.this.onClick(v);

            }
        };
        this.rel_account.setOnClickListener(listener);
        this.relDepositCity.setOnClickListener(listener);
        this.txtWithdrawExplain.setOnClickListener(listener);
        this.btnWithdraw.setOnClickListener(listener);

    }


    /**
     * 点击事件
     */
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.rel_account:

                // With the switch config loaded, the picker opens and its result comes back
                // through onActivityResult; otherwise the config is fetched first.
                if (mCXCxswitchconfig != null) {
                    WithdrawDepositAccountActivity.start(WithdrawDepositActivity.this, true, mCXCxswitchconfig, REQ_SELECT_TYPE);
                } else {
                    getConfig();
                }
                break;

            case R.id.rel_deposit_city:
                // The picker only opens once parseData has filled both area lists; with empty
                // lists the tap does nothing.
                if (arrayProvince != null && !arrayProvince.isEmpty() && arrayCity != null && !arrayCity.isEmpty()) {
                    OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // options1 indexes the province and, through the parallel list, its
                            // city list; options2 picks the city within it.
                            mSelectedProvince = arrayProvince.get(options1).getPickerViewText();
                            mSelectedCity = arrayCity.get(options1).get(options2);
                            if (txtCityName != null) {
                                txtCityName.setText(mSelectedProvince + " " + mSelectedCity);
                            }
                        }
                    }).setTitleText(getString(R.string.wallet_city_select)).setDividerColor(getResources().getColor(R.color.line_background)).setTextColorCenter(Color.BLACK).setSubmitColor(getResources().getColor(R.color.colorPrimary)).setCancelColor(getResources().getColor(R.color.colorPrimary)).setContentTextSize(15).setSubCalSize(15).setLineSpacingMultiplier(1.7f).build();
                    //二级选择器
                    pickerView.setPicker(arrayProvince, arrayCity);
                    pickerView.show();
                }
                break;

            case R.id.txt_withdraw_explain:
                skipWithdrawExplain();
                break;

            case R.id.btn_withdraw:
                // Submission requires a chosen account; the toast asks the user to choose one.
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showToastRes(R.string.auto_withdrawdepositactivity_toast_uitl_bfc0175f);
                    return;
                } else {
                    // Amounts below the configured minimum are refused. With no config loaded, a
                    // reload starts and submission carries on without this check.
                    if (mPayconfigEntity != null) {
                        if (AmountUtils.isLess(this.iCrash, this.mPayconfigEntity.getWithdraw_min())) {
                            ToastUtils.showToast(getString(R.string.wallet_withdraw_min_amount, this.mPayconfigEntity.getWithdraw_min()));
                            return;
                        }
                    } else {
                        getConfig();
                    }

                    // Short-circuit: types "1" and "2" skip SessionGuard. Bank cards need check to
                    // return true; if it does not, onVerified later calls onClick again with the
                    // same view, repeating all of these checks.
                    if (TextUtils.equals(type, "1") || TextUtils.equals(type, "2") || SessionGuard.getInstance().check(new SessionGuard.SessionCallback() {
                        @Override
                        public void onVerified() {
                            WithdrawDepositActivity.this.onClick(view);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onFailed() {

                        }
                    })) {
                        // The stored flag must be exactly "true" to go on to payment; any other
                        // value shows the prompt to set a pay password.
                        if (!TextUtils.equals(UserPrefs.getPayPasswordFlag(), "true")) {
                            showDialog();
                        } else {
                            showPassWordPopupWindow();
                        }
                    } else {
                        DialogMaker.dismissProgressDialog();
                    }
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless the account picker returned RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == REQ_SELECT_TYPE) {
            // A returned type replaces the current one, and crypto extras build a new address
            // entry. Without a type extra, the saved withdraw type is used and any crypto
            // selection is dropped.
            if (data != null && data.hasExtra("type")) {
                type = data.getStringExtra("type");
                if (data.hasExtra("cryptoAddressId")) {
                    mSelectedCryptoAddress = new CryptoWithdrawalBindBean.ResultDataEntity.ListEntity();
                    // A missing cryptoAddressId extra gives id 0.
                    mSelectedCryptoAddress.setId(data.getIntExtra("cryptoAddressId", 0));
                    mSelectedCryptoAddress.setCurrency(data.getStringExtra("cryptoCurrency"));
                    mSelectedCryptoAddress.setChainType(data.getStringExtra("cryptoChainType"));
                    mSelectedCryptoAddress.setAddressAlias(data.getStringExtra("cryptoAddressAlias"));
                    mSelectedCryptoAddress.setAddress(data.getStringExtra("cryptoAddress"));
                } else {
                    mSelectedCryptoAddress = null;
                }
            } else {
                type = UserPrefs.getWithdrawType();
                mSelectedCryptoAddress = null;
            }
            // Refreshes the icon and name, and recomputes fees, since rates depend on type.
            initAccountView();
        }
    }

    /**
     * 跳转到银行提现说明的界面
     */
    private void skipWithdrawExplain() {
        Intent intent = new Intent(WithdrawDepositActivity.this, X5WebViewActivity.class);
        intent.putExtra("title", getString(R.string.wallet_withdraw_instruction));
        // The instruction page is loaded in the web view from a path under ApiUrls.BASE_URL.
        intent.putExtra("url", ApiUrls.BASE_URL + "bank/presentation.html");
        startActivity(intent);
    }

    /**
     * 初始化账号信息
     */
    private void initAccountView() {
        // "1" shows the Alipay icon, "2" the WeChat Pay icon, any other non-empty type the bank
        // icon, and an empty type resource 0, which clears the image.
        img_account_type.setImageResource(TextUtils.equals("1", type) ? R.mipmap.icon_alipay : (TextUtils.equals("2", type) ? R.mipmap.icon_wxpay : (!TextUtils.isEmpty(type) ? R.mipmap.icon_bank : 0)));
        updateAccountNameView();
        disposeCharge(edtCrash.getText());
    }

    /**
     * Only a crypto selection shows a name. For example, alias "Main" and address "0xabcdef12"
     * display as "Main (ef12)"; with neither alias nor address the view is hidden.
     */
    private void updateAccountNameView() {
        if (txtAccountName == null) return;
        if (mSelectedCryptoAddress != null) {
            String alias = mSelectedCryptoAddress.getAddressAlias();
            String address = mSelectedCryptoAddress.getAddress();
            // Shows the last four characters of the address; addresses of four characters or fewer
            // are shown whole.
            String tail = TextUtils.isEmpty(address) ? "" :
                    (address.length() > 4 ? address.substring(address.length() - 4) : address);
            StringBuilder display = new StringBuilder();
            if (!TextUtils.isEmpty(alias)) display.append(alias);
            if (!TextUtils.isEmpty(tail)) {
                if (display.length() > 0) display.append(" ");
                display.append("(").append(tail).append(")");
            }
            if (display.length() > 0) {
                txtAccountName.setText(display.toString());
                txtAccountName.setVisibility(View.VISIBLE);
            } else {
                txtAccountName.setVisibility(View.GONE);
                txtAccountName.setText("");
            }
        } else {
            txtAccountName.setVisibility(View.GONE);
            txtAccountName.setText("");
        }
    }

    /**
     * 每次返回该界面都初始化数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The balance is read again on every resume, so returning from another screen shows the
        // current stored value.
        initBalance();
    }

    /**
     * 显示可提现的金额并实现点击全部提现
     */
    private void initBalance() {
        try {
            // An empty stored balance is shown and used as "0.00".
            remainingSum = TextUtils.isEmpty(UserPrefs.getBalance()) ? "0.00" : UserPrefs.getBalance();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            remainingSum = "0.00";//余额
        }
        // A transparent highlight stops the tapped span from flashing a background colour.
        txtRemainingSum.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String all = getString(R.string.wallet_withdraw_all);
        String format = getString(R.string.wallet_current_balance_with_withdraw_all, remainingSum, all);
        SpannableString s = new SpannableString(format);
        // The clickable range is found by locating the label inside the formatted text; if the
        // text lacks it, no span is added.
        int indexStart = s.toString().indexOf(all);
        if (indexStart >= 0) {
            s.setSpan(new ListenerSpan(clickListener), indexStart, indexStart + all.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtRemainingSum.setText(s);
        // LinkMovementMethod is needed for the TextView to pass taps to the ClickableSpan.
        txtRemainingSum.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Forwards span clicks to a listener. updateDrawState sets only the colour and does not call
     * super, so the link is not underlined.
     */
    class ListenerSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public ListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.defualt_color));
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns when the field already holds the balance, which avoids a second round
            // through the watcher.
            if (TextUtils.equals(edtCrash.getText(), remainingSum)) {
                return;
            }
            // Setting the text fires the watcher, so the full balance goes through trimming and
            // disposeCharge like typed input.
            edtCrash.setText("" + remainingSum);
            // Moves the cursor to the end of the inserted amount.
            edtCrash.setSelection(edtCrash.length());
        }
    };

    /**
     * 当检测当edtCrash文字内容改变处理相关操作
     */
    private void disposeCharge(Editable s) {
        // Without the pay config there are no limits or rates, so a load starts and nothing is
        // computed.
        if (mPayconfigEntity == null) {
            getConfig();
            return;
        }
        // 金额
        try {
            // An empty field counts as "0.00".
            iCrash = TextUtils.isEmpty(s.toString()) ? "0.00" : s.toString();
        } catch (NumberFormatException e) {
            iCrash = "0.00";
        }
        // Above the balance: a toast appears and the text is replaced with the balance, which
        // fires the watcher again on the clamped value, so this pass returns early.
        if (AmountUtils.isGreater(iCrash, remainingSum)) {
            ToastUtils.showToast(getString(R.string.wallet_withdraw_max_amount, remainingSum));
            if (!TextUtils.isEmpty(s)) {
                s.replace(0, s.length(), "" + remainingSum);
            }
            return;
        }
        // Same clamping against the server maximum, checked after the balance.
        if (AmountUtils.isGreater(iCrash, mPayconfigEntity.getWithdraw_max())) {
            ToastUtils.showToast(getString(R.string.wallet_withdraw_max_amount, mPayconfigEntity.getWithdraw_max()));
            if (!TextUtils.isEmpty(s)) {
                s.replace(0, s.length(), "" + mPayconfigEntity.getWithdraw_max());
            }
            return;
        }
        // 手续费率
        rate = TextUtils.equals(type, "1") ? mPayconfigEntity.getAli_rate() : (TextUtils.equals(type, "2") ?
                mPayconfigEntity.getWei_rate() : mPayconfigEntity.getCard_rate());

        // 附加费
        baseTax = TextUtils.equals(type, "1") ? mPayconfigEntity.getAli_base_tax() : (TextUtils.equals(type, "2") ?
                mPayconfigEntity.getWei_base_tax() : mPayconfigEntity.getCard_base_tax());
        // 封顶
        tax = TextUtils.equals(type, "1") ? mPayconfigEntity.getAli_tax() :
                (TextUtils.equals(type, "2") ? mPayconfigEntity.getWei_tax() : mPayconfigEntity.getCard_tax());

        // Following the step comments, the fee is min(amount × rate rounded down + baseTax, cap)
        // and the net is amount − fee. For amount 100, rate 0.006, base 1 and cap 25, that gives
        // 0.60 + 1 = 1.60 and a net of 98.40. Amounts below the cap get a net of "0.00".
        if (AmountUtils.isLess(iCrash, tax)) {
            oCrash = "0.00";
        } else {
            try {
                // 金额*费率
                String mB = AmountUtils.multiply(iCrash, rate, 2, BigDecimal.ROUND_DOWN);
                // 费率+附加费
                String addB = AmountUtils.add(baseTax, mB);
                //取附加费和封顶费谁更小
                String tTax = AmountUtils.isLessOrEqual(addB, tax) ? addB : tax;
                oCrash = AmountUtils.subtract(iCrash, tTax, 2, BigDecimal.ROUND_DOWN);
            } catch (Exception e) {
                oCrash = "0.00";
                e.printStackTrace();
            }
        }
    }

    /**
     * 提交申请显示密码提示框
     */
    private void showPassWordPopupWindow() {
        // Stops a second payment from starting while the fingerprint flow is still running.
        if (getmBuilder().isInProgress()) {
            return;
        }
        String money;
        try {
            // The amount in the dialog is cut to two decimals (for example "12.349" shows as
            // "12.34"); if it cannot be parsed, the raw text is shown.
            money = new BigDecimal(iCrash).setScale(2, RoundingMode.DOWN).toString();
        } catch (Exception e) {
            money = iCrash;
            e.printStackTrace();
        }

            // The fingerprint flow takes over when it is both supported and enabled and no crypto
            // address is selected. The soft keyboard is hidden before it starts.
            if (UserPrefs.isFingerprintSupported() && UserPrefs.isFingerprintPayEnabled() && mSelectedCryptoAddress == null) {
                //启动指纹
                BaseUtil.hideSoftInput(this);
                // The fingerprint flow replaces the password dialog here, so no dialog is built.
                fingerprintPay();
                return;
            }

        final PayPasswordDialog dialog = new PayPasswordDialog(this, getString(R.string.wallet_withdraw_application), getString(R.string.wallet_amount_format, money));
        if (dialog.getPsdInputView() != null) {
            // Entering the full password calls psdAuthentication with the dialog, so failure
            // handling can reset or close it.
            dialog.getPsdInputView().setComparePassword("", new PayPsdInputView.OnPasswordInputListener() {
                @Override
                public void onInputFinished(String pass) {
                    psdAuthentication(dialog, pass);
                }

                @Override
                public void onInputCleared() {

                }

                @Override
                public void onPasswordDifferent(String psd) {

                }
            });
        }

        // The dialog is not shown while the activity is finishing, since its window would belong
        // to a closing activity.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 密码验证
     */
    private void psdAuthentication(final PayPasswordDialog dialog, String psd) {
        // The progress dialog is shown before routing and is dismissed by the crypto callbacks.
        DialogMaker.showProgressDialog(this, "", false);
        // A crypto address takes priority over type, because onActivityResult sets both.
        if (mSelectedCryptoAddress != null) {
            createCryptoWithdrawalOrder(dialog, psd);
            return;
        }
        // Types "1" and "2" go to the third-party withdrawal; any other type goes to the bank
        // withdrawal, with type as the card id.
        if (TextUtils.equals(type, "1") || TextUtils.equals(type, "2")) {
            WalletApi.withdrawToThirdParty(psd, this.iCrash, this.type, new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    // Success opens the result screen with the amount as typed and an empty
                    // request number, then closes the password dialog.
                    StateActivity.start(WithdrawDepositActivity.this, 2, true, WithdrawDepositActivity.this.iCrash, UserPrefs.getUserAccount(), "");
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    // On code "10321" the dialog stays open with its input cleared and the error
                    // shown, so the user can type the password again.
                    if (TextUtils.equals("10321", code)) {
                        if (dialog != null && dialog.isShowing()) {
                            if (dialog.getPsdInputView() != null) {
                                dialog.getPsdInputView().setText("");
                            }
                            dialog.showError(errorMsg);
                        }
                    } else {
                        //失败弹出提示toast
                        ToastUtils.showToast(errorMsg);

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        SessionGuard.getInstance().handleErrorCode(code, null);
                    }
                }
            });
        } else {
            // Bank withdrawal uses the same success and failure handling as the third-party
            // branch.
            WalletApi.withdrawToBankCard(psd, this.iCrash, this.type, new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    StateActivity.start(WithdrawDepositActivity.this, 2, true, WithdrawDepositActivity.this.iCrash, UserPrefs.getUserAccount(), "");
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    if (TextUtils.equals("10321", code)) {
                        if (dialog != null && dialog.isShowing()) {
                            if (dialog.getPsdInputView() != null) {
                                dialog.getPsdInputView().setText("");
                            }
                            dialog.showError(errorMsg);
                        }
                    } else {
                        //失败弹出提示toast
                        ToastUtils.showToast(errorMsg);

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        SessionGuard.getInstance().handleErrorCode(code, null);
                    }
                }
            });
        }

    }

    private void createCryptoWithdrawalOrder(final PayPasswordDialog dialog, String psd) {
        // Sends the address id as a string along with the raw amount, currency, chain and
        // password; the untyped callback gets the response, which is parsed as JSON below.
        BalanceWalletApi.transferToAddressWithPassword(
                String.valueOf(mSelectedCryptoAddress.getId()),
                iCrash,
                mSelectedCryptoAddress.getCurrency(),
                mSelectedCryptoAddress.getChainType(),
                psd,
                new NimAccountApi.ResultCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        DialogMaker.dismissProgressDialog();
                        try {
                            // The response object is turned into a string before being parsed as
                            // JSON.
                            String json = param instanceof String ? (String) param : param.toString();
                            JSONObject root = new JSONObject(json);
                            int code = root.optInt("code");
                            // A body code of 200 or 0 counts as success; requestNo comes from
                            // resultData and is empty when it is missing.
                            if (code == 200 || code == 0) {
                                String requestNo = "";
                                JSONObject resultData = root.optJSONObject("resultData");
                                if (resultData != null) {
                                    requestNo = resultData.optString("requestNo", "");
                                }
                                // Unlike the other branches, this one passes the amount cut to two
                                // decimals.
                                StateActivity.start(WithdrawDepositActivity.this, 2, true, new BigDecimal(iCrash).setScale(2, RoundingMode.DOWN).toString(), UserPrefs.getUserAccount(), requestNo);
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            } else {
                                // A rejected request shows the server message, or a fallback text,
                                // and leaves the password dialog open.
                                String msg = root.optString("msg", "提现申请失败");
                                ToastUtils.showToast(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("提现申请失败");
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        // A transport failure dismisses the progress dialog and shows the error
                        // message, or the fallback text when there is none.
                        DialogMaker.dismissProgressDialog();
                        ToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "提现申请失败" : errorMsg);
                    }
                });
    }

    /**
     * 获取提现手续费相关信息
     */

    private void getConfig() {
        // A non-cancellable progress dialog blocks input until the config call returns.
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false);
        WalletApi.getWalletConfig(this, new NimAccountApi.ResultCallback<WalletConfigResponse>() {
            @Override
            public void onSuccess(WalletConfigResponse mWalletConfigResponse) {
                DialogMaker.dismissProgressDialog();
                // If resultData, cxswitch or payconfig is missing, the error dialog offers retry
                // or closing the screen, and the fields keep their earlier values.
                if (mWalletConfigResponse.getResultData() == null ||
                        mWalletConfigResponse.getResultData().getCxswitch() == null || mWalletConfigResponse.getResultData().getPayconfig() == null) {
                    showErrorDialog();
                    return;
                }
                mCXCxswitchconfig = mWalletConfigResponse.getResultData().getCxswitch();
                mPayconfigEntity = mWalletConfigResponse.getResultData().getPayconfig();
                // The saved type is restored and the account view set up only after the first
                // successful load; later reloads only refresh the two config fields.
                if (!loadConfigSuccess) {
                    initLastSelectedType();
                    initAccountView();
                    loadConfigSuccess = !loadConfigSuccess;
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                // On failure the error dialog appears, and a "code:msg" toast as well when a
                // message is present.
                showErrorDialog();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showToast(code + ":" + errorMsg);
                }
            }
        });
    }

    /**
     * Restores the saved type and clears it when its withdraw switch is not "1". If the switch
     * config is null, third-party types are kept (default "1") and bank types cleared (default
     * "2"); getConfig calls this only after setting the config.
     */
    private void initLastSelectedType() {
        type = UserPrefs.getWithdrawType();
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1":
                    if (!TextUtils.equals("1", mCXCxswitchconfig != null ? mCXCxswitchconfig.getAliwithdrawswitch() : "1")) {
                        type = "";
                    }
                    break;
                case "2":
                    if (!TextUtils.equals("1", mCXCxswitchconfig != null ? mCXCxswitchconfig.getWxwithdrawswitch() : "1")) {
                        type = "";
                    }
                    break;
                default:
                    if (!TextUtils.isEmpty(type)) {
                        if (!TextUtils.equals("1", mCXCxswitchconfig != null ? mCXCxswitchconfig.getBankwithdrawswitch() : "2")) {
                            type = "";
                        }
                    }
                    break;
            }
        }
    }

    private void fingerprintPay() {
        // Crypto withdrawals go to the password dialog; showPassWordPopupWindow never routes
        // crypto back here, so the two calls cannot loop.
        if (mSelectedCryptoAddress != null) {
            showPassWordPopupWindow();
            return;
        }
        int paymentType;
        // paymentType 1 is for types "1" and "2", and 0 for bank cards.
        if (TextUtils.equals(type, "1") || TextUtils.equals(type, "2")) {
            paymentType = 1;
        } else {
            paymentType = 0;
        }

        FingerprintPaymentRequestBean bean = new FingerprintPaymentRequestBean();
        bean.money = iCrash;
        // Third-party requests carry the type; bank requests carry the card id in bankcardno.
        if (paymentType != 0) {
            bean.type = type;
        } else {
            bean.bankcardno = type + "";
        }
        // The scene value is chosen only by paymentType: 4100 for third-party and 4101 for bank.
        int scene = paymentType != 0 ? 4100 : 4101;
        // Errors show a toast and go to SessionGuard, and success opens the result screen. When
        // the sign step hands back a password dialog and password, psdAuthentication handles them
        // like a typed password.
        getmBuilder().payWith(false, scene, bean, new SoterStateCallback() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
                SessionGuard.getInstance().handleErrorCode(code + "", null);
            }

            @Override
            public void onSuccess() {
                StateActivity.start(WithdrawDepositActivity.this, 2, true, WithdrawDepositActivity.this.iCrash, UserPrefs.getUserAccount(), "");
            }

            @Override
            public void onCancel() {

            }
        }, new SoterSignCancelCallback() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onResult(final PayPasswordDialog mPayPwdDialog, String psd) {
                psdAuthentication(mPayPwdDialog, psd);
            }
        });
    }


    /**
     * 未设置支付密码时提示去设置
     */
    private void showDialog() {
        // Explains that a pay password is needed; the positive button opens SetPayPsdActivity, and
        // the negative button only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.wallet_tip)
                .setMessage(R.string.wallet_security_tip)
                .setNegativeButton(R.string.wallet_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })

                .setPositiveButton(R.string.wallet_go_to_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(WithdrawDepositActivity.this, SetPayPsdActivity.class));
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Reflection reads AlertDialog's private mAlert and its mMessageView to recolour the
        // message; a missing field only logs the exception, leaving the default colour.
        Field mAlert;
        try {
            mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);

            Object mAlertController = mAlert.get(dialog);

            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);

            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(getResources().getColor(R.color._86858a));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Buttons are recoloured after show(), since AlertDialog creates them when it is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.defualt_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color._86858a));
    }

    /**
     * Not cancellable: Cancel finishes the activity and Retry calls getConfig again, which shows
     * this dialog again if that load fails too.
     */
    private void showErrorDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.wallet_tip)
                .setMessage(R.string.wallet_get_withdraw_info_failed)
                .setCancelable(false)
                .setNegativeButton(R.string.wallet_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })

                .setPositiveButton(R.string.wallet_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getConfig();
                    }
                })
                .create();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(false);
        // Only shown when the activity is alive and the dialog is not already visible.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }

        Field mAlert;
        try {
            mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);

            Object mAlertController = mAlert.get(dialog);

            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);

            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            if (mMessageView != null) {
                mMessageView.setTextColor(getResources().getColor(R.color._86858a));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // The buttons can be null if the dialog was not shown, so each is checked before
        // recolouring.
        Button posBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (posBtn != null) {
            posBtn.setTextColor(getResources().getColor(R.color.defualt_color));
        }
        if (negBtn != null) {
            negBtn.setTextColor(getResources().getColor(R.color._86858a));
        }
    }

    /**
     * Empty input returns before clearing, keeping the earlier lists. Otherwise both lists are
     * cleared and each JSON object becomes an AreaBean with its city names. Null cities are
     * skipped, and a missing city list gives an empty one. A parse error stops the loop and leaves
     * the entries read so far.
     */
    private void parseData(String result) {//Gson 解析
        if (TextUtils.isEmpty(result)) return;
        if (arrayProvince != null) {
            arrayProvince.clear();
        }
        if (arrayCity != null) {
            arrayCity.clear();
        }
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AreaBean entity = null;
                JSONObject object = data.optJSONObject(i);
                if (object != null) {
                    entity = gson.fromJson(object.toString(), AreaBean.class);
                }
                if (entity != null) {
                    ArrayList<String> arrayCityTemp = new ArrayList<>();
                    if (entity.getCity() != null) {
                        for (int j = 0; j < entity.getCity().size(); j++) {
                            AreaBean.CityBean cityBean = entity.getCity().get(j);
                            if (cityBean != null) {
                                arrayCityTemp.add(cityBean.getName());
                            }
                        }
                    }
                    arrayProvince.add(entity);
                    arrayCity.add(arrayCityTemp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cached area data is parsed first so the picker can open at once. A later response with
     * status 200 that differs from the cache is parsed and saved, and other responses are ignored.
     */
    private void getAreaData() {
        mCache_Area = UserPrefs.getAreaCache();
        parseData(mCache_Area);
        NimHttpClient.getInstance().execute(ApiUrls.AREA_URL, null, null, false,
                new NimHttpClient.NimHttpCallback() {
                    @Override
                    public void onResponse(String response, int code, Throwable excetion) {
                        if (code != 200 || TextUtils.isEmpty(response)) {
                            return;
                        }
                        if (!TextUtils.equals(mCache_Area, response)) {
                            parseData(response);
                            UserPrefs.saveAreaCache(response);
                        }
                    }
                });
    }

}
