/*
 * Draws the 27 entries of LETTERS in equal bands down the view and maps a touch height back to one
 * band. onTouchEvent keeps the touched index in choose. A new index is sent to the listener and
 * shown in the linked TextView, and further moves within the same band send nothing. Up or cancel
 * resets choose to -1 and hides the TextView. onDraw colors and bolds the band at choose.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index bar (A to Z, then #). Touching or sliding over it reports the letter under the
 * finger, and the linked TextView shows that letter until the finger lifts.
 */
public class SideBar extends View {
    /**
     * The number of entries sets the band height both in onDraw and in letterIndexAt.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /** Index of the letter at height y, clamped to the first and last letter. */
    public int letterIndexAt(float y) {
        // Before layout the height is 0, and dividing by it would give no usable index, so the
        // first letter is returned.
        if (getHeight() <= 0) {
            return 0;
        }
        // With a height of 540, each band is 20 px, and y = 105 gives 5.25, which truncates to 5
        // ("F"). The clamp maps points below the bottom to "#", and points above the top to "A".
        int index = (int) (y / getHeight() * LETTERS.length);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // ascent() is negative, so subtracting half of ascent plus descent moves the baseline
            // down and centers the glyph in its band.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // After the reset, a later touch on the same letter is reported again, because choose no
        // longer matches it.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        int index = letterIndexAt(event.getY());
        // Only a change of band is reported, so a finger resting on one letter fires once.
        if (index != choose) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }
}
