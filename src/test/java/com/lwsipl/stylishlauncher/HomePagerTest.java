/*
 * Drives the home pager of a started launcher with synthetic touches and frame draws, and checks
 * the page count, the page animation, the side and dock app lists, the dock's sliding panel and
 * the music page. Touches go through swipe and tap, which send MotionEvents to the pager or the
 * root view. Settling motion only advances when frame runs the looper and draws the root, so most
 * moves are followed by settle before the next check. startWithDock switches the theme's app list
 * type and rebuilds the pages, which puts home on page 0 under a sliding panel. Native graphics
 * mode lets the tests read drawn pixels back.
 */
package com.lwsipl.stylishlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import app.home.HomeTheme;
import app.music.EqualizerView;
import app.music.MusicPanelView;
import settings.PreferenceStore;
import ui.pager.LauncherPagerAdapter;

/** The home pager: its pages, the side and dock app lists and the music page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePagerTest extends LauncherTestBase {
    /**
     * The app list type under which home sits on page 0 beneath a sliding panel that holds the app
     * list.
     */
    static final String DOCK = "THEME_APP_LIST_TYPE_DOCK";

    /** Installs an app whose activity answers MAIN with the given category. */
    static void install(String packageName, String label, String category) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        // The label set here is what the app lists show and sort by.
        packageManager.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(category);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    /** A finger moved in twenty steps of 5 ms from one point to another, then lifted. */
    static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Each move goes a twentieth of the way, 5 ms apart, so 100 to 900 in x runs 140, 180, …
        // 900: an 800 px drag in 100 ms.
        for (int step = 1; step <= 20; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, step * 5, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 20, fromY + (toY - fromY) * step / 20, 0));
        }
        // The lift comes 5 ms after the last move, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 105, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** One frame: the pager's and the panel's settling moves only while views draw (computeScroll). */
    static void frame(Launcher launcher) {
        // 16 ms of looper time, about one frame at 60 Hz, then a draw so that computeScroll runs
        // and any settling motion advances.
        idle(16);
        launcher.root.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    static void settle(Launcher launcher) {
        // Forty frames, 640 ms of looper time, which these tests treat as enough for page and
        // panel motion to finish.
        for (int i = 0; i < 40; i++) frame(launcher);
    }

    /** A finger put down on the middle of the view as drawn and lifted; the click is posted. */
    static void tap(Launcher launcher, View view) {
        int[] at = new int[2];
        // Window coordinates, because the events go to the root, which routes them to whatever
        // view lies on top at that point.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2F, y = at[1] + view.getHeight() / 2F;
        launcher.root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        launcher.root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // idle(1) runs the click that the view posted on lift.
        idle(1);
    }

    /** The view and all views under it, in layout order. */
    static List<View> views(View view, List<View> found) {
        found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    static Launcher startWithDock() {
        Launcher launcher = start();
        launcher.homeTheme.setAppListType(DOCK);
        // The pages are rebuilt so the new type takes effect; setCurrentItem without smooth scroll
        // then jumps straight to page 0.
        launcher.reloadPages();
        launcher.pager.setCurrentItem(0, false);
        settle(launcher);
        return launcher;
    }

    @Test
    public void pagerOpensOnHomeAndMovesWithButtonsSwipesAndGestures() {
        Launcher launcher = start();
        // Three pages, with the pager opening on home at position 1.
        assertEquals(3, launcher.pager.getAdapter().getCount());
        assertEquals(1, launcher.pager.getCurrentItem());
        // Animation 9, the default: the page beside home is faded out and twice its size, yet
        // home's music circle, its last tappable view, still takes its tap.
        assertEquals(0, launcher.pages.get(2).getAlpha(), 0);
        assertEquals(2, launcher.pages.get(2).getScaleX(), 0);
        List<View> buttons = views(launcher.pages.get(1), new ArrayList<>());
        buttons.removeIf(view -> !view.hasOnClickListeners());
        // The last clickable view under home is the music circle; tapping it moves the pager to
        // page 2.
        tap(launcher, buttons.get(buttons.size() - 1));
        assertEquals(2, launcher.pager.getCurrentItem());
        settle(launcher);
        // Dragging right goes back one page, to home.
        swipe(launcher.pager, 100, 1000, 900, 1000);
        assertEquals(1, launcher.pager.getCurrentItem());
        settle(launcher);
        // A swipe up on the home page is gesture 1: the app list.
        swipe(launcher.pager, 100, 1000, 100, 300);
        assertEquals(0, launcher.pager.getCurrentItem());
    }

    @Test
    public void pageAnimationIsTheStoredOne() {
        // Stored before start() so the pager is built with animation 3.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putInt(R.string.pref_key__pager_animation_number, 3);
        Launcher launcher = start();
        // Animation 3 turns the page at position 1 by -30 degrees.
        assertEquals(-30, launcher.pages.get(2).getRotation(), 0);
    }

    @Test
    public void sideAppListShowsLaunchableAppsSortedByLabelAndStartsTheTappedOne() {
        install("org.zeta", "Zeta", Intent.CATEGORY_LAUNCHER);
        install("org.alpha", "alpha", Intent.CATEGORY_LAUNCHER);
        install("org.mid", "Mid", Intent.CATEGORY_LAUNCHER);
        Launcher launcher = start();
        swipe(launcher.pager, 100, 1000, 900, 1000);
        settle(launcher);
        // Page 0 holds a container whose first child is the list; each row has an icon and then a
        // label.
        ViewGroup list = (ViewGroup) ((ViewGroup) launcher.pages.get(0).getChildAt(0)).getChildAt(0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
            labels.add(((TextView) row.getChildAt(1)).getText().toString());
        }
        // The order ignores case, because plain String order would put lowercase alpha after the
        // capitalised labels; the launcher's own entry is listed too.
        assertEquals(List.of("alpha", "Home Launcher", "Mid", "Zeta"), labels);
        // Row 2, Mid, starts its main activity.
        tap(launcher, list.getChildAt(2));
        assertEquals(new ComponentName("org.mid", "org.mid.Main"), shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void dockAppListHoldsHomeUnderTheSlidingPanelThatOpensOnDrag() {
        Launcher launcher = startWithDock();
        RelativeLayout page = launcher.pages.get(0);
        SlidingUpPanelLayout panel = page.findViewById(R.id.sliding_layout_base);
        assertEquals(PanelState.COLLAPSED, panel.getPanelState());
        // In dock mode home, with its clock, lies inside the panel's base layout on page 0, and
        // the music view moves to page 1.
        assertTrue(views(page.findViewById(R.id.fragmentHomeBase), new ArrayList<>()).contains(Launcher.widgetHolder.clockWidget));
        assertSame(launcher.pages.get(1), launcher.homeTheme.musicController.musicView.getParent());
        RelativeLayout seat = page.findViewById(R.id.dockSeat);
        assertEquals(180, seat.getChildAt(0).getRotation(), 0);
        assertEquals(0, launcher.allAppsLayout.getAlpha(), 0);
        // The middle of the dock bar is 2340 - 234 / 2 = 2223 on this screen; a drag of 1500 px
        // upwards from there opens the panel.
        int seatY = launcher.screenHeight - launcher.dockHeight / 2;
        swipe(launcher.root, 540, seatY, 540, seatY - 1500);
        settle(launcher);
        assertEquals(PanelState.EXPANDED, panel.getPanelState());
        // Once fully open, the list is opaque and the dock seat is invisible.
        assertEquals(1, launcher.allAppsLayout.getAlpha(), 0);
        assertEquals(0, seat.getAlpha(), 0);
        ViewGroup list = (ViewGroup) ((ViewGroup) launcher.allAppsLayout.getChildAt(0)).getChildAt(0);
        // The expanded list shows the launcher's own entry first.
        assertEquals("Home Launcher", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString());
    }

    @Test
    public void dockPanelFadesListInAndSeatOutFrameByFrame() {
        Launcher launcher = startWithDock();
        RelativeLayout seat = launcher.pages.get(0).findViewById(R.id.dockSeat);
        // Starts on page 1, away from page 0, so gesture 1 must both move the pager and open the
        // panel.
        launcher.pager.setCurrentItem(1, false);
        settle(launcher);
        // Gesture 1 goes to page 0 and opens the panel; collapsing it fades back.
        launcher.runGestureAction(1);
        boolean between = false;
        for (int i = 0; i < 40; i++) {
            frame(launcher);
            float list = launcher.allAppsLayout.getAlpha();
            // On every frame the two alphas add up to 1, to within 1e-6.
            assertEquals(1 - list, seat.getAlpha(), 1e-6);
            // between records any frame caught mid-fade, showing that the fade is gradual rather
            // than a jump.
            between |= list > 0 && list < 1;
        }
        assertTrue(between);
        assertEquals(1, launcher.allAppsLayout.getAlpha(), 0);
        // Collapsing runs the same fade the other way, ending with the list hidden and the seat
        // opaque.
        launcher.slidingPanel.setPanelState(PanelState.COLLAPSED);
        settle(launcher);
        assertEquals(0, launcher.allAppsLayout.getAlpha(), 0);
        assertEquals(1, seat.getAlpha(), 0);
    }

    @Test
    public void musicPageSendsMediaKeysOpensTheMusicAppAndDrawsItsBars() {
        install("org.player", "Player", Intent.CATEGORY_APP_MUSIC);
        Launcher launcher = start();
        // Dragging left from home goes to page 2, the music page.
        swipe(launcher.pager, 900, 1000, 100, 1000);
        settle(launcher);
        HomeTheme theme = launcher.homeTheme;
        MusicPanelView musicView = theme.musicController.musicView;
        assertSame(launcher.pages.get(2), musicView.getParent());
        tap(launcher, theme.playButton);
        tap(launcher, theme.nextButton);
        tap(launcher, theme.previousButton);
        // Each key as its action times 1000 plus its code: down (0), then up (1).
        List<Integer> keys = new ArrayList<>();
        // The shadow AudioManager records every media key dispatched through it, in order.
        for (KeyEvent key : shadowOf(launcher.getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents()) {
            keys.add(key.getAction() * 1000 + key.getKeyCode());
        }
        // Each button sends a down and then an up, so play/pause gives its code and then 1000 plus
        // its code.
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 1000 + KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT, 1000 + KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 1000 + KeyEvent.KEYCODE_MEDIA_PREVIOUS), keys);
        // The songs-list, shuffle and repeat buttons each start an activity whose selector asks
        // for the music app category, which the installed player answers.
        for (View button : new View[]{musicView.getSongsListButtonView(), theme.shuffleButton, theme.repeatButton}) {
            tap(launcher, button);
            assertTrue(shadowOf(launcher).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_MUSIC));
        }
        // The fourth bar, 90 % high, at its foot: the theme colour.
        EqualizerView equalizer = musicView.getEqualizerView();
        // The equalizer is drawn into a bitmap of its own size, and the pixel two rows above its
        // foot is read back.
        Bitmap bars = Bitmap.createBitmap(equalizer.getWidth(), equalizer.getHeight(), Bitmap.Config.ARGB_8888);
        equalizer.draw(new Canvas(bars));
        assertEquals(Color.parseColor("#" + launcher.getThemeColor()), bars.getPixel(equalizer.getWidth() * 7 / 24, equalizer.getHeight() - 2));
        // Reloading the pages reuses the same music view, must neither add nor drop views under
        // it, and puts it back on page 2.
        int views = views(musicView, new ArrayList<>()).size();
        launcher.reloadPages();
        assertEquals(views, views(musicView, new ArrayList<>()).size());
        assertSame(launcher.pages.get(2), musicView.getParent());
    }

    @Test
    public void pageWidgetsDrawWithoutTheirTransparentBackgrounds() {
        Launcher launcher = start();
        for (RelativeLayout page : launcher.pages) {
            Bitmap before = Bitmap.createBitmap(launcher.screenWidth, launcher.screenHeight, Bitmap.Config.ARGB_8888);
            page.draw(new Canvas(before));
            for (View view : views(page, new ArrayList<>())) {
                // Only fully transparent ColorDrawable backgrounds are removed; the redraw must
                // match pixel for pixel, showing they drew nothing.
                if (view.getBackground() instanceof ColorDrawable background && background.getColor() == Color.TRANSPARENT) view.setBackground(null);
            }
            Bitmap after = Bitmap.createBitmap(launcher.screenWidth, launcher.screenHeight, Bitmap.Config.ARGB_8888);
            page.draw(new Canvas(after));
            assertTrue(after.sameAs(before));
        }
    }

    @Test
    public void createPageBranches() {
        Launcher launcher = start();
        LauncherPagerAdapter adapter = (LauncherPagerAdapter) launcher.pager.getAdapter();
        HomeTheme theme = launcher.homeTheme;
        // A position of no page of its own is plain white.
        assertEquals(Color.WHITE, ((ColorDrawable) adapter.createPage(3).getBackground()).getColor());
        // The blank page index comes before the music page's; the pager shows the empty page.
        theme.blankPageIndex = 2;
        // Pages are rebuilt with the blank page at 2, and frame lays that page out and draws it.
        launcher.reloadPages();
        launcher.pager.setCurrentItem(2, false);
        frame(launcher);
        assertEquals(0, launcher.pages.get(2).getChildCount());
        // The empty page is still attached to the pager.
        assertSame(launcher.pager, launcher.pages.get(2).getParent());
        // Position 0 with no app list type and home elsewhere is an empty page too.
        theme.appListType = "";
        assertEquals(0, adapter.createPage(0).getChildCount());
        // The dock type claims position 0 although home is page 0 there.
        theme.setAppListType(DOCK);
        assertNotNull(adapter.createPage(0).findViewById(R.id.sliding_layout_base));
    }
}
