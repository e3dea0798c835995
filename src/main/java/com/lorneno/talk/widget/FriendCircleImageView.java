package com.lorneno.talk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture cell of a post. With auto height it keeps the picture's own aspect ratio (given by
 * setmWidth/setmHeight, at most twice as tall as wide); otherwise it is square.
 */
public class FriendCircleImageView extends AppCompatImageView {
    private int mWidth = 1;
    private int mHeight = 1;
    private boolean bAutoHeight;

    public FriendCircleImageView(Context context) {
        super(context);
    }

    public FriendCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendCircleImageView setmWidth(int width) {
        mWidth = Math.max(1, width);
        requestLayout();
        return this;
    }

    public FriendCircleImageView setmHeight(int height) {
        mHeight = Math.max(1, height);
        requestLayout();
        return this;
    }

    public FriendCircleImageView setbAutoHeight(boolean autoHeight) {
        bAutoHeight = autoHeight;
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = bAutoHeight ? (int) Math.min(2L * width, (long) width * mHeight / mWidth) : width;
        setMeasuredDimension(width, height);
    }
}
