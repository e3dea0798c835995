package com.lorneno.talk.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Pay password input: digits shown as dots. When the last digit is typed the password is
 * reported as finished, or as different when a compare password is set and does not match.
 */
public class PayPsdInputView extends PasswordInputView {

    /** Each caller overrides the events it wants; every event is sent under each of its names. */
    public interface OnPasswordInputListener {
        default void onInputChanged(String password) {
        }

        default void onPasswordChanged(String password) {
        }

        default void onInputFinished(String password) {
        }

        default void onInputComplete(String password) {
        }

        default void onPasswordComplete(String password) {
        }

        default void onPasswordDifferent(String password) {
        }

        default void onInputCleared() {
        }

        default void onCancel() {
        }

        default void onPasswordCancel() {
        }
    }

    private String comparePassword = "";
    private OnPasswordInputListener listener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public String getPasswordString() {
        return getText() == null ? "" : getText().toString();
    }

    /** An empty compare password accepts any complete entry. */
    public void setComparePassword(String comparePassword, OnPasswordInputListener listener) {
        this.comparePassword = comparePassword == null ? "" : comparePassword;
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener == null) {
            return;
        }
        String password = text == null ? "" : text.toString();
        if (password.isEmpty()) {
            listener.onInputCleared();
            return;
        }
        listener.onInputChanged(password);
        listener.onPasswordChanged(password);
        if (password.length() == getMaxLength()) {
            if (comparePassword.isEmpty() || comparePassword.equals(password)) {
                listener.onInputFinished(password);
                listener.onInputComplete(password);
                listener.onPasswordComplete(password);
            } else {
                listener.onPasswordDifferent(password);
            }
        }
    }
}
