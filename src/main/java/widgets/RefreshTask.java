package widgets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.clock.ArcDateView;
import app.clock.BatteryWidget;
import app.clock.ClockWidget;
import pageranimation.PagerAnimationScreen;
import weather.WeatherListener;

/**
 * Refreshes one widget, chosen by code: 16 one preview tick of the page-animation chooser, 17 the
 * battery, 18 the clock, 19 the date, 20 to 22 a weather view.
 */
public final class RefreshTask implements Runnable {
    public final Object target;
    public final int code;

    public RefreshTask(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 16 -> {
                // Timer threads are not the UI thread, so the pager moves on the main looper.
                PagerView pager = PagerAnimationScreen.viewPager;
                if (pager == null) return;
                new Handler(Looper.getMainLooper()).post(() -> {
                    PagerAnimationScreen.elapsedTicks++;
                    if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                        pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
                    }
                });
                return;
            }
            case 17 -> ((BatteryWidget) target).refreshBattery();
            case 18 -> ((ClockWidget) target).refreshTime();
            case 19 -> ((ArcDateView) target).updateDate();
            default -> ((WeatherListener) target).refresh();
        }
        ((View) target).invalidate();
    }
}
