/*
 * Robolectric tests, drawn with native graphics, that drive the launcher's theme previews and
 * customisation pager through synthetic touches, then check stored preferences, widget and
 * keyboard colours, and rendered pixels. openPreviews long-presses the first ArcDialView and
 * customise taps the centre of the preview shown. Both then take the newest entry of
 * launcher.screens, so they depend on each new screen being appended last. pickColor and slider
 * look their views up in the static ThemePageState.pages by page index, not inside the given
 * pager, so callers must first set the page they mean.
 */
package com.lwsipl.stylishlauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lwsipl.stylishlauncher.customkeyboard.CustomKeyboardView1;
import com.lwsipl.stylishlauncher.customkeyboard.CustomKeyboardView2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.clock.ArcDialView;
import app.page.ColorPickerView;
import app.page.IconPaddingSlider;
import app.page.ThemePageState;
import app.theme.ThemeItem;
import iconbase.ShapeIcon;
import icons.CameraIcon;
import ui.pager.LauncherPagerAdapter;
import widgets.PagerView;

/** Theme previews, their customisation, and the colour reaching the home screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemesTest extends LauncherTestBase {
    /**
     * Walks the tree depth-first, parent before children, including the root itself; it fills and
     * returns the caller's list, so results can be chained with get(0), which throws when nothing
     * matched.
     */
    static <T extends View> List<T> findAll(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) findAll(group.getChildAt(i), type, found);
        }
        return found;
    }

    /**
     * A single-pointer event whose down time and event time are both now, with no meta state.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // Down and up are sent back to back, so the press stays far shorter than a long press; the
        // idle afterwards comes before the caller reads any result.
        idle(50);
    }

    /** Long-presses the dial and returns the theme previews, showing the page of theme index. */
    static PagerView openPreviews(Launcher launcher, int index) {
        findAll(launcher.root, ArcDialView.class, new ArrayList<>()).get(0).performLongClick();
        // The long press appends the previews pager to screens, so the last entry is the one just
        // opened.
        PagerView previews = (PagerView) launcher.screens.get(launcher.screens.size() - 1);
        // Passing false jumps without scrolling, so the page is current as soon as the idle
        // returns.
        previews.setCurrentItem(index, false);
        idle(50);
        return previews;
    }

    /** Taps the preview of theme index and returns its customisation, showing option page. */
    static PagerView customise(Launcher launcher, int index, int page) {
        PagerView previews = openPreviews(launcher, index);
        // The centre of the pager lands on the preview page being shown, whose tap appends the
        // customisation pager.
        tap(previews, previews.getWidth() / 2f, previews.getHeight() / 2f);
        PagerView customisation = (PagerView) launcher.screens.get(launcher.screens.size() - 1);
        customisation.setCurrentItem(page, false);
        idle(50);
        return customisation;
    }

    /** Taps colour cell index (of the picker_colors array) on the customisation page shown. */
    static void pickColor(PagerView customisation, int index) {
        // The picker comes from ThemePageState.pages at the pager's current item, so the caller
        // must have selected the page that holds the picker it means.
        ColorPickerView picker = findAll(ThemePageState.pages.get(customisation.getCurrentItem()), ColorPickerView.class, new ArrayList<>()).get(0);
        float step = picker.cellSize + picker.padding;
        // Cells fill a grid seven wide: column index % 7, row index / 7 (integer division), aimed
        // at the cell centre; y includes a leading padding and x does not. With cellSize 40 and
        // padding 10, step is 50 and cell 9 is column 2, row 1, tapped at (120, 80).
        tap(picker, index % 7 * step + picker.cellSize / 2f, picker.padding + index / 7 * step + picker.cellSize / 2f);
    }

    /** The icons shown by the theme's preview page, which the previews must be showing. */
    static List<ShapeIcon> iconsOf(PagerView previews, ThemeItem theme) {
        // Matching by identity on icon.theme drops the icons of other themes that the pager also
        // holds as children.
        return findAll(previews, ShapeIcon.class, new ArrayList<>()).stream().filter(icon -> icon.theme == theme).toList();
    }

    static CameraIcon cameraOf(PagerView previews, ThemeItem theme) {
        // get() throws if the theme has no camera icon; the previews test expects exactly one per
        // theme.
        return (CameraIcon) iconsOf(previews, theme).stream().filter(icon -> icon instanceof CameraIcon).findFirst().get();
    }

    static IconPaddingSlider slider() {
        // Always reads option page 2, whatever page the customisation pager shows.
        return findAll(ThemePageState.pages.get(2), IconPaddingSlider.class, new ArrayList<>()).get(0);
    }

    /** Counts the pixels of view in colour rgb, at any opacity. */
    static int countPixels(View view, int rgb) {
        // createBitmap needs a laid-out view, since a zero width or height throws.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        int count = 0;
        // Masking with 0xFFFFFF discards alpha, so a fully transparent pixel counts for rgb 0.
        for (int pixel : pixels) if ((pixel & 0xFFFFFF) == rgb) count++;
        return count;
    }

    @Test
    public void chosenThemeAndColourSurviveRestart() {
        Launcher launcher = start();
        // Theme index 2, option page 3, colour cell 5, the same cell the unknown-option test
        // picks.
        pickColor(customise(launcher, 2, 3), 5);
        // A second activity is built and set up before the theme name and clock colour are read.
        Launcher restarted = Robolectric.buildActivity(Launcher.class).setup().get();
        idle(400);
        assertEquals("Mint", restarted.getCurrentTheme().name);
        assertEquals("FF1744", Launcher.widgetHolder.clockWidget.hexColor);
    }

    @Test
    public void previewsShowEveryThemeInItsColourWithOneCamera() {
        Launcher launcher = start();
        PagerView previews = openPreviews(launcher, 0);
        // The colours array is indexed by page, and the pager holds one page for each of the four
        // themes.
        assertEquals(4, previews.getAdapter().getCount());
        String[] colors = {"00E5FF", "FF6D00", "00E676", "D500F9"};
        for (int page = 0; page < 4; page++) {
            previews.setCurrentItem(page, false);
            idle(50);
            List<ShapeIcon> icons = iconsOf(previews, launcher.themes.get(page));
            assertEquals(36, icons.size());
            assertEquals(1, icons.stream().filter(icon -> icon instanceof CameraIcon).count());
            for (ShapeIcon icon : icons) assertEquals(colors[page], icon.colorHex);
        }
    }

    @Test
    public void tappingAPreviewMakesItsThemeCurrentAndOpensItsCustomisation() {
        Launcher launcher = start();
        // Preference key suffixes are the theme index plus one, so theme 1 reads its padding from
        // the key ending in 2.
        launcher.store.putInt("pref_key__theme_icon_padding_2", 5);
        PagerView customisation = customise(launcher, 1, 2);
        // The previews and the customisation pager are stacked, neither replacing the other.
        assertEquals(2, launcher.screens.size());
        assertEquals(6, customisation.getAdapter().getCount());
        assertEquals("Sunset", launcher.getCurrentTheme().name);
        assertEquals("FF6D00", Launcher.widgetHolder.batteryWidget.hexColor);
        assertEquals(5, slider().getIconPaddingValue());
    }

    @Test
    public void customisationChoicesAreSavedAndTheCurrentPreviewShowsThem() {
        Launcher launcher = start();
        PagerView customisation = customise(launcher, 0, 0);
        pickColor(customisation, 2);
        customisation.setCurrentItem(1, false);
        pickColor(customisation, 13);
        customisation.setCurrentItem(3, false);
        pickColor(customisation, 7);
        customisation.setCurrentItem(2, false);
        // Tapping the middle of the slider stores 15, the midpoint of the 0 to 30 range that the
        // clamp test establishes.
        tap(slider(), slider().getWidth() / 2f, 0);
        // All three keys end in 1 because theme index 0 is being customised.
        String[] saved = {"pref_key__theme_colors_1", "pref_key__theme_gradient_colors_1", "pref_key__theme_background_color_1"};
        String[] values = {"FF6D00,FFFFFF", "651FFF,2962FF", "FFFFFF"};
        for (int i = 0; i < 3; i++) assertEquals(values[i], launcher.store.getString(saved[i], ""));
        assertEquals(15, launcher.store.getInt("pref_key__theme_icon_padding_1", -1));
        launcher.onBackPressed();
        // Two backs pop the customisation and previews pagers, so reopening builds new previews
        // that must take the saved values.
        launcher.onBackPressed();
        PagerView previews = openPreviews(launcher, 0);
        CameraIcon camera = cameraOf(previews, launcher.themes.get(0));
        assertEquals("FF6D00", camera.colorHex);
        // gradientColors[0] is the first gradient pair, matching the value saved under the
        // gradient key.
        assertArrayEquals(new String[]{"651FFF", "2962FF"}, camera.theme.gradientColors[0]);
        assertEquals(15, camera.theme.iconPadding);
        // Tapping reopens customisation, whose pages must start from the saved choices rather than
        // the defaults.
        tap(previews, previews.getWidth() / 2f, previews.getHeight() / 2f);
        assertArrayEquals(new String[]{"FFFFFF"}, findAll(ThemePageState.pages.get(1), ColorPickerView.class, new ArrayList<>()).get(0).colorCodes);
        assertEquals(15, slider().getIconPaddingValue());
    }

    @Test
    public void colourChangeReachesTheHomeScreenAndKeyboards() {
        Launcher launcher = start();
        View screen = launcher.getWindow().getDecorView();
        // Before any change, the starting theme colour is visible on the home screen.
        assertTrue(countPixels(screen, 0x00E5FF) > 0);
        // Theme 0, option page 3, cell 9 (column 2, row 1).
        pickColor(customise(launcher, 0, 3), 9);
        launcher.onBackPressed();
        launcher.onBackPressed();
        for (int page : new int[]{1, 2}) {
            launcher.pager.setCurrentItem(page, false);
            idle(50);
            // On home pages 1 and 2, every pixel of the old colour must be gone and the new colour
            // present.
            assertEquals(0, countPixels(screen, 0x00E5FF));
            assertTrue(countPixels(screen, 0x76FF03) > 0);
        }
        // Both keyboards keep the colour in static fields, so they are read without any keyboard
        // being shown.
        assertEquals("76FF03", CustomKeyboardView1.color);
        assertEquals("76FF03", CustomKeyboardView2.color);
    }

    /** The shipped themes 1 to 3 are filled, shaded and outline; draws each one's preview icons. */
    @Test
    public void previewIconsAreDrawnInTheThemeColourAndStyle() {
        Launcher launcher = start();
        PagerView previews = openPreviews(launcher, 0);
        for (int index = 0; index < 3; index++) {
            previews.setCurrentItem(index, false);
            idle(50);
            CameraIcon camera = cameraOf(previews, launcher.themes.get(index));
            Bitmap picture = Bitmap.createBitmap(camera.getWidth(), camera.getHeight(), Bitmap.Config.ARGB_8888);
            camera.draw(new Canvas(picture));
            // Parsing in base 16 gives a 24-bit rgb value; ORing in 0xFF000000 below makes it the
            // opaque ARGB pixel.
            int color = Integer.parseInt(camera.colorHex, 16);
            float x = camera.bounds.centerX();
            float y = camera.bounds.centerY() + camera.size * 0.05f;
            int lens = picture.getPixel((int) x, (int) y);
            // The lens is sampled 5% of the icon size below the centre and the ring a further 20%
            // below: with size 100 and centre (50, 50), lens (50, 55) and ring (50, 75).
            int ring = picture.getPixel((int) x, (int) (y + camera.size * 0.2f));
            // Theme index 2 leaves the lens transparent; indices 0 and 1 fill it opaque in the
            // theme colour.
            assertEquals(index == 2 ? 0 : 0xFF000000 | color, lens);
            if (index == 0) assertEquals(0, ring);
            // The shaded theme puts a tone on the ring that is neither transparent nor the pure
            // colour.
            if (index == 1) assertTrue(ring != 0 && ring != (0xFF000000 | color));
            assertTrue(countPixels(camera, color) > 0);
            // Another icon of the same theme, the first in tree order, must also show the colour.
            assertTrue(countPixels(iconsOf(previews, camera.theme).get(0), color) > 0);
        }
    }

    @Test
    public void previewsOfTheCurrentThemeTakeItsSavedSettings() {
        Launcher launcher = start();
        ThemeItem sunset = launcher.themes.get(1);
        ThemeItem mint = launcher.themes.get(2);
        // Marks Sunset as current before any preview exists, so opening the previews applies its
        // saved settings.
        launcher.store.putInt(R.string.pref_key__theme_id, sunset.id);
        launcher.store.putString("pref_key__theme_colors_2", "76FF03,FFD600");
        launcher.store.putInt("pref_key__theme_icon_padding_2", 3);
        launcher.store.putInt("pref_key__theme_icon_padding_3", 20);
        launcher.store.putString("pref_key__theme_colors_3", "FFFFFF");
        openPreviews(launcher, 1);
        assertArrayEquals(new String[]{"76FF03", "FFD600"}, sunset.colors);
        // No gradient was stored for Sunset, so its built-in pair stays.
        assertArrayEquals(new String[]{"FFD600", "D50000"}, sunset.gradientColors[0]);
        assertEquals(3, sunset.iconPadding);
        // Mint is not current, so the colours and padding stored under its suffix 3 are not
        // applied.
        assertArrayEquals(new String[]{"00E676", "FFFFFF"}, mint.colors);
        assertEquals(8, mint.iconPadding);
    }

    @Test
    public void unknownOptionFallsBackToTheColourPage() {
        Launcher launcher = start();
        // Builds the option state directly so option 1 can be replaced by a name the pages do not
        // know.
        ThemePageState state = new ThemePageState(launcher, launcher.getCurrentTheme());
        state.options.set(1, "UNKNOWN");
        PagerView customisation = new PagerView(launcher);
        customisation.setAdapter(new LauncherPagerAdapter(state));
        launcher.showScreen(customisation);
        customisation.setCurrentItem(1, false);
        idle(50);
        // Page 1 now shows a colour picker, and cell 5 yields the same clock colour as the restart
        // test.
        pickColor(customisation, 5);
        assertEquals("FF1744", Launcher.widgetHolder.clockWidget.hexColor);
    }

    @Test
    public void sliderClampsThePaddingToItsRange() {
        Launcher launcher = start();
        customise(launcher, 0, 2);
        IconPaddingSlider slider = slider();
        // A down 50 px left of the slider stores 0, and the move 50 px past its width stores 30;
        // both are written during the touch, with no up sent.
        touch(slider, MotionEvent.ACTION_DOWN, -50, 0);
        assertEquals(0, launcher.store.getInt("pref_key__theme_icon_padding_1", -1));
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth() + 50, 0);
        assertEquals(30, launcher.store.getInt("pref_key__theme_icon_padding_1", -1));
        assertEquals(30, slider.getIconPaddingValue());
    }
}
