/*
 * Builds the theme list from six parallel resource arrays, one ThemeItem per entry of theme_ids
 * and in that order.
 */
package app.theme;

import android.content.res.Resources;

import com.lwsipl.stylishlauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One shipped theme: colors[0] is its accent colour, gradientColors[0] its gradient, iconStyle 0
 * filled, 1 shaded, 2 outline. The list comes from the theme arrays in the app's resources.
 */
public final class ThemeItem {
    public int id;
    public String name;
    public String[] colors;
    public String[][] gradientColors;
    public int iconPadding;
    public int iconStyle;

    /**
     * Index i of each array belongs to the same theme, so every array needs at least as many
     * entries as theme_ids, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static List<ThemeItem> loadAll(Resources res) {
        int[] ids = res.getIntArray(R.array.theme_ids);
        String[] names = res.getStringArray(R.array.theme_names);
        String[] colors = res.getStringArray(R.array.theme_colors);
        String[] gradients = res.getStringArray(R.array.theme_gradients);
        int[] paddings = res.getIntArray(R.array.theme_icon_paddings);
        int[] styles = res.getIntArray(R.array.theme_icon_styles);
        List<ThemeItem> themes = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ThemeItem theme = new ThemeItem();
            theme.id = ids[i];
            theme.name = names[i];
            // Comma-separated entries become arrays: "FF0000,00FF00" gives colors {"FF0000",
            // "00FF00"}, and the gradient string becomes the single row gradientColors[0].
            theme.colors = colors[i].split(",");
            theme.gradientColors = new String[][]{gradients[i].split(",")};
            theme.iconPadding = paddings[i];
            theme.iconStyle = styles[i];
            themes.add(theme);
        }
        return themes;
    }
}
