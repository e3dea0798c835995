/*
 * Draws a 3x3 dot grid and turns one touch gesture into an ordered list of distinct dots.
 * onTouchEvent owns the gesture: ACTION_DOWN resets the pattern and sends onPatternStart, each
 * down or move point goes through addDotAt, ACTION_UP hands a copy of the finished list to
 * listeners, and ACTION_CANCEL clears everything. onDraw reads the shared pattern, viewMode,
 * drawing flag and last finger position to paint the dots and the connecting line. Hit tests and
 * drawing both use the same padded cell geometry, so they agree on where each dot is.
 */
package com.lorneno.talk.widget.PatternLockView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import patternlock.PatternLockListener;

/**
 * 3x3 gesture lock. Touching down starts a pattern; each dot the finger passes joins it once
 * (reported as progress through onPatternDetected); lifting the finger reports the finished
 * pattern through onPatternCellAdded. View mode 2 (wrong) draws the pattern in red.
 */
public class PatternLockView extends View {
    public static final int VIEW_MODE_CORRECT = 0;
    /**
     * Only this value changes the drawing. Any other mode, including 0, uses the normal line
     * color.
     */
    public static final int VIEW_MODE_WRONG = 2;
    private static final int DOT_COUNT = 3;

    /** One dot of the grid; id is row * 3 + column. */
    public static class Dot {
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * Row 1, column 2 gives id 5, so the grid's ids run from 0 to 8.
         */
        public int getId() {
            return row * DOT_COUNT + column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        /**
         * Equal dots share a row and a column, and so the same id. This keeps hashCode consistent
         * with equals.
         */
        @Override
        public int hashCode() {
            return getId();
        }
    }

    /**
     * Each notification loops over a copy of this list, so a listener added during a callback does
     * not disturb the loop.
     */
    private final List<PatternLockListener> listeners = new ArrayList<>();
    /**
     * Holds the dots in the order they were touched. addDotAt's contains check keeps every dot in
     * it at most once.
     */
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int viewMode = VIEW_MODE_CORRECT;
    /**
     * Stays -1 until the first touch. It is read only while drawing is true.
     */
    private float fingerX = -1;
    private float fingerY = -1;
    /**
     * True from ACTION_DOWN until up or cancel. It decides whether the line reaches to the finger
     * and whether the parent may intercept touches.
     */
    private boolean drawing;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int getDotCount() {
        return DOT_COUNT;
    }

    public void addPatternLockListener(PatternLockListener listener) {
        listeners.add(listener);
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    /**
     * Besides resetting the state, this also sets the mode back to correct and notifies
     * onPatternCleared.
     */
    public void clearPattern() {
        pattern.clear();
        drawing = false;
        viewMode = VIEW_MODE_CORRECT;
        invalidate();
        for (PatternLockListener listener : new ArrayList<>(listeners)) {
            listener.onPatternCleared();
        }
    }

    private float cellWidth() {
        // A width of 300 with no padding gives cells 100 wide.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        // With 100-wide cells and no left padding, column 1 is centered at 150.
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** The dot whose touch circle (a third of its cell) contains (x, y), or null. */
    private Dot dotAt(float x, float y) {
        // For cells 100 by 120 the radius is about 33.3. A touch at (170, 70) against dot (0, 1)
        // centered at (150, 60) gives 400 + 100 = 500 ≤ 1111, so it is a hit. A dot is added only
        // when a sampled touch point lands inside its circle, so dots a fast move jumps over are
        // not filled in.
        float hitRadius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                    return new Dot(row, column);
                }
            }
        }
        return null;
    }

    private void addDotAt(float x, float y) {
        Dot dot = dotAt(x, y);
        if (dot != null && !pattern.contains(dot)) {
            pattern.add(dot);
            // A snapshot, so listeners that keep it do not see later adds or a clear.
            List<Dot> progress = new ArrayList<>(pattern);
            for (PatternLockListener listener : new ArrayList<>(listeners)) {
                listener.onPatternDetected(progress);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture discards the previous pattern and any wrong-mode coloring.
                pattern.clear();
                viewMode = VIEW_MODE_CORRECT;
                drawing = true;
                for (PatternLockListener listener : new ArrayList<>(listeners)) {
                    listener.onPatternStart();
                }
                addDotAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                addDotAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A gesture that touched no dot sends no finished callback.
                if (!pattern.isEmpty()) {
                    List<Dot> finished = new ArrayList<>(pattern);
                    for (PatternLockListener listener : new ArrayList<>(listeners)) {
                        listener.onPatternCellAdded(finished);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Going through clearPattern means listeners also get onPatternCleared.
                clearPattern();
                break;
            default:
                // Other actions return here, before the finger position, the intercept flag and
                // the redraw are updated.
                return super.onTouchEvent(event);
        }
        fingerX = event.getX();
        fingerY = event.getY();
        // While drawing, the parent is kept from stealing the gesture. Up and cancel set drawing
        // to false, which releases it again.
        getParent().requestDisallowInterceptTouchEvent(drawing);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineColor = viewMode == VIEW_MODE_WRONG ? Color.parseColor("#f44336") : Color.parseColor("#3399ff");
        // The dot radius is a tenth of the smaller cell side, and the line width is half that
        // radius.
        float radius = Math.min(cellWidth(), cellHeight()) / 10f;
        paint.setStyle(Paint.Style.FILL);
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                paint.setColor(pattern.contains(new Dot(row, column)) ? lineColor : Color.parseColor("#999999"));
                canvas.drawCircle(centerX(column), centerY(row), radius, paint);
            }
        }
        if (pattern.isEmpty()) {
            return;
        }
        path.reset();
        for (int i = 0; i < pattern.size(); i++) {
            Dot dot = pattern.get(i);
            if (i == 0) {
                path.moveTo(centerX(dot.column), centerY(dot.row));
            } else {
                path.lineTo(centerX(dot.column), centerY(dot.row));
            }
        }
        // The trailing segment to the finger is drawn only while the gesture is still in progress.
        if (drawing) {
            path.lineTo(fingerX, fingerY);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(lineColor);
        canvas.drawPath(path, paint);
    }
}
