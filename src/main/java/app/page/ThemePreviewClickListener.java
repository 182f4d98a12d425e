package app.page;

import android.view.View;

import com.lwsipl.stylishlauncher.Launcher;

import app.theme.ThemeItem;

/**
 * Click on a theme preview, by code: 6 makes the theme of the previews' current page the current
 * theme, with its saved settings, and opens its customisation.
 */
public final class ThemePreviewClickListener implements View.OnClickListener {
    public final Object target;
    public final int code;

    public ThemePreviewClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 6) {
            MainPageState state = (MainPageState) target;
            ThemeItem theme = state.themes.get(state.pager.getCurrentItem());
            new ThemePreview.Settings(theme).applyToTheme();
            Launcher.instance.applyTheme(theme);
            Launcher.instance.showCustomisation(theme);
        }
    }
}
