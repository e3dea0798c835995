// Replacement for SwipeRecyclerView 1.x (its served AAR needs the pre-AndroidX support library): an item
// whose content slides sideways to uncover its menus (the first SwipeMenuView child on the left, the
// second on the right); let go, it settles open or closed, whichever is nearer.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout {
    private final int touchSlop;
    private View content;
    private SwipeMenuView leftMenu, rightMenu;
    private float downX, downY, startTranslation;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof SwipeMenuView)) {
                if (content == null) content = child;
            } else if (leftMenu == null) leftMenu = (SwipeMenuView) child;
            else rightMenu = (SwipeMenuView) child;
        }
        if (content != null) content.bringToFront();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        if (leftMenu != null) leftMenu.layout(0, leftMenu.getTop(), leftMenu.getMeasuredWidth(), leftMenu.getBottom());
        if (rightMenu != null) rightMenu.layout(width - rightMenu.getMeasuredWidth(), rightMenu.getTop(), width, rightMenu.getBottom());
    }

    private float clamp(float translation) {
        float max = leftMenu == null ? 0 : leftMenu.getWidth();
        float min = rightMenu == null ? 0 : -rightMenu.getWidth();
        return Math.max(min, Math.min(max, translation));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = content.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
                if (dragging) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(clamp(startTranslation + ev.getX() - downX));
                return true;
            // Open or closed is chosen here only by how far the content has moved, and a fast
            // fling counts for nothing; the library's SwipeMenuLayout also tracks the swipe's
            // velocity, so a quick flick can open or close the menu there.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float t = content.getTranslationX();
                float target = 0;
                if (t > 0 && leftMenu != null && t > leftMenu.getWidth() / 2f) target = leftMenu.getWidth();
                if (t < 0 && rightMenu != null && -t > rightMenu.getWidth() / 2f) target = -rightMenu.getWidth();
                content.animate().translationX(target).setDuration(150).start();
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
