package app.home.layout;

import android.view.View;

import com.lwsipl.stylishlauncher.Launcher;

/**
 * The home screen's round buttons: 2 the settings icon opens the settings panel, 1 the more-apps
 * circle the app list, 0 the music circle the music page.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int button;

    public ButtonClickListener(int button) {
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        Launcher launcher = Launcher.instance;
        switch (button) {
            case 2 -> launcher.runGestureAction(3);
            case 1 -> launcher.runGestureAction(1);
            default -> launcher.pager.setCurrentItem(launcher.homeTheme.musicPageIndex);
        }
    }
}
