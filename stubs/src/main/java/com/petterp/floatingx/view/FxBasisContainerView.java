// Stand-in for FloatingX 2.x (not served): the container of a floating view. It starts in the helper's
// corner (moved by its offsets), can be dragged, and settles against the nearer side when let go.
package com.petterp.floatingx.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.petterp.floatingx.assist.helper.FxBasisHelper;

public abstract class FxBasisContainerView extends FrameLayout {
    protected final FxBasisHelper helper;
    private final int touchSlop;
    private final View.OnLayoutChangeListener parentLayout = (v, l, t, r, b, ol, ot, or, ob) -> place();
    private float downX, downY, startX, startY;
    private boolean dragging;
    private boolean placed;

    public FxBasisContainerView(FxBasisHelper helper, Context context) {
        super(context);
        this.helper = helper;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Inflates the helper's layout (or takes its view) and reports it to the view lifecycle. */
    public void initView() {
        View content = helper.layoutView != null ? helper.layoutView
                : LayoutInflater.from(getContext()).inflate(helper.layoutId, this, false);
        updateView(content);
    }

    public void updateView(View content) {
        removeAllViews();
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        addView(content);
        if (helper.iFxViewLifecycle != null) {
            helper.iFxViewLifecycle.initView(content);
            helper.iFxViewLifecycle.initView(new FxViewHolder(content));
        }
    }

    private void place() {
        View parent = (View) getParent();
        if (parent == null || placed || getWidth() == 0) return;
        float x = helper.gravity.right ? parent.getWidth() - getWidth() : 0;
        float y = helper.gravity.bottom ? parent.getHeight() - getHeight() : 0;
        setX(x + helper.offsetX);
        setY(y + helper.offsetY);
        placed = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof View) ((View) getParent()).addOnLayoutChangeListener(parentLayout);
        if (helper.iFxViewLifecycle != null) helper.iFxViewLifecycle.postAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (helper.iFxViewLifecycle != null) helper.iFxViewLifecycle.preDetached();
        if (getParent() instanceof View) ((View) getParent()).removeOnLayoutChangeListener(parentLayout);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && helper != null && helper.iFxViewLifecycle != null) {
            helper.iFxViewLifecycle.windowsVisibility(visibility);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
                break;
            default:
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View parent = (View) getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(startX + ev.getRawX() - downX);
                setY(startY + ev.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    float maxX = parent.getWidth() - getWidth() - helper.edgeOffset;
                    setX(getX() + getWidth() / 2f < parent.getWidth() / 2f ? helper.edgeOffset : maxX);
                    setY(Math.max(0, Math.min(getY(), parent.getHeight() - getHeight())));
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
