/*
 * Wraps a digit-only code field: the constructor fixes numeric input and a Done action, and both
 * the editor action and a hardware Enter key go to notifyEnter, which reports the current code and
 * whether its length equals the field's max length. Every text change is reported through
 * passwordChange, then through passwordComplete when the length reaches the max length. With no
 * listener set, nothing is reported.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

/**
 * Verification code input: one digit per cell, shown as typed. Reports each change, the
 * complete code, and the enter key with whether the code is complete.
 */
public class PasswordView extends PasswordInputView {

    public interface PasswordListener {
        void passwordChange(String changeText);

        void passwordComplete(String password);

        void keyEnterPress(String password, boolean isComplete);
    }

    private PasswordListener passwordListener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPwdStyle(PWD_STYLE_TEXT);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The lambda ignores actionId, so any editor action reaches notifyEnter, and returning
        // true consumes it.
        setOnEditorActionListener((v, actionId, event) -> {
            notifyEnter();
            return true;
        });
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    /**
     * A null text becomes an empty string, so listeners are never handed null.
     */
    private String code() {
        return getText() == null ? "" : getText().toString();
    }

    private void notifyEnter() {
        if (passwordListener != null) {
            // With max length 6, "1234" reports false and "123456" reports true.
            passwordListener.keyEnterPress(code(), code().length() == getMaxLength());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter is consumed here and never reaches the base view.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            notifyEnter();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (passwordListener == null) {
            return;
        }
        String code = text == null ? "" : text.toString();
        passwordListener.passwordChange(code);
        // The check runs on every change, so passwordComplete can fire more than once if the
        // full-length text changes again.
        if (code.length() == getMaxLength()) {
            passwordListener.passwordComplete(code);
        }
    }
}
