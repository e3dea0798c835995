/*
 * Watches vertical drags on a list and stretches a header image by changing its layout height.
 * Touch handling records a start point and enters a pulling state once the list is at its top and
 * the finger moves down. On release it resets the height and decides whether to call the listener,
 * and onFinish lets the caller reset the picture when its reload ends. The image and listener come
 * from chained setters; nothing happens until an image is set and the feature is enabled.
 */
package com.lorneno.talk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List whose header picture stretches when the list, already at its top, is pulled down.
 * Letting go restores the picture and, if it was pulled far enough (a quarter of its height),
 * asks the listener to reload.
 */
public class DownZoomRecyclerView extends RecyclerView {

    public interface RenovateListener {
        void onRenovate();
    }

    private ImageView mImageView;
    private RenovateListener mRenovateListener;
    private boolean bEnable = true;
    private int originalHeight;
    private float downY;
    private boolean pulling;

    public DownZoomRecyclerView(Context context) {
        super(context);
    }

    public DownZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownZoomRecyclerView setbEnable(boolean enable) {
        bEnable = enable;
        return this;
    }

    public DownZoomRecyclerView setmImageView(ImageView imageView) {
        mImageView = imageView;
        originalHeight = 0;
        return this;
    }

    public DownZoomRecyclerView setmRenovateListener(RenovateListener listener) {
        mRenovateListener = listener;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!bEnable || mImageView == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the list can still scroll up or the finger moves up, and no pull is in
                // progress, the start point follows the finger. A pull is therefore measured from
                // where the list reached its top, and the picture starts stretching from zero.
                float dy = e.getY() - downY;
                if (canScrollVertically(-1) || dy <= 0) {
                    if (!pulling) {
                        downY = e.getY();
                        break;
                    }
                }
                // The height is taken on the first pull rather than when the image is set, because
                // the image may not be laid out yet; setmImageView clears it so that a new image
                // is measured afresh.
                if (originalHeight == 0) {
                    originalHeight = mImageView.getHeight();
                }
                if (originalHeight > 0) {
                    pulling = true;
                    // The picture stretches by half the drag: an original height of 400 and a drag
                    // of 300 give 550. Dragging back above the start keeps it at 400. Returning
                    // true stops the list from scrolling.
                    setImageHeight(originalHeight + (int) Math.max(0, dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Far enough means more than a quarter over the original: with 400, a height
                    // of 550 is 150 over, which beats 100. A cancelled gesture restores the height
                    // but never triggers a reload.
                    boolean far = mImageView.getLayoutParams().height - originalHeight > originalHeight / 4;
                    setImageHeight(originalHeight);
                    if (far && mRenovateListener != null && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        mRenovateListener.onRenovate();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /** Loading has finished: a stretched header picture goes back to its height. */
    public void onFinish() {
        pulling = false;
        // Does nothing before a first pull has recorded the original height.
        if (mImageView != null && originalHeight > 0) {
            setImageHeight(originalHeight);
        }
    }

    private void setImageHeight(int height) {
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        lp.height = height;
        mImageView.setLayoutParams(lp);
    }
}
