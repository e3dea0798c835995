/*
 * Wraps a bottom-styled Dialog that shows a title, an amount, a password input, a close button and
 * an error hint line. The constructor inflates the layout, looks up all five views, centres the
 * window at a width derived from the screen width, and fills in the title and amount, so the view
 * fields are set before any other method runs. Callers get the views through the getters to attach
 * their own input handling, then call show, which opens the dialog and raises the soft keyboard on
 * the input after a delay. dismiss, clearPassword and showError act on the same dialog afterwards.
 */
package com.lorneno.talk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.utils.BaseUtil;

import screen.ScreenUtil;

public class PayPasswordDialog {
    private Dialog dialog;
    private View contentView;

    /**
     * Package-private, so code in this package can read these views directly as well as through
     * the getters.
     */
    PayPsdInputView passwordInput;
    ImageButton closeButton;
    TextView titleView;
    TextView crashNumberView;
    TextView errorHintView;

    public PayPasswordDialog(Context context, String title, String money) {
        dialog = new Dialog(context, R.style.bottomDialogStyle);
        contentView = View.inflate(context, R.layout.layout_password_popupwindow, null);
        dialog.setContentView(contentView);

        closeButton = contentView.findViewById(R.id.imb_close);
        passwordInput = contentView.findViewById(R.id.edt_password);
        titleView = contentView.findViewById(R.id.red_title);
        crashNumberView = contentView.findViewById(R.id.txt_crash_number);
        errorHintView = contentView.findViewById(R.id.txt_error_hint);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the screen width less 314 of dp2px's design px, so 71% of the screen.
        lp.width = (int) (ScreenUtil.getInstance(context).getScreenWidth() - BaseUtil.dp2px(314, context));
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        titleView.setText(title);
        crashNumberView.setText(money);

        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Touching outside the window does not cancel the dialog; it closes through the close
        // button, the back key or dismiss.
        dialog.setCanceledOnTouchOutside(false);
    }


    public void clearPassword() {
        if (passwordInput == null || passwordInput == null) {
            return;
        }
        // Views are changed on the UI thread, so a call from another thread is posted to the main
        // looper taken from the application instance and clears the input later rather than before
        // this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            passwordInput.setText("");
        } else {
            new Handler(AppApplication.getInstance().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    passwordInput.setText("");
                }
            });
        }
    }

    /**
     * Dismisses only while showing, so repeated calls, or calls before show, do nothing.
     */
    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public PayPsdInputView getPasswordInputView() {
        return passwordInput;
    }

    public ImageButton getCloseView() {
        return closeButton;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Returns the amount view that the constructor filled with money.
     */
    public TextView getSubtitleView() {
        return crashNumberView;
    }

    public boolean isShowing() {
        if (null != dialog) {
            return dialog.isShowing();
        }
        return false;
    }

    public void showError(String err) {
        if (errorHintView != null)
            errorHintView.setText(err);

    }

    public void show() {
        // A second show while the dialog is visible returns early, so no second keyboard task is
        // posted.
        if (isShowing()) {
            return;
        }
        if (null != dialog) {
            dialog.show();

            if (passwordInput != null) {
                // The no-argument Handler binds to the calling thread's looper, so show must run
                // on a thread with a looper, normally the UI thread. The 200 ms delay lets the
                // newly shown window exist before focus is requested and the keyboard is asked for
                // implicitly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) passwordInput.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        passwordInput.setFocusable(true);
                        passwordInput.setFocusableInTouchMode(true);
                        passwordInput.requestFocus();
                        inputManager.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 200);
            }
        }
    }

    /**
     * Each setter forwards to the wrapped dialog, where it replaces any earlier listener of the
     * same kind.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener mOnCancelListener) {
        if (null != dialog) {
            dialog.setOnCancelListener(mOnCancelListener);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener mOnDismissListener) {
        if (null != dialog) {
            dialog.setOnDismissListener(mOnDismissListener);
        }
    }

    public void setOnShowListener(DialogInterface.OnShowListener mOnShowListener) {
        if (null != dialog) {
            dialog.setOnShowListener(mOnShowListener);
        }
    }

    // The same members under the other names that callers use.
    public PayPsdInputView getPsdInputView() {
        return getPasswordInputView();
    }

    public void dismissDialog() {
        dismiss();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    public void showDialog() {
        show();
    }

    public void setErrorHint(String err) {
        showError(err);
    }
}
