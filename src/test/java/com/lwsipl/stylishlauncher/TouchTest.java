/*
 * Robolectric tests that dispatch hand-built MotionEvent sequences at the started launcher's home
 * widgets, home buttons and dock icons. Each test then checks one of three things: the activity
 * recorded by the shadow application, the home pager's current item, or the adapter kind of the
 * newest screen. resolve and install register activities with ShadowPackageManager before start(),
 * so the launcher can find targets for its intents. Every gesture gives its events one shared down
 * time and explicit event times. home() pops all screens and returns to the home page, so each
 * gesture in a loop starts from the same state.
 */
package com.lwsipl.stylishlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import app.clock.BatteryWidget;
import app.clock.ClockWidget;
import app.clockwidget.LocationWeatherView;
import app.clockwidget.TemperatureCircleView;
import app.clockwidget.TemperatureGaugeView;
import app.icon.IconView;
import settings.PreferenceStore;
import theming.ArcLabelTarget;
import ui.pager.LauncherPagerAdapter;
import weather.WeatherListener;
import widgets.PagerView;

/**
 * Touches on the started launcher's home page: widget taps, gestures, home buttons and dock icons.
 */
public class TouchTest extends LauncherTestBase {
    /**
     * The system actions that resolve gives an intent filter, so that a tap has something to
     * start.
     */
    static final String POWER_USAGE = "android.intent.action.POWER_USAGE_SUMMARY";
    static final String SHOW_ALARMS = "android.intent.action.SHOW_ALARMS";
    /**
     * Its shadow records started activities; each getNextStartedActivity call consumes one and
     * returns null when none is left.
     */
    final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void tapOnBatteryRingOpensPowerUsage() {
        // Registered before start, because the tap only starts an activity when something resolves
        // the action.
        resolve(POWER_USAGE);
        start();
        BatteryWidget battery = Launcher.widgetHolder.batteryWidget;
        tap(battery, battery.getWidth() / 2F, battery.getHeight() / 2F);
        assertEquals(POWER_USAGE, shadowOf(application).getNextStartedActivity().getAction());
    }

    @Test
    public void tapOnClockBandOpensAlarms() {
        resolve(SHOW_ALARMS);
        start();
        ClockWidget clock = Launcher.widgetHolder.clockWidget;
        // A quarter of the height lies within the clock's tappable band that the next test bounds.
        tap(clock, clock.getWidth() / 2F, clock.getHeight() / 4F);
        assertEquals(SHOW_ALARMS, shadowOf(application).getNextStartedActivity().getAction());
    }

    @Test
    public void hitAreasEndOneStrokeInsideTheBatteryAndAtTheClockBand() {
        resolve(POWER_USAGE);
        resolve(SHOW_ALARMS);
        start();
        BatteryWidget battery = Launcher.widgetHolder.batteryWidget;
        // The battery's hit area ends one stroke in from each edge: with size 360 and stroke 20,
        // (20, 180) starts nothing and (21, 180) starts the power screen.
        int size = battery.getWidth(), stroke = battery.stroke, middle = size / 2;
        assertOnlyInsideStarts(battery, new float[][]{{stroke, middle}, {middle, stroke}, {size - stroke, middle}, {middle, size - stroke}},
                new float[][]{{stroke + 1, middle}, {middle, stroke + 1}, {size - stroke - 1, middle}, {middle, size - stroke - 1}});
        ClockWidget clock = Launcher.widgetHolder.clockWidget;
        // The clock band sits at a quarter of the height, strictly between x of width/4 and
        // 3·width/4, and strictly between y of height/10 and height/2; with width 1080, x 270
        // starts nothing and 271 does.
        int width = clock.getWidth(), height = clock.getHeight(), y = height / 4;
        assertOnlyInsideStarts(clock, new float[][]{{width / 4F, y}, {width * 3 / 4F, y}, {width / 2F, height / 10F}, {width / 2F, height / 2F}},
                new float[][]{{width / 4F + 1, y}, {width * 3 / 4F - 1, y}, {width / 2F, height / 10F + 1}, {width / 2F, height / 2F - 1}});
    }

    @Test
    public void chosenAppWinsOverTheSystemScreenAndMissingTargetsStartNothing() {
        resolve(POWER_USAGE);
        install("com.example.battery");
        install("com.example.clock");
        Launcher launcher = start();
        BatteryWidget battery = Launcher.widgetHolder.batteryWidget;
        ClockWidget clock = Launcher.widgetHolder.clockWidget;
        // The changed flag plus a package name make each widget launch the chosen app in place of
        // the resolved system screen.
        launcher.store.putBoolean(R.string.pref_key__is_default_battery_changed, true);
        launcher.store.putString(R.string.pref_key__default_battery_activity_pkg, "com.example.battery");
        launcher.store.putBoolean(R.string.pref_key__is_default_clock_changed, true);
        launcher.store.putString(R.string.pref_key__default_clock_activity_pkg, "com.example.clock");
        tap(battery, 180, 180);
        assertEquals("com.example.battery", shadowOf(application).getNextStartedActivity().getComponent().getPackageName());
        tap(clock, 540, 135);
        assertEquals("com.example.clock", shadowOf(application).getNextStartedActivity().getComponent().getPackageName());
        // A chosen app that is gone starts nothing, and neither does a system screen that nothing serves.
        launcher.store.putString(R.string.pref_key__default_battery_activity_pkg, "com.example.gone");
        // POWER_USAGE still resolves here, yet nothing starts, so a chosen app that is not
        // installed does not fall back to the system screen.
        tap(battery, 180, 180);
        assertNull(shadowOf(application).getNextStartedActivity());
        // With the flag off, the clock falls back to SHOW_ALARMS, which this test never resolved.
        launcher.store.putBoolean(R.string.pref_key__is_default_clock_changed, false);
        tap(clock, 540, 135);
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void tapOnAnyWeatherViewReloadsEveryWeatherView() {
        Launcher launcher = start();
        // The list order is place, gauge, circle; the casts depend on that order.
        List<WeatherListener> views = Launcher.widgetHolder.weatherViews;
        LocationWeatherView place = (LocationWeatherView) views.get(0);
        TemperatureGaugeView gauge = (TemperatureGaugeView) views.get(1);
        TemperatureCircleView circle = (TemperatureCircleView) views.get(2);
        launcher.store.putString(R.string.pref_key__temperature_unit, "F");
        int celsius = 20;
        for (WeatherListener listener : views) {
            View view = (View) listener;
            // Each pass stores a new temperature, so a stale view would show the previous pass's
            // value.
            launcher.store.putInt(R.string.pref_key__temperature, ++celsius);
            launcher.store.putString(R.string.pref_key__location_name, "Place " + celsius);
            tap(view, view.getWidth() / 2F, view.getHeight() / 4F);
            // Integer Fahrenheit as the test expects it: 21 °C gives 21 * 9 / 5 = 37, plus 32, so
            // 69.
            int fahrenheit = celsius * 9 / 5 + 32;
            // All three views are checked after a tap on only one of them.
            assertEquals("Place " + celsius, place.locationText);
            assertEquals(fahrenheit, gauge.tempValue);
            assertEquals(fahrenheit + "°F", circle.temperatureLabel);
        }
    }

    @Test
    public void gesturesOnWidgetsDateArcAndPagesRunTheLauncherActions() {
        Launcher launcher = start();
        Launcher.WidgetHolder holder = Launcher.widgetHolder;
        View page = launcher.pages.get(launcher.homeTheme.homePageIndex);
        View[] views = {holder.batteryWidget, holder.clockWidget, holder.dateView, (View) holder.weatherViews.get(0),
                (View) holder.weatherViews.get(1), (View) holder.weatherViews.get(2), page};
        for (View view : views) {
            // The page's own gesture starts on a spot no widget covers.
            float y = view == page ? 1200 : 30;
            home(launcher);
            fling(view, 30, y, 0, -400);
            // Flinging up shows page 0, left shows page 2, down opens the settings panel, right
            // shows page 0, and a long press opens the theme previews.
            assertEquals(0, launcher.pager.getCurrentItem());
            home(launcher);
            fling(view, 30, y, -400, 0);
            assertEquals(2, launcher.pager.getCurrentItem());
            home(launcher);
            fling(view, 30, y, 0, 400);
            assertTopScreen(launcher, 1);
            home(launcher);
            fling(view, 30, y, 400, 0);
            assertEquals(0, launcher.pager.getCurrentItem());
            home(launcher);
            longPress(view, 30, y);
            assertTopScreen(launcher, 3);
            // The battery and clock handlers have no double-tap action.
            if (view == holder.batteryWidget || view == holder.clockWidget) continue;
            home(launcher);
            // The double tap is checked from page 2, so a result of 1 cannot be left over from the
            // starting page.
            launcher.pager.setCurrentItem(2);
            tap(view, 30, y);
            tap(view, 30, y);
            assertEquals(1, launcher.pager.getCurrentItem());
        }
        for (String kind : new String[]{"BATTERY", "CLOCK"}) {
            // Despite all the gestures, each of the battery and clock widgets has exactly one bind
            // entry in the Analytics log.
            assertEquals(1, ShadowLog.getLogsForTag("Analytics").stream().filter(log -> log.msg.equals("BIND_VIEW {widget=" + kind + "}")).count());
        }
    }

    @Test
    public void homeButtonsOpenSettingsAppListAndMusicAndTheDialTheThemePreviews() {
        Launcher launcher = start();
        List<ArcLabelTarget> buttons = Launcher.widgetHolder.accentViews;
        // Button 0 opens settings, button 2 shows page 0, button 3 the music page, and a long
        // press on button 1 the previews.
        tap((View) buttons.get(0), 20, 20);
        assertTopScreen(launcher, 1);
        home(launcher);
        tap((View) buttons.get(2), 20, 20);
        assertEquals(0, launcher.pager.getCurrentItem());
        home(launcher);
        tap((View) buttons.get(3), 20, 20);
        assertEquals(launcher.homeTheme.musicPageIndex, launcher.pager.getCurrentItem());
        home(launcher);
        longPress((View) buttons.get(1), 30, 30);
        assertTopScreen(launcher, 3);
    }

    @Test
    public void dockIconTapStartsItsAppAndLongPressOpensThemePreviews() {
        install("com.example.mail");
        // Stored through a fresh PreferenceStore before start, so the dock is built with the
        // shortcut already present.
        new PreferenceStore(application).putString(R.string.pref_key__dock_shortcuts, "com.example.mail");
        Launcher launcher = start();
        // The first IconView in depth-first order on the home page is taken as the dock icon.
        View icon = find(launcher.pages.get(launcher.homeTheme.homePageIndex));
        tap(icon, 20, 20);
        assertEquals("com.example.mail", shadowOf(application).getNextStartedActivity().getComponent().getPackageName());
        longPress(icon, 20, 20);
        assertTopScreen(launcher, 3);
        // The long press must open the previews without also starting the app.
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    void assertOnlyInsideStarts(View view, float[][] edges, float[][] inside) {
        for (float[] point : edges) {
            tap(view, point[0], point[1]);
            // The failure message names the point tried.
            assertNull(point[0] + "," + point[1], shadowOf(application).getNextStartedActivity());
        }
        for (float[] point : inside) {
            tap(view, point[0], point[1]);
            assertNotNull(point[0] + "," + point[1], shadowOf(application).getNextStartedActivity());
        }
    }

    /** Settings panel: adapter kind 1; theme previews: kind 3. */
    static void assertTopScreen(Launcher launcher, int kind) {
        View top = launcher.screens.get(launcher.screens.size() - 1);
        // Throws when no screen is open or when the top one is not a PagerView with a
        // LauncherPagerAdapter.
        assertEquals(kind, ((LauncherPagerAdapter) ((PagerView) top).getAdapter()).kind);
    }

    static void home(Launcher launcher) {
        while (!launcher.screens.isEmpty()) launcher.onBackPressed();
        launcher.pager.setCurrentItem(launcher.homeTheme.homePageIndex);
        idle(400);
    }

    static View find(View view) {
        if (view instanceof IconView) return view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null when the subtree holds no IconView.
        return null;
    }

    void resolve(String action) {
        ShadowPackageManager packages = shadowOf(application.getPackageManager());
        // Every resolved action shares this one component; addActivityIfNotPresent keeps resolving
        // two actions from adding it twice, and each call adds one more filter.
        ComponentName screen = new ComponentName("com.example.system", "com.example.system.Screen");
        packages.addActivityIfNotPresent(screen);
        packages.addIntentFilterForActivity(screen, new IntentFilter(action));
    }

    void install(String packageName) {
        ShadowPackageManager packages = shadowOf(application.getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        // MAIN plus LAUNCHER is the filter a launchable app's entry activity carries, so the
        // package counts as installed.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    static void send(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch, since the event is not used again.
        event.recycle();
    }

    /** Down and up 50 ms apart; the clicks this posts run at once. */
    static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        send(view, down, down, MotionEvent.ACTION_DOWN, x, y);
        send(view, down, down + 50, MotionEvent.ACTION_UP, x, y);
        idle(100);
    }

    /** 400 px in 40 ms: far and fast enough for a fling. */
    static void fling(View view, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        send(view, down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 4; step++) {
            // Four moves, 10 ms apart, each a quarter of the way: a dy of 400 gives y + 100, + 200
            // and + 300, then the up at y + 400 at 40 ms.
            send(view, down, down + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4);
        }
        send(view, down, down + 40, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** Holds past the long-press timeout, then lifts. */
    static void longPress(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        send(view, down, down, MotionEvent.ACTION_DOWN, x, y);
        // The idle lets the long-press timeout fire while the finger is still down; the up's event
        // time agrees with the 1000 ms held.
        idle(1000);
        send(view, down, down + 1000, MotionEvent.ACTION_UP, x, y);
        idle(100);
    }
}
