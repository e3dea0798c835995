/*
 * Brings up or dismisses the soft keyboard for a given EditText through the system input method
 * service; both calls quietly do nothing if that service is unavailable.
 */
package com.lorneno.common.commonutils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
    public static void showKeyboard(EditText editText) {
        // Focus is taken first because the input method attaches to the focused view, so showing
        // it for an unfocused field may have no effect.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by the field's window token, so it acts on whatever window the field is
            // attached to.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
