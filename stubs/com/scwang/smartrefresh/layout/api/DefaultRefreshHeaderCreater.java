// Stand-in for SmartRefreshLayout 1.0.x's DefaultRefreshHeaderCreater (no registry serves 1.x):
// makes the header each SmartRefreshLayout adds for itself, once set with
// SmartRefreshLayout.setDefaultRefreshHeaderCreater.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
