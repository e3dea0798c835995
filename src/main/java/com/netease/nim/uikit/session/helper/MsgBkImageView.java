package com.netease.nim.uikit.session.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The chat background picture behind a conversation's message list. */
public class MsgBkImageView extends AppCompatImageView {

    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
