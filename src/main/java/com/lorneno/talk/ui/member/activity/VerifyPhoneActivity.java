/*
 * Verifies the phone number by SMS code when a login comes from a new device. start passes the
 * phone and password as intent extras, and initView reads them and shows the masked number. Two Rx
 * streams follow: typing in the code field enables the confirm button only at exactly six
 * characters, and confirm sends phone, password and code to NimAccountApi.verifyPhoneCode. A code
 * request fires automatically when the screen opens. After each successful send, a 60-second
 * countdown runs on the get-code view.
 */
package com.lorneno.talk.ui.member.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.VerifyPhoneActivityBinding;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.utils.CountDownTimerUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 验证手机
 *
 */
public class VerifyPhoneActivity extends BaseActivity {
	private VerifyPhoneActivityBinding binding;
	private TextView tv_phone_hint, txt_hint, title,tv_getcode;
	private MyToolbar mToolbar;
	private Button btnConfirm;
	/**
	 * phone and pwd are set only from the "phone" and "pwd" extras, so both stay null when the
	 * extras are absent.
	 */
	private String phone;
	private String pwd;

	private ClearEditText cet_code;

	@Override
	public void initView() {
		binding = VerifyPhoneActivityBinding.bind(rootView);
		btnConfirm = binding.btnConfirm;
		mToolbar = binding.myToolbar;
		tv_getcode = binding.tvGetCode;
		tv_phone_hint = binding.tvPhoneHint;
		txt_hint = binding.txtHint;
		title = binding.title;
		cet_code = binding.cetCode;

		setToolBar(mToolbar,new ToolBarOptions());
		title.setText("验证手机");
		// The button starts disabled; only the monitorEdit stream enables it.
		UiUtils.setEnabledButtonStyle(btnConfirm, false);
		if(getIntent() != null
				&& getIntent().hasExtra("phone")){
			// Masking runs only for an 11-character number. replace(3,7) swaps the fourth to
			// seventh characters, so "12345678901" becomes "123****8901". Other lengths leave the
			// hint text unchanged.
			if(!TextUtils.isEmpty(phone = getIntent().getStringExtra("phone"))
					&& phone.length() == 11){
				StringBuilder sb = new StringBuilder(phone);
				sb.replace(3,7,"****");
				tv_phone_hint.setText("检测到新设备登录, 需要验证手机号："+sb.toString());
			}
		}
		if(getIntent() != null
				&& getIntent().hasExtra("pwd")){
			pwd = getIntent().getStringExtra("pwd");
		}


		monitorEdit();
		okOnClick();
	}

	private void monitorEdit() {
		// skip(1) drops the value textChanges emits on subscription, so the button stays disabled
		// until the user types. For example, "12345" maps to false and "123456" maps to true.
		mRxManager.add(RxTextView.textChanges(cet_code)
				.skip(1)
				.map(new Func1<CharSequence, Boolean>() {
					@Override
					public Boolean call(CharSequence charSequence) {
						return !TextUtils.isEmpty(charSequence)
								&&charSequence.toString().length() == 6;
					}
				})
		.subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean aBoolean) {
				UiUtils.setEnabledButtonStyle(btnConfirm, aBoolean);
			}
		}));
	}

	private void okOnClick() {
		mRxManager.add(RxView.clicks(btnConfirm)
				.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				NimAccountApi.verifyPhoneCode(mContext,phone, pwd,
						cet_code.getText().toString(), new NimAccountApi.ResultCallback() {
							@Override
							public void onFailed(String code, String errorMsg) {
								// Verification errors appear inline in txt_hint; getCode clears
								// that text before the next request.
								if(txt_hint != null){

									txt_hint.setText(errorMsg);
								}
							}

							@Override
							public void onSuccess(Object o) {
								MainActivity.startAction(VerifyPhoneActivity.this);
								// Both login screens are closed through ActivityStack so Back from
								// the main screen does not lead to login again.
								ActivityStack.getInstance().finishActivity(LoginRegisterActivity.class);
								ActivityStack.getInstance().finishActivity(LoginActivity.class);
								finish();
							}
						});
			}
		}));

		mRxManager.add(RxView.clicks(tv_getcode)
				.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				getCode();
			}
		}));

		// The click goes through the clicks stream subscribed just above, so a code is requested
		// as soon as the screen opens. It must come after that subscription or the click would not
		// be seen.
		if(tv_getcode != null){
			tv_getcode.performClick();
		}

	}

	/**
	 * string is the phone number to verify; both values become the extras read in initView.
	 */
	public static void start(Context context, String string,
											 final String pwd){
		Intent intent = new Intent(context,VerifyPhoneActivity.class);
		intent.putExtra("phone",string);
		intent.putExtra("pwd",pwd);
		context.startActivity(intent);
	}

	public void getCode() {
		if(txt_hint != null ){

			txt_hint.setText("");
		}
		if(cet_code != null){
			cet_code.clearComposingText();
		}
		// Without a phone number no request is sent, which happens when the "phone" extra was
		// missing.
		if(TextUtils.isEmpty(phone)){
			ToastUtils.showToast(R.string.auto_llverifyphoneactivity_toast_uitl_9b9b2424);return;
		}
		// The countdown starts only on success; on failure the error shows as a toast rather than
		// in txt_hint.
		NimAccountApi.sendPhoneCaptcha(this, phone, "5", "",
				new NimAccountApi.ResultCallback<Void>() {
					@Override
					public void onFailed(String code, String errorMsg) {
						ToastUtils.showToast(errorMsg);
					}

					@Override
					public void onSuccess(Void aVoid) {
						setCountDown();
					}
				});
	}


	public void setCountDown(){
		// Runs 60000 ms in 1000 ms steps, that is 60 ticks, and a new timer is created for each
		// successful send.
		new CountDownTimerUtils(tv_getcode, 60000, 1000,VerifyPhoneActivity.this).start();
	}

	@Override
	public int getLayoutId() {
		return R.layout.verify_phone_activity;
	}

	@Override
	public void initPresenter() {
	}

}
