package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keyboard of the emoji set, seven keys a row, the last key deleting ("/DEL"). A key reports the
 * emoji's text in the app's current language to the listener given to show().
 */
public class EmoticonPickerView extends LinearLayout {
    private static final int COLUMNS = 7;
    private IEmoticonSelectedListener listener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        if (getChildCount() > 0) return;
        int keys = MoonUtil.EMOJIS.length + 1;
        LinearLayout row = null;
        for (int i = 0; i < keys; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final boolean delete = i == keys - 1;
            final int index = i;
            TextView key = new TextView(getContext());
            key.setGravity(Gravity.CENTER);
            key.setTextSize(24);
            key.setPadding(0, 12, 0, 12);
            key.setText(delete ? "\u232B" : MoonUtil.EMOJIS[i][2]);
            key.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onEmojiSelected(delete ? "/DEL" : MoonUtil.sendText(index, getResources().getConfiguration().locale));
                }
            });
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int rest = keys % COLUMNS; rest > 0 && rest < COLUMNS; rest++) {
            row.addView(new TextView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
