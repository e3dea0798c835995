/*
 * Badge text view that styles itself in code with a solid rounded background in a fixed color,
 * white centered text and side padding, so a layout can use it without any style attributes.
 */
package com.lorneno.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread badge: white text on a red rounded background.
 */
public class MsgView extends AppCompatTextView {

    public MsgView(Context context) {
        // Chains to the two-argument constructor so both ways of creating the view get the same
        // styling.
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#f23030"));
        // A 9 dp corner radius converted to pixels by screen density; at density 2 it is 18 px.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics()));
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4 dp of padding truncated to whole pixels; at density 1.5 that is 6 px. Top and bottom
        // stay 0, so the height follows the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
    }
}
