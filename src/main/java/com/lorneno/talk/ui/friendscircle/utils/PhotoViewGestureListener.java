/*
 * Handles double taps and confirmed single taps for a PhotoView, which setPhotoView can swap. A
 * double tap toggles between the maximum and minimum scale around the touch point. A single tap
 * inside the displayed image reports a position relative to that image, and other taps go to the
 * view-tap listener.
 */
package com.lorneno.talk.ui.friendscircle.utils;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewGestureListener implements GestureDetector.OnDoubleTapListener {

    private PhotoView photoView;

    public PhotoViewGestureListener(PhotoView mPhotoView) {
        setPhotoView(mPhotoView);
    }

    /**
     * Returns this so the call can be chained; with a null view, every callback returns false.
     */
    public  PhotoViewGestureListener setPhotoView(PhotoView mPhotoView) {
        this.photoView = mPhotoView;
        return this;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (null == photoView) {
            return false;
        }
        try {
            float scale = photoView.getScale();
            float x = ev.getX();
            float y = ev.getY();
            // Any scale below the maximum, e.g. 2.0 against a maximum of 3.0, jumps straight to
            // 3.0; only at 3.0 or above does it drop back to the minimum.
            if (scale < photoView.getMaximumScale()) {
                photoView.setScale(photoView.getMaximumScale(), x, y, true);
            } else {
                photoView.setScale(photoView.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        // The double tap counts as handled even when setScale threw and the exception was
        // swallowed.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        if (null == photoView) {
            return false;
        }
        if (null != photoView.getOnPhotoTapListener()) {
            final RectF displayRect = photoView.getDisplayRect();
            if (null != displayRect) {
                final float x = ev.getX(), y = ev.getY();
                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    // Example: left 100, width 400 and a tap at x 300 give (300 - 100) / 400 =
                    // 0.5, the horizontal middle of the image.
                    float xResult = (x - displayRect.left)
                            / displayRect.width();
                    float yResult = (y - displayRect.top)
                            / displayRect.height();
                    photoView.getOnPhotoTapListener().onPhotoTap(photoView,
                            xResult, yResult);
                    return true;
                }
            }
        }
        // Reached for taps outside the image or when no photo-tap listener is set; the tap is
        // still reported as unhandled.
        if (null != photoView.getOnViewTapListener()) {
            photoView.getOnViewTapListener().onViewTap(photoView,
                    ev.getX(), ev.getY());
        }
        return false;
    }
}
