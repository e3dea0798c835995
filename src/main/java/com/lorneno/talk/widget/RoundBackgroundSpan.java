/*
 * Replaces a text range with a rounded rectangle, filled or outlined in bgColor, and draws the
 * text over it in textColor. getSize measures the text and stores the result in textWidth, which
 * draw then uses for the rectangle, so draw depends on getSize having run first for the same text
 * and paint.
 */
package com.lorneno.talk.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class RoundBackgroundSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;
    private int radius;
    private boolean filling;
    private int textWidth;

    public RoundBackgroundSpan(int bgColor, int textColor, int radius, boolean filling) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.filling = filling;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {

        // Saves the colour and stroke width so the shared paint can be restored after drawing.
        final int oldColor = paint.getColor();
        float stroke = paint.getStrokeWidth();
        // draw shape
        paint.setColor(bgColor);
        paint.setStyle(filling ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(filling ? 0 : 2);
        paint.setAntiAlias(true);
        RectF rect = new RectF(x, y + paint.ascent() - 3, x + textWidth + 10, y + paint.descent());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // draw text
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(stroke);
        canvas.drawText(text, start, end, x + radius + 5, y, paint);
        paint.setColor(oldColor);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the measured text plus one radius on each side: 40 px of text with radius 6
        // gives a textWidth of 52 and a reported span width of 57.
        textWidth = (int) (paint.measureText(text, start, end) + + radius * 2);
        return textWidth + 5;
    }
}
