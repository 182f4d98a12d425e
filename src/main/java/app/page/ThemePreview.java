package app.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lwsipl.stylishlauncher.Launcher;
import com.lwsipl.stylishlauncher.R;

import java.util.List;

import app.theme.ThemeItem;
import iconbase.ShapeIcon;
import icons.CameraIcon;
import settings.PreferenceStore;

/**
 * What one theme preview page is built from: the theme and its saved settings, the screen and
 * preview sizes, the app names and the icons drawn in the theme's style.
 */
public final class ThemePreview {
    public int itemIndex;
    public ThemeItem theme;
    public Settings settings;
    public int screenHeight;
    public int screenWidth;
    public int previewWidth;
    public int previewHeight;
    public int frameWidth;
    public int frameHeight;
    public int contentWidth;
    public int contentHeight;
    public int gridWidth;
    public int iconSize;
    public List appNames;
    public Context context;
    public float density;

    /** Reads theme's saved settings and the launcher's context, screen size and density. */
    public void loadTheme() {
        Launcher launcher = Launcher.instance;
        settings = new Settings(theme);
        context = launcher;
        screenWidth = launcher.screenWidth;
        screenHeight = launcher.screenHeight;
        density = launcher.getResources().getDisplayMetrics().density;
    }

    /** A size x size icon for the app name: the camera glyph, else a plain rounded square. */
    public View createIcon(int size, String name) {
        View icon = PreviewViews.CAMERA.equals(name) ? new CameraIcon(context, theme) : new PlaceholderIcon(context, theme);
        icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return icon;
    }

    /** The icon of an app with no glyph: a rounded square in the theme colour, filled, shaded or outlined. */
    private static final class PlaceholderIcon extends ShapeIcon {
        PlaceholderIcon(Context context, ThemeItem theme) {
            super(context, theme);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawIcon(canvas);
        }

        @Override
        public void drawFilled(Canvas canvas) {
            canvas.drawRoundRect(bounds, size * 0.2f, size * 0.2f, paint);
        }

        /** The theme colour fading to a third of its opacity towards the bottom. */
        @Override
        public void drawShaded(Canvas canvas) {
            int color = Color.parseColor("#" + colorHex);
            paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom, color, color & 0x00FFFFFF | 0x55000000, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(bounds, size * 0.2f, size * 0.2f, paint);
            paint.setShader(null);
        }

        @Override
        public void drawOutline(Canvas canvas) {
            paint.setStrokeWidth(size * 0.06f);
            float inset = size * 0.03f;
            canvas.drawRoundRect(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset, size * 0.2f, size * 0.2f, paint);
        }
    }

    /**
     * One theme's saved settings, kept in the launcher's store under the pref keys followed by "_"
     * and the theme id. Lists are saved comma-separated; an empty list means none saved.
     */
    public static final class Settings {
        public final ThemeItem theme;
        public final PreferenceStore store;

        public Settings(ThemeItem theme) {
            this.theme = theme;
            this.store = Launcher.instance.store;
        }

        private String key(int prefKey) {
            return Launcher.instance.getString(prefKey) + "_" + theme.id;
        }

        public String[] getColors() {
            return TextUtils.split(store.getString(key(R.string.pref_key__theme_colors), ""), ",");
        }

        public String[] getGradientColors() {
            return TextUtils.split(store.getString(key(R.string.pref_key__theme_gradient_colors), ""), ",");
        }

        /** The saved padding, else the theme's own. */
        public int getIconPadding() {
            return store.getInt(key(R.string.pref_key__theme_icon_padding), theme.iconPadding);
        }

        /** The saved background colour, "" when none. */
        public String getBackgroundColor() {
            return store.getString(key(R.string.pref_key__theme_background_color), "");
        }

        public void saveColors(String[] colors) {
            store.putString(key(R.string.pref_key__theme_colors), TextUtils.join(",", colors));
        }

        public void saveGradientColors(String[] colors) {
            store.putString(key(R.string.pref_key__theme_gradient_colors), TextUtils.join(",", colors));
        }

        public void saveIconPadding(int padding) {
            store.putInt(key(R.string.pref_key__theme_icon_padding), padding);
        }

        public void saveBackgroundColor(String color) {
            store.putString(key(R.string.pref_key__theme_background_color), color);
        }

        /**
         * Gives theme the saved settings, as the previews do for the current theme: empty lists keep
         * the theme's own, the padding is always taken over.
         */
        public void applyToTheme() {
            if (getColors().length > 0) {
                theme.colors = getColors();
            }
            if (getGradientColors().length > 0) {
                theme.gradientColors = new String[][]{getGradientColors()};
            }
            theme.iconPadding = getIconPadding();
        }
    }
}
