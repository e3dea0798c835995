package com.lorneno.talk.ui.friendscircle.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.lorneno.talk.R;

/**
 * Makes a tap on a RecyclerView's empty space, between or beside its items, a click of the whole list; a tap on an
 * item is left to the item's own click. The touch stream still reaches the items.
 */
public final class RecyclerClickHelper {
    private RecyclerClickHelper() {
    }

    /** Sets the list's click; a later call replaces the earlier one. */
    public static void setRecyclerClickListener(RecyclerView recyclerView, View.OnClickListener listener) {
        GestureDetectorCompat detector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (recyclerView.findChildViewUnder(e.getX(), e.getY()) == null) listener.onClick(recyclerView);
                return true;
            }
        });
        RecyclerView.OnItemTouchListener touch = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        };
        // A list bound again keeps one listener: the one set last, kept in the list's tag.
        Object earlier = recyclerView.getTag(R.id.recycler_click_listener);
        if (earlier != null) recyclerView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) earlier);
        recyclerView.setTag(R.id.recycler_click_listener, touch);
        recyclerView.addOnItemTouchListener(touch);
    }
}
