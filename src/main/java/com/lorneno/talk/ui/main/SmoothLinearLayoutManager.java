package com.lorneno.talk.ui.main;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.widget.CustomLinearLayoutManager;

public class SmoothLinearLayoutManager extends CustomLinearLayoutManager {

    public SmoothLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * The method forward to the superclass method
     *
     * @param context
     * @param orientation
     * @param reverseLayout
     */
    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     *  Need to override the method as the actual scrolling logic
     *
     * @param recyclerView
     * @param state
     * @param position
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            /**
             * Implement the method to control the dynamic of your progress
             * @param displayMetrics
             * @return
             */
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 0.2f;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return SmoothLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
