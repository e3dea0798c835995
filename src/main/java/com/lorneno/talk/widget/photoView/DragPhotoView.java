/*
 * Adds nothing to PhotoView. Both constructors pass straight through, so zoom and pan behavior is
 * PhotoView's own.
 */
package com.lorneno.talk.widget.photoView;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * Zoomable picture page of the photo viewer.
 */
public class DragPhotoView extends PhotoView {

    public DragPhotoView(Context context) {
        super(context);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
