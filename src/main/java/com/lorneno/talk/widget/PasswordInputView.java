/*
 * Extends an edit text but draws all of its own content. onDraw paints one cell per allowed
 * character and fills the first cells with the typed characters or dots, without calling the
 * normal text drawing. The length limit is kept in maxLength and enforced by an input filter. The
 * caret is pinned to the end, so input only grows or shrinks at the end. Each text change is
 * reported to the listener, either as the whole text or as cleared when empty, and triggers a
 * redraw.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Fixed-length input drawn as a row of cells, one character per cell. pwdStyle 2 shows the
 * characters, any other style shows a dot; borderStyle 0 draws boxes, 1 an underline.
 * The length comes from android:maxLength (6 when unset) or setMaxLength.
 */
public class PasswordInputView extends AppCompatEditText {
    public static final int PWD_STYLE_TEXT = 2;
    public static final int BORDER_STYLE_BOX = 0;
    public static final int BORDER_STYLE_UNDERLINE = 1;

    public interface PasswordInputListener {
        void onInputChanged(String inputString);

        void onInputCleared();
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int maxLength;
    private int pwdStyle;
    private int borderStyle = BORDER_STYLE_BOX;
    private float radius;
    private float spacing;
    private PasswordInputListener inputListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#cccccc"));
        textPaint.setColor(Color.parseColor("#222222"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        // Reads android:maxLength from the layout attributes as a plain int, falling back to 6.
        setMaxLength(attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6));
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        // At least one cell, which also keeps onDraw's cell width from dividing by zero. The new
        // filter array replaces any filters set earlier.
        this.maxLength = Math.max(1, maxLength);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        invalidate();
    }

    public void setPwdStyle(int pwdStyle) {
        this.pwdStyle = pwdStyle;
        invalidate();
    }

    public void setBorderStyle(int borderStyle) {
        this.borderStyle = borderStyle;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        invalidate();
    }

    public void setInputListener(PasswordInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (text != null) {
            // Keeps the caret after the last character.
            setSelection(text.length());
        }
        if (inputListener != null) {
            // An empty text is reported as cleared instead of as an empty string.
            if (text == null || text.length() == 0) {
                inputListener.onInputCleared();
            } else {
                inputListener.onInputChanged(text.toString());
            }
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int end = getText() == null ? 0 : getText().length();
        // Any tap or selection that moves the caret is pushed back to the end, so characters
        // cannot be inserted or removed in the middle.
        if (selStart != end || selEnd != end) {
            setSelection(end);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = maxLength;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The cells share the width left after the gaps: a width of 300, spacing of 8 and 6 cells
        // give (300 - 40) / 6, about 43 pixels each.
        float cellWidth = (width - spacing * (count - 1)) / count;
        CharSequence text = getText() == null ? "" : getText();
        for (int i = 0; i < count; i++) {
            float x = left + i * (cellWidth + spacing);
            cell.set(x, top, x + cellWidth, top + height);
            // Any border style other than underline draws a rounded box.
            if (borderStyle == BORDER_STYLE_UNDERLINE) {
                canvas.drawLine(cell.left, cell.bottom, cell.right, cell.bottom, borderPaint);
            } else {
                canvas.drawRoundRect(cell, radius, radius, borderPaint);
            }
            if (i < text.length()) {
                if (pwdStyle == PWD_STYLE_TEXT) {
                    // Shifts the baseline by half of ascent plus descent, so the character is
                    // centred vertically in its cell.
                    canvas.drawText(String.valueOf(text.charAt(i)), cell.centerX(),
                            cell.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                } else {
                    // Every style except 2, including the default 0, draws a dot whose radius is
                    // an eighth of the cell's smaller side.
                    canvas.drawCircle(cell.centerX(), cell.centerY(), Math.min(cellWidth, height) / 8, textPaint);
                }
            }
        }
    }
}
