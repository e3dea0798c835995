/*
 * The dialog, its message view and its owning context sit in three static fields that only the
 * main thread touches. Both show and dismiss repost themselves there first. dismissProgressDialog
 * clears all three, so the next show builds a new dialog for whatever context it is given.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one progress dialog of the app: a spinner with an optional message. Showing it again while it
 * is up only changes the message (and cancelable flag) when the context is the same; another context
 * replaces it. Calls from other threads are moved to the main thread.
 */
public class DialogMaker {
    /**
     * Non-null only while a dialog exists; dismiss resets it along with messageView and
     * dialogContext.
     */
    private static Dialog progressDialog;
    private static TextView messageView;
    /**
     * The context the current dialog was built with, compared by identity on each show.
     */
    private static Context dialogContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showProgressDialog(Context context, String message) {
        // Both short forms default to cancelable.
        showProgressDialog(context, message, true);
    }

    public static void showProgressDialog(Context context, int messageId) {
        showProgressDialog(context, messageId, true);
    }

    public static void showProgressDialog(Context context, int messageId, boolean cancelable) {
        // A null context is ignored here too, since the string lookup needs it.
        if (context != null) showProgressDialog(context, context.getString(messageId), cancelable);
    }

    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        // A null or finishing activity gets no dialog; the call returns quietly.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted call repeats every check on the main thread, including whether the
            // activity is finishing.
            MAIN.post(() -> showProgressDialog(context, message, cancelable));
            return;
        }
        // A call from a different context first tears down the old dialog, so the spinner is never
        // left on another screen's window.
        if (progressDialog != null && dialogContext != context) {
            dismissProgressDialog();
        }
        if (progressDialog == null) {
            LinearLayout layout = new LinearLayout(context);
            // 16 dp in pixels; at density 3 that is 48 px.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            layout.setGravity(android.view.Gravity.CENTER_VERTICAL);
            layout.addView(new ProgressBar(context));
            messageView = new TextView(context);
            messageView.setPadding(pad, 0, 0, 0);
            layout.addView(messageView);
            progressDialog = new Dialog(context);
            dialogContext = context;
            progressDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(layout);
        }
        messageView.setText(message);
        // An empty or null message hides the text, leaving only the spinner.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        progressDialog.setCancelable(cancelable);
        // A tap outside never cancels it, even when cancelable; that flag governs the back key.
        progressDialog.setCanceledOnTouchOutside(false);
        // Repeated calls only update the text and flags on a dialog already showing.
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(DialogMaker::dismissProgressDialog);
            return;
        }
        // The fields are cleared before dismiss, so state is reset even if dismiss throws.
        Dialog dialog = progressDialog;
        progressDialog = null;
        messageView = null;
        dialogContext = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // the window of a destroyed activity is already gone
            }
        }
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
