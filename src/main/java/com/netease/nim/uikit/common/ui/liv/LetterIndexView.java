package com.netease.nim.uikit.common.ui.liv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The letter index strip of a contact list. */
public class LetterIndexView extends View {

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
