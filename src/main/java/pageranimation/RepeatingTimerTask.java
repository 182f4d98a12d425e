package pageranimation;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One preview tick per run. Only the newest task keeps ticking: an older one, or any once the
 * chooser is closed, cancels its timer instead.
 */
public final class RepeatingTimerTask extends TimerTask {
    /** The task started last; a click on the chooser starts a new one. */
    public static volatile RepeatingTimerTask newest;
    public final Runnable tick;
    public final Timer timer;

    public RepeatingTimerTask(Runnable tick, Timer timer) {
        this.tick = tick;
        this.timer = timer;
        newest = this;
    }

    @Override
    public void run() {
        if (PagerAnimationScreen.viewPager == null || newest != this) {
            timer.cancel();
            return;
        }
        tick.run();
    }
}
