package com.lorneno.talk.ui.square.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches an activity's visible window height and reports the soft keyboard opening or closing,
 * with the keyboard's height (a change of more than 200 px counts as the keyboard).
 */
public class SoftKeyBoardHelper {
    private int visibleHeight;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void register(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardHelper helper = new SoftKeyBoardHelper();
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            if (helper.visibleHeight == 0) {
                helper.visibleHeight = height;
            } else if (helper.visibleHeight - height > 200) {
                listener.keyBoardShow(helper.visibleHeight - height);
                helper.visibleHeight = height;
            } else if (height - helper.visibleHeight > 200) {
                listener.keyBoardHide(height - helper.visibleHeight);
                helper.visibleHeight = height;
            }
        });
    }
}
