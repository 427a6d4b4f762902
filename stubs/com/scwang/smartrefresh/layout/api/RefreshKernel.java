// Stand-in for SmartRefreshLayout 1.0.x's RefreshKernel (no registry serves 1.x): only passed to
// RefreshHeader.onInitialized; the app calls nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
