/*
 * Keeps one shared, stateless instance whose methods build an AppCompat alert dialog on the given
 * activity and show it at once. Each method returns the dialog already on screen, or null when the
 * activity is null or finishing, so callers must check the result before using it. The two-button
 * variants all route through showConfirm, and showConfirmDialog then recolours its buttons.
 */
package com.lorneno.talk.widget;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Builds and shows the app's plain alert dialogs: a message with one button, or a confirmation
 * with a negative (left) and a positive (right) button. A null listener just closes the dialog.
 */
public class DialogBuilder {
    private static final DialogBuilder INSTANCE = new DialogBuilder();

    public static DialogBuilder getInstance() {
        return INSTANCE;
    }

    private DialogBuilder() {
    }

    /**
     * Every show method starts with this check, because a dialog needs an activity window that is
     * still live.
     */
    private static boolean usable(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public AlertDialog showMessage(Activity activity, String title, String message, String buttonText) {
        if (!usable(activity)) {
            return null;
        }
        // show() both creates and displays the dialog, so the dialog returned here is already
        // visible.
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText, null).show();
    }

    public AlertDialog showConfirm(Activity activity, String title, String message,
                                   String negativeText, DialogInterface.OnClickListener negative,
                                   String positiveText, DialogInterface.OnClickListener positive) {
        if (!usable(activity)) {
            return null;
        }
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, negative)
                .setPositiveButton(positiveText, positive).show();
    }

    public AlertDialog showTwoButtonDialog(Activity activity, String title, String message,
                                           String negativeText, DialogInterface.OnClickListener negative,
                                           String positiveText, DialogInterface.OnClickListener positive) {
        // Behaves exactly like showConfirm and only forwards to it under another name.
        return showConfirm(activity, title, message, negativeText, negative, positiveText, positive);
    }

    /** As showConfirm, with the buttons' text colours given as colour resources. */
    public AlertDialog showConfirmDialog(Activity activity, String title, String message,
                                         String negativeText, int negativeColorRes, DialogInterface.OnClickListener negative,
                                         String positiveText, int positiveColorRes, DialogInterface.OnClickListener positive) {
        // getButton only returns the buttons once the dialog has been shown, which showConfirm has
        // already done. The colours are resource ids, resolved against the activity.
        AlertDialog dialog = showConfirm(activity, title, message, negativeText, negative, positiveText, positive);
        // When showConfirm returned null, no recolouring happens and the null is passed straight
        // back.
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, negativeColorRes));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, positiveColorRes));
        }
        return dialog;
    }
}
