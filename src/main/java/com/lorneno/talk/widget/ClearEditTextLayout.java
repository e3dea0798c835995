/*
 * Creates its ClearEditText in code: single-line, without a background of its own, and stretched
 * by weight across the row. Callers reach the field only through the three forwarding methods.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorneno.talk.R;

/**
 * A row holding one ClearEditText; its text, hint and watchers are the inner field's.
 */
public class ClearEditTextLayout extends LinearLayout {
    private final ClearEditText editText;

    public ClearEditTextLayout(Context context) {
        this(context, null);
    }

    public ClearEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new ClearEditText(context);
        // The fixed id ed_code lets the inner field be found by that id.
        editText.setId(R.id.ed_code);
        editText.setSingleLine();
        editText.setBackground(null);
        // A width of 0 with weight 1 gives the field all the leftover width of the row.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public String getText() {
        // Null text is returned as "", so callers never get null.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setmTextHint(String hint) {
        editText.setHint(hint);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }
}
