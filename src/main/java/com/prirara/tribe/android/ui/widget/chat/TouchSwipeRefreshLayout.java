/*
 * A SwipeRefreshLayout whose choice to take over a touch gesture from its children is made
 * entirely by a listener set from outside.
 */
package com.prirara.tribe.android.ui.widget.chat;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 由外部监听决定是否拦截触摸事件的SwipeRefreshLayout
 */
public class TouchSwipeRefreshLayout extends SwipeRefreshLayout {

    private View.OnTouchListener interceptTouchListener;

    public TouchSwipeRefreshLayout(Context context) {
        super(context);
    }

    public TouchSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass interception logic is never called here, and with no listener set false
        // is returned, so children receive every event.
        return interceptTouchListener != null && interceptTouchListener.onTouch(this, ev);
    }

    public void setOnInterceptTouchEvent(OnTouchListener listener) {
        interceptTouchListener = listener;
    }

}
