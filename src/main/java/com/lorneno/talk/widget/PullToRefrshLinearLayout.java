/*
 * A vertical LinearLayout that wraps a scrollable child, an AdapterView or NestedScrollView found
 * among its inflated children, with a pull-down refresh header and a pull-up load-more footer.
 * init adds the header as the first child and hides it with a negative top margin equal to its
 * height. onFinishInflate appends the footer as the last child and locates the scrollable child.
 * All motion is done by changing the header's top margin: raising it toward 0 reveals the header,
 * and lowering it below -headerHeight pushes the content up and reveals the footer.
 * onInterceptTouchEvent asks canPull whether a drag belongs to the layout, onTouchEvent moves the
 * margin on each move, and on release it either starts a refresh or load through the listeners or
 * snaps back; resetHeader and resetFooter end those states.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lorneno.talk.R;

public class PullToRefrshLinearLayout extends LinearLayout {
    private boolean headerHidden;//打开关闭下拉刷新（外部控制
    private boolean footerHidden = true;//打开关闭上拉加载更多(外部控制
    /**
     * While true, both touch handlers return false at once, so no pull starts or continues;
     * lockTouch sets it and unlockTouch clears it.
     */
    private boolean touchLocked;
    /**
     * Set when a gesture lands inside the header's on-screen bounds; from then until the next
     * ACTION_DOWN the layout neither intercepts nor drives the drag.
     */
    private boolean touchingHeader;
    /**
     * Gates the header's pull and release states; when false a header pull can only snap open or
     * back, so startRefresh is never reached.
     */
    private boolean refreshEnabled = false;

    private static final int STATE_LOADING = 4;
    private static final int STATE_RELEASE = 3;
    private static final int STATE_PULL = 2;
    private static final int STATE_IDLE = 5;
    /**
     * Both start at 0, which matches none of the STATE constants, until a pull, load or reset
     * assigns them.
     */
    private int headerState, footerState;

    private static final int MODE_FOOTER = 0;
    private static final int MODE_HEADER = 1;
    /**
     * Chooses whether a move drives the header or the footer; it defaults to 0, which is
     * MODE_FOOTER.
     */
    private int pullMode;
    /**
     * Raw screen Y of the last handled event; each move delta is measured against it.
     */
    private int lastY;

    private View headerView;
    private View footerView;

    private AdapterView<?> adapterView;
    private NestedScrollView scrollView;
    private TextView headerText;
    private TextView footerText;
    private ProgressBar headerProgress;
    private ProgressBar footerProgress;


    private LayoutInflater inflater;

    private ImageView footerArrow;
    /**
     * Measured once at setup; every threshold and rest position below is derived from these two
     * heights.
     */
    private int headerHeight;
    private int footerHeight;
    private RotateAnimation flipAnimation;
    private RotateAnimation reverseFlipAnimation;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    private static final int MODE_HEADER_SHOWN = 1;

    public PullToRefrshLinearLayout(Context context) {
        super(context);
        init();
    }

    public PullToRefrshLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from onFinishInflate, so the footer is added after the inflated content as the last
     * child; it stays below the visible area until the header margin drops under -headerHeight.
     */
    private void initFooter() {
        footerView = inflater.inflate(R.layout.refresh_footer, this, false);
        footerArrow = footerView.findViewById(R.id.pull_to_load_image);
        footerText = footerView.findViewById(R.id.pull_to_load_text);
        footerProgress = footerView.findViewById(R.id.pull_to_load_progress);
        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
        addView(footerView, params);
    }

    /**
     * Runs from init, before any XML children are added, so the header becomes child 0; a top
     * margin of minus its own height hides it above the top edge.
     */
    private void initHeader() {
        headerView = inflater.inflate(R.layout.refresh_header, this, false);
        headerText = headerView.findViewById(R.id.pull_to_refresh_text);
        headerProgress = headerView.findViewById(R.id.pull_to_refresh_progress);
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        addView(headerView, params);
    }

    /**
     * Shifts the header's top margin by 30% of the finger movement, e.g. a 100 px drag moves it 30
     * px, and returns the resulting margin. A downward drag in footer mode stops once the margin
     * is back at -headerHeight or above, and an upward drag in header mode stops once it reaches
     * -headerHeight, so neither mode spills into the other's range.
     */
    private int moveHeader(int delta) {
        LayoutParams params = (LayoutParams)headerView.getLayoutParams();
        int oldTopMargin = params.topMargin;
        float newTopMargin = oldTopMargin + delta * 0.3f;
        if(delta > 0 && pullMode == MODE_FOOTER && Math.abs(oldTopMargin) <= headerHeight) {
            return params.topMargin;
        }
        if(delta < 0 && pullMode == MODE_HEADER && Math.abs(params.topMargin) >= headerHeight) {
            return params.topMargin;
        }
        params.topMargin = (int)newTopMargin;
        headerView.setLayoutParams(params);
        invalidate();
        return params.topMargin;
    }

    /**
     * Footer progress is how far the margin sits below -headerHeight: once its magnitude reaches
     * headerHeight + footerHeight the footer is fully shown and the release text is set, only once
     * per entry because of the state check; any smaller magnitude sets the pull text and state on
     * every move.
     */
    private void updateFooterState(int deltaY) {
        int topMargin = moveHeader(deltaY);
        if(Math.abs(topMargin) >= headerHeight + footerHeight && footerState != STATE_RELEASE) {
            footerText.setText(R.string.auto_pull_to_refresh_release_to_load);
            footerArrow.clearAnimation();
            footerArrow.startAnimation(flipAnimation);
            footerState = STATE_RELEASE;
        } else if(Math.abs(topMargin) < headerHeight + footerHeight) {
            footerArrow.clearAnimation();
            footerArrow.startAnimation(flipAnimation);
            footerText.setText(R.string.auto_pull_to_refresh_pull_up_load_more);
            footerState = STATE_PULL;
        }
    }

    /**
     * Pins the margin at -(headerHeight + footerHeight) so the footer stays fully visible, swaps
     * the arrow for the progress bar, then calls the listener; the LOADING state makes canPull
     * refuse new pulls until resetFooter runs.
     */
    private void startLoadMore() {
        footerState = STATE_LOADING;
        setHeaderTopMargin(-(headerHeight + footerHeight));
        footerArrow.setVisibility(GONE);
        footerArrow.clearAnimation();
        footerArrow.setImageDrawable(null);
        footerProgress.setVisibility(VISIBLE);
        footerText.setText(R.string.common_loading);
        if(footerListener != null) {
            footerListener.onLoadMore(this);
        }
    }

    /**
     * Zones are fractions of the header height with integer division; for headerHeight 90 the
     * margin is in release from -45 to -31, in pull from -89 to -46, and idle at -30 or above. The
     * pull and release texts need refreshEnabled, and the release text is set only on entering
     * that state.
     */
    private void updateHeaderState(int deltaY) {
        int topMargin = moveHeader(deltaY);
        if(refreshEnabled && topMargin >= -headerHeight/2 && topMargin < -headerHeight/3 && headerState != STATE_RELEASE) {
            headerText.setText(R.string.auto_pull_to_refresh_release_to_refresh);
            headerState = STATE_RELEASE;
        } else if(refreshEnabled && topMargin < -headerHeight/2 && topMargin > -headerHeight) {
            headerText.setText(R.string.auto_pull_to_refresh_pull_down_refresh);
            headerState = STATE_PULL;
        } else if(topMargin >= -headerHeight/3) {
            headerState = STATE_IDLE;
        }
    }

    /**
     * Holds the header half open at -headerHeight/2 with the progress bar showing; LOADING blocks
     * further pulls until resetHeader or onRefreshComplete.
     */
    private void startRefresh() {
        headerState = STATE_LOADING;
        setHeaderTopMargin(-headerHeight/2);
        headerProgress.setVisibility(View.VISIBLE);
        headerText.setText(R.string.auto_pull_to_refresh_refreshing);
        if(headerListener != null) {
            headerListener.onRefresh(this);
        }
    }

    private int getHeaderTopMargin() {
        LayoutParams params = (LayoutParams)headerView.getLayoutParams();
        return params.topMargin;
    }

    /**
     * The orientation must be vertical so that the header's top margin shifts every later child.
     * Both rotations turn the arrow 180 degrees about its centre in 250 ms and keep the end pose.
     * The inflater must exist before initHeader uses it.
     */
    private void init() {

        setOrientation(LinearLayout.VERTICAL);

        flipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setDuration(250);
        flipAnimation.setFillAfter(true);
        reverseFlipAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setInterpolator(new LinearInterpolator());
        reverseFlipAnimation.setDuration(250);
        reverseFlipAnimation.setFillAfter(true);
        inflater = LayoutInflater.from(getContext());
        initHeader();
    }

    /**
     * Stops before the last child, which is the footer added just before in onFinishInflate; if
     * several children match a type, the last one wins. Child 0 is the header, so it matches
     * neither type.
     */
    private void findChildren() {
        int len = getChildCount();
        for(int i=0; i < len-1; i++) {
            View view = getChildAt(i);
            if(view instanceof AdapterView<?>) {
                adapterView = (AdapterView<?>)view;
            }
            if(view instanceof NestedScrollView) {
                scrollView = (NestedScrollView)view;
            }
        }
    }

    /**
     * Returns true when a vertical drag of deltaY should be taken from the child, and as a side
     * effect sets pullMode. A zero delta, or a child that is neither at its top nor at its bottom,
     * yields false. Nothing can be pulled while a refresh or load is running.
     */
    private boolean canPull(int deltaY) {

        if(headerState == STATE_LOADING || footerState == STATE_LOADING) {
            return false;
        }

        //AdapterView
        if(adapterView != null) {
            if(deltaY > 0) {
                /* pulling down */
                View topChild = adapterView.getChildAt(0);
                if(topChild == null) {
                    return false;
                } else {
                    if(adapterView.getFirstVisiblePosition() == 0 && topChild.getTop() == 0) {
                        pullMode = MODE_HEADER;
                        return true;
                    } else {
                        int top = topChild.getTop();
                        int padding = adapterView.getPaddingTop();
                        // A first item within 8 px of the list's top padding also counts as at the
                        // top, e.g. padding 16 with the item's top at 20.
                        if(adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8) {
                            pullMode = MODE_HEADER;
                            return true;
                        }
                    }
                }
            } else if(deltaY < 0) {
                /* pulling up */
                View footerChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
                if(footerChild == null) {
                    return false;
                } else {
                    // The list counts as at its bottom when the last adapter item is visible and
                    // its view ends within this layout's height.
                    if(footerChild.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                        pullMode = MODE_FOOTER;
                        return true;
                    } else {
                        // Otherwise an upward drag on a list that is still at its top goes to
                        // header mode, so the drag can push a shown header back; this needs
                        // headerState to be IDLE, which only updateHeaderState sets.
                        if(headerState == STATE_IDLE) {
                            View view = adapterView.getChildAt(0);
                            if(view == null) {
                                return false;
                            } else {
                                if(adapterView.getFirstVisiblePosition() == 0 && view.getTop() == 0) {
                                    pullMode = MODE_HEADER;
                                    return true;
                                } else {
                                    int top = view.getTop();
                                    int padding = adapterView.getPaddingTop();
                                    if(adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8) {
                                        pullMode = MODE_HEADER;
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //ScrollView
        if(scrollView != null) {
            View view = scrollView.getChildAt(0);
            if(deltaY > 0 && scrollView.getScrollY() == 0) {
                pullMode = MODE_HEADER;
                return true;
            } else if(deltaY < 0) {
                // An upward drag is intercepted once the content is scrolled to its bottom, or while
                // the header shows, so that the drag pushes it back.
                if(view == null || (view.getMeasuredHeight() > scrollView.getHeight() + scrollView.getScrollY()
                        && getHeaderTopMargin() <= -headerHeight)) {
                    return false;
                } else {
                    pullMode = MODE_FOOTER;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Compares raw screen coordinates, as the touch handlers pass them, with the view's on-screen
     * rectangle, edges included.
     */
    private boolean isTouchInside(View v, int x, int y) {
        if(v == null) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        if(y < top || y > bottom || x < left || x > right) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Measures a view before it is attached so its height is known. Width uses an unconstrained
     * parent spec, a positive layout height is applied exactly, and any other height lets the view
     * report its natural size.
     */
    private void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if(p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height = p.height;
        int childHeightSpec;
        if(height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, childHeightSpec);
    }

    /**
     * Sets the margin to an absolute value, unlike moveHeader, and applies it through
     * setLayoutParams so a new layout pass runs.
     */
    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams)headerView.getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
        invalidate();
    }

    /**
     * Only stops footer movement in onTouchEvent; canPull can still intercept the drag.
     */
    public void hideFooter() {
        footerHidden = true;
    }

    public void hideHeader() {
        headerHidden = true;
    }

    /**
     * Stops all touch handling; with reset, the header is also hidden and pullMode returns to
     * footer.
     */
    public void lockTouch(boolean reset) {
        touchLocked = true;
        if(reset) {
            pullMode = MODE_FOOTER;
            setHeaderTopMargin(-headerHeight);
        }
    }

    public boolean isFooterHidden() {
        return footerHidden;
    }

    /**
     * Runs after the XML children are added, which lets the footer be appended last and the
     * scrollable child be found.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initFooter();
        findChildren();
    }

    /**
     * Once a gesture touches the header, the rest of that gesture is left to the children; the
     * flag clears on each ACTION_DOWN. DOWN records the start Y, and a MOVE is taken only when
     * canPull accepts it, after which onTouchEvent receives the remaining events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(touchLocked){
            return false;
        }
        final int x = (int)ev.getRawX();
        final int y = (int)ev.getRawY();

        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchingHeader = false;
        }
        if(touchingHeader) {
            return false;
        }

        touchingHeader = isTouchInside(headerView, x, y);
        if(touchingHeader) {
            return false;
        }

        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if(canPull(y - lastY)) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Each MOVE drives the header or footer by the distance since the last event, unless that side
     * is hidden, and then advances lastY.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(touchLocked){
            return false;
        }
        final int x = (int)ev.getRawX();
        final int y = (int)ev.getRawY();
        if(touchingHeader) {
            return super.onTouchEvent(ev);
        }
        switch(ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - lastY;
                if(pullMode == MODE_HEADER) {
                    if(!headerHidden)
                        updateHeaderState(deltaY);
                } else if(pullMode == MODE_FOOTER) {
                    if(!footerHidden)
                        updateFooterState(deltaY);
                } else if(pullMode == MODE_HEADER_SHOWN) {
                    moveHeader(deltaY);
                }
                lastY = y;
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
            default:
                return super.onTouchEvent(ev);
        }

        // On release or cancel, the final margin decides the outcome. With headerHeight 90, a
        // margin of -40 starts a refresh, -20 opens the header fully at 0, and -60 hides it and
        // returns to footer mode. In footer mode, a margin of -(headerHeight + footerHeight) or
        // lower starts load more, and anything else snaps back to -headerHeight.
        int top = getHeaderTopMargin();
        if(pullMode == MODE_HEADER) {
            if(refreshEnabled && top >= -headerHeight/2 && top < -headerHeight/3) {
                startRefresh();
                return super.onTouchEvent(ev);
            }
            if(top >= -headerHeight/3) {
                setHeaderTopMargin(0);
            } else {
                pullMode = MODE_FOOTER;
                setHeaderTopMargin(-headerHeight);
            }
        } else if(pullMode == MODE_FOOTER) {
            int abs = Math.abs(top);
            if(abs >= headerHeight + footerHeight) {
                startLoadMore();
            } else {
                setHeaderTopMargin(-headerHeight);
            }
        }
        return super.onTouchEvent(ev);
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * reset footer
     */
    public void resetFooter() {
        // Undoes startLoadMore: the footer goes back out of view, the up arrow replaces the
        // progress bar, and the PULL state lets canPull accept drags again.
        setHeaderTopMargin(-headerHeight);
        footerArrow.setVisibility(VISIBLE);
        footerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
        footerText.setText(R.string.auto_pull_to_refresh_pull_up_load_more);
        footerProgress.setVisibility(GONE);
        footerState = STATE_PULL;
    }

    /**
     * Undoes startRefresh in the same way; setting PULL also clears LOADING.
     */
    public void resetHeader() {
        setHeaderTopMargin(-headerHeight);
        headerText.setText(R.string.auto_pull_to_refresh_pull_down_refresh);
        headerProgress.setVisibility(GONE);
        headerState = STATE_PULL;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerListener = listener;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerListener = listener;
    }

    public void onRefreshComplete(CharSequence lastUpdated) {
        setLastUpdated(lastUpdated);
        // The header is hidden and its state reset after setLastUpdated.
        resetHeader();
    }

    public void setLastUpdated(CharSequence lastUpdated) {

    }

    /**
     * Returns this so the setters can be chained.
     */
    public PullToRefrshLinearLayout setFooterHidden(boolean hideFooter) {
        this.footerHidden = hideFooter;
        return this;
    }

    public PullToRefrshLinearLayout setRefreshEnabled(boolean refreshEnable) {
        this.refreshEnabled = refreshEnable;
        return this;
    }

    public void showFooter() {
        footerHidden = false;
    }

    public void showHeader() {
        headerHidden = false;
    }

    /**
     * Re-enables touch handling; with show, the header is also set fully open at margin 0.
     */
    public void unlockTouch(boolean show) {
        touchLocked = false;
        if(show) {
            pullMode = MODE_HEADER_SHOWN;
            setHeaderTopMargin(0);
        }
    }

    /**
     * Called from startRefresh; the layout stays loading until onRefreshComplete or resetHeader.
     */
    public interface OnHeaderRefreshListener {

        void onRefresh(PullToRefrshLinearLayout view);
    }

    /**
     * Called from startLoadMore; resetFooter ends the loading state.
     */
    public interface OnFooterRefreshListener {

        void onLoadMore(PullToRefrshLinearLayout view);
    }
}
