package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls all take the same time, whatever the distance; a ViewPager given one
 * moves between pages at that fixed speed.
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * Milliseconds for every scroll; 250 until setDuration is called.
     */
    private int duration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        // The caller's duration is dropped, so every scroll takes the set time.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
