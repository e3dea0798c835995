/*
 * Shows a modal dialog with a face-scan result label and hint and two buttons, retry and cancel.
 * The texts are given to the constructor and set in onCreate, where the buttons are also found.
 * onStart makes the dialog impossible to dismiss by back or an outside touch and attaches the
 * restricted click listener, and onStop detaches it. A tap passes the dialog to the matching
 * callback and then dismisses it.
 */
package com.fenretix.sdk.wepay.features.payment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Consumer;

public class ScanFacePaymentResultDialog extends AlertDialog implements ViewX.OnClickRestrictedListener {
    private final String mLabel;
    private final String mHint;
    private final Consumer<AlertDialog> onRetryCallback;
    private final Consumer<AlertDialog> onCancelCallback;
    private TextView mFaceResultRetryBtn;
    private TextView mFaceResultCancelBtn;

    public ScanFacePaymentResultDialog(Context context, String label, String hint, Consumer<AlertDialog> onRetryCallback, Consumer<AlertDialog> onCancelCallback) {
        super(context);
        this.onRetryCallback = onRetryCallback;
        this.onCancelCallback = onCancelCallback;
        mLabel = label;
        mHint = hint;
    }

    @Override
    public void onClickRestricted(View view) {
        if (mFaceResultRetryBtn == view) {
            // A null callback is skipped, but the dialog still closes.
            ObjectX.safeRun(onRetryCallback, callback -> { callback.accept(this); });
        } else if (mFaceResultCancelBtn == view) {
            ObjectX.safeRun(onCancelCallback, callback -> { callback.accept(this); });
        }
        // Every handled tap closes the dialog, whichever button was pressed.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wbx_sdk_dialog_face_result);

        ((TextView) findViewById(R.id.dialog_face_result_msg)).setText(mLabel);
        ((TextView) findViewById(R.id.dialog_face_result_msg2)).setText(mHint);
        mFaceResultRetryBtn = findViewById(R.id.dialog_face_result_retry);
        mFaceResultCancelBtn = findViewById(R.id.dialog_face_result_cancel);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With both cancel paths turned off, the two buttons are the only way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ViewX.setOnClickRestrictedListener(this, mFaceResultRetryBtn, mFaceResultCancelBtn);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching here pairs with attaching in onStart, so the buttons respond only while the
        // dialog is started.
        ViewX.setOnClickRestrictedListener(null, mFaceResultRetryBtn, mFaceResultCancelBtn);
    }
}
