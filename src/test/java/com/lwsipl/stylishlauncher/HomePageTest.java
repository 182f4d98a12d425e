/*
 * Starts the launcher through LauncherTestBase and checks the home page's widgets against stored
 * preferences, broadcasts and shadowed system services, along with the dock icons built from
 * installed packages. Each test seeds the shared PreferenceStore or a Robolectric shadow before
 * start(), or changes it afterwards and then runs the main looper with idle so the widgets'
 * receivers and refreshes take effect. Widgets are read through the static Launcher.widgetHolder,
 * so each test reads those of the launcher it has just started. assertNow lets the clock and date
 * checks pass when a minute or day turns over while a test runs.
 */
package com.lwsipl.stylishlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.clock.ArcDateView;
import app.clock.BatteryWidget;
import app.clock.ClockWidget;
import app.clockwidget.LocationWeatherView;
import app.clockwidget.TemperatureCircleView;
import app.clockwidget.TemperatureGaugeView;
import app.icon.IconView;
import settings.IconHelper;
import settings.PreferenceStore;

/** The home page as the launcher starts it: its widgets' live values and the dock shortcuts. */
public class HomePageTest extends LauncherTestBase {
    /**
     * Uses the same application whose preferences the launcher reads, so a value stored before
     * start() is seen at startup.
     */
    final Context app = RuntimeEnvironment.getApplication();
    final PreferenceStore store = new PreferenceStore(app);

    @Test
    public void launcherStartsOnHomePage() {
        Launcher launcher = start();
        assertSame(launcher, Launcher.instance);
        // 1080 by 2340 pixels follow from the w360dp-h780dp qualifiers at xxhdpi, which scales dp
        // by 3; the other three sizes are the values the launcher derives for that screen.
        assertEquals(List.of(1080, 2340, 27, 234, 120), List.of(launcher.screenWidth, launcher.screenHeight, launcher.baseUnit, launcher.dockHeight, launcher.iconSize));
        assertTrue(launcher.typeface != null && launcher.dockShortcuts.isEmpty());
        assertEquals("00E5FF", launcher.getThemeColor());
        // The home page, built by DockLayoutBuilder, stored its settings under the pref key texts.
        assertEquals(launcher.getString(R.string.app_name), app.getSharedPreferences("launcher", 0).getString("pref_key__app_name", null));
        assertEquals(launcher.homeTheme.homePageIndex, launcher.pager.getCurrentItem());
        View page = Launcher.widgetHolder.clockWidget;
        while (page.getParent() != launcher.pager) page = (View) page.getParent();
        // The holding page's left edge equals the pager's scroll, so that page is the one scrolled
        // into view, not merely the current index.
        assertEquals(launcher.pager.getScrollX(), page.getLeft());
        assertTrue(page.isShown());
    }

    @Test
    public void clockFollowsHourSettingAndTimeBroadcasts() {
        // The default zone is JVM-wide, so it is saved here and restored in finally; otherwise it
        // would leak into later tests.
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            ShadowSettings.set24HourTimeFormat(false);
            Launcher launcher = start();
            ClockWidget clock = Launcher.widgetHolder.clockWidget;
            // With 24-hour time off and the zone set to UTC, the clock uses the 12-hour pattern
            // with an am/pm marker.
            assertNow("hh : mm a", Locale.US, clock.timeText);
            ShadowSettings.set24HourTimeFormat(true);
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            // Each of the three broadcasts must rewrite the clock on its own with the new 24-hour
            // setting; clearing timeText first makes a stale value fail.
            for (String action : new String[]{Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED}) {
                clock.timeText = "";
                launcher.sendBroadcast(new Intent(action));
                // idle(0) runs the broadcast delivery that is queued on the main looper.
                idle(0);
                assertNow("HH : mm", Locale.US, clock.timeText);
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void dateShowsEnglishAbbreviations() {
        // Stored before start() so the date widget reads "en" at startup; the expected pattern
        // uses short day and month names.
        store.putString(R.string.pref_key__language_code, "en");
        start();
        assertNow("EEE dd MMM", Locale.ENGLISH, Launcher.widgetHolder.dateView.dateText);
    }

    @Test
    public void dateNamesFollowStoredLanguageOnDateBroadcast() {
        Launcher launcher = start();
        ArcDateView date = Launcher.widgetHolder.dateView;
        // With no stored language the date uses full English day and month names.
        assertNow("EEEE dd MMMM", Locale.ENGLISH, date.dateText);
        launcher.store.putString(R.string.pref_key__language_code, "de");
        // The stored German language shows up only after the date broadcast.
        launcher.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        idle(0);
        assertNow("EEEE dd MMMM", Locale.GERMAN, date.dateText);
    }

    @Test
    public void batteryRingShowsLevelAndCharging() {
        // The level 64 comes from the shadowed BatteryManager property, while status and plug come
        // from the sticky broadcast.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 64);
        setBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        start();
        BatteryWidget battery = Launcher.widgetHolder.batteryWidget;
        assertEquals(64, battery.percent);
        // A discharging status with an AC plug still shows the charging icon.
        assertSame(battery.chargingIcon, battery.chargeIcon);
        // With no launcher instance the level falls back to 50 and the plug is not known.
        Launcher.instance = null;
        battery.refreshBattery();
        assertEquals(50, battery.percent);
        assertSame(battery.dischargingIcon, battery.chargeIcon);
    }

    @Test
    public void chargingByPlugOrStatusOnBatteryBroadcast() {
        start();
        BatteryWidget battery = Launcher.widgetHolder.batteryWidget;
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 15);
        // A full status with no plug counts as not charging; the level still comes from the
        // capacity property, 15.
        setBattery(BatteryManager.BATTERY_STATUS_FULL, 0);
        assertSame(battery.dischargingIcon, battery.chargeIcon);
        assertEquals(15, battery.percent);
        // A charging status alone, with no plug, is enough for the charging icon.
        setBattery(BatteryManager.BATTERY_STATUS_CHARGING, 0);
        assertSame(battery.chargingIcon, battery.chargeIcon);
        // A USB plug is enough even when the status is not charging.
        setBattery(BatteryManager.BATTERY_STATUS_NOT_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        assertSame(battery.chargingIcon, battery.chargeIcon);
    }

    @Test
    public void weatherViewsShowStoredWeather() {
        // Only location and temperature are stored; the condition shown, Clear, is what the
        // location view gives with no stored condition.
        store.putString(R.string.pref_key__location_name, "Oslo");
        store.putInt(R.string.pref_key__temperature, -5);
        start();
        // The list is ordered as location, gauge, circle; the circle's label carries the sign and
        // unit, and the gauge keeps the raw number.
        List<?> views = Launcher.widgetHolder.weatherViews;
        LocationWeatherView location = (LocationWeatherView) views.get(0);
        assertEquals("Oslo Clear", location.locationText + " " + location.conditionText);
        assertEquals("-5°C", ((TemperatureCircleView) views.get(2)).temperatureLabel);
        assertEquals(-5, ((TemperatureGaugeView) views.get(1)).tempValue);
    }

    @Test
    public void fahrenheitAndValueArcLimits() {
        start();
        TemperatureGaugeView gauge = (TemperatureGaugeView) Launcher.widgetHolder.weatherViews.get(1);
        TemperatureCircleView circle = (TemperatureCircleView) Launcher.widgetHolder.weatherViews.get(2);
        // unit, stored Celsius, circle label, sweep of the value arc (none for 0)
        Object[][] cases = {{"C", 60, "60°C", 37.2F}, {"C", 61, "61°C", 50F}, {"C", -61, "-61°C", -50F}, {"C", 0, "0°C", null},
                {"F", 20, "68°F", 21.08F}, {"F", 49, "120°F", 37.2F}, {"F", 50, "122°F", 50F}, {"F", -85, "-121°F", -50F}};
        // In F the label shows the stored Celsius value converted: 49 gives 120.2, shown as 120,
        // and -85 gives -121. The sweeps fit 0.62 per Celsius degree and 0.31 per Fahrenheit
        // degree (60 × 0.62 = 37.2, 68 × 0.31 = 21.08), while 61°C and 122°F already give the full
        // ±50.
        for (Object[] c : cases) {
            store.putString(R.string.pref_key__temperature_unit, (String) c[0]);
            store.putInt(R.string.pref_key__temperature, (Integer) c[1]);
            // Called so the weather views read the store again; the circle label is asserted right
            // after it.
            IconHelper.handleWidgetTouch();
            assertEquals(c[2], circle.temperatureLabel);
            List<Float> sweeps = new ArrayList<>();
            // The canvas subclass throws all drawing away but records the sweep of each arc that
            // starts at 260 degrees, which the test treats as the value arc.
            gauge.onDraw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                    if (start == 260) sweeps.add(sweep);
                }
            });
            // 0°C draws no such arc at all; the circle label of the case serves as the failure
            // message.
            assertEquals(c[2].toString(), c[3] == null ? List.of() : List.of(c[3]), sweeps);
        }
    }

    @Test
    public void dockShowsInstalledShortcutsInTheirSlots() {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ColorDrawable icon = new ColorDrawable(0xFF00FF00);
        // Five of the six stored packages are installed, each with a launcher activity and one
        // shared icon; a.two is left out.
        for (String name : new String[]{"a.one", "a.three", "a.four", "a.five", "a.six"}) {
            ComponentName main = new ComponentName(name, name + ".Main");
            packages.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, filter);
            packages.setApplicationIcon(name, icon);
        }
        store.putString(R.string.pref_key__dock_shortcuts, "a.one,a.two,a.three,a.four,a.five,a.six");
        Launcher launcher = start();
        List<IconView> icons = new ArrayList<>();
        collectIcons(launcher.pager, icons);
        // Four icons for five installed apps, with a.five as the last one.
        assertEquals(4, icons.size());
        // Slot 1 (a.two, not installed) stays empty; a.three keeps slot 2 at x = 2 * 120 + 405.
        IconView three = icons.get(1);
        assertEquals("a.three", three.packageName);
        assertEquals(645F, three.getX(), 0);
        assertSame(icon, three.getDrawable());
        assertEquals("a.five", icons.get(3).packageName);
        // Confirms that a.two has no launch intent under the shadow package manager.
        assertNull(app.getPackageManager().getLaunchIntentForPackage("a.two"));
    }

    void setBattery(int status, int plugged) {
        // A sticky broadcast also reaches receivers that register later; idle(0) delivers it to
        // those already registered.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        idle(0);
    }

    /** actual is the text for now, or for two seconds ago should the minute or day have just turned. */
    static void assertNow(String pattern, Locale locale, String actual) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        Date now = new Date();
        // Checks against two seconds ago first and only then against now, so text built at
        // 10:59:59 and checked at 11:00:00 still matches its 10:59 form.
        if (!actual.equals(format.format(new Date(now.getTime() - 2000)))) assertEquals(format.format(now), actual);
    }

    static void collectIcons(View view, List<IconView> icons) {
        // Depth-first, so icons come in layout order, which the slot assertions rely on.
        if (view instanceof IconView) icons.add((IconView) view);
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) collectIcons(group.getChildAt(i), icons);
        }
    }
}
