// Stand-in for sumimakito's AdvTextSwitcher auto switcher (no registry serves it; the callers name
// it a_2): moves an AdvTextSwitcher on to its next text every `duration` ms while started.
package sumimakito.android.advtextswitcher;

public class a_2 {

    private final AdvTextSwitcher switcher;
    private final int duration;
    private boolean paused = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            switcher.next();
            switcher.postDelayed(this, duration);
        }
    };

    public a_2(AdvTextSwitcher switcher, int duration) {
        this.switcher = switcher;
        this.duration = duration;
    }

    public void start() {
        switcher.removeCallbacks(tick);
        paused = false;
        switcher.postDelayed(tick, duration);
    }

    public void pause() {
        paused = true;
        switcher.removeCallbacks(tick);
    }

    public boolean isPaused() {
        return paused;
    }
}
