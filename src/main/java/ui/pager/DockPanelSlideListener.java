/*
 * Cross-fades the launcher's app list and the dock seat as the panel slides; slideOffset runs from
 * 0 collapsed to 1 expanded, so the alphas always sum to 1, e.g. 0.25 gives 0.25 and 0.75.
 */
package ui.pager;

import android.view.View;
import android.widget.RelativeLayout;

import com.lwsipl.stylishlauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * As the dock's panel slides open the app list fades in and the dock seat fades out.
 */
public final class DockPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final Launcher launcher;
    public final RelativeLayout dockSeat;

    public DockPanelSlideListener(Launcher launcher, RelativeLayout dockSeat) {
        this.launcher = launcher;
        this.dockSeat = dockSeat;
    }

    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
        launcher.allAppsLayout.setAlpha(slideOffset);
        dockSeat.setAlpha(1 - slideOffset);
    }

    /**
     * Nothing is needed here because onPanelSlide already sets both alphas for every offset.
     */
    @Override
    public final void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
    }
}
