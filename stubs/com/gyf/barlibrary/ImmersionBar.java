// Stand-in for ImmersionBar (com.gyf.barlibrary), which no registry serves, under the names (some
// obfuscated) its callers use. It only draws the system bars, so this one keeps the settings and
// leaves the bars as the theme draws them.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

public class ImmersionBar {

    private ImmersionBar() {
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public static ImmersionBar C(Activity activity) {
        return with(activity);
    }

    /** Transparent status bar. */
    public ImmersionBar Mn() {
        return this;
    }

    /** Dark status bar text. */
    public ImmersionBar bt(boolean darkFont) {
        return this;
    }

    /** Whether the content fits the system windows. */
    public ImmersionBar bu(boolean fitsSystemWindows) {
        return this;
    }

    /** The lowest API level to apply the settings on. */
    public ImmersionBar gE(int apiLevel) {
        return this;
    }

    /** The view to pad below the status bar. */
    public ImmersionBar bj(View titleBar) {
        return this;
    }

    /**
     * Empty in this stub, so nothing changes on screen; the library's init() applies the chosen
     * bar settings to the window.
     */
    public void init() {
    }

    public void destroy() {
    }
}
