package app.page;

import android.widget.RelativeLayout;

import com.lwsipl.stylishlauncher.Launcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.theme.ThemeItem;
import ui.color.ColorSelectListener;

/**
 * The customisation screen of one theme: six option pages, in the order of options, whose choices
 * are saved in the theme's settings.
 */
public final class ThemePageState {
    public static final List<RelativeLayout> pages = new ArrayList<>();
    public final int pageCount = 6;
    public final Launcher launcher;
    public final List<String> options = Arrays.asList("ICON_GRADIENT", "BG_COLOR", "ICON_PADDING", "ICON_COLOR", "NEON_GRADIENT", "BG_GRADIENT");
    public int optionIndex = 0;
    public final ThemeItem theme;

    public ThemePageState(Launcher launcher, ThemeItem theme) {
        this.launcher = launcher;
        this.theme = theme;
    }

    /** Picks the first colour of the theme's gradient. */
    public RelativeLayout createGradientPage() {
        return createPickerPage(theme.gradientColors[0], 5);
    }

    /** Picks the theme's background colour. */
    public RelativeLayout createBackgroundColorPage() {
        return createPickerPage(new String[]{new ThemePreview.Settings(theme).getBackgroundColor()}, 4);
    }

    /** Picks the theme colour, which the home screen takes at once. */
    public RelativeLayout createColorPage() {
        return createPickerPage(theme.colors, 3);
    }

    /**
     * A full page with a colour picker in its centre, sized as the neon gradient page's: seven
     * cells a row, two rows. codes are marked as chosen; a tap goes to ColorSelectListener(code).
     */
    private RelativeLayout createPickerPage(String[] codes, int code) {
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        float size = launcher.screenWidth;
        float padding = 0.028F * size;
        int pickerWidth = (int) (size - 2.0F * padding);
        int cellSize = (int) ((pickerWidth - 6.0F * padding) / 7.0F);
        ColorPickerView picker = new ColorPickerView(launcher, cellSize, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pickerWidth, (int) (padding * 3.0F + cellSize * 2));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        picker.setLayoutParams(params);
        page.addView(picker);
        picker.setColorCode(codes);
        picker.setOnColorSelectListener(new ColorSelectListener(this, picker, code));
        return page;
    }
}
