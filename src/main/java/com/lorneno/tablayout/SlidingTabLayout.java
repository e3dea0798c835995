/*
 * Scrollable text tabs kept in step with a ViewPager. setViewPager rebuilds the tabs inside an
 * inner LinearLayout and registers this view as the pager's page-change listener. From then on,
 * each onPageSelected moves currentTab, recolours the titles and scrolls that tab toward the
 * centre. A tab tap changes the pager page, which in turn sends onPageSelected back here. onDraw
 * paints a short line under the current tab on each redraw.
 */
package com.lorneno.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import listener.OnTabSelectListener;

/**
 * Scrollable row of text tabs linked to a ViewPager, with a line under the selected tab.
 * Tapping a tab shows its page (or reports a reselect); paging moves the selection.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int SELECTED_COLOR = Color.parseColor("#222222");
    private static final int UNSELECTED_COLOR = Color.parseColor("#888888");

    /**
     * The only direct child of the scroll view; a tab's index is its position here.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    /**
     * Mirrors the pager's selected page and decides both the highlight colour and where the
     * indicator is drawn.
     */
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to at least the visible width.
        setFillViewport(true);
        // Ensures onDraw runs, since the indicator is painted there rather than by a child view.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /** Titles are the adapter's page titles. */
    public void setViewPager(ViewPager viewPager) {
        // With no adapter the count is 0, and a null page title becomes an empty string.
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        String[] titles = new String[count];
        for (int k = 0; k < count; k++) {
            CharSequence title = adapter.getPageTitle(k);
            titles[k] = title == null ? "" : title.toString();
        }
        setViewPager(viewPager, titles);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        // Detaches from an earlier pager so that pager no longer moves this layout's selection.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        for (String title : titles) {
            addNewTab(title);
        }
        // Read from the pager after the tabs are rebuilt, so the first highlight matches the page
        // already shown.
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    public void addNewTab(String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dp(12);
        tab.setPadding(padding, 0, padding, 0);
        // Taken before the tab is added, so the new tab's position equals its final index.
        final int position = tabsContainer.getChildCount();
        tab.setOnClickListener(v -> {
            if (viewPager != null && viewPager.getCurrentItem() != position) {
                // ViewPager reports onPageSelected on a page change, so the highlight and scroll
                // follow before the listener is told.
                viewPager.setCurrentItem(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            } else if (listener != null) {
                listener.onTabReselect(position);
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // Restyles after every added tab, so a tab appended later also gets its colour and the
        // indicator is redrawn.
        updateTabStyles();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Recolours by currentTab and invalidates, so onDraw moves the indicator line.
     */
    private void updateTabStyles() {
        for (int k = 0; k < getTabCount(); k++) {
            getTitleView(k).setTextColor(k == currentTab ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        invalidate();
    }

    /**
     * Left empty, so the indicator jumps on selection rather than following a drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab; with a tab at left 300 and width 100 in a 400-wide view, it scrolls
            // to 300 - 150 = 150. HorizontalScrollView clamps values outside its scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tab at currentTab, such as before any tabs exist, nothing is drawn.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // A quarter inset on each side leaves the line under the middle half of the tab; a tab
        // spanning 0 to 120 gets a line from 30 to 90, 2dp tall at the bottom.
        float inset = tab.getWidth() / 4f;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - dp(2), tab.getRight() - inset, getHeight(), indicatorPaint);
    }
}
