/*
 * Lets the user pick a preset amount from a grid or type one, keeps cMoney as the two-decimal
 * amount to charge, and on pay creates a recharge pre-order on the server and hands its token to
 * the WalletPay SDK. initView binds the views and wires the grid click listener and the amount
 * text watcher, and initData copies the grid's current amount into cMoney. The SDK reports back
 * through mOnEvokeResultListener, which opens BalanceStateActivity with cMoney and the mTradeNo
 * stored when the pre-order came back. onResume refreshes the balance label each time the screen
 * returns.
 */
package com.lorneno.talk.ui.llbalancewallet.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.KeyboardUtils;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListenerAdapter;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationImpl;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityBalanceRechargeBinding;
import com.lorneno.talk.ui.balancewallet.activity.BalanceStateActivity;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.balancewallet.bean.RechargePreOrderResponse;
import com.lorneno.talk.ui.balancewallet.manage.BalanceManager;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.AmountUtils;
import com.lorneno.talk.widget.SquaresCustomGridView;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import app.config.AppConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 充值界面
 */
public class LlBalanceRechargeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Upper limit kept as a string because it is compared through AmountUtils and also written
	 * back into the input field when exceeded.
	 */
	private static final String MaxRechargeSum = "5000";
	private String remainingSum;

	private Toolbar mToolbar;

	private TextView txtUnit;// 余额单位

	private EditText edtCustom;

	private TextView txtRemainingSum;

	private SquaresCustomGridView sqvFixedAmount;

	private Button btnPay;

	private LinearLayout activityRecharge;
	/**
	 * Amount string used both for the pre-order request and for the result page; it stays null
	 * until initData or the text watcher sets it.
	 */
	private String cMoney;//充值
	/**
	 * Set from the pre-order's requestId in the same call that evokes the SDK, so the result
	 * callback can pass it on.
	 */
	private String mTradeNo;
	private ActivityBalanceRechargeBinding binding;

	private OnEvokeResultListener mOnEvokeResultListener = new OnEvokeResultListenerAdapter() {
		@Override
		public void onRechargeResult(Status status, String requestId) {
			super.onWithholdingResult(status, requestId);
			// A cancelled payment opens no result page.
			if (Status.CANCEL == status) {
				return;
			}
			// Success, processing and sent all count as a positive outcome; the amount is cut, not
			// rounded, to two decimals, so "12.349" shows as "12.34".
			BalanceStateActivity.start(LlBalanceRechargeActivity.this, 1, Status.SUCCESS == status || Status.PROCESS == status || Status.SEND == status,
					new BigDecimal(cMoney).setScale(2, RoundingMode.DOWN).toString(), UserPrefs.getAccount(), mTradeNo);
			WalletPay.removeOnEvokeResultListener(this);
		}
	};

	@Override
	public void initPresenter() {
		initData();
	}

	/**
	 * Sets cMoney only if the grid has already been bound; otherwise cMoney keeps its previous
	 * value.
	 */
	private void initData() {
		if (sqvFixedAmount != null) {
			cMoney = sqvFixedAmount.getCurrentMoney().toString();
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_balance_recharge;
	}


	/**
	 * Copies the grid's current amount into the input field, or clears it when there is none, and
	 * moves the cursor to the end; the text watcher then recomputes cMoney from that text.
	 */
	private void initMoneyView() {
		if (edtCustom != null) {
			if (sqvFixedAmount != null) {
				edtCustom.setText(sqvFixedAmount.getCurrentMoney() != null ? sqvFixedAmount.getCurrentMoney().toString() : "");
			}
			edtCustom.setSelection(edtCustom.getText().length());
		}
	}


	private void rechargePreOrder() {
		BalanceWalletApi.createRechargePreOrder(cMoney, true, new NimAccountApi.ResultCallback<RechargePreOrderResponse>() {
			@Override
			public void onSuccess(RechargePreOrderResponse mRechargePreOrderResponse) {
				if (mRechargePreOrderResponse != null && mRechargePreOrderResponse.getResultData() != null) {
					// mTradeNo is assigned while the argument list is evaluated, before evoke
					// runs.
					WalletPay.evoke(AppConstants.SXY_APP_ID, UserPrefs.getSxyWalletId(), mRechargePreOrderResponse.getResultData().getToken(), AuthType.RECHARGE, mOnEvokeResultListener, mTradeNo = mRechargePreOrderResponse.getResultData().getRequestId());
				}
			}

			@Override
			public void onFailed(String code, String errorMsg) {
				ToastUtils.show(errorMsg);
			}
		});
	}

	@Override
	public void initView() {

		binding = ActivityBalanceRechargeBinding.bind(rootView);
		mToolbar =  binding.mToolbar;

		txtUnit = binding.txtUnit;

		edtCustom = binding.edtCustom;

		txtRemainingSum =  binding.txtRemainingSum;

		sqvFixedAmount =  binding.sqvFixedAmount;

		btnPay =  binding.btnPay;

		activityRecharge =  binding.activityRecharge;


		// SDK styling is applied here so that it is in place before any payment screen is evoked.
		WalletPay.setRandomKeyboard(false);
		WalletPay.setWidgetDecoration(new ArrayList<>(Arrays.asList(new WidgetDecorationImpl(WidgetCate.BUTTON, "#556eb0", "#FFFFFF"), new WidgetDecorationImpl(WidgetCate.TITLE_BAR, "#FFFFFF", "#000000"))));
		WalletPay.setToolBarBackImg(ToolBarBackColorStyle.BLACK);
		setToolBar(mToolbar, new ToolBarOptions());
		initMoneyView();

		if (btnPay != null) {
			btnPay.setOnClickListener(this);
		}

		List<BigDecimal> data = null;
		if (sqvFixedAmount != null) {
			data = sqvFixedAmount.getData();
		}

		if (edtCustom != null) {
			final List<BigDecimal> finalData = new ArrayList<BigDecimal>();
			if (data != null) {
				finalData.addAll(data);
			}
			edtCustom.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					String temp = s.toString();
					int posDot = temp.indexOf(".");
					// 最多保留两位小数
					if (posDot > 0) {
						// Each keystroke adds one character, so deleting the single third decimal
						// keeps two: "1.234" has posDot 1 and 3 decimals, so delete(4, 5) leaves
						// "1.23"; a leading "." (posDot 0) is not checked.
						if (temp.length() - posDot - 1 > 2) {
							s.delete(posDot + 3, posDot + 4);
						}
					}
					try {
						// Empty input becomes "0.00"; text BigDecimal cannot parse, such as ".",
						// is kept as typed.
						cMoney = TextUtils.isEmpty(s.toString()) ? "0.00" : new BigDecimal(s.toString()).setScale(2, RoundingMode.DOWN).toString();
					} catch (Exception e) {
						cMoney = !TextUtils.isEmpty(s.toString()) ? s.toString() : "0.00";
						e.printStackTrace();
					}

					// The cap is checked only for amounts of at least 1; replacing the text with
					// "5000" runs this watcher again, which sets cMoney to "5000.00".
					if (!TextUtils.isEmpty(s.toString()) && AmountUtils.isAtLeast(cMoney, "1")) {

						if (AmountUtils.isGreaterThan(cMoney, MaxRechargeSum)) {
							ToastUtils.show(getString(R.string.wallet_max_recharge_amount, MaxRechargeSum));
							s.replace(0, s.length(), MaxRechargeSum);
						}

					}

				}
			});
		}

		if (sqvFixedAmount != null) {
			sqvFixedAmount.setmItemClickListener(new SquaresCustomGridView.OnAmountClickListener() {
				@Override
				public void onItemClick(int postion) {

					if (edtCustom != null) {
						// 第6项为自定义金额
						edtCustom.setEnabled(5 == postion);
						if (5 == postion) {
							edtCustom.requestFocus();
							KeyboardUtils.showSoftInput(edtCustom);
						}
					}

					initMoneyView();
				}

				@Override
				public void onContentChanged(String mContent) {

				}
			});
		}
	}


	/**
	 * Opens the recharge questions page in the web view activity, passing its title and the URL
	 * built from the web base address.
	 */
	public void onBankRechargeNotice(View v) {
		final Intent mIntent = new Intent(this, X5WebViewActivity.class);
		mIntent.putExtra("title", getString(R.string.wallet_recharge_common_questions));
		mIntent.putExtra("url", ApiUrls.WEB_BASE_URL + "recharge.html");
		startActivity(mIntent);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.btn_pay:
				// The progress dialog is shown before the pre-order request, whose result arrives
				// later through the callback.
				DialogMaker.showProgressDialog(this, "");
				rechargePreOrder();
				break;
			default:
				break;
		}
	}




	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (sqvFixedAmount != null) {
			// Lets the grid free whatever it holds once the screen is gone.
			sqvFixedAmount.release();
		}
	}

	@Override
	protected void onResume() {
		try {
			// The balance is shown cut to two decimals, so 12.345 becomes "12.34"; if the string
			// cannot be parsed the NumberFormatException branch shows it unformatted.
			remainingSum = BalanceManager.getBalance().toPlainString();
			if (txtRemainingSum != null) {
				txtRemainingSum.setText(getString(R.string.wallet_current_balance, TextUtils.isEmpty(remainingSum) ? "0.00" : new BigDecimal(remainingSum).setScale(2, RoundingMode.DOWN)));
			}
		} catch (NumberFormatException e) {
			if (txtRemainingSum != null) {
				txtRemainingSum.setText(getString(R.string.wallet_current_balance, remainingSum));
			}
		}

		super.onResume();

	}
}
