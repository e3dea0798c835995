/*
 * Turns an AppBarLayout's stream of vertical offsets into three states. A state is passed to the
 * subclass only when it differs from the last one, so repeated offsets within one state cause no
 * callback.
 */
package com.lorneno.talk.ui.square.topic.listener;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,   //已展开
        COLLAPSED,  //折叠
        IDLE        //中间状态
    }

    private State currentState = State.IDLE;

    /**
     * Offset 0 means fully expanded, and an absolute offset at or past the total scroll range
     * means fully collapsed. For a 300 px range, offsets 0, -150, -200 and -300 report EXPANDED,
     * IDLE, nothing, then COLLAPSED. Because the state starts at IDLE, a first in-between offset
     * is not reported.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) { //展开
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout,State.EXPANDED,i);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) { //折叠
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout,State.COLLAPSED,i);
            }
            currentState = State.COLLAPSED;
        } else { //中间
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout,State.IDLE,i);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state,int offset);
}
