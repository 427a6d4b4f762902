/*
 * A ViewPager that catches IllegalArgumentException thrown by its own touch handling instead of
 * letting the exception crash the app.
 */
package com.prirara.tribe.android.ui.widget.fixed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedViewPager extends ViewPager {

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // The exception is only printed, and returning false reports the event as not
            // consumed.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Returning false here means the pager does not intercept, so the event keeps going to
            // its children.
            e.printStackTrace();
            return false;
        }
    }

}
