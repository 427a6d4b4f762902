// Stand-in for BGA swipe-back's helper (cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper, under
// the obfuscated names its caller uses), which no registry serves. The edge-swipe gesture only
// moves the window, so this one never slides; going back finishes the activity.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;

public class b_2 {

    /**
     * What the activity tells the helper and hears back from it.
     */
    public interface a_2 {

        /** Whether this activity may be swiped away. */
        boolean hm();

        /** The swipe moved; the fraction of the width slid. */
        void u(float slideOffset);

        /** The swipe was let go before the activity left. */
        void hn();

        /** The swipe took the activity away. */
        void ho();
    }

    private final Activity activity;

    /**
     * The delegate and the flag go unused; unlike BGA swipe-back, no swipe ever starts.
     */
    public b_2(Activity activity, a_2 delegate) {
        this.activity = activity;
    }

    /** Turns the gesture on or off. */
    public b_2 U(boolean enabled) {
        return this;
    }

    /** Whether a swipe is under way; back presses wait for it. */
    public boolean hj() {
        return false;
    }

    /** Closes the activity after a finished swipe. */
    public void hl() {
        activity.finish();
    }
}
