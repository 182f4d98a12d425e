package ui.color;

import com.lwsipl.stylishlauncher.Launcher;

import app.page.ColorPickerView;
import app.page.ThemePageState;
import app.page.ThemePreview;

/**
 * Saves a colour chosen in a ColorPickerView into the page state's theme and its saved settings,
 * by code: 3 the theme colour (which the home screen then takes), 4 the background colour, 5 the
 * gradient (the chosen colour becomes its first).
 */
public final class ColorSelectListener {
    public final ThemePageState state;
    public final ColorPickerView picker;
    public final int code;

    public ColorSelectListener(ThemePageState state, ColorPickerView picker, int code) {
        this.state = state;
        this.picker = picker;
        this.code = code;
    }

    public void onColorSelect(String color) {
        ThemePreview.Settings settings = new ThemePreview.Settings(state.theme);
        switch (code) {
            case 3 -> {
                String[] colors = state.theme.colors.clone();
                colors[0] = color;
                state.theme.colors = colors;
                settings.saveColors(colors);
                picker.setColorCode(colors);
                Launcher.instance.applyTheme(state.theme);
            }
            case 4 -> {
                settings.saveBackgroundColor(color);
                picker.setColorCode(new String[]{color});
            }
            case 5 -> {
                String[] gradient = state.theme.gradientColors[0].clone();
                gradient[0] = color;
                state.theme.gradientColors = new String[][]{gradient};
                settings.saveGradientColors(gradient);
                picker.setColorCode(gradient);
            }
        }
    }
}
