/*
 * Draws the badge each frame from the view's current size: r is half its shorter side, and the
 * shape widens to fit the text. The fill comes from DropManager's shared paint unless
 * changeBackground gives this badge its own. setText and changeBackground both invalidate so the
 * change is redrawn.
 */
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Unread badge: its text in white on a circle (a pill for longer text) of the given paint. */
public class DropFake extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint circlePaint;
    private String text = "";

    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        circlePaint = DropManager.getInstance().getCirclePaint();
    }

    public void setText(String text) {
        // Null text is stored as empty, so onDraw can measure it safely.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void changeBackground(Paint paint) {
        circlePaint = paint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        // On a 40x20 view, r is 10; text 12 px wide gives w = max(20, 22) = 22 and left = 9.
        float w = Math.max(2 * r, textPaint.measureText(text) + r);
        float left = (getWidth() - w) / 2f;
        canvas.drawRoundRect(left, getHeight() / 2f - r, left + w, getHeight() / 2f + r, r, r, circlePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically, not
        // their baseline.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
