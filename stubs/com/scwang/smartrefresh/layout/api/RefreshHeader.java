// Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader (no registry serves 1.x): the callbacks
// ui/widget/refresh/RefreshHeaderView implements, under the names it uses (a / b are the pulling
// and releasing callbacks).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /** While the header is pulled down. */
    void a(float percent, int offset, int headerHeight, int extendHeight);

    /** While the header springs back after release. */
    void b(float percent, int offset, int headerHeight, int extendHeight);

    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** Returns the delay in ms before the header closes. */
    int onFinish(RefreshLayout layout, boolean success);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
