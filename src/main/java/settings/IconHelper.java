package settings;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.LinearLayout;

import com.lwsipl.stylishlauncher.Launcher;
import com.lwsipl.stylishlauncher.R;

import java.time.DayOfWeek;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.config.IconConfig;
import app.icon.IconView;
import weather.WeatherListener;

/**
 * Helpers shared by the widgets, the dock and the pagers.
 */
public final class IconHelper {
    /** A tap on a weather view reads the stored weather into every weather view again. */
    public static void handleWidgetTouch() {
        for (WeatherListener view : Launcher.widgetHolder.weatherViews) {
            view.reload();
        }
    }

    public static int toFahrenheit(int celsius) {
        return celsius * 9 / 5 + 32;
    }

    /** Ten page animations, 0 to 9; any other number gives the plain slide. */
    public static ViewPager.PageTransformer getPageTransformer(int number) {
        return switch (number) {
            case 1 -> (page, position) -> page.setAlpha(1 - Math.min(1, Math.abs(position)));
            case 2 -> (page, position) -> {
                float scale = Math.max(0.85F, 1 - Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            };
            case 3 -> (page, position) -> page.setRotation(position * -30);
            case 4 -> (page, position) -> {
                page.setPivotX(position < 0 ? page.getWidth() : 0);
                page.setRotationY(position * -90);
            };
            case 5 -> (page, position) -> {
                page.setCameraDistance(page.getWidth() * 20F);
                page.setRotationY(position * 180);
                page.setAlpha(Math.abs(position) < 0.5F ? 1 : 0);
            };
            case 6 -> (page, position) -> {
                page.setPivotX(position < 0 ? 0 : page.getWidth());
                page.setScaleX(1 - Math.min(1, Math.abs(position)));
            };
            case 7 -> (page, position) -> {
                // Pages on the left stay put and fade while the next one slides over them.
                page.setTranslationX(position < 0 ? -position * page.getWidth() : 0);
                page.setAlpha(position < 0 ? 1 + position : 1);
            };
            case 8 -> (page, position) -> page.setTranslationY(position * page.getHeight());
            case 9 -> (page, position) -> {
                float scale = 1 + Math.abs(position);
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(1 - Math.min(1, Math.abs(position)));
            };
            default -> (page, position) -> {
            };
        };
    }

    /** An English day name in the stored language; "en" or no language keeps it as given. */
    public static String formatDayName(String englishName) {
        Locale locale = storedLocale();
        return locale == null ? englishName : capitalize(DayOfWeek.valueOf(englishName.toUpperCase(Locale.ENGLISH)).getDisplayName(TextStyle.FULL, locale), locale);
    }

    public static String formatMonthName(String englishName) {
        Locale locale = storedLocale();
        return locale == null ? englishName : capitalize(Month.valueOf(englishName.toUpperCase(Locale.ENGLISH)).getDisplayName(TextStyle.FULL, locale), locale);
    }

    public static Locale storedLocale() {
        String code = Preferences.store.getString(R.string.pref_key__language_code, "");
        return code.isEmpty() || code.equals("en") ? null : Locale.forLanguageTag(code);
    }

    public static String capitalize(String name, Locale locale) {
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** Starts the app's launch activity; an app that has none is left alone. */
    public static void launchPackage(String packageName) {
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Launcher.instance.startActivity(intent);
        }
    }

    /** Stand-in for an analytics service: the event is written to the log. */
    public static void sendEvent(Map<String, String> payload, String name) {
        Log.i("Analytics", name + " " + payload);
    }

    /** Top-to-bottom gradient between two colours given as hex digits, with rounded corners. */
    public static void setGradientBackground(LinearLayout view, String startColor, String endColor, int orientation, int cornerRadius) {
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.values()[orientation], new int[]{Color.parseColor("#" + startColor), Color.parseColor("#" + endColor)});
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** True when the list holds an app at index that is installed and can be started. */
    public static boolean hasItem(int index, List items) {
        return index < items.size() && Launcher.instance.getPackageManager().getLaunchIntentForPackage((String) items.get(index)) != null;
    }

    public static IconView createIconView(List items, int index, IconConfig config) {
        return new IconView(Launcher.instance, (String) items.get(index), config);
    }
}
