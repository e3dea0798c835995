/*
 * Runs the verification-code step of account cancellation. On opening it requests a code for the
 * stored phone number, and a successful request starts a 60-second resend countdown. When the user
 * finishes typing the code into the PasswordView, it is sent with NimAccountApi.sendPhoneMessage;
 * on success a confirmation dialog appears whose negative button submits the same code through
 * PersonalPresenter. A successful submission stops the countdown and runs exit(), which wipes
 * local user data, logs out and returns to the email login screen. The countdown timer is shared
 * by the request, submit and destroy paths, which start or cancel it.
 */
package com.lorneno.talk.ui.cancelaccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityCancelAccountGetVerifyCodeBinding;
import com.lorneno.talk.helper.ParamCache;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.activity.LoginEmailActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PasswordView;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CancelAccountGetVerifyCodeActivity extends BaseActivity {
    public static final String TAG = "CancelAccountGetVerifyCodeActivity";
    private MyToolbar mToolbar;
    private TextView tv_phone_num;
    private PasswordView passwordView;
    private TextView tv_get_code_time;
    private ActivityCancelAccountGetVerifyCodeBinding binding;

    /**
     * Counts down 60 s in 1 s ticks. Each tick disables the resend view and shows the whole
     * seconds left by integer division, e.g. 45999 ms shows 45. When it finishes, the view is
     * enabled again with the get-again text.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_get_code_time != null) {
                tv_get_code_time.setEnabled(false);
                tv_get_code_time.setText(getString(R.string.wallet_seconds_to_get_again, String.valueOf(millisUntilFinished / 1000)));
            }
        }

        @Override
        public void onFinish() {
            if (tv_get_code_time != null) {
                tv_get_code_time.setEnabled(true);
                tv_get_code_time.setText(R.string.wallet_get_code_again);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account_get_verify_code;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        this.binding = ActivityCancelAccountGetVerifyCodeBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        tv_phone_num = binding.tvPhoneNum;
        passwordView = binding.passwordView;
        tv_get_code_time = binding.tvGetCodeTime;

        setToolBar(mToolbar, new ToolBarOptions());
        // The number shown here is the same stored phone that both the code request and the code
        // check send to the server.
        tv_phone_num.setText(getString(R.string.wallet_sms_code_sent, UserPrefs.getPhone()));
        //获取验证码
        getVerifyCode();
        initListener();
    }

    private void initListener() {
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void keyEnterPress(String password, boolean isComplete) {

            }

            @Override
            public void passwordChange(String password) {

            }

            // Fires once the entered code is complete. The code goes to sendPhoneMessage with the
            // stored phone and the value 12, the same value getVerifyCode sends. Only on success
            // is the confirmation dialog shown, carrying this code; on failure the server message
            // appears as a short toast and the dialog does not open.
            @Override
            public void passwordComplete(String password) {
                NimAccountApi.sendPhoneMessage(UserPrefs.getPhone(), 12, password, new NimAccountApi.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String param) {
                        showDelAccountDialog(password);
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * 提交申请注销账户操作
     */
    private void showDelAccountDialog(final String verifyCode) {
        // The positive button calls dismiss(), while the negative button is the one that submits
        // the cancellation with the checked code, which is why the colors set below give the two
        // buttons different looks.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.del_account_confirm_title)
                .setMessage(R.string.del_account_confirm_message)
                .setPositiveButton(R.string.common_think_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dismiss();
                    }
                })
                .setNegativeButton(R.string.common_confirm_cancel_account, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //提交注销验证码
                        PersonalPresenter.submitVerificationCode(verifyCode, new NimAccountApi.ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                // Cancels the countdown before exit() finishes this screen;
                                // onDestroy cancels it again, which has no further effect.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                exit();
                            }

                            @Override
                            public void onFailed(String code, String errorMsg) {
                                // A failed submission only shows the server message; the user
                                // stays on this screen and can enter the code again.
                                ToastUtils.showLong(errorMsg);
                            }
                        });
                    }
                })
                .create();
        // Taps outside the dialog do not close it, so an accidental touch cannot drop the
        // confirmation.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Recolors the message text by reading AlertDialog's private mAlert field and, inside it,
        // mMessageView. If either field is missing or inaccessible, the exception is only printed
        // and the message keeps its default color; other exceptions are not caught here.
        try {
            Field alert = AlertDialog.class.getDeclaredField("mAlert");
            alert.setAccessible(true);
            //获得mAlert变量的值
            Object mAlert = alert.get(dialog);
            //获得mAlert变量中的mMessageView变量
            Field mMessage = mAlert.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            //获得mMessage变量中的值
            TextView mMessageView = (TextView) mMessage.get(mAlert);
            //设置Message的字体颜色
            mMessageView.setTextColor(AppApplication.getInstance().getResources().getColor(R.color._86858a));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Buttons are looked up after show(), since an AlertDialog builds its button views when it
        // is first shown and getButton returns null before that.
        TextView bPositive = dialog.getButton(Dialog.BUTTON_POSITIVE);
        TextView bNegative = dialog.getButton(Dialog.BUTTON_NEGATIVE);

        bPositive.setTextColor(AppApplication.getInstance().getResources().getColor(R.color.defualt_color));
        bNegative.setTextColor(AppApplication.getInstance().getResources().getColor(R.color._86858a));

    }

    /**
     * 跳入该界面
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CancelAccountGetVerifyCodeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Resend goes through getVerifyCode; while the countdown runs the view is disabled, so clicks
     * on it do not arrive here.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_code_time) {
            //重新获取验证码
            getVerifyCode();
        }
    }

    /**
     * Used both on opening and for resend. The phone is sent with 12 and an empty string; the
     * countdown starts only after a successful request, and on failure the server message is shown
     * as a long toast.
     */
    public void getVerifyCode(){
        NimAccountApi.sendVerifyCode(UserPrefs.getPhone(), 12, "", new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (timer != null) {
                    timer.start();
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showLong(errorMsg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick updates this screen's view after it is destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Resets stored counters and the cached user list to empty values, turns the privacy checkbox
     * state and message preview off, logs out of NimAccountApi, clears ParamCache, opens
     * LoginEmailActivity and disconnects ChatManager.
     */
    private void exit() {
        SpUtils.putInt(this, "user_post_count", 0);
        SpUtils.putObject(this, "fen_shen_user_info", new ArrayList<String>());
        SpUtils.putInt(this, "like_notify", 0);
        SpUtils.putInt(this, "comment_notify", 0);
        UserPrefs.setPrivacyCheckBoxState(false);
        NimAccountApi.logout();
        SpUtils.putBoolean(this, "key_msg_preview", false);
        ParamCache.getInstance().clearParams();
        startActivity(new Intent(this, LoginEmailActivity.class));
        ChatManager.Instance().disconnect();

        // Clears every key in the private config preferences file, not selected ones; apply()
        // writes the change asynchronously.
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear().apply();

        // The three first-request flags are set back to true, so the next login starts from a
        // fresh state.
        UserPrefs.setFirstRequestContact(true);
        UserPrefs.setFirstRequestTeamGroup(true);
        UserPrefs.setFirstRequestTribeGroup(true);

        finish();
        // Besides this screen, MainActivity is finished through the app's ActivityStack.
        ActivityStack.getInstance().finishActivity(MainActivity.class);
    }
}
