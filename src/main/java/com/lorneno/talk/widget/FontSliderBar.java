/*
 * Draws a horizontal bar with tickCount evenly spaced ticks and a round thumb, and maps touch
 * positions to tick indices. setTickCount returns an inner Builder whose setters write this view's
 * fields directly. build() then applies the enabled state and asks for a new layout and redraw.
 * While a finger drags, the thumb follows thumbX; otherwise thumbX is -1 and the thumb is drawn at
 * the current index. The left edge, the spacing and the nearest index are recomputed from the
 * current width and padding on every call.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Font size slider: a bar with evenly spaced ticks and a round thumb. Dragging moves the thumb;
 * letting go snaps it to the nearest tick and reports the tick index when it changed.
 * Configured with setTickCount(n)...build().
 */
public class FontSliderBar extends View {

    public interface OnSliderChangeListener {
        void onIndexChanged(FontSliderBar rangeBar, int index);
    }

    private int tickCount = 5;
    private float barHeight;
    private float barWidth;
    private int leftBarColor = Color.BLACK;
    private int rightBarColor = Color.LTGRAY;
    private int thumbColor = Color.WHITE;
    private int thumbBorderColor = Color.GRAY;
    private float thumbRadius;
    private int index;
    /**
     * Only stored here and returned by getmTextSize; the slider's own drawing and touch code never
     * read it.
     */
    private int mTextSize;
    /**
     * -1 when no drag is in progress; otherwise the thumb's x in pixels while the finger is down.
     */
    private float thumbX = -1;
    private OnSliderChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FontSliderBar(Context context) {
        this(context, null);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 8 * density;
        barWidth = 2 * density;
        thumbRadius = 12 * density;
    }

    /** Starts the configuration chain; build() applies it. */
    public Builder setTickCount(int tickCount) {
        // Kept at two or more, so tickSpacing always divides by at least 1.
        this.tickCount = Math.max(2, tickCount);
        return new Builder();
    }

    public int getmTextSize() {
        return mTextSize;
    }

    public class Builder {
        private boolean enabled = true;

        public Builder setBarHeight(int height) {
            barHeight = height;
            return this;
        }

        public Builder setBarWidth(int width) {
            barWidth = width;
            return this;
        }

        public Builder setLeftBarColor(int color) {
            leftBarColor = color;
            return this;
        }

        public Builder setRightBarColor(int color) {
            rightBarColor = color;
            return this;
        }

        public Builder setThumbColor(int color) {
            thumbColor = color;
            return this;
        }

        public Builder setThumbBorderColor(int color) {
            thumbBorderColor = color;
            return this;
        }

        public Builder setThumbRadius(float radius) {
            thumbRadius = radius;
            return this;
        }

        /** The text size that the middle tick stands for. */
        public Builder setDefaultValue(int textSize) {
            mTextSize = textSize;
            return this;
        }

        public Builder setDefaultIndex(int defaultIndex) {
            // Clamped against the tickCount in force at that moment, which the chain guarantees
            // has already been set.
            index = Math.max(0, Math.min(tickCount - 1, defaultIndex));
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setOnSliderChangeListener(OnSliderChangeListener onSliderChangeListener) {
            listener = onSliderChangeListener;
            return this;
        }

        public FontSliderBar build() {
            FontSliderBar.this.setEnabled(enabled);
            // Drops any drag position so the thumb is drawn at the configured index. requestLayout
            // is needed because the thumb radius and bar height change the measured height.
            thumbX = -1;
            requestLayout();
            invalidate();
            return FontSliderBar.this;
        }
    }

    private float left() {
        // The first tick sits one thumb radius in from the padding, so the thumb fits at either
        // end.
        return getPaddingLeft() + thumbRadius;
    }

    private float tickSpacing() {
        // A width of 500 with no padding, a radius of 30 and 5 ticks gives (500 - 30 - 30) / 4 =
        // 110 pixels between ticks.
        return (getWidth() - getPaddingRight() - thumbRadius - left()) / (tickCount - 1);
    }

    /** Index of the tick nearest to x. */
    public int indexAt(float x) {
        // With the numbers above, x 250 gives round(220 / 110) = 2. Positions past either end
        // clamp to the first or last tick.
        int nearest = Math.round((x - left()) / tickSpacing());
        return Math.max(0, Math.min(tickCount - 1, nearest));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the thumb's diameter or the tick length, whichever is larger, plus the
        // vertical padding; the width is left to the parent.
        int wanted = (int) (Math.max(2 * thumbRadius, barHeight) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Uses the finger position during a drag, and otherwise the position of the current
        // index's tick.
        float x = thumbX < 0 ? left() + index * tickSpacing() : thumbX;
        float right = left() + (tickCount - 1) * tickSpacing();
        paint.setStrokeWidth(barWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(leftBarColor);
        canvas.drawLine(left(), y, x, y, paint);
        paint.setColor(rightBarColor);
        canvas.drawLine(x, y, right, y, paint);
        for (int i = 0; i < tickCount; i++) {
            float tx = left() + i * tickSpacing();
            // Ticks at or left of the thumb take the left colour, matching the filled part of the
            // bar.
            paint.setColor(tx <= x ? leftBarColor : rightBarColor);
            canvas.drawLine(tx, y - barHeight / 2, tx, y + barHeight / 2, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // The thumb is filled first and then stroked with the bar's stroke width, which draws its
        // border.
        paint.setColor(thumbColor);
        canvas.drawCircle(x, y, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(thumbBorderColor);
        canvas.drawCircle(x, y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops scrolling parents from taking over a drag that started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb is kept between the first and the last tick.
                thumbX = Math.max(left(), Math.min(left() + (tickCount - 1) * tickSpacing(), event.getX()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // If no drag position was recorded, the release point is used instead. The
                // listener is only called when the index actually changes.
                int newIndex = indexAt(thumbX < 0 ? event.getX() : thumbX);
                thumbX = -1;
                invalidate();
                if (newIndex != index) {
                    index = newIndex;
                    if (listener != null) {
                        listener.onIndexChanged(this, index);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
