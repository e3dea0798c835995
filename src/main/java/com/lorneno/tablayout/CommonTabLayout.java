/*
 * Builds the main screen's tab bar in code. setTabData replaces all children with one FrameLayout
 * per title, holding the title TextView at child 0 and a hidden badge at child 1. setCurrentTab,
 * showMsg and hideMsg rely on that child order. A tap on a new tab updates the highlight before
 * notifying the listener. A tap on the current tab only reports a reselect.
 */
package com.lorneno.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneno.tablayout.widget.MsgView;

import app.tabs.BadgeViewHelper;
import listener.OnTabSelectListener;

/**
 * Bottom tab bar of the main screen: its tabs are laid out side by side, each a title with an
 * unread badge. Tapping a tab selects it (or reports a reselect).
 */
public class CommonTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#222222");
    private static final int UNSELECTED_COLOR = Color.parseColor("#888888");

    /**
     * May be null; taps still change the highlight without it.
     */
    private OnTabSelectListener listener;
    /**
     * Index of the highlighted tab; it survives setTabData and is clamped there.
     */
    private int currentTab;

    public CommonTabLayout(Context context) {
        super(context);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (int k = 0; k < titles.length; k++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[k]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            MsgView badge = new MsgView(getContext());
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setMinWidth(dp(18));
            badge.setVisibility(View.GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(18), Gravity.TOP | Gravity.END);
            badgeParams.setMargins(0, dp(4), dp(8), 0);
            tab.addView(badge, badgeParams);
            // A final copy of the loop index, so each click handler keeps its own tab's position.
            final int position = k;
            tab.setOnClickListener(v -> {
                if (currentTab != position) {
                    // The highlight is updated before the listener runs, so the listener sees the
                    // new current tab.
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the bar.
            addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the old selection where possible; with currentTab 3 and two new titles, min(3, 1)
        // selects tab 1.
        setCurrentTab(Math.min(currentTab, titles.length - 1));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only recolours titles, and it does not call the listener. The casts assume every child came
     * from setTabData.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        for (int k = 0; k < getChildCount(); k++) {
            ((TextView) ((FrameLayout) getChildAt(k)).getChildAt(0)).setTextColor(k == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    /**
     * Child 1 is the badge added second in setTabData.
     */
    private MsgView getMsgView(int position) {
        return (MsgView) ((FrameLayout) getChildAt(position)).getChildAt(1);
    }

    /** A count of 0 or less shows a plain dot. */
    public void showMsg(int position, int num) {
        BadgeViewHelper.setBadgeCount(getMsgView(position), num);
    }

    /**
     * Hides the badge without resetting its count.
     */
    public void hideMsg(int position) {
        getMsgView(position).setVisibility(View.GONE);
    }

    /**
     * Converts dp to pixels and truncates; 18dp at density 2.75 is 49.5, which becomes 49.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
