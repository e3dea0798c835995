package com.fenretix.utils.extentions;

import android.os.SystemClock;
import android.view.View;

/**
 * View helpers: visibility in bulk, and click listeners that let one click through per interval.
 */
public class ViewX {

    /**
     * Clicks on the same view closer together than this are dropped.
     */
    private static final long CLICK_INTERVAL_MILLIS = 500L;

    public interface OnClickRestrictedListener {
        void onClickRestricted(View v);
    }

    /**
     * Sets the listener on every view given; null removes the click listener. Null views are
     * skipped.
     */
    public static void setOnClickRestrictedListener(OnClickRestrictedListener listener, View... views) {
        for (View view : views) {
            if (view == null) continue;
            if (listener == null) {
                view.setOnClickListener(null);
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                private long mLastClickTime;

                @Override
                public void onClick(View v) {
                    long now = SystemClock.elapsedRealtime();
                    if (mLastClickTime != 0 && now - mLastClickTime < CLICK_INTERVAL_MILLIS) return;
                    mLastClickTime = now;
                    listener.onClickRestricted(v);
                }
            });
        }
    }

    public static void visible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void invisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    public static void gone(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void visibleOrGone(View view, boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE, view);
    }

    private static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(visibility);
        }
    }
}
