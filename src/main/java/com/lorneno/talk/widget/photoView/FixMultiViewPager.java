package com.lorneno.talk.widget.photoView;

import android.content.Context;
import android.util.AttributeSet;

import com.lorneno.talk.widget.ViewPagerFixed;

/**
 * Pager of the photo viewer; drops the pointer errors that zoom gestures cause (ViewPagerFixed).
 */
public class FixMultiViewPager extends ViewPagerFixed {

    public FixMultiViewPager(Context context) {
        super(context);
    }

    public FixMultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
