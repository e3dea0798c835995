package com.fenretix.sdk.wepay.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.fenretix.utils.function.Consumer;

/**
 * A message with one or two actions: the first (may be empty, then left out) only closes it, the
 * second closes it and runs the confirm listener.
 */
public class Alert2ChooseDialog {

    private Consumer<Alert2ChooseDialog> onConfirm;

    public Alert2ChooseDialog setOnConfirmClickListener(Consumer<Alert2ChooseDialog> listener) {
        this.onConfirm = listener;
        return this;
    }

    public void showMessage(Activity activity, CharSequence message, String firstAction, String secondAction) {
        if (activity == null || activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(secondAction, (d, which) -> {
                    d.dismiss();
                    if (onConfirm != null) onConfirm.accept(this);
                });
        if (!TextUtils.isEmpty(firstAction)) {
            builder.setNegativeButton(firstAction, (d, which) -> d.dismiss());
        }
        builder.show();
    }
}
