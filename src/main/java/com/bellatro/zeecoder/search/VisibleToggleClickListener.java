package com.bellatro.zeecoder.search;

import android.view.View;

/**
 * A click listener that flips a visible state on each click, starting from hidden, and hands the
 * new state to changeVisibility.
 */
public abstract class VisibleToggleClickListener implements View.OnClickListener {

    private boolean mVisible;

    @Override
    public void onClick(View v) {
        mVisible = !mVisible;
        changeVisibility(mVisible);
    }

    protected abstract void changeVisibility(boolean visible);
}
