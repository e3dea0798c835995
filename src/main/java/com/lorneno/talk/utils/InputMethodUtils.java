/*
 * Shows or hides the keyboard for one EditText; showSoftInput and hideSoftInput only call
 * showKeyboard and hideKeyboard.
 */
package com.lorneno.talk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtils {
    public static void showKeyboard(EditText editText, Activity activity) {
        // The field is made focusable and focused first because the input method shows the
        // keyboard only for the view that has focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(EditText editText, Activity activity) {
        showKeyboard(editText, activity);
    }

    public static void hideKeyboard(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding needs only the field's window token, not its focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(EditText editText, Activity activity) {
        hideKeyboard(editText, activity);
    }
}
