/*
 * Adds fingerprint payment to an Activity in two flows: turning the feature on or off, and paying
 * with it. The public Builder attaches the Activity, which loads the hint animation and layout. To
 * turn the feature on, the user enters the payment password, the server checks it, its salted MD5
 * is sent along with a new Soter auth key, and a fingerprint signature confirms it. A payment runs
 * the fingerprint signature first. It then falls back either to a password-backed retry or to a
 * plain password dialog, depending on the error code. The fields shared across these steps hold
 * the bound Activity, dialogs, listeners and the running canceller, so attach must come first.
 */
package com.lorneno.talk.soter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.soter.model.FingerprintPaymentRequestBean;
import com.lorneno.talk.soter.net.AuthKeyParams;
import com.lorneno.talk.soter.net.FingerprintChallengeProvider;
import com.lorneno.talk.soter.net.RemoteFingerprintPayment;
import com.lorneno.talk.soter.net.RemoteOpenFingerprintPay;
import com.lorneno.talk.soter.net.RemoteUploadPayAuthKey;
import com.lorneno.talk.ui.nim.Md5Util;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.widget.PayPasswordDialog;
import com.lorneno.talk.widget.PayPsdInputView;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import app.task.TripleTask;
import com.tencent.soter.wrapper.SoterWrapperApi;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessAuthenticationResult;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessCallback;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessKeyPreparationResult;
import com.tencent.soter.wrapper.wrap_fingerprint.SoterFingerprintCanceller;
import com.tencent.soter.wrapper.wrap_fingerprint.SoterFingerprintStateCallback;
import com.tencent.soter.wrapper.wrap_task.AuthenticationParam;
import errors.ErrorMessages;

import java.lang.reflect.Field;

/**
 * 此类描述的是:指纹支付
 *
 * 提供open fingerprint,fingerprint pay 等操作
 *
 */
public class FingerprintPaymentManager {

    private static final String TAG = "Mosr.SoterManager";

    private Dialog promptDialog = null;
    /**
     * The fingerprint prompt, built on first use by showPromptDialog and reused after that;
     * dismissDialogs hides it but never discards it.
     */
    private Dialog fingerprintDialog = null;

    /**
     * Inflated in attach and set as the content of the fingerprint prompt; while it is null,
     * showHint does nothing.
     */
    private View layoutView = null;
    /**
     * Label inside layoutView that shows sensor hints; it is assigned together with layoutView, so
     * the null check on layoutView covers it.
     */
    private TextView errorHintView = null;
    /**
     * Canceller for the current fingerprint run. It is non-null from startAuthentication until the
     * success, error or cancel callback clears it, and Builder.isInProgress reports exactly that.
     */
    private SoterFingerprintCanceller fingerprintAuth = null;
    private Animation flashAnimation = null;

    /**
     * Set by attach; nearly every UI step checks isFinishing on it before touching dialogs.
     */
    private Activity activity;

    /**
     * Upload task for the enable flow. It is kept in a field so the result callback can read the
     * server's code and message after error 1019.
     */
    private RemoteOpenFingerprintPay authRequest;
    /**
     * Receives the outcome of turning the feature on or off; stored by startSwitch.
     */
    private SoterSupportCallback switchListener;


    /**
     * Payment upload task from the latest fingerprint attempt. confirmPassword builds its
     * password-backed retry from it, and the 1019 branch reads its code and message.
     */
    private RemoteFingerprintPayment paymentRequest;
    /**
     * Receives success, error or cancel for a payment; stored by startPayment.
     */
    private SoterStateCallback paymentListener;
    /**
     * Receives the raw password digits when a payment falls back to the plain password dialog,
     * plus cancel from that dialog.
     */
    private SoterSignCancelCallback passwordListener;
    /**
     * Selects which listener the password dialog in showPasswordInput reports a cancel to.
     * confirmPassword sets it to true so paymentListener gets it; openFingerprint sets it to false
     * so switchListener gets it.
     */
    private boolean confirmingPayment = false;


    /**
     * open fingerprint pay
     */
    private void openFingerprint() {
        // get salt and get md5 to send
        confirmingPayment = false;
        // The enable flow starts by asking for the password. After the server accepts it and the
        // auth key is prepared, this starter either runs the signing step or reports the key
        // failure to switchListener.
        showPasswordInput(new SoterAuthStarter() {
            @Override
            public void authenticate(final String passwordDigestUsed, boolean success, final SoterProcessKeyPreparationResult resultEntity) {

                // success is true only when prepareAuthKey returned errCode 0.
                if (success) {
                    // Final result of the enable flow. Dialogs and the progress indicator are
                    // cleared first, so every branch leaves the screen idle.
                    SoterProcessCallback authenticationCallback = new SoterProcessCallback<SoterProcessAuthenticationResult>() {
                        @Override
                        public void onResult(@NonNull SoterProcessAuthenticationResult result) {
                            String formatString = "open finished: result: %s, signature data is: %s";
                            String.format(formatString, result.toString(), (result.getExtData() != null ? result.getExtData().toString() : null));
                            dismissDialogs();
                            dismissProgress();
                            // The enabled state is written to UserPrefs only on success; every
                            // other branch leaves the stored switch untouched.
                            if (result.isSuccess()) {
                                UserPrefs.setFingerprintPaymentSwitch(true);
                                if (switchListener != null) {
                                    switchListener.onSupportChecked(true);
                                }
                            } else {
                                // Code 1020 is passed on as a cancel, not an error.
                                if (result.errCode == 1020) {
                                    if (switchListener != null) {
                                        switchListener.onCancel();
                                    }
                                } else if (result.errCode == 1019
                                        && authRequest != null && !TextUtils.isEmpty(authRequest.code) && !TextUtils.isEmpty(authRequest.msg)) {

                                    // 远程返回error，开启失败
                                    if (switchListener != null) {
                                        // When the upload task captured a server code and message,
                                        // those are reported in place of the generic Soter code;
                                        // the code string is parsed to an int for the callback.
                                        switchListener.onError(Integer.parseInt(authRequest.code), authRequest.msg);
                                    }
                                } else {
                                    if (switchListener != null) {
                                        // Any other failure passes the Soter error code with its
                                        // text from ErrorMessages.
                                        switchListener.onError(result.errCode, ErrorMessages.getMessage(result.errCode));
                                    }
                                }
                            }
                        }
                    };
                    // Assigned before the signing starts, so the callback above reads the task
                    // that belongs to this run.
                    authRequest = new RemoteOpenFingerprintPay(passwordDigestUsed);
                    // startFrom false builds the prompt without the "enter password" fallback
                    // button.
                    startAuthentication(false, authenticationCallback, activity.getString(R.string.app_open_fingerprint_pay), authRequest);
                } else {
                    // Key preparation failed. The progress dialog opened in showPasswordInput is
                    // closed here, and 31 is reported when no result entity is present.
                    dismissProgress();
                    if (switchListener != null) {
                        if (resultEntity != null) {
                            switchListener.onError(resultEntity.errCode, ErrorMessages.getMessage(resultEntity.errCode));
                        } else {
                            switchListener.onError(31, ErrorMessages.getMessage(31));
                        }
                    }
                }

            }
        });
    }

    /**
     * Shared by the enable flow and confirmPassword. It shows the password dialog, and the
     * server-checked digits are salted, hashed and handed to prepareAuthKey, whose result goes to
     * startAuth.
     */
    private void showPasswordInput(final SoterAuthStarter startAuth) {
        showPasswordDialog("", "", new SoterSignCallback() {
            @Override
            public void onResult(PayPasswordDialog mPayPwdDialog, String pwdDigest) {
                // The digest is MD5 of the digits followed by the stored salt, so digits "123456"
                // with salt "ab" hash the string "123456ab". With no stored salt, an empty string
                // is passed on instead.
                String salt = UserPrefs.getSalt();
                String pwd = "";
                if (!TextUtils.isEmpty(salt)) {
                    pwd = Md5Util.md5String(pwdDigest + salt);
                }
                // This progress dialog stays up through key preparation; the starter's branches or
                // the later auth flow dismiss it.
                showProgress(activity.getString(R.string.loading_waiting));
                prepareAuthKey(pwd, startAuth);
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancel reaches only one listener, chosen by confirmingPayment.
                if (confirmingPayment) {
                    if (paymentListener != null) {
                        paymentListener.onCancel();
                    }
                } else if (switchListener != null) {
                    switchListener.onCancel();
                }
            }
        });
    }

    /**
     * Starts a payment by fingerprint. The request task is built inline in the startAuthentication
     * call and stored in paymentRequest, so a later confirmPassword can reuse it.
     */
    private void payWithFingerprint(boolean newestRedpacket, int paymentType, FingerprintPaymentRequestBean entity) {
        String title = activity.getString(R.string.app_use_fingerprint_pay);

        // startFrom true gives the prompt a button that switches to the password dialog.
        startAuthentication(true,
            new SoterProcessCallback<SoterProcessAuthenticationResult>() {
                @Override
                public void onResult(@NonNull SoterProcessAuthenticationResult result) {
                    String formatString = "use fingerprint payment result: %s, signature data is: %s";
                    String.format(formatString, result.toString(), (result.getExtData() != null ? result.getExtData().toString() : null));
                    // Progress is dismissed here, but the fingerprint dialog is only dismissed on
                    // success and the 1019 branch; the other branches open a password dialog,
                    // which dismisses it itself.
                    dismissProgress();
                    if (result.isSuccess()) {
                        // 成功
                        dismissDialogs();
                        if (paymentListener != null) {
                            paymentListener.onSuccess();
                        }
                    } else {
                        int resultCode = result.errCode;
                        // These four codes lead to confirmPassword: the user re-enters the
                        // password, a new auth key is prepared, and the payment is sent with the
                        // password digest.
                        if (resultCode == 1006
                                || resultCode == 1005
                                || resultCode == 3
                                || resultCode == 1027) {
                            confirmPassword();
                        } else if (resultCode == 1020) {
                            // Code 1020 ends the payment as a cancel.
                            if (paymentListener != null) {
                                paymentListener.onCancel();
                            }
                        } else if (resultCode == 1021) {
                            // Code 1021 opens the plain password dialog with the "fingerprint
                            // failed" message; its digits go to passwordListener.
                            showPasswordFallback(true);
                        } else if (resultCode == 1019
                                && paymentRequest != null && !TextUtils.isEmpty(paymentRequest.code)
                                && !TextUtils.isEmpty(paymentRequest.msg)) {

                            // As in the enable flow, a server code and message captured by the
                            // upload task are reported in place of the Soter code.
                            dismissDialogs();
                            if (paymentListener != null) {
                                paymentListener.onError(Integer.parseInt(paymentRequest.code), paymentRequest.msg);
                            }
                        } else {
                            String.format("unknown error in doUseFingerprintPayment : %d", result.errCode);
                            // Any unlisted code also falls back to the password dialog with the
                            // failure message.
                            showPasswordFallback(true);
                        }
                    }
                }
            }, title, paymentRequest = new RemoteFingerprintPayment(newestRedpacket, paymentType, entity));
    }


    /**
     * inflate指纹认证界面
     */
    private void inflateFingerprintLayout() {
        // Inflated with no parent because the AlertDialog in showPromptDialog takes it through
        // setView.
        layoutView = LayoutInflater.from(activity).inflate(R.layout.fingerprint_layout, null);
        errorHintView = layoutView.findViewById(R.id.error_hint_msg);
    }


    /**
     * 加载闪烁动画
     */
    private void loadFlashAnimation() {
        // Used by showHint to flash the error label after a failed finger read.
        flashAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_flash);
    }

    /**
     * 准备auth key,结果交给startAuth
     */
    private void prepareAuthKey(final String md5, final SoterAuthStarter startAuth) {
        // Creates and uploads the Soter auth key for scene 1, the same scene used for signing and
        // for key removal. RemoteUploadPayAuthKey carries the password digest to the server with
        // the key.
        SoterWrapperApi.prepareAuthKey(new SoterProcessCallback<SoterProcessKeyPreparationResult>() {
            @Override
            public void onResult(@NonNull SoterProcessKeyPreparationResult entity) {
                String formatString = "prepare result: %s, auth key result: %s";
                String res = (entity.getExtData() != null ? entity.getExtData().toString() : null);
                String.format(formatString, entity, res);
                // errCode 0 is the only success; both branches pass the digest and entity on, so
                // the starter can report the code on failure.
                if (entity.errCode == 0) {
                    if (startAuth != null) {
                        startAuth.authenticate(md5, true, entity);
                    }
                } else {
                    if (startAuth != null) {
                        startAuth.authenticate(md5, false, entity);
                    }
                }
            }
        }, false, true, 1, new RemoteUploadPayAuthKey(md5), new AuthKeyParams());
    }

    /**
     * 显示hint信息
     *
     * @param hint
     * @param disappear
     */
    private void showHint(String hint, boolean disappear) {
        // Does nothing before attach inflated the layout.
        if (layoutView != null) {
            errorHintView.setText(hint);
            // disappear true starts the flash animation, used after a failed read; informational
            // hints are set without it.
            if (disappear) {
                errorHintView.startAnimation(flashAnimation);
            }
        }
    }


    /**
     * 显示指纹弹框
     *
     * @param title
     */
    private void showPromptDialog(String title, boolean passwordView) {

        // The dialog is built once and cannot be cancelled by back or outside taps; the fallback
        // button is decided by passwordView on that first build only. On reuse, the old hint is
        // cleared and the title is set.
        if (fingerprintDialog == null) {
            AlertDialog.Builder builder = new AlertDialog
                    .Builder(activity)
                    .setCancelable(false)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Each way of closing stops the sensor through the canceller before
                            // hiding the dialogs.
                            stopFingerprintAuth();
                            dismissDialogs();
                        }
                    })
                    .setNegativeButton(activity.getString(R.string.app_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            stopFingerprintAuth();
                            dismissDialogs();
                        }
                    })
                    .setView(layoutView);

            // 是否开启回退选项
            if (passwordView) {
                // A manual switch to password passes false, so the dialog shows no "fingerprint
                // failed" message.
                builder.setPositiveButton(activity.getString(R.string.enter_password), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialogs();
                        showPasswordFallback(false);
                    }
                });
            }

            fingerprintDialog = builder.create();
        } else {
            showHint("", false);
            fingerprintDialog.setTitle(title);
        }
        // show, and the button lookups below, run only while the Activity is alive; the buttons
        // exist only once the dialog is shown.
        if (null != fingerprintDialog && null != activity && !activity.isFinishing()) {
            fingerprintDialog.show();
            try {
                // Recolors the message text through the private mAlert controller field of
                // AlertDialog. If a field is missing or inaccessible, the exception is caught and
                // printed, and the default color stays.
                Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                mAlert.setAccessible(true);
                Object mAlertController = mAlert.get(fingerprintDialog);
                Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
                mMessage.setAccessible(true);
                TextView mMessageView = (TextView) mMessage.get(mAlertController);
                mMessageView.setTextColor(activity.getResources().getColor(R.color._86858a));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            ((AlertDialog) fingerprintDialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.defualt_color));
            ((AlertDialog) fingerprintDialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color._86858a));
        }
    }


    /**
     * show waiting dialog
     *
     * @param wording
     */
    private void showProgress(String wording) {
        // One shared progress indicator from DialogMaker; dismissProgress closes it.
        DialogMaker.showProgressDialog(activity, wording, false);
    }

    /**
     * 密码面板
     *
     * @param title
     * @param msg
     * @param callback
     */
    private void showPasswordDialog(String title, String msg, final SoterSignCallback callback, DialogInterface.OnCancelListener cancelCallback) {
        // Hides the fingerprint prompt first so it never sits under the password dialog.
        dismissDialogs();
        // Empty title or message falls back to the enable-flow wording; showPasswordFallback
        // passes its own title and, on failure, a message.
        String setTitle = TextUtils.isEmpty(title) ? activity.getString(R.string.open_fingerprint_payment) : title;
        String message = TextUtils.isEmpty(msg) ? activity.getString(R.string.enter_your_payment_password) : msg;

        final PayPasswordDialog payPwdDialog = new PayPasswordDialog(activity, setTitle, message);
        payPwdDialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        payPwdDialog.getSubtitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The close icon dismisses the dialog and calls the cancel listener with a null dialog, so
        // listeners must not rely on that argument.
        payPwdDialog.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != activity && !activity.isFinishing() && null != payPwdDialog) {
                    payPwdDialog.dismissDialog();
                }
                if (null != cancelCallback) {
                    cancelCallback.onCancel(null);
                }
            }
        });
        final PayPsdInputView passwordEdit = payPwdDialog.getPasswordInputView();
        if (passwordEdit != null) {
            // The handler receives the completed digits and drives the server check.
            passwordEdit.setComparePassword("", new PasswordInputHandler(passwordEdit, callback, payPwdDialog, cancelCallback));
        }
        // 点击取消按钮
        payPwdDialog.setOnCancelListener(cancelCallback);

        // 弹框提示框
        if (null != activity && !activity.isFinishing()) {
            // Shown only while the Activity is alive; otherwise the dialog is built but never
            // displayed.
            payPwdDialog.showDialog();
        }
    }

    /**
     * Checks the entered digits with the wallet server. It calls onConfirm only on server success,
     * and keeps, clears or closes the dialog depending on the error returned.
     */
    private class PasswordInputHandler implements PayPsdInputView.OnPasswordInputListener {
        private final PayPsdInputView passwordView;
        private final SoterSignCallback onConfirm;
        private final PayPasswordDialog dialog;
        private final DialogInterface.OnCancelListener onCancel;

        PasswordInputHandler(PayPsdInputView view, SoterSignCallback onConfirm, PayPasswordDialog dialog, DialogInterface.OnCancelListener onCancel) {
            passwordView = view;
            this.onConfirm = onConfirm;
            this.dialog = dialog;
            this.onCancel = onCancel;
        }

        @Override
        public void onPasswordChanged(String psw) {
        }

        @Override
        public void onPasswordComplete(final String psd) {
            // The progress dialog covers the server round trip; both result branches dismiss it.
            showProgress(activity.getString(R.string.loading_waiting));
            final String accid = UserPrefs.getAccount();
            final String token = UserPrefs.getToken();
            // The account and token come from UserPrefs; the callback runs later, when the server
            // answers.
            WalletApi.verifyPayPassword(accid, psd, accid, token, new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    dismissProgress();
                    // Even after server success, empty digits are rejected: the input is cleared
                    // and the user is asked to retry, and onConfirm is not called.
                    if (TextUtils.isEmpty(psd)) {
                        if (passwordView != null) {
                            passwordView.setText("");
                        }
                        ToastUtils.show(activity.getString(R.string.re_enter_your_password));
                        return;
                    }
                    // onConfirm runs before the dialog is dismissed, so it can still read the
                    // dialog it is passed.
                    if (onConfirm != null) {
                        onConfirm.onResult(dialog, psd);
                    }
                    if (dialog != null) {
                        dialog.dismissDialog();
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    dismissProgress();
                    // Error "10202" keeps the dialog open, clears the digits and shows the server
                    // message in the error hint, so the user can retry.
                    if (TextUtils.equals("10202", errorCode)) {
                        if (passwordView != null) {
                            passwordView.setText("");
                        }
                        if (dialog != null) {
                            dialog.setErrorHint(String.format(activity.getString(R.string.password_error_hint), errorMsg));
                        }
                    } else {
                        ToastUtils.show(errorMsg);
                        // Any other error shows a toast, closes the dialog if it is still showing,
                        // and reports a cancel with a null dialog.
                        if (null != activity && !activity.isFinishing() && null != dialog && dialog.isDialogShowing()) {
                            try {
                                dialog.dismissDialog();
                                if (onCancel != null) {
                                    onCancel.onCancel(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onPasswordCancel() {
        }
    }

    /**
     * start auth
     *
     * @param startFrom
     * @param callback
     * @param title
     * @param entity
     */
    private void startAuthentication(final boolean startFrom, SoterProcessCallback<SoterProcessAuthenticationResult> callback, final String title, TripleTask entity) {
        // The progress dialog stays up until the sensor actually starts (onStartAuthentication) or
        // the flow ends.
        showProgress(activity.getString(R.string.loading_waiting));
        String formatString = "start authentication: title: %s";
        String.format(formatString, title);

        // Clears any earlier prompt; the prompt is shown again from onStartAuthentication.
        dismissDialogs();

        if (fingerprintAuth != null) {
            fingerprintAuth = null;
        }

        // A new canceller for each run, stored so stopFingerprintAuth, release and isInProgress
        // act on the current run.
        fingerprintAuth = new SoterFingerprintCanceller();
        // Soter fetches a challenge from FingerprintChallengeProvider, signs it after the finger
        // is accepted, and passes the signature to entity for upload. The final result arrives in
        // callback; the state callback below only drives the dialog.
        SoterWrapperApi.requestAuthorizeAndSign(
            callback,
            new AuthenticationParam.AuthenticationParamBuilder()
                .setScene(1)
                .setContext(activity)
                .setFingerprintCanceller(fingerprintAuth)
                .setIWrapGetChallengeStr(new FingerprintChallengeProvider())
                .setIWrapUploadSignature(entity)
                .setSoterFingerprintStateCallback(new SoterFingerprintStateCallback() {
                    @Override
                    public void onAuthenticationError(int errorTime, CharSequence msg) {
                        String formatString = "onAuthenticationError: %d, %s";
                        String.format(formatString, errorTime, msg);
                        ToastUtils.show(msg);

                        fingerprintAuth = null;
                        dismissDialogs();
                        showPasswordFallback(true);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        String formatString = "onAuthenticationHelp: %d, %s";
                        String.format(formatString, helpCode, helpString);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        showHint(activity.getString(R.string.fingerprint_normal_hint), true);
                    }

                    @Override
                    public void onAuthenticationSucceed() {
                        // The finger is accepted, but the signature still has to be uploaded, so
                        // the hint changes to "verifying" and the dialog stays open until callback
                        // runs.
                        fingerprintAuth = null;
                        showHint(activity.getString(R.string.app_verifying), false);

                    }

                    // The prompt appears only once the sensor is listening, and the progress
                    // indicator is dismissed after it is shown.
                    @Override
                    public void onStartAuthentication() {
                        // 显示指纹弹框
                        showPromptDialog(title, startFrom);
                        //显示在弹框中
                        showHint(activity.getString(R.string.verify_the_existing_fingerprint), false);
                        dismissProgress();
                    }

                    @Override
                    public void onAuthenticationCancelled() {
                        // Clears the canceller so isInProgress reports false after a cancel.
                        fingerprintAuth = null;
                        dismissDialogs();
                    }
                })
                .build()
        );
    }


    /**
     * Stops the current fingerprint run and any other Soter task before the password dialog opens,
     * so the sensor no longer listens behind it.
     */
    private void showPasswordFallback(boolean fpFailed) {
        stopFingerprintAuth();
        // clean fingerprint status
        SoterWrapperApi.tryStopAllSoterTask();

        // fpFailed true adds the "fingerprint failed, use password" message; false leaves the
        // message empty, so showPasswordDialog falls back to its default prompt.
        showPasswordDialog(activity.getString(R.string.i18n_enter_payment_password), fpFailed ? activity.getString(R.string.i18n_fingerprint_verify_failed_use_number_password) : "", new SoterSignCallback() {
            @Override
            public void onResult(PayPasswordDialog mPayPwdDialog, String pwdDigest) {
                // Empty digits clear the input and ask again, without reaching passwordListener.
                if (TextUtils.isEmpty(pwdDigest)) {
                    if (mPayPwdDialog.getPasswordInputView() != null) {
                        mPayPwdDialog.getPasswordInputView().setText("");
                    }
                    ToastUtils.show(activity.getString(R.string.re_enter_your_password));
                    return;
                }
                // Unlike showPasswordInput, the digits go to passwordListener as entered, with no
                // salting or hashing.
                if (passwordListener != null) {
                    passwordListener.onResult(mPayPwdDialog, pwdDigest);
                }
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (passwordListener != null) {
                    passwordListener.onCancel();
                }
            }
        });
    }

    /**
     * Retries a payment with the password. The flag routes a cancel to paymentListener, and the
     * same password-then-key path as enabling leads into a password-backed payment request.
     */
    private void confirmPassword() {
        confirmingPayment = true;
        showPasswordInput(new SoterAuthStarter() {
            @Override
            public void authenticate(final String passwordDigestUsed, boolean success, SoterProcessKeyPreparationResult resultEntity) {
                if (success) {
                    // Built from the earlier fingerprint request plus the salted digest; its
                    // callback reports straight to paymentListener.
                    RemoteFingerprintPayment paymentHandler = new RemoteFingerprintPayment(paymentRequest, passwordDigestUsed, new RemoteFingerprintPayment.FingerprintPayCallback() {
                        @Override
                        public void onResult(boolean success, int errorCode, String errorMsg) {
                            dismissProgress();

                            if (success) {
                                if (paymentListener != null) {
                                    paymentListener.onSuccess();
                                }
                            } else {
                                if (paymentListener != null) {
                                    paymentListener.onError(errorCode, errorMsg);

                                }
                            }
                        }
                    });
                    // Sends the request; the progress dialog from showPasswordInput stays up until
                    // the callback above runs.
                    paymentHandler.execute();

                } else {
                    // Key preparation failed; this is reported as a payment error, using 31 when
                    // no entity is present.
                    dismissProgress();
                    if (paymentListener != null) {
                        if (resultEntity != null) {
                            paymentListener.onError(resultEntity.errCode, ErrorMessages.getMessage(resultEntity.errCode));
                        } else {
                            paymentListener.onError(31, ErrorMessages.getMessage(31));
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks the canceller to stop; the canceller reference itself is cleared only by the state
     * callbacks.
     */
    private void stopFingerprintAuth() {
        if (fingerprintAuth != null) {
            fingerprintAuth.asyncCancelFingerprintAuthentication();
        }
    }

    /**
     * Prompt the user to enable fingerprint payment while using the fingerprint.
     */
    private boolean showOpenPrompt() {
        // 活动是否存在
        boolean isAlive = checkActivityAlive();
        // A finishing Activity also shows a "reopen page" toast from checkActivityAlive.
        if (!isAlive) {
            return false;
        }
        // Set when the user tapped cancel on this prompt before, so the prompt is offered only
        // until it is declined once.
        if (UserPrefs.isFingerprintCloseHint()) {
            return false;
        }
        // 是否支持soter
        if (UserPrefs.isSoterSupported() && !UserPrefs.isFingerprintPaymentSwitch()) {
            // Offered only when Soter support is recorded and the feature is currently off.
            AlertDialog alertDialog = new AlertDialog
                    .Builder(activity)
                    .setTitle(activity.getString(R.string.hint))
                    .setMessage(activity.getString(R.string.open_fingerprint_hint_msg))
                    .setCancelable(true)
                    .setPositiveButton(activity.getString(R.string.app_open), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The prompt only appears while the switch is off, so this normally
                            // evaluates to true and startSwitch runs the enable flow.
                            final boolean enableFinger = !UserPrefs.isFingerprintPaymentSwitch();
                            // startSwitch checks the Activity and fingerprint support again, and
                            // may toast a reason and report onCancel, which is empty here.
                            startSwitch(enableFinger, new SoterSupportCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onSupportChecked(boolean success) {
                                    ToastUtils.show(success ? activity.getString(R.string.i18n_fingerprint_enable_success) : activity.getString(R.string.i18n_fingerprint_disable_success));
                                }

                                @Override
                                public void onError(int errCode, String message) {
                                    ToastUtils.show((enableFinger ? activity.getString(R.string.i18n_fingerprint_enable_failed_prefix) : activity.getString(R.string.i18n_fingerprint_disable_failed_prefix)) + message);
                                }
                            });

                        }
                    })
                    .setNegativeButton(activity.getString(R.string.app_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining suppresses this prompt for good through UserPrefs.
                            UserPrefs.setFingerprintCloseHint(true);
                        }
                    })
                    .show();
            try {
                Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                mAlert.setAccessible(true);
                Object mAlertController = mAlert.get(alertDialog);
                Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
                mMessage.setAccessible(true);
                TextView mMessageView = (TextView) mMessage.get(mAlertController);
                mMessageView.setTextColor(activity.getResources().getColor(R.color._86858a));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.defualt_color));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color._86858a));
            // true means the prompt was shown; every other path returns false.
            return true;
        }
        return false;
    }

    /**
     * 检测是否有指纹功能权限
     *
     * @return
     */
    private boolean checkFingerprintSupport() {
        // Before Android M the fingerprint API is absent, so false is returned without a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 系统版本小于 M
            return false;
        }
        KeyguardManager keyguardManager = BaseApplication.getAppContext().getSystemService(KeyguardManager.class);

        FingerprintManager fingerprintManager = BaseApplication.getAppContext().getSystemService(FingerprintManager.class);

        // The checks run in order: permission, hardware, secure lock screen, enrolled fingers. The
        // first that fails shows its own toast and returns false.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            // 没有指纹权限
            ToastUtils.show(activity.getString(R.string.not_have_fingerprint_permission));
            return false;
        }

        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            // 是否有指纹硬件
            ToastUtils.show(activity.getString(R.string.cellphone_nonsupport_fingerprint_identification));
            return false;
        }

        if (!keyguardManager.isKeyguardSecure()) {
            // 是否有开机密码
            ToastUtils.show(activity.getString(R.string.set_lock_screen_hint));
            return false;
        }

        if (!fingerprintManager.hasEnrolledFingerprints()) {
            // 是否录入指纹过
            ToastUtils.show(activity.getString(R.string.enter_the_fingerprint_hint));
            return false;
        }

        return true;
    }

    /**
     * activity是否还在
     *
     * @return
     */
    private boolean checkActivityAlive() {
        // false when the Activity is missing or finishing; in that case a toast asks the user to
        // reopen the page.
        boolean result = null != activity;
        if (!activity.isFinishing()) {
        } else {
            result = false;
        }
        if (!result) {
            ToastUtils.show(activity.getString(R.string.reopen_the_current_page));
        }
        return result;
    }

    /**
     * Hides the fingerprint prompt and promptDialog if they are showing; it does nothing once the
     * Activity is finishing.
     */
    private void dismissDialogs() {
        if (null != activity && !activity.isFinishing()) {
            if (promptDialog != null && promptDialog.isShowing()) {
                promptDialog.dismiss();
            }
            if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
                fingerprintDialog.dismiss();
            }
        }
    }

    /**
     * Skipped once the Activity is finishing.
     */
    private void dismissProgress() {
        if (null != activity && !activity.isFinishing()) {
            DialogMaker.dismissProgressDialog();
        }
    }

    /**
     * 关闭指纹支付确认
     */
    private void showCloseConfirm() {
        // Confirmation before turning the feature off. Cancel, or dismissal by back or outside
        // tap, reports onCancel to switchListener.
        AlertDialog alertDialog = new AlertDialog
                .Builder(activity)
                .setTitle(activity.getString(R.string.hint))
                .setMessage(activity.getString(R.string.app_confirm_close))
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (switchListener != null) {
                            switchListener.onCancel();
                        }
                    }
                })
                .setPositiveButton(activity.getString(R.string.app_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the server call succeeds, the scene-1 auth key is removed and the
                        // stored switch is set to off, and only then is switchListener told false.
                        // onFailed reports nothing to the listener.
                        WalletApi.receiveCoins(new NimAccountApi.ResultCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                SoterWrapperApi.removeAuthKeyByScene(1);
                                UserPrefs.setFingerprintPaymentSwitch(false);
                                if (switchListener != null) {
                                    switchListener.onSupportChecked(false);
                                }
                            }

                            @Override
                            public void onFailed(String resultCode, String errorMsg) {
                            }
                        });
                    }
                })
                .setNegativeButton(activity.getString(R.string.app_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (switchListener != null) {
                            switchListener.onCancel();
                        }
                    }
                })
                .show();
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(activity.getResources().getColor(R.color._86858a));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.defualt_color));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color._86858a));


    }

    /**
     * Entry point for a payment. If the Activity is gone or the device lacks fingerprint support,
     * the caller gets onCancel and the listeners are not stored.
     */
    protected FingerprintPaymentManager startPayment(boolean newestRedpacket, int paymentType,
                                                     FingerprintPaymentRequestBean entity,
                                                     SoterStateCallback callback,
                                                     SoterSignCancelCallback passwordListener) {

        boolean isAlive = checkActivityAlive();
        if (!isAlive || !checkFingerprintSupport()) {
            if (callback != null) {
                callback.onCancel();
            }
            return this;
        }
        // Listeners are stored before authentication starts, because every callback reads them
        // from these fields.
        this.paymentListener = callback;
        this.passwordListener = passwordListener;
        payWithFingerprint(newestRedpacket, paymentType, entity);
        return this;
    }


    /**
     * @param open     true: +open
     * @param callback
     */
    protected FingerprintPaymentManager startSwitch(boolean open, SoterSupportCallback callback) {

        // Same precondition checks as startPayment; on failure the new callback gets onCancel and
        // switchListener keeps its previous value.
        boolean isAlive = checkActivityAlive();
        if (!isAlive || !checkFingerprintSupport()) {
            if (callback != null) {
                callback.onCancel();
            }
            return this;
        }
        switchListener = callback;
        // true runs the password-then-fingerprint enable flow; false only asks for confirmation
        // before removing the key.
        if (open) {
            openFingerprint();
        } else { // 关闭操作
            showCloseConfirm();
        }
        return this;
    }

    /**
     * Returns the last listener stored by startSwitch, which is null until a switch has passed its
     * checks.
     */
    protected SoterSupportCallback currentSwitchListener() {
        return switchListener;
    }

    // ============== 跟外界交互 ===============
    protected FingerprintPaymentManager attach(Activity activity) {
        // Must be set before checkActivityAlive, which reads the field; a finishing Activity stops
        // setup before the animation and layout load.
        this.activity = activity;
        boolean isAlive = checkActivityAlive();
        if (!isAlive) {
            return this;
        }

        // prepare flash animation in warning
        loadFlashAnimation();
        // prepare for error hint view
        inflateFingerprintLayout();
        // Requests external storage write access from M onward with request code 0; the grant
        // result goes to the Activity.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
        return this;
    }

    /**
     * Stops the sensor and all Soter tasks, then hides the dialogs and the progress indicator; the
     * Activity should call it when it closes.
     */
    protected void release() {
        stopFingerprintAuth();
        SoterWrapperApi.tryStopAllSoterTask();
        dismissDialogs();
        dismissProgress();
    }

    /**
     * Public entry point. Each call forwards to the one manager created and attached in the
     * constructor, and most calls return the Builder for chaining.
     */
    public static class Builder {
        FingerprintPaymentManager manager;

        public Builder(Activity activity) {
            manager = new FingerprintPaymentManager();
            manager.attach(activity);
        }

        /**
         * @return true, 如果弹出了开启指纹支付的提示框, 否则false.
         */
        public boolean isFingerprintAvailable() {
            // true only when the enable prompt was actually shown, not merely when fingerprint
            // hardware exists.
            return manager.showOpenPrompt();
        }

        public Builder payWith(boolean newestRedpacket, int paymentType,
                               FingerprintPaymentRequestBean entity,
                               SoterStateCallback stateCallback,
                               SoterSignCancelCallback passwordListener) {
            manager.startPayment(newestRedpacket, paymentType, entity, stateCallback, passwordListener);
            return this;
        }

        /**
         * @param callback
         * @param openFpPayment true: +open.
         */
        public Builder switchFingerprint(SoterSupportCallback callback, boolean openFpPayment) {
            manager.startSwitch(openFpPayment, callback);
            return this;
        }

        /**
         * Whether a fingerprint authentication is running (started and not yet ended).
         */
        public boolean isInProgress() {
            // Relies on the state callbacks clearing fingerprintAuth when a run ends.
            return manager.fingerprintAuth != null;
        }

        /**
         * 返回当前的操作回调
         */
        public SoterSupportCallback getSwitchListener() {
            return manager.currentSwitchListener();
        }

        /**
         * Must call it when activity closes.
         */
        public Builder release() {
            manager.release();
            return this;
        }
    }
}
