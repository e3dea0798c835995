/*
 * Centres its text both ways at construction. The only constructor takes attributes, which is how
 * layout inflation creates views.
 */
package com.fenretix.sdk.wepay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** Shown in place of an empty list. */
public class PlaceholderView extends AppCompatTextView {

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
