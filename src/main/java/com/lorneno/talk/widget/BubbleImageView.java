/*
 * Each draw clips the canvas to a rounded rectangle of the view's current size, draws the image
 * and the optional dim layer inside it, then restores the canvas and draws the progress arc
 * unclipped over the centre. The two setters only change a flag and invalidate, so the change
 * appears on the next onDraw.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture in a chat bubble (rounded corners). While the picture is being sent it can be dimmed
 * (showShadow) and carry a progress ring in its centre (setProgressVisible).
 */
public class BubbleImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean progressVisible;
    private boolean shadow;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black at half alpha (0x80), so the dimmed image still shows through.
        shadowPaint.setColor(0x80000000);
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        // A stroke 3dp wide, converted to pixels with the screen density.
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
        invalidate();
    }

    public void showShadow(boolean show) {
        shadow = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Corner radius of 8dp, recomputed on every draw.
        float radius = 8 * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        if (shadow) {
            canvas.drawRect(bounds, shadowPaint);
        }
        // The canvas is restored before the ring is drawn, so the ring is not clipped by the
        // corners.
        canvas.restore();
        if (progressVisible) {
            // The radius is an eighth of the shorter side; for example, a 200x160 view gives r =
            // 20, a ring 40px across at (100, 80).
            float r = Math.min(getWidth(), getHeight()) / 8f;
            canvas.drawArc(bounds.centerX() - r, bounds.centerY() - r, bounds.centerX() + r, bounds.centerY() + r,
                    -90, 270, false, ringPaint);
        }
    }
}
