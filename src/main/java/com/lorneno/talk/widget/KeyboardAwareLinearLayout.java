/*
 * After every layout pass, checks whether the visible part of the window is more than a quarter
 * shorter than the root view. When it is, the soft keyboard counts as open. Only changes of that
 * state are reported, to every registered show or hide listener. Listeners are kept in sets, so
 * adding one twice has no effect and their call order is not fixed.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Linear layout that tells its listeners when the soft keyboard opens or closes, judged by how
 * much of the window's height is left visible (a keyboard takes more than a quarter of it).
 */
public class KeyboardAwareLinearLayout extends LinearLayout {

    public interface OnKeyboardShowListener {
        void onKeyboardShown();
    }

    public interface OnKeyboardHideListener {
        void onKeyboardHidden();
    }

    private final Set<OnKeyboardShowListener> showListeners = new HashSet<>();
    private final Set<OnKeyboardHideListener> hideListeners = new HashSet<>();
    private final Rect visible = new Rect();
    private boolean keyboardOpen;

    public KeyboardAwareLinearLayout(Context context) {
        super(context);
    }

    public KeyboardAwareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnKeyboardShownListener(OnKeyboardShowListener listener) {
        showListeners.add(listener);
    }

    public void addOnKeyboardHiddenListener(OnKeyboardHideListener listener) {
        hideListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int rootHeight = getRootView().getHeight();
        // The root has no height before its first layout, so no state is judged yet.
        if (rootHeight == 0) {
            return;
        }
        getWindowVisibleDisplayFrame(visible);
        // With a root 2000 tall and a visible frame ending at 1200, 800 is hidden; that is more
        // than 500, so the keyboard counts as open.
        boolean open = rootHeight - visible.bottom > rootHeight / 4;
        if (open != keyboardOpen) {
            keyboardOpen = open;
            if (open) {
                // The loop runs over a copy, so a listener may add listeners while it is being
                // called.
                for (OnKeyboardShowListener listener : new HashSet<>(showListeners)) {
                    listener.onKeyboardShown();
                }
            } else {
                for (OnKeyboardHideListener listener : new HashSet<>(hideListeners)) {
                    listener.onKeyboardHidden();
                }
            }
        }
    }
}
