// Stand-in for SmartRefreshLayout 1.0.x's SpinnerStyle (no registry serves 1.x): how a header
// moves; RefreshHeaderView uses Translate (moves with the content).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Only Translate; the library also has Scale and FixedBehind.
     */
    Translate
}
