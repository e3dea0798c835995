package com.lorneno.talk.ui.friendscircle.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Makes a tap anywhere on a RecyclerView, on an item or between items, a click of the whole list.
 * The touch stream still reaches the items.
 */
public final class RecyclerClickHelper {
    private RecyclerClickHelper() {
    }

    public static void setRecyclerClickListener(RecyclerView recyclerView, View.OnClickListener listener) {
        GestureDetectorCompat detector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                listener.onClick(recyclerView);
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }
}
