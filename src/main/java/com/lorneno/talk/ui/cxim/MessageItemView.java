package com.lorneno.talk.ui.cxim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of every conversation row (send, receive and notification containers): a vertical
 * LinearLayout holding the time label and the content the row's holder inflates.
 */
public class MessageItemView extends LinearLayout {
    public MessageItemView(Context context) {
        super(context);
    }

    public MessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
