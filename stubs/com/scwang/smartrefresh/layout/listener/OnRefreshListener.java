// Stand-in for SmartRefreshLayout 1.0.x's OnRefreshListener (no registry serves 1.x): the callers
// hand SmartRefreshLayout.a(...) a lambda of this shape.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
