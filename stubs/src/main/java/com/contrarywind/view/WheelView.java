// Stand-in for Android-PickerView's wheelview (not served): a vertical wheel of text items; drag to
// turn it, it settles on the item nearest the centre band.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_HALF = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selected;
    private float offset;
    private float lastY;
    private int downIndex;
    private float textSize;
    private float lineSpacing = 1.6f;
    private int centerColor = 0xFF2A2A2A;
    private int outerColor = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private boolean cyclic;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        setTextSize(18);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<>() : items;
        selected = Math.max(0, Math.min(selected, this.items.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    public void setCurrentItem(int index) {
        selected = Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    /**
     * Converts the size as sp with the display metrics, so the system font scale enlarges the
     * text; the library's wheel multiplies the size by display density alone and ignores a size of
     * zero or less.
     */
    public void setTextSize(float sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        centerColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return textSize * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * (VISIBLE_HALF * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Draws each row flat and at full size, while the library's wheel draws its rows as if printed
     * on a turning drum, squeezed toward the top and bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float center = getHeight() / 2f;
        int n = items.size();
        paint.setTextSize(textSize);
        for (int i = -VISIBLE_HALF - 1; i <= VISIBLE_HALF + 1 && n > 0; i++) {
            int index = selected + i;
            if (cyclic) index = ((index % n) + n) % n;
            else if (index < 0 || index >= n) continue;
            float y = center + i * h - offset;
            paint.setColor(Math.abs(y - center) < h / 2 ? centerColor : outerColor);
            canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, paint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downIndex = selected;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                settle(false);
                invalidate();
                return true;
            // A release only snaps to the nearest item, and a quick flick does not keep the wheel
            // turning as it does in the library's wheel.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle(true);
                if (selected != downIndex && listener != null) listener.onItemSelected(selected);
                return true;
            default:
                return true;
        }
    }

    /** Moves whole items out of the drag offset; at the end of a drag snaps to the nearest item. */
    private void settle(boolean snap) {
        int n = items.size();
        if (n == 0) return;
        float h = itemHeight();
        int steps = snap ? Math.round(offset / h) : (int) (offset / h);
        int target = selected + steps;
        if (cyclic) target = ((target % n) + n) % n;
        else target = Math.max(0, Math.min(target, n - 1));
        offset = snap ? 0 : offset - steps * h;
        if (!cyclic && ((target == 0 && offset < 0) || (target == n - 1 && offset > 0))) offset = 0;
        selected = target;
        invalidate();
    }
}
