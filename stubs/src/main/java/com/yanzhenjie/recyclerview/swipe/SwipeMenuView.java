// Replacement for SwipeRecyclerView 1.x (its served AAR needs the pre-AndroidX support library): a row
// of menu buttons behind a swipeable item.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SwipeMenuView extends LinearLayout {
    public SwipeMenuView(Context context) {
        super(context);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
