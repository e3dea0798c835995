/*
 * Keeps the text grouped by rewriting it after every edit: the watcher strips everything that is
 * not a digit and rebuilds groups of four.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Bank card number input: digits only, shown in groups of four separated by spaces
 * ("6222 0212 3456"). Readers strip the spaces.
 */
public class BankEditText extends AppCompatEditText {

    public BankEditText(Context context) {
        this(context, null);
    }

    public BankEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public BankEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digits and the space are the only characters accepted.
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = format(s.toString());
                // Replacing the text fires afterTextChanged again, but the second time format
                // returns identical text, so the check stops the loop.
                if (!formatted.contentEquals(s)) {
                    s.replace(0, s.length(), formatted);
                }
            }
        });
    }

    /**
     * Example: "12345678" gives "1234 5678", and "1234 56" gives "1234 56" again; empty input
     * gives "".
     */
    static String format(String raw) {
        String digits = raw.replaceAll("\\D", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before every fourth digit except the first, so "123456789" gives "1234
            // 5678 9".
            if (i > 0 && i % 4 == 0) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
