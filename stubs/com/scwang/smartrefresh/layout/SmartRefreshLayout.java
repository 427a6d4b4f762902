// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh; no registry serves 1.x): a
// container for one content view with a plain pull-down-to-refresh gesture, under the names the
// callers use: a(listener) sets the refresh listener, cF(enable) turns loading more on or off,
// adm() shows the refreshing state, adk() ends it and adl() tells whether it is shown. The header
// that setDefaultRefreshHeaderCreater makes sits above the content and moves with it; it is told
// when a refresh starts (onStartAnimator) and ends (onFinish).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater headerCreater;

    private final int touchSlop;
    /** Pull distance (content offset) that starts a refresh on release: 64dp. */
    private final float triggerDistance;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private RefreshHeader header;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    /** Sets what makes the header of each layout inflated from now on. */
    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (headerCreater != null) {
            header = headerCreater.createRefreshHeader(getContext(), this);
            // after the content, which stays the first child
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null) {
            // just above the top, out of sight until the content moves down
            View view = header.getView();
            view.layout(0, -view.getMeasuredHeight(), view.getMeasuredWidth(), 0);
        }
    }

    /** Sets the listener told when the user pulls down far enough to refresh. */
    public SmartRefreshLayout a(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /** Turns loading more at the bottom on or off; this stand-in has no load-more footer. */
    public SmartRefreshLayout cF(boolean enabled) {
        return this;
    }

    /** Shows the refreshing state. */
    public void adm() {
        if (!refreshing) {
            // Unlike SmartRefreshLayout's autoRefresh, this stub does not call the refresh
            // listener.
            startRefresh();
        }
    }

    /** Ends the refreshing state. */
    public void adk() {
        if (refreshing && header != null) {
            moveTo(0, header.onFinish(this, true));
        }
        refreshing = false;
    }

    /** The content moves down to show the header, which starts its animation. */
    private void startRefresh() {
        refreshing = true;
        int height = header == null ? 0 : header.getView().getMeasuredHeight();
        moveTo(height, 0);
        if (header != null) {
            header.onStartAnimator(this, height, 0);
        }
    }

    /** Moves the content and the header by the offset, after the delay in ms. */
    private void moveTo(float offset, long delay) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationY(offset).setStartDelay(delay).start();
        }
    }

    /** True while the refreshing state is shown. */
    public boolean adl() {
        return refreshing;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (!isEnabled() || refreshing || content == null || content.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch that no child takes, such as one that starts on the header while it closes,
        // comes here from its start; it becomes a pull as in onInterceptTouchEvent.
        if (!dragging && !onInterceptTouchEvent(ev)) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
        }
        // The content follows half the finger's travel.
        float offset = Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < getChildCount(); i++) {
                    // Only the views move in this stub; the header's pull callback a,
                    // onInitialized and onStateChanged are never called, unlike
                    // SmartRefreshLayout, which reports each step to the header.
                    getChildAt(i).setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= triggerDistance) {
                    startRefresh();
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    moveTo(0, 0);
                }
                return true;
            default:
                return true;
        }
    }
}
