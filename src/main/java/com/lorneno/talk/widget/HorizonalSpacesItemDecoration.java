package com.lorneno.talk.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given dp between the items of a horizontal list (none after the last).
 */
public class HorizonalSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HorizonalSpacesItemDecoration(int spaceDp, Activity activity) {
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp,
                activity.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.right = position < count - 1 ? space : 0;
    }
}
