// Stand-in for the HighLight guide overlay (zhy.com.highlight.HighLight, under the obfuscated
// names its callers use), which no registry serves. The overlay only draws tips over the screen,
// so this one shows nothing: isShowing() stays false. What the callers hang on it still happens:
// the layout callback, where they add their tips and store their "guide shown" flags, runs once
// the screen is up, and removing calls the remove callback.
package zhy.com.highlight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class a_2<T extends a_2<T>> {

    /** Where a tip goes relative to its target; set by the caller's position callback. */
    public static class c {
        public float deQ;
        public float deR;
        public float deS;
        public float deT;
    }

    private zhy.com.highlight.a.a_2.a_3 removeListener;

    public a_2(Context context) {
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** Next-step mode: one tip per step. */
    public T api() {
        return self();
    }

    /** Colour of the mask over the screen. */
    public T lM(int maskColor) {
        return self();
    }

    /** Whether a tap anywhere removes the overlay. */
    public T da(boolean autoRemove) {
        return self();
    }

    /** The view the overlay covers. */
    public T cu(View anchor) {
        return self();
    }

    public T a(final zhy.com.highlight.a.a_2.b_2 layoutListener) {
        new Handler(Looper.getMainLooper()).post(layoutListener::onLayouted);
        return self();
    }

    public T a(zhy.com.highlight.a.a_2.a_3 removeListener) {
        this.removeListener = removeListener;
        return self();
    }

    /** Adds a tip: the target view, the tip's layout, where it goes and the target's outline. */
    public T a(int viewId, int tipLayoutId, zhy.com.highlight.b.a_2 position, zhy.com.highlight.c.a_2 shape) {
        // The tip is not kept: its layout is never inflated and the position callback never runs.
        return self();
    }

    /** Shows the overlay. */
    public T apk() {
        return self();
    }

    public boolean isShowing() {
        return false;
    }

    /** Whether another step follows the one shown. */
    public boolean apj() {
        // Always false here, whatever tips were added.
        return false;
    }

    /** Shows the next step. */
    public T next() {
        return self();
    }

    /** Removes the overlay. */
    public void apl() {
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }
}
