// Stand-in for SmartRefreshLayout 1.0.x's RefreshState (no registry serves 1.x): only named as a
// parameter type of RefreshHeader.onStateChanged.
package com.scwang.smartrefresh.layout.constant;

/**
 * No constants here; the library's lists states such as None and Refreshing.
 */
public enum RefreshState {
}
