/*
 * Starts the launcher: onCreate reads the screen size, the store and the theme list, registers the
 * broadcast receiver and builds the home pager, in that order because each step reads what the
 * earlier ones set. Other classes reach the running activity, its store and its current theme
 * through the static instance. Screens such as the settings panel, theme previews and
 * customisation are stacked over the pager in root and kept in screens, and back removes the top
 * one. Applying a theme saves its id and hands its colour to the views that WidgetHolder and
 * viewTracker collect.
 */
package com.lwsipl.stylishlauncher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lwsipl.stylishlauncher.customkeyboard.CustomKeyboardView1;
import com.lwsipl.stylishlauncher.customkeyboard.CustomKeyboardView2;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.clock.ArcDateView;
import app.clock.BatteryWidget;
import app.clock.ClockWidget;
import app.home.HomeTheme;
import app.menu.MainPanel;
import app.page.MainPageState;
import app.page.ThemePageState;
import app.page.ThemePreview;
import app.theme.ThemeItem;
import launcherutil.ConfigHolder;
import pageranimation.PagerAnimationScreen;
import settings.IconHelper;
import settings.PreferenceStore;
import settings.Preferences;
import theming.ArcLabelTarget;
import ui.pager.LauncherPagerAdapter;
import ui.panel.AppListPanel;
import weather.WeatherListener;
import widgets.PagerView;

/**
 * The home-screen activity: a pager over the home theme's pages (app list, home, music), with
 * the settings panel, theme previews, customisation and page-animation chooser shown over it.
 */
public class Launcher extends Activity {
    public static Launcher instance;
    public static WidgetHolder widgetHolder;
    public static final List<View> viewTracker = new ArrayList<>();
    /** Links of menu actions 4 and 5; the app gives them no value. */
    public String primaryEncryptedUrl;
    public String secondaryEncryptedUrl;
    public int screenWidth;
    public int screenHeight;
    public int baseUnit;
    public int dockHeight;
    public int iconSize;
    /** The current theme, whose icon padding the dock icons use. */
    public ThemeItem iconSettings;
    /** Package names of the dock shortcuts, saved under pref_key__dock_shortcuts. */
    public List<String> dockShortcuts;
    public final List<RelativeLayout> pages = new ArrayList<>();
    public int lastPageIndex;
    public HomeTheme homeTheme;
    public SlidingUpPanelLayout slidingPanel;
    public RelativeLayout allAppsLayout;
    public AppListPanel appListPanel;
    public PreferenceStore store;
    public Typeface typeface;
    public List<ThemeItem> themes;
    public FrameLayout root;
    public PagerView pager;
    /** Screens shown over the pager, the top one last. */
    public final List<View> screens = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because ThemePreview.Settings and other code reach the activity and its store
        // through instance.
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Size units come from the screen with integer division: a 1080 x 2340 screen gives
        // baseUnit 27, dockHeight 234 and iconSize 120.
        baseUnit = screenWidth / 40;
        dockHeight = screenHeight / 10;
        iconSize = screenWidth / 9;
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Alata-Regular.ttf");
        store = new PreferenceStore(this);
        Preferences.store = store;
        ConfigHolder.get().prefs = store;
        // themes must be loaded before getCurrentTheme, which falls back on themes.get(0); an
        // empty list throws IndexOutOfBoundsException there.
        themes = ThemeItem.loadAll(getResources());
        iconSettings = getCurrentTheme();
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size; an empty
        // saved string gives no shortcuts.
        dockShortcuts = new ArrayList<>(Arrays.asList(TextUtils.split(store.getString(R.string.pref_key__dock_shortcuts, ""), ",")));
        // The receiver must exist before reloadPages, which clears its view lists.
        widgetHolder = new WidgetHolder();
        registerReceiver(widgetHolder, WidgetHolder.filter(), RECEIVER_NOT_EXPORTED);
        homeTheme = new HomeTheme(this);
        root = new FrameLayout(this);
        pager = new PagerView(this);
        // Animation number 9 is used when none is saved.
        pager.setPageAnimation(IconHelper.getPageTransformer(store.getInt(R.string.pref_key__pager_animation_number, 9)));
        root.addView(pager);
        reloadPages();
        // Opens on the home page rather than on page 0.
        pager.setCurrentItem(homeTheme.homePageIndex);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(widgetHolder);
        super.onDestroy();
    }

    /** Builds the home pages again, e.g. after the dock shortcuts changed. */
    public void reloadPages() {
        // The index is kept so that rebuilding does not move the user off the page they were on.
        int current = pager.getCurrentItem();
        // Cleared so that setThemeColor no longer reaches the views of the pages being replaced.
        viewTracker.clear();
        widgetHolder.weatherViews.clear();
        widgetHolder.accentViews.clear();
        // Reset so that gesture 1 does not expand the panel of the replaced pages; case 1 skips
        // the panel while it is null.
        slidingPanel = null;
        pager.setAdapter(new LauncherPagerAdapter(this));
        pager.setCurrentItem(current);
    }

    public void saveDockShortcuts() {
        // Saved comma-joined, the form onCreate splits; the pages are then rebuilt to show the
        // change.
        store.putString(R.string.pref_key__dock_shortcuts, TextUtils.join(",", dockShortcuts));
        reloadPages();
    }

    /** Gestures: 1 app list, 2 next page, 3 settings panel, 4 previous page, 5 theme previews. */
    public void runGestureAction(int action) {
        switch (action) {
            case 1 -> {
                pager.setCurrentItem(0);
                if (slidingPanel != null) slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
            case 2 -> pager.setCurrentItem(pager.getCurrentItem() + 1);
            case 3 -> {
                // Each call builds a new panel and stacks it on top; none is reused.
                PagerView panel = new PagerView(this);
                panel.setAdapter(new LauncherPagerAdapter(new MainPanel(0)));
                showScreen(panel);
            }
            case 4 -> pager.setCurrentItem(pager.getCurrentItem() - 1);
            case 5 -> {
                MainPageState state = new MainPageState(this);
                // The pager is set on state before the adapter is made, since
                // ThemePreviewClickListener reads state.pager for the current page.
                state.pager = new PagerView(this);
                state.pager.setAdapter(new LauncherPagerAdapter(state));
                showScreen(state.pager);
            }
        }
    }

    public void showPopup(int action) {
        runGestureAction(action);
    }

    public static void handleDoubleTap() {
        // Called statically, so onCreate must already have set instance.
        instance.pager.setCurrentItem(instance.homeTheme.homePageIndex);
    }

    /** Menu action 3: the page-animation chooser. */
    public void performMenuAction() {
        showScreen(new PagerAnimationScreen(this));
    }

    public void showCustomisation(ThemeItem theme) {
        PagerView customisation = new PagerView(this);
        customisation.setAdapter(new LauncherPagerAdapter(new ThemePageState(this, theme)));
        showScreen(customisation);
    }

    public void showScreen(View screen) {
        // A screen without a background of its own gets black, so the pager does not show through.
        if (screen.getBackground() == null) screen.setBackgroundColor(Color.BLACK);
        // Touches that the screen leaves unhandled must not reach the pager below.
        screen.setClickable(true);
        screens.add(screen);
        root.addView(screen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onBackPressed() {
        // With no screen shown, back does nothing: super.onBackPressed is not called, so back
        // never finishes the activity.
        if (!screens.isEmpty()) root.removeView(screens.remove(screens.size() - 1));
    }

    public ThemeItem getCurrentTheme() {
        int id = getCurrentThemeId();
        for (ThemeItem theme : themes) {
            // A saved id that matches no theme falls back to the first theme.
            if (theme.id == id) return theme;
        }
        return themes.get(0);
    }

    public int getCurrentThemeId() {
        // Defaults to the first theme's id when none is saved.
        return store.getInt(R.string.pref_key__theme_id, themes.get(0).id);
    }

    /** Makes theme current and gives the home screen its colour. */
    public void applyTheme(ThemeItem theme) {
        // Saved first, because getThemeColor reads the current theme through this id.
        store.putInt(R.string.pref_key__theme_id, theme.id);
        iconSettings = theme;
        widgetHolder.setThemeColor(getThemeColor());
    }

    public String getThemeName() {
        return getCurrentTheme().name;
    }

    /** The current theme's colour: the user's saved colour for it, if any. */
    public String getThemeColor() {
        ThemeItem theme = getCurrentTheme();
        String[] saved = new ThemePreview.Settings(theme).getColors();
        // A saved list "00FF00,0000FF" gives "00FF00"; with none saved the split is empty and the
        // theme's own colors[0] is used.
        return saved.length > 0 ? saved[0] : theme.colors[0];
    }

    public String getAccentColor() {
        return getThemeColor();
    }

    public Typeface getAppTypeface() {
        return typeface;
    }

    public Typeface getTypeface() {
        return getAppTypeface();
    }

    public int getIconStyle() {
        return getCurrentTheme().iconStyle;
    }

    /**
     * Keeps the clock, date and battery current from the system's broadcasts, and hands a new
     * theme colour to every coloured view.
     */
    public static final class WidgetHolder extends BroadcastReceiver {
        /**
         * Each widget stays null until set, and onReceive and setThemeColor skip it while it is
         * null.
         */
        public BatteryWidget batteryWidget;
        public ArcDateView dateView;
        public ClockWidget clockWidget;
        public final List<WeatherListener> weatherViews = new ArrayList<>();
        public final List<ArcLabelTarget> accentViews = new ArrayList<>();

        /**
         * Time, date and battery broadcasts; the activity registers the receiver as not exported.
         */
        public static IntentFilter filter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            return filter;
        }

        public void addWeatherView(WeatherListener view) {
            weatherViews.add(view);
        }

        public void addAccentView(ArcLabelTarget view) {
            accentViews.add(view);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // Battery and power changes redraw only the battery widget.
                case Intent.ACTION_BATTERY_CHANGED, Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED -> {
                    if (batteryWidget != null) {
                        batteryWidget.refreshBattery();
                        batteryWidget.invalidate();
                    }
                }
                // Every other action in the filter is a time or date change, so both the clock and
                // the date are refreshed.
                default -> {
                    if (clockWidget != null) {
                        // The clock's Calendar keeps the zone it was made in; a new one takes the new zone.
                        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) clockWidget.calendar = null;
                        clockWidget.refreshTime();
                        clockWidget.invalidate();
                    }
                    if (dateView != null) {
                        dateView.updateDate();
                        dateView.invalidate();
                    }
                }
            }
        }

        public void setThemeColor(String colorHex) {
            // The colour goes to each collected accent and weather view, to tracked views that are
            // ArcLabelTarget, to the battery and clock widgets, and to the shared colour of both
            // keyboards.
            for (ArcLabelTarget view : accentViews) view.setText(colorHex);
            for (WeatherListener view : weatherViews) view.setColorHex(colorHex);
            for (View view : viewTracker) {
                if (view instanceof ArcLabelTarget) ((ArcLabelTarget) view).setText(colorHex);
            }
            if (batteryWidget != null) {
                batteryWidget.hexColor = colorHex;
                batteryWidget.invalidate();
            }
            if (clockWidget != null) {
                clockWidget.hexColor = colorHex;
                clockWidget.invalidate();
            }
            CustomKeyboardView1.setColor(colorHex);
            CustomKeyboardView2.setColor(colorHex);
        }
    }
}
