/*
 * Adds no behaviour to AppCompatEditText. The two constructors cover creation in code and
 * inflation from XML layouts.
 */
package com.fenretix.sdk.wepay.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A text field of the SDK's forms. */
public class ClearEditTextView extends AppCompatEditText {

    public ClearEditTextView(Context context) {
        super(context);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
