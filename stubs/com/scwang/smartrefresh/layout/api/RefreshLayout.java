// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (no registry serves 1.x): the type the
// header callbacks and the refresh listener receive; the app calls nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
