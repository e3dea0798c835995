package com.lorneno.talk.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Resend countdown on a "get code" button: while running the view is disabled and shows the
 * seconds left; at the end, or on reset, it shows its own text again and is enabled.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;
    private final CharSequence mText;
    private final Activity mActivity;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mText = textView.getText();
        this.mActivity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mActivity.isFinishing()) {
            cancel();
            return;
        }
        mTextView.setEnabled(false);
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        reset();
    }

    public void reset() {
        cancel();
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}
