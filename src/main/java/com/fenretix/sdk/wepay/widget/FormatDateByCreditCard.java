package com.fenretix.sdk.wepay.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input of a credit card's expiry date as MM/YY: digits only, at most five characters, the slash
 * added when the third character is typed (and the cursor put after it).
 */
public class FormatDateByCreditCard implements InputFilter {

    private final ClearEditTextView editText;

    public FormatDateByCreditCard(ClearEditTextView editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder out = new StringBuilder();
        int kept = dest.length() - (dend - dstart);
        for (int i = start; i < end && kept + out.length() < 5; i++) {
            char c = source.charAt(i);
            if (!Character.isDigit(c)) continue;
            if (dstart + out.length() == 2 && kept + out.length() < 4) out.append('/');
            out.append(c);
        }
        if (out.indexOf("/") >= 0) editText.post(() -> editText.setSelection(editText.length()));
        return out;
    }
}
