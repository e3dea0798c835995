/*
 * Turns touches on a RecyclerView into item click and long-click callbacks that subclasses
 * implement. Every event is fed to a GestureDetectorCompat while onInterceptTouchEvent returns
 * false, so the list and its children still get the touches. The detector's tap and long-press
 * callbacks find the child under the touch point and pass its ViewHolder on.
 */
package com.lorneno.talk.ui.friendscircle.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView recyclerView;
    private GestureDetectorCompat mGestureDetector;


    /**
     * The view is kept to map touch coordinates to children; the listener still has to be added
     * with addOnItemTouchListener.
     */
    public RecyclerViewItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        mGestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        mGestureDetector.onTouchEvent(motionEvent);

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            // A touch over empty space, between items or below the last one, finds no child and is
            // ignored.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                onItemLongClick(holder);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Fires as the finger lifts, without waiting for the double-tap timeout; a press that
            // already triggered onLongPress does not also produce a click.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                onItemClick(holder);
            }
            // Always reports the tap as consumed to the detector, even when no child was under it.
            return true;
        }
    }


    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);

}
