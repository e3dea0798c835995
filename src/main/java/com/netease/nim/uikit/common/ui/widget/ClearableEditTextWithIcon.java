/*
 * An AppCompatEditText under its own name; only the XML inflation constructor exists, so it is
 * built from layouts.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearableEditTextWithIcon extends AppCompatEditText {

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
