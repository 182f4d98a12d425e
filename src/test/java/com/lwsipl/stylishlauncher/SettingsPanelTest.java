/*
 * Opens the settings panel from the home page's settings icon and checks its menu rows, its dock
 * apps page and the page-animation chooser against the launcher's screens list, the store and the
 * started intents. openPanel finds the icon by its ButtonClickListener, and the panel appears as
 * the last entry of launcher.screens. rows and clickDockButton reach through the panel's adapter
 * source to click rows or their buttons directly. Dock edits run with an inline AsyncTask executor
 * so their work is done when the click returns, while the chooser's preview runs on a timer thread
 * and its test waits in real time.
 */
package com.lwsipl.stylishlauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import app.home.layout.ButtonClickListener;
import app.icon.IconView;
import app.menu.MainPanel;
import items.ItemListHost;
import pageranimation.PagerAnimationScreen;
import pageranimation.RepeatingTimerTask;
import ui.pager.LauncherPagerAdapter;
import widgets.PagerView;

/** The settings panel: its menu page, the dock apps page and the page-animation chooser. */
public class SettingsPanelTest extends LauncherTestBase {
    /**
     * Depth-first over the subtree, testing the view itself before its children.
     */
    static List<View> find(View view, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (match.test(view)) found.add(view);
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(find(group.getChildAt(i), match));
        }
        return found;
    }

    /** Installs an app that the launcher can start. */
    static void install(String packageName) throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /** Taps the home page's settings icon; returns the panel it shows. */
    static PagerView openPanel(Launcher launcher) {
        // Clicks the first view whose listener is a ButtonClickListener for button 2; get(0) fails
        // the test if there is none.
        find(launcher.pager, view -> shadowOf(view).getOnClickListener() instanceof ButtonClickListener button && button.button == 2).get(0).performClick();
        // 100 ms of looper time lets the panel be added before it is read.
        idle(100);
        return (PagerView) top(launcher);
    }

    static View top(Launcher launcher) {
        // The last entry of screens is the screen opened most recently.
        return launcher.screens.get(launcher.screens.size() - 1);
    }

    /** The rows of a panel page: the menu's container (page 0) or the dock apps list (page 1). */
    static LinearLayout rows(PagerView panel, int page) {
        // Each panel page holds a ScrollView whose only child is the LinearLayout of rows.
        ViewGroup shown = ((MainPanel) ((LauncherPagerAdapter) panel.getAdapter()).source).pages.get(page);
        return (LinearLayout) ((ScrollView) shown.getChildAt(0)).getChildAt(0);
    }

    /** Clicks Add (button 1) or Remove (button 2) on the dock apps page's row of packageName. */
    static void clickDockButton(PagerView panel, String packageName, int button) {
        // The rows' grandparent is the ItemListHost, whose items list gives each package's row
        // index; the row's child at index button is the one clicked.
        ItemListHost host = (ItemListHost) rows(panel, 1).getParent().getParent();
        ((ViewGroup) rows(panel, 1).getChildAt(host.items.indexOf(packageName))).getChildAt(button).performClick();
        idle(100);
    }

    /** Animation 3 turns the page to the right of the shown one by -30 degrees. */
    static boolean turnsPages(PagerView pager) {
        // Only the pager's direct children, its pages, are checked for the exact -30 rotation.
        return !find(pager, view -> view.getParent() == pager && view.getRotation() == -30).isEmpty();
    }

    @Test
    public void settingsIconOpensThePanelOverTheHomePagerAndBackClosesIt() {
        Launcher launcher = start();
        PagerView panel = openPanel(launcher);
        assertSame(launcher.root, panel.getParent());
        assertEquals(2, panel.getAdapter().getCount());
        launcher.onBackPressed();
        // Back removes the panel from the root and empties screens.
        assertNull(panel.getParent());
        assertTrue(launcher.screens.isEmpty());
    }

    @Test
    public void menuRowsRunTheirActions() {
        Launcher launcher = start();
        // Rows 4 and 5 open these two fields, so the test sets known values in them.
        launcher.primaryEncryptedUrl = "https://example.org/primary";
        launcher.secondaryEncryptedUrl = "https://example.org/secondary";
        LinearLayout menu = rows(openPanel(launcher), 0);
        assertEquals(11, menu.getChildCount());
        Intent[] started = new Intent[11];
        int[] rowsAdded = new int[11];
        // For each row the test records the activity its click started, if any, and the change in
        // the row count.
        for (int row = 0; row < 11; row++) {
            int rowCount = menu.getChildCount();
            menu.getChildAt(row).performClick();
            started[row] = shadowOf(launcher).getNextStartedActivity();
            rowsAdded[row] = menu.getChildCount() - rowCount;
            // Row 3 opens the animation chooser on top; back closes it, so the panel is on top
            // again for the next row.
            if (row == 3) {
                assertTrue(top(launcher) instanceof PagerAnimationScreen);
                launcher.onBackPressed();
            }
        }
        assertEquals(1, launcher.screens.size());
        // Rows 6 and 7 each add one row to the menu; the other rows leave the count unchanged.
        assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0}, rowsAdded);
        for (int row : new int[] {2, 3, 6, 7, 8}) assertNull(started[row]);
        for (int row : new int[] {0, 1, 4, 5, 9, 10}) assertEquals(Intent.ACTION_VIEW, started[row].getAction());
        assertEquals(Uri.parse("https://example.org/primary"), started[4].getData());
        assertEquals(Uri.parse("https://example.org/secondary"), started[5].getData());
        // Rows 9 and 10 open the same address, and rows 0, 1 and 9 open three different ones.
        assertEquals(started[9].getData(), started[10].getData());
        assertEquals(3, Set.of(started[0].getData(), started[1].getData(), started[9].getData()).size());
    }

    @Test
    public void rowsSixAndSevenAddNothingWithTheSettingOff() {
        Launcher launcher = start();
        // With the rows setting off, rows 6 and 7 add nothing, unlike with the default.
        launcher.store.putBoolean(R.string.pref_key__rows_enabled, false);
        LinearLayout menu = rows(openPanel(launcher), 0);
        menu.getChildAt(6).performClick();
        menu.getChildAt(7).performClick();
        assertEquals(11, menu.getChildCount());
    }

    @Test
    public void addAndRemovePutAnAppOnTheHomePageDock() throws Exception {
        install("org.example.notes");
        // Runs AsyncTask work on the calling thread, so the dock update is finished before the
        // assertions.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Launcher launcher = start();
        PagerView panel = openPanel(launcher);
        clickDockButton(panel, "org.example.notes", 1);
        assertEquals(List.of("org.example.notes"), launcher.dockShortcuts);
        // The dock is saved as a comma-separated package list, and the home page gets one IconView
        // for it.
        assertEquals("org.example.notes", launcher.store.getString(R.string.pref_key__dock_shortcuts, ""));
        List<View> icons = find(launcher.pager, view -> view instanceof IconView);
        assertEquals(1, icons.size());
        assertEquals("org.example.notes", ((IconView) icons.get(0)).packageName);
        clickDockButton(panel, "org.example.notes", 2);
        // After removal the key holds an empty string; the default "none" would show instead if
        // the key were missing.
        assertEquals("", launcher.store.getString(R.string.pref_key__dock_shortcuts, "none"));
        assertTrue(find(launcher.pager, view -> view instanceof IconView).isEmpty());
    }

    @Test
    public void dockTakesFiveAppsEachOnceAndRemovingAnAbsentAppChangesNothing() throws Exception {
        for (int app = 0; app < 7; app++) install("org.example.app" + app);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Launcher launcher = start();
        PagerView panel = openPanel(launcher);
        clickDockButton(panel, "org.example.app0", 1);
        // A second add of the same package is ignored.
        clickDockButton(panel, "org.example.app0", 1);
        assertEquals(List.of("org.example.app0"), launcher.dockShortcuts);
        for (int app = 1; app < 6; app++) clickDockButton(panel, "org.example.app" + app, 1);
        // app5, the sixth added, is refused because the dock takes five; removing app6, which was
        // never added, leaves the list alone.
        clickDockButton(panel, "org.example.app6", 2);
        assertEquals("org.example.app0,org.example.app1,org.example.app2,org.example.app3,org.example.app4",
                launcher.store.getString(R.string.pref_key__dock_shortcuts, ""));
        assertEquals(5, find(launcher.pager, view -> view instanceof IconView).size());
    }

    @Test
    public void chosenAnimationIsStoredMarkedPreviewedAndUsedByTheHomePager() throws Exception {
        Launcher launcher = start();
        // Menu row 3 opens the animation chooser on top of the panel.
        rows(openPanel(launcher), 0).getChildAt(3).performClick();
        PagerAnimationScreen screen = (PagerAnimationScreen) top(launcher);
        PagerView preview = PagerAnimationScreen.viewPager;
        // Choosing animation 3 stores it at once and starts the preview timer.
        screen.rows.get(3).performClick();
        // The preview moves on 200 ms after the click, then once a second.
        for (int wait = 0; wait < 60 && PagerAnimationScreen.elapsedTicks == 0; wait++) {
            Thread.sleep(50);
            idle(0);
        }
        assertTrue(PagerAnimationScreen.elapsedTicks > 0);
        // Each tick moves the four-page preview one page ahead from page 0, so after n ticks it
        // shows page n mod 4.
        assertEquals(PagerAnimationScreen.elapsedTicks % 4, preview.getCurrentItem());
        assertTrue(turnsPages(preview));
        // 9 is only the default returned if nothing were stored.
        assertEquals(3, launcher.store.getInt(R.string.pref_key__pager_animation_number, 9));
        int theme = Color.parseColor("#" + launcher.getThemeColor());
        // The chosen row takes the theme colour, and other rows, such as row 9, stay transparent.
        assertEquals(theme, ((ColorDrawable) screen.rows.get(3).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) screen.rows.get(9).getBackground()).getColor());
        // The home pager uses the new animation without a restart.
        launcher.pager.setCurrentItem(0, false);
        assertTrue(turnsPages(launcher.pager));
        // Closing the chooser ends the preview: the timer's next run cancels it.
        RepeatingTimerTask task = RepeatingTimerTask.newest;
        launcher.onBackPressed();
        assertNull(PagerAnimationScreen.viewPager);
        // With viewPager null, the task's run cancels its timer, after which Timer.schedule throws
        // IllegalStateException.
        task.run();
        assertThrows(IllegalStateException.class, () -> task.timer.schedule(new RepeatingTimerTask(() -> {}, task.timer), 0));
        // A fresh launcher reads animation 3 from the store.
        Launcher restarted = start();
        restarted.pager.setCurrentItem(0, false);
        assertTrue(turnsPages(restarted.pager));
    }
}
