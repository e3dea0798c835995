/*
 * Collects an account unfreeze request and submits it through PersonalPresenter.submitPayoutInfo.
 * The request holds an account name, a phone number, a registration time and, depending on two
 * radio groups, an Alipay account and bank card details. initView caches the bound views and hooks
 * the radio groups, so the Alipay field and the two card fields are visible only when their
 * "bound" option is checked. onComitUnblock checks the fields in a fixed order and stops at the
 * first problem with a toast. After a successful submit it moves on to
 * UnblockingApplyStateActivity.
 */
package com.lorneno.talk.ui.member.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityUnblockingApplyBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 解冻申请
 *
 */
public class UnblockingApplyActivity extends BaseActivity {

	private ActivityUnblockingApplyBinding binding;

	private View line;

	private MyToolbar mToolbar;

	private EditText edt_kik_username, edt_cx_phone, edt_cx_registered_time, edt_cx_alipay_account, edt_cx_card_name, edt_cx_card_number;

	private RadioGroup rag_alipay_binding_state, rag_bankcard_binding_state;

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView() {

		// The fields below keep direct references to the binding's views, so the listeners and
		// onComitUnblock can use them without going through binding.
		binding = ActivityUnblockingApplyBinding.bind(rootView);

		line = binding.line;
		mToolbar = binding.mToolbar;
		edt_kik_username = binding.edtKikUsername;
		edt_cx_phone = binding.edtCxPhone;
		edt_cx_registered_time = binding.edtCxRegisteredTime;
		edt_cx_alipay_account = binding.edtCxAlipayAccount;
		edt_cx_card_name = binding.edtCxCardName;
		edt_cx_card_number = binding.edtCxCardNumber;

		rag_alipay_binding_state = binding.ragAlipayBindingState;
		rag_bankcard_binding_state = binding.ragBankcardBindingState;


		setToolBar(mToolbar, new ToolBarOptions());


		line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// Any checked id other than rab_alipay_bind hides the account field, and onComitUnblock
		// reads only visible fields, so a hidden account is sent as an empty string.
		rag_alipay_binding_state
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {


						if (edt_cx_alipay_account != null) {
							edt_cx_alipay_account.setVisibility(
			                 checkedId == R.id.rab_alipay_bind	? View.VISIBLE : View.GONE);
						}
					}
				});


		// Both card fields follow the same choice: rab_bankcard_bind shows the name and number
		// fields, and any other option hides both.
		rag_bankcard_binding_state
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {


						if (edt_cx_card_name != null) {
							edt_cx_card_name.setVisibility(
								checkedId == R.id.rab_bankcard_bind	? View.VISIBLE : View.GONE);
						}

						if (edt_cx_card_number != null) {
							edt_cx_card_number.setVisibility(
								checkedId == R.id.rab_bankcard_bind	? View.VISIBLE : View.GONE);
						}
					}
				});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_unblocking_apply;
	}

	/**
	 * Public with a View parameter, so it can serve as a click handler. Checks run in this order:
	 * name, phone (empty, then format), registration time, Alipay choice, Alipay account if shown,
	 * bank choice, card name if shown, card number if shown. The request is sent only when every
	 * check passes.
	 */
	public void onComitUnblock(View view) {
		String KikName	= null;
		if (edt_kik_username != null) {
			KikName	= edt_kik_username.getText().toString();
		}

		if (TextUtils.isEmpty(KikName)) {
			ToastUtils.showToast(R.string.auto_unblockingapplyactivity_toast_uitl_f1b359f0);
			return;
		}

		String PhoneNumber	= null;
		if (edt_cx_phone != null) {
			PhoneNumber	= edt_cx_phone.getText().toString();
		}

		if (TextUtils.isEmpty(PhoneNumber)) {
			ToastUtils.showToast(R.string.auto_unblockingapplyactivity_toast_uitl_247054ed);
			return;
		}else if (!BaseUtil.isValidPhone(PhoneNumber)) {
			ToastUtils.showToast(R.string.auto_unblockingapplyactivity_toast_uitl_713e1120);
			return;
		}

		String RegisteredTime	= null;
		if (edt_cx_registered_time != null) {
			RegisteredTime	= edt_cx_registered_time.getText().toString();
		}

		if (TextUtils.isEmpty(RegisteredTime)) {
			ToastUtils.showToast(R.string.auto_unblockingapplyactivity_toast_uitl_0709b346);
			return;
		}

		// An id of -1 means no option is checked. That case falls to the final else, so an Alipay
		// choice is required before any bank card check runs.
		if (rag_alipay_binding_state != null && rag_alipay_binding_state.getCheckedRadioButtonId() != -1) {

			if (edt_cx_alipay_account == null) {
				ToastUtils.showToast(R.string.auto_unblockingapplyactivity_toast_uitl_43c5b335);
				return;
			}

			// Starts as an empty string, so an account hidden by the radio group is submitted as
			// "" rather than null.
			String AlipayAccount	= "";

			if (edt_cx_alipay_account.getVisibility() == View.VISIBLE) {
				AlipayAccount = edt_cx_alipay_account.getText().toString();

				if (TextUtils.isEmpty(AlipayAccount)) {

					ToastUtils.showToast(R.string.auto_unblockingapplyactivity_toast_uitl_43c5b335);
					return;
				}
			}

			if (rag_bankcard_binding_state != null && rag_bankcard_binding_state.getCheckedRadioButtonId() != -1) {

				if (edt_cx_card_name == null) {
					ToastUtils.showToast(R.string.auto_unblockingapplyactivity_toast_uitl_5f34e687);
					return;
				}

				String CardName	= "";

				if (edt_cx_card_name.getVisibility() == View.VISIBLE) {
					CardName = edt_cx_card_name.getText().toString();

					if (TextUtils.isEmpty(CardName)) {

						ToastUtils.showToast(R.string.auto_unblockingapplyactivity_toast_uitl_5f34e687);
						return;
					}
				}

				// A missing card number view is handled in the else below with the same toast as
				// an empty card number.
				if (edt_cx_card_number != null) {
					String CardNumber	= "";

					if (edt_cx_card_number.getVisibility() == View.VISIBLE) {
						CardNumber = edt_cx_card_number.getText().toString();

						if (TextUtils.isEmpty(CardNumber)) {

							ToastUtils.showToast(R.string.auto_unblockingapplyactivity_toast_uitl_0a9dd0f7);
							return;
						}
					}

					// The progress dialog is shown only after every check has passed, just before
					// the request goes out.
					DialogMaker.showProgressDialog(UnblockingApplyActivity.this, "");


					// Note the argument order: CardNumber comes before CardName.
					PersonalPresenter.submitPayoutInfo(
							KikName,
							PhoneNumber,
							RegisteredTime,
							AlipayAccount,
							CardNumber,
							CardName,
							new NimAccountApi.ResultCallback<String>() {
								@Override
								public void onFailed(String code, final String errorMsg) {
									// Failures are shown as "code:message", for example
									// "500:busy".
									ToastUtils.showToast(code + ":" + errorMsg);
								}

								@Override
								public void onSuccess(String s) {

									// Finishing after the state screen opens means Back does not
									// return to the filled-in form.
									UnblockingApplyActivity.this.startActivity(UnblockingApplyStateActivity.class);
									finish();
								}
							});
				}else {

					ToastUtils.showToast(R.string.auto_unblockingapplyactivity_toast_uitl_0a9dd0f7);
					return;
				}
			}else {

				// An Alipay choice is made but no bank card choice is checked.
				ToastUtils.showToast(R.string.auto_unblockingapplyactivity_toast_uitl_ca977628);
				return;
			}
		}else {

			// No Alipay choice is checked.
			ToastUtils.showToast(R.string.auto_unblockingapplyactivity_toast_uitl_8747c223);
			return;
		}
	}
}
