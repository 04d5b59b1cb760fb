/*
 * Turns AppBarLayout vertical offsets into one of five coarse states. It calls onStateChanged only
 * when the new state differs from the one last recorded in mCurrentState. Subclasses supply
 * onStateChanged, and the layout drives onOffsetChanged as it scrolls.
 */
package com.welraria.ui.util;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE,
        HALF,
        MOST
    }

    /**
     * Starts as IDLE, so the first offset that maps to any other state fires a callback right
     * away.
     */
    public State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange() / 2 && Math.abs(i) < (appBarLayout.getTotalScrollRange() / 5 * 4)) {
            if (mCurrentState != State.HALF) {
                onStateChanged(appBarLayout, State.HALF);
            }
            mCurrentState = State.HALF;
        } else if (Math.abs(i) >= (appBarLayout.getTotalScrollRange() / 5 * 4) && Math.abs(i) < appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.MOST) {
                onStateChanged(appBarLayout, State.MOST);
            }
            mCurrentState = State.MOST;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
