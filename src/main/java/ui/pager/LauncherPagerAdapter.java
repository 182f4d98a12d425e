/*
 * Serves a pager from pages that are built in advance and kept in lists owned elsewhere. Which
 * constructor runs fixes kind, and that picks the owner object and the branch taken in every
 * override. The four page sets are launcher pages, two main-panel pages, theme-setting pages and
 * theme-preview pages. Each constructor clears the owner's page list and fills it. getCount reads
 * the page count from the owner, instantiateItem attaches the stored page at a position, and
 * destroyItem detaches it again. createPage builds one launcher page from the HomeTheme's app-list
 * type and page indexes, including a music page that restyles child views of a shared music view.
 */
package ui.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.stylishlauncher.Launcher;
import com.lwsipl.stylishlauncher.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.clock.ArcGaugeView;
import app.clockwidget.ColorCircleView;
import app.clockwidget.RoundedFrameView;
import app.home.HomeTheme;
import app.list.ListPageFactory;
import app.menu.MainPanel;
import app.music.EqualizerView;
import app.music.MusicPanelView;
import app.page.ColorPickerView;
import app.page.IconPaddingChangeListener;
import app.page.IconPaddingSlider;
import app.page.MainPageState;
import app.page.PreviewViews;
import app.page.SliderTouchListener;
import app.page.ThemePageState;
import app.page.ThemePreview;
import app.page.ThemePreviewClickListener;
import app.theme.ThemeItem;
import settings.IconHelper;
import ui.base.PageAdapter;
import ui.color.ColorSelectListener;
import touch.SwipeTouchListener;
import ui.panel.AppListPanel;
import util.LayoutHelper;

import java.util.ArrayList;

/**
 * Every override only switches on kind and casts source; no page is built lazily, so a position is
 * valid only while it indexes the list the matching constructor filled.
 */
public final class LauncherPagerAdapter extends PageAdapter {

    // 0: launcher pages, 1: main panel, 2: theme settings pages, 3: theme previews
    public final int kind;
    /**
     * Owner of the page list, with a type that must match kind: Launcher for 0, MainPanel for 1,
     * ThemePageState for 2 and MainPageState for 3. getCount, instantiateItem and createPage cast
     * it on that assumption, so a mismatch throws ClassCastException.
     */
    public final Object source;

    /**
     * Builds one phone-shaped preview page per theme for the first pageCount entries of
     * pageState.themes, so that list must hold at least pageCount items. Page i always previews
     * themes.get(i). Each page nests a centered holder, a frame, a content area, an eight-row icon
     * grid and a four-icon dock, all scaled from itemWidth.
     */
    public LauncherPagerAdapter(MainPageState pageState) {
        kind = 3;
        this.source = pageState;
        pageState.pages.clear();
        for (int i = 0; i < pageState.pageCount; i++) {
            // The preview takes 56% of the item width; for example, an itemWidth of 500 gives 280.
            int previewWidth = pageState.itemWidth * 56 / 100;
            // The integer division runs before the float conversion, so the fraction is dropped:
            // an itemHeight of 999 gives 559.0, not 559.44.
            float previewHeight = pageState.itemHeight * 56 / 100;
            float previewWidthF = previewWidth;
            RelativeLayout page = new RelativeLayout(pageState.context);
            ViewGroup.MarginLayoutParams pageParams = new LinearLayout.LayoutParams(pageState.itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            page.setLayoutParams(pageParams);
            pageParams.setMargins(0, 0, 0, 0);
            page.setBackgroundColor(Color.TRANSPARENT);
            page.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            RelativeLayout previewHolder = new RelativeLayout(pageState.context);
            // Dividing by previewWidthF and multiplying back returns previewHeight apart from
            // float rounding, so the holder is itemWidth wide and about 56% of itemHeight tall.
            RelativeLayout.LayoutParams previewHolderParams = new RelativeLayout.LayoutParams(pageState.itemWidth, (int) (previewHeight / previewWidthF * previewWidthF));
            previewHolderParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previewHolder.setLayoutParams(previewHolderParams);
            page.addView(previewHolder);

            ThemePreview preview = new ThemePreview();
            // Grid icons start at app index 4 because the dock below takes names 0 to 3; itemIndex
            // is advanced once per grid icon.
            preview.itemIndex = 4;
            int itemWidth = pageState.itemWidth;
            ThemeItem theme = pageState.themes.get(i);
            preview.previewWidth = previewWidth;
            preview.theme = theme;
            // preview.settings, screenWidth, screenHeight, context and density are all read after
            // this call.
            preview.loadTheme();
            // the currently applied theme shows the user's own settings
            if (theme.id == Launcher.instance.getCurrentThemeId()) {
                // An empty color or gradient array from the user's settings leaves the theme's own
                // value in place, but icon padding is copied unconditionally. These writes change
                // the ThemeItem stored in pageState.themes.
                if (preview.settings.getColors().length > 0) {
                    theme.colors = preview.settings.getColors();
                }
                if (preview.settings.getGradientColors().length > 0) {
                    theme.gradientColors = new String[][]{preview.settings.getGradientColors()};
                }
                theme.iconPadding = preview.settings.getIconPadding();
            }
            // The screen aspect ratio sets every preview height. For a 1080x2340 screen the ratio
            // is about 2.167, so a frameWidth of 280 gives a frameHeight of 606.
            float ratio = (float) preview.screenHeight / preview.screenWidth;
            int frameWidth = preview.previewWidth;
            int frameHeight = preview.previewHeight = (int) (frameWidth * ratio);
            preview.frameWidth = frameWidth;
            preview.frameHeight = frameHeight;
            // The content is 94% of the frame and keeps the same ratio: 280 gives 263 wide and 569
            // tall.
            int contentWidth = frameWidth * 94 / 100;
            preview.contentWidth = contentWidth;
            preview.contentHeight = (int) (contentWidth * ratio);
            // The grid is 80% of the content width and an icon is a quarter of that: 263 gives 210
            // and 52. Four icons per row then fill about the grid width (208).
            preview.gridWidth = contentWidth * 80 / 100;
            preview.iconSize = preview.gridWidth * 25 / 100;
            preview.appNames = new ArrayList<>();
            // 32 grid icons read indexes 4 to 35 and the dock reads 0 to 3, so this list must end
            // up with at least 36 names or get() throws.
            PreviewViews.addDefaultApps(preview.appNames);

            RelativeLayout frame = new RelativeLayout(preview.context);
            frame.setLayoutParams(new RelativeLayout.LayoutParams(previewWidth, preview.previewHeight));
            // Shifting the frame by 22% of the item width leaves 22% on each side of a 56% frame,
            // which centers it horizontally in the page.
            frame.setX(itemWidth * 22 / 100.0F);
            RelativeLayout content = new RelativeLayout(preview.context);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(preview.contentWidth, preview.contentHeight);
            content.setLayoutParams(contentParams);
            // The content is moved down by 3% of its own height inside the frame.
            content.setY(preview.contentHeight * 3 / 100.0F);
            contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            //appGrid
            int rowHeight = preview.iconSize * 100 / 100;
            RelativeLayout grid = new RelativeLayout(preview.context);
            // The grid is eight rows of one icon height each. It is aligned to the content bottom
            // and then lifted by 1.5 icon sizes (set below), which keeps it clear of the
            // 1.2-icon-high dock aligned to the same bottom.
            RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(preview.gridWidth, preview.iconSize * 8);
            grid.setLayoutParams(gridParams);
            gridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            gridParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            grid.setY(-preview.iconSize * 150 / 100.0F);
            int iconSize = preview.iconSize;
            // itemCount starts at 4 to match itemIndex. Each row stops when itemCount reaches the
            // next multiple of 4, giving exactly four icons per row.
            int itemCount = 4;
            for (int row = 0; row < 8; row++) {
                LinearLayout rowLayout = new LinearLayout(preview.context);
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                // A RelativeLayout places every child at its top-left unless told otherwise, so
                // each row is offset by hand: row 3 sits at 3 * rowHeight.
                rowLayout.setY(rowHeight * row);
                // four icons per row
                for (int column = 4; column < 24; column++) {
                    String appName = (String) preview.appNames.get(preview.itemIndex);
                    preview.itemIndex++;
                    rowLayout.addView(preview.createIcon(iconSize, appName));
                    itemCount++;
                    // The break always fires after four icons (itemCount 8, 12, 16 and so on), so
                    // the loop's column bound of 24 is never what ends a row.
                    if (itemCount % 4 == 0) {
                        break;
                    }
                }
                grid.addView(rowLayout);
            }
            content.addView(grid);

            //dock
            int dockIconSize = preview.iconSize;
            RelativeLayout dock = new RelativeLayout(preview.context);
            RelativeLayout.LayoutParams dockParams = new RelativeLayout.LayoutParams(preview.gridWidth, dockIconSize * 120 / 100);
            dock.setLayoutParams(dockParams);
            dockParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dockParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LinearLayout dockRow = new LinearLayout(preview.context);
            dockRow.setLayoutParams(new LinearLayout.LayoutParams(preview.gridWidth, dockIconSize * 100 / 100));
            dockRow.setOrientation(LinearLayout.HORIZONTAL);
            IconHelper.setGradientBackground(dockRow, "00262626", "00000000", 0, dockIconSize * 30 / 100);
            dock.addView(dockRow);
            // The dock shows the first four names, the ones the grid skipped by starting at index
            // 4.
            for (int column = 0; column < 4; column++) {
                dockRow.addView(preview.createIcon(dockIconSize, (String) preview.appNames.get(column)));
            }
            content.addView(dock);
            frame.addView(content);
            // The phone frame is added after the content so it is drawn on top of it, since
            // RelativeLayout draws later children over earlier ones.
            frame.addView(PreviewViews.createPhoneFrame(preview.frameWidth, preview.frameHeight));
            // The status bar is 83% of the frame width and 3.2% of its height, and sits 3 density
            // units below the frame top.
            View statusBar = PreviewViews.createStatusBar(preview.frameWidth * 83 / 100, preview.frameHeight * 32 / 1000);
            statusBar.setY(preview.density * 3.0F);
            frame.addView(statusBar);
            previewHolder.addView(frame);
            // The click listener goes on the holder, so a tap anywhere in the centered preview
            // area triggers it, not just a tap on the frame.
            previewHolder.setOnClickListener(new ThemePreviewClickListener(pageState, 6));
            pageState.pages.add(page);
        }
    }

    /**
     * Builds every launcher page at once through createPage. source is assigned first because
     * createPage casts it to Launcher.
     */
    public LauncherPagerAdapter(Launcher launcher) {
        kind = 0;
        this.source = launcher;
        // Every page is built up front. lastPageIndex ends at pageCount - 1 and is left unchanged
        // when pageCount is 0.
        launcher.pages.clear();
        for (int i = 0; i < launcher.homeTheme.pageCount; i++) {
            launcher.pages.add(createPage(i));
            launcher.lastPageIndex = i;
        }
    }

    /**
     * Fills exactly two pages, which matches the fixed count of 2 that getCount returns for kind
     * 1. Both pages come from newly constructed helper objects, not from panel itself.
     */
    public LauncherPagerAdapter(MainPanel panel) {
        kind = 1;
        this.source = panel;
        panel.pages.clear();
        panel.pages.add(new MainPanel(1).createPage());
        panel.pages.add(new ListPageFactory(3).createPage());
    }

    /**
     * No-op: pages are rebuilt only by constructing a new adapter.
     */
    @Override
    public final void refresh() {}


    @Override
    public final int getCount() {
        // The count is read live from the owner each time, so it must keep matching the size of
        // the list the constructor filled. instantiateItem indexes that list with every position
        // below this count.
        switch (kind) {
            case 0:
                return ((Launcher) source).homeTheme.pageCount;
            case 1:
                return 2;
            case 2:
                return ((ThemePageState)source).pageCount;
            default:
                return ((MainPageState)source).pageCount;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Every kind returns the page view itself from instantiateItem, so the key object and the
        // view are the same instance.
        switch (kind) {
            case 0:
                return view == object;
            case 1:
                return view == object;
            case 2:
                return view == object;
            default:
                return view == object;
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, Object object) {
        // Only detaches the page. It stays in the owner's list and is re-added by a later
        // instantiateItem; it has to be detached first, or that addView would throw because the
        // view still has a parent.
        switch (kind) {
            case 0:
                container.removeView((View)object);
                break;
            case 1:
                container.removeView((View)object);
                break;
            case 2:
                container.removeView((View)object);
                break;
            default:
                container.removeView((View)object);
                break;
        }
    }

    @Override
    public final RelativeLayout instantiateItem(ViewGroup container, int position) {

        // Returns the stored page after attaching it. Kind 2 reads the static ThemePageState.pages
        // list rather than going through source, and kind 3 goes through the default branch.
        switch (kind) {
            case 0: {
                RelativeLayout page = ((Launcher) source).pages.get(position);
                container.addView(page);
                // A new SwipeTouchListener replaces any earlier one each time a launcher page is
                // attached.
                page.setOnTouchListener(new SwipeTouchListener(this, Launcher.instance, 1));
                return page;
            }
            case 1: {
                RelativeLayout page = ((MainPanel) source).pages.get(position);
                container.addView(page);
                return page;
            }
            case 2: {
                RelativeLayout page = ThemePageState.pages.get(position);
                container.addView(page);
                return page;
            }
            default: {
                // The constructor for kind 3 adds only RelativeLayout pages, which is what makes
                // this cast hold.
                RelativeLayout page = (RelativeLayout) ((MainPageState)source).pages.get(position);
                container.addView(page);
                return page;
            }
        }
    }

    /**
     * Picks the page in this order: in DOCK mode position 0 is the dock page, in SIDE mode
     * position 0 is the app-list host, then homePageIndex, then an empty page for 0, then
     * blankPageIndex, then musicPageIndex, and otherwise a white page. The dock and side branches
     * return first, so in those modes homePageIndex is never consulted for position 0. The dock
     * branch sets slidingPanel, allAppsLayout and appListPanel on the launcher, and the side
     * branch sets appListPanel.
     */
    public final RelativeLayout createPage(int position) {
        // The inflater is used only by the dock branch below.
        LayoutInflater inflater = (LayoutInflater) ((Launcher)source).getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (((Launcher)source).homeTheme.appListType.equals("THEME_APP_LIST_TYPE_DOCK")) {
            if (position == 0) {
                RelativeLayout page = (RelativeLayout) inflater.inflate(R.layout.fragment_default_dock, null);
                RelativeLayout dockSeat = page.findViewById(R.id.dockSeat);
                // The seat is as tall as dockHeight, the same value later used as the panel
                // height, so the collapsed panel shows exactly the seat.
                dockSeat.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((Launcher)source).dockHeight));
                // The arrow is a square two base units wide, three base units below the seat top.
                // It is rotated 180 degrees, so the down-arrow drawable is shown pointing up.
                ImageView img = new ImageView(Launcher.instance);
                RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(Launcher.instance.baseUnit*2, Launcher.instance.baseUnit*2);
                arrowParams.setMargins(0, Launcher.instance.baseUnit*3, 0, 0);
                arrowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                arrowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                img.setLayoutParams(arrowParams);
                img.setImageResource(R.drawable.arrow_down);
                img.setRotation(180);
                dockSeat.addView(img);
                ((Launcher)source).slidingPanel=page.findViewById(R.id.sliding_layout_base);
                ((Launcher)source).slidingPanel.setPanelHeight(((Launcher)source).dockHeight);
                ((Launcher)source).slidingPanel.setShadowHeight(0);
                if (((Launcher)source).slidingPanel != null) {
                    ((Launcher)source).slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                ((Launcher)source).allAppsLayout = page.findViewById(R.id.slidingLayoutAllApps);
                ((Launcher)source).allAppsLayout.setAlpha(0);
                // Host inside the inflated layout for the theme's home view.
                RelativeLayout fragmentBase = page.findViewById(R.id.fragmentHomeBase);
                ((Launcher)source).slidingPanel.addPanelSlideListener(new DockPanelSlideListener((Launcher)source, dockSeat));
                ((Launcher)source).appListPanel = new AppListPanel(((Launcher)source).allAppsLayout);
                // Unlike other launcher pages, whose touch listener is attached to the whole page
                // in instantiateItem, this home view gets its own SwipeTouchListener built with
                // the launcher rather than the adapter.
                View homeView = (((Launcher)source).homeTheme).createHomePage();
                fragmentBase.addView(homeView);
                homeView.setOnTouchListener(new SwipeTouchListener((Launcher)source, Launcher.instance, 0));
                return page;
            }
        }
        if (((Launcher)source).homeTheme.appListType.equals("THEME_APP_LIST_TYPE_SIDE")) {
            if(position == 0) {
                // A full-screen empty container that the new AppListPanel receives as its layout.
                RelativeLayout page = new RelativeLayout(Launcher.instance);
                LayoutHelper.applyLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, page);
                ((Launcher) source).appListPanel = new AppListPanel(page);
                return page;
            }
        }
        HomeTheme homeTheme = ((Launcher)source).homeTheme;
        // Home-page check runs before the position-0 fallback, so outside dock and side modes the
        // home page may sit at position 0.
        if(homeTheme.homePageIndex == position) {
            return homeTheme.createHomePage();
        }
        // Position 0 with no app list page and no home page yields an empty page, and so does the
        // blank page index.
        if (position == 0) {
            return new RelativeLayout(Launcher.instance);
        }
        HomeTheme theme = ((Launcher)source).homeTheme;
        if(theme.blankPageIndex == position) {
            return new RelativeLayout(Launcher.instance);
        }
        else if(theme.musicPageIndex == position) {

            //values
            Launcher launcher = Launcher.instance;
            // Copies the screen size, theme color and typeface into the theme before sizing. With
            // a 1080-pixel width, space is 27 and the disc size is 360.
            int screenWidth = theme.screenWidth = launcher.screenWidth;
            theme.screenHeight = launcher.screenHeight;
            theme.space = screenWidth/40;
            theme.themeColor = launcher.getThemeColor();
            theme.typeface = Launcher.instance.getAppTypeface();
            int musiccdSize = theme.screenWidth/3;
            Context context = theme.context;

            RelativeLayout page = new RelativeLayout(context);
            page.setLayoutParams(new RelativeLayout.LayoutParams(theme.screenWidth, theme.screenHeight));
            page.setBackgroundColor(Color.TRANSPARENT);

            // The bar spans the width minus two spaces and 1/18 of the height, aligned to the
            // bottom and lifted by 2% of the height. On 1080x2340 that is 1026x130, lifted about
            // 47 pixels.
            RoundedFrameView roundedFrameView = new RoundedFrameView(context
                    ,theme.screenWidth-theme.space*2
                    ,theme.screenHeight/18
                    ,theme.themeColor);
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(theme.screenWidth-theme.space*2, theme.screenHeight/18);
            roundedFrameView.setLayoutParams(frameParams);
            frameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            roundedFrameView.setBackgroundColor(Color.TRANSPARENT);
            frameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            roundedFrameView.setY(-theme.screenHeight*2/100.0F);
            Launcher.viewTracker.add(roundedFrameView);
            page.addView(roundedFrameView);
            // The gauge is twice the disc size (720 on a 1080 width) and centered. The color
            // circle is added inside the gauge, not to the page, so it is centered within it.
            int remainingMusicTimeSize = musiccdSize*2;
            ArcGaugeView remainingMusicTime = new ArcGaugeView(context, remainingMusicTimeSize, remainingMusicTimeSize, theme.themeColor);
            RelativeLayout.LayoutParams remainingMusicTimeParams = new RelativeLayout.LayoutParams(remainingMusicTimeSize, remainingMusicTimeSize);
            remainingMusicTime.setLayoutParams(remainingMusicTimeParams);
            remainingMusicTimeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            remainingMusicTime.setBackgroundColor(Color.TRANSPARENT);
            Launcher.viewTracker.add(remainingMusicTime);
            page.addView(remainingMusicTime);
            ColorCircleView musicColorCircle = new ColorCircleView(context, musiccdSize, musiccdSize, theme.themeColor);
            RelativeLayout.LayoutParams musicColorCircleParams = new RelativeLayout.LayoutParams(musiccdSize, musiccdSize);
            musicColorCircle.setLayoutParams(musicColorCircleParams);
            musicColorCircleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            musicColorCircle.setBackgroundColor(Color.TRANSPARENT);
            Launcher.viewTracker.add(musicColorCircle);
            remainingMusicTime.addView(musicColorCircle);

            //equalizer
            MusicPanelView musicView = (MusicPanelView) theme.musicController.musicView;
            musicView.getEqualizerView().removeAllViews();
            EqualizerView equalizerView = musicView.getEqualizerView();
            RelativeLayout.LayoutParams equalizerParams = new RelativeLayout.LayoutParams(theme.screenWidth-theme.space, theme.screenHeight/7);
            equalizerView.setLayoutParams(equalizerParams);
            equalizerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            equalizerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            equalizerView.setBackgroundColor(Color.TRANSPARENT);
            Launcher.viewTracker.add(equalizerView);
            // Lifts the equalizer by 1/9 of the screen height above the bottom edge it is aligned
            // to.
            equalizerView.setY(-theme.screenHeight/9.0F);

            int musicWidth = theme.screenWidth;
            // Shared paddings: width/40 and half of that, for example 27 and 13 on a 1080 width.
            // The play-button area is width/3, which is 360.
            int padValue = musicWidth/40;
            int padValue2 = padValue/2;
            int musicPlayButtonSize = musicWidth/3;
            RelativeLayout.LayoutParams musicBaseParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            musicView.getMusicBaseView().setLayoutParams(musicBaseParams);
            musicBaseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            musicView.setBackgroundColor(Color.TRANSPARENT);
            // The music view may still be attached to a page built earlier, and addView throws if
            // a child already has a parent, so it is detached first.
            if (musicView.getParent() != null) {
                ((ViewGroup) musicView.getParent()).removeView(musicView);
            }
            page.addView(musicView);

            //albumCircularShapeContainer
            musicView.getAlbumButtonView().removeAllViews();
            RelativeLayout albumImage = musicView.getAlbumButtonView();
            // The album button is sized to the play-button area and centered, with a full-size
            // container and a center-cropped image padded by padValue2 nested inside it.
            RelativeLayout.LayoutParams albumImageParams = new RelativeLayout.LayoutParams(musicPlayButtonSize, musicPlayButtonSize);
            albumImage.setLayoutParams(albumImageParams);
            albumImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout albumImageView = new  RelativeLayout(context);
            RelativeLayout.LayoutParams albumImageViewParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            albumImageView.setLayoutParams(albumImageViewParams);
            albumImageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            albumImage.addView(albumImageView) ;

            //albumCircularSizeImage
            ImageView albumCircularSizeImage = new  ImageView(context);
            RelativeLayout.LayoutParams albumCircularSizeImageParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            albumCircularSizeImage.setLayoutParams(albumCircularSizeImageParams);
            albumCircularSizeImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            albumCircularSizeImage.setImageResource(R.drawable.music_node);
            albumCircularSizeImage.setPadding(padValue2,padValue2,padValue2,padValue2);
            albumCircularSizeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            albumCircularSizeImage.setAdjustViewBounds(true);
            albumImageView.addView(albumCircularSizeImage) ;

            //otherControl
            int musicNameY = theme.screenHeight/20;
            TextView musicName = musicView.getSongNameView();
            int textMargin = padValue*4;
            RelativeLayout.LayoutParams musicNameParams = new RelativeLayout.LayoutParams(theme.screenWidth - textMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
            musicName.setLayoutParams(musicNameParams);
            musicNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            musicName.setGravity(Gravity.CENTER);
            musicName.setTextColor(Color.WHITE);
            musicName.setY(musicNameY);
            musicName.setTypeface(Launcher.instance.getAppTypeface());

            int singerNameY = theme.screenHeight/12;
            TextView singerName = musicView.getSingerNameView();
            RelativeLayout.LayoutParams singerNameParams = new RelativeLayout.LayoutParams(theme.screenWidth - textMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
            singerName.setLayoutParams(singerNameParams);
            singerNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            singerName.setGravity(Gravity.CENTER);
            singerName.setTextColor(Color.WHITE);
            singerName.setY(singerNameY);
            singerName.setTypeface(Launcher.instance.getAppTypeface());

            //songsList
            musicView.getSongsListButtonView().removeAllViews();
            RelativeLayout songsList = musicView.getSongsListButtonView();
            // The playlist button is a width/9 square (120) moved up and left from center by the
            // whole play-button area, so it lands at (-360, -360) relative to center.
            RelativeLayout.LayoutParams songsListParams = new RelativeLayout.LayoutParams(theme.screenWidth/9, theme.screenWidth/9);
            songsList.setLayoutParams(songsListParams);
            songsListParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            songsList.setBackgroundColor(Color.TRANSPARENT);
            float songsListOffset = -musicPlayButtonSize;
            songsList.setX(songsListOffset);
            songsList.setY(songsListOffset);

            ColorCircleView songsListColorCircle = new ColorCircleView(context, theme.screenWidth/9, theme.screenWidth/9, theme.themeColor);
            songsListColorCircle.setLayoutParams(new RelativeLayout.LayoutParams(theme.screenWidth/8, theme.screenWidth/8));
            songsListColorCircle.setBackgroundColor(Color.TRANSPARENT);
            Launcher.viewTracker.add(songsListColorCircle);
            songsList.addView(songsListColorCircle);

            ImageView songsListImage = new ImageView(context);
            songsListImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            songsListImage.setImageResource(R.drawable.playlist);
            songsListImage.setPadding(padValue,padValue,padValue,padValue);
            songsListColorCircle.addView(songsListImage) ;

            //previousButtonView
            musicView.getPreviousButtonView().removeAllViews();
            // Previous, play and next are placed at offsets from the center derived from
            // buttonArea. With buttonArea 360, next lands at (300, 0), play at (270, 162) and
            // previous at about (159, 288), forming an arc to the right of center that runs
            // downward.
            theme.previousButton = musicView.getPreviousButtonView();
            RelativeLayout.LayoutParams previousButtonViewParams = new RelativeLayout.LayoutParams(theme.screenWidth/9, theme.screenWidth/9);
            theme.previousButton.setLayoutParams(previousButtonViewParams);
            previousButtonViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            float buttonArea = musicPlayButtonSize;
            float halfButtonArea = buttonArea / 2.0F;
            theme.previousButton.setX(halfButtonArea - buttonArea/17.0F);
            theme.previousButton.setY(buttonArea - buttonArea/5.0F);

            ColorCircleView previousButtonColorCircle = new ColorCircleView(context, theme.screenWidth/9, theme.screenWidth/9, theme.themeColor);
            RelativeLayout.LayoutParams previousButtonColorCircleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            previousButtonColorCircle.setLayoutParams(previousButtonColorCircleParams);
            previousButtonColorCircleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previousButtonColorCircle.setBackgroundColor(Color.TRANSPARENT);
            theme.previousButton.addView(previousButtonColorCircle);
            Launcher.viewTracker.add(previousButtonColorCircle);

            ImageView previousButtonImage = new ImageView(context);
            RelativeLayout.LayoutParams previousButtonImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            previousButtonImage.setLayoutParams(previousButtonImageParams);
            previousButtonImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previousButtonImage.setImageResource(R.drawable.previous);
            previousButtonImage.setPadding(padValue,padValue,padValue,padValue);
            // Index 0 places the icon before any child the color circle already holds.
            previousButtonColorCircle.addView(previousButtonImage,0) ;

            //playButtonView
            musicView.getPlayButtonView().removeAllViews();
            theme.playButton = musicView.getPlayButtonView();
            RelativeLayout.LayoutParams playButtonViewParams = new RelativeLayout.LayoutParams(theme.screenWidth/9, theme.screenWidth/9);
            theme.playButton.setLayoutParams(playButtonViewParams);
            playButtonViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            theme.playButton.setX(buttonArea - buttonArea/4.0F);
            theme.playButton.setY(halfButtonArea - buttonArea/20.0F);

            ColorCircleView playButtonViewColorCircle = new ColorCircleView(context, theme.screenWidth/9, theme.screenWidth/9, theme.themeColor);
            RelativeLayout.LayoutParams playButtonViewColorCircleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            playButtonViewColorCircle.setLayoutParams(playButtonViewColorCircleParams);
            playButtonViewColorCircleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playButtonViewColorCircle.setBackgroundColor(Color.TRANSPARENT);
            theme.playButton.addView(playButtonViewColorCircle);
            Launcher.viewTracker.add(playButtonViewColorCircle);

            ImageView playButtonViewImage = new ImageView(context);
            RelativeLayout.LayoutParams playButtonViewImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            playButtonViewImage.setLayoutParams(playButtonViewImageParams);
            playButtonViewImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playButtonViewImage.setImageResource(R.drawable.play);
            playButtonViewImage.setPadding(padValue,padValue,padValue,padValue);
            playButtonViewColorCircle.addView(playButtonViewImage,0) ;

            //nextButtonView
            musicView.getNextButtonView().removeAllViews();
            theme.nextButton = musicView.getNextButtonView();
            RelativeLayout.LayoutParams nextButtonViewParams = new RelativeLayout.LayoutParams(theme.screenWidth/9, theme.screenWidth/9);
            theme.nextButton.setLayoutParams(nextButtonViewParams);
            nextButtonViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            theme.nextButton.setX(buttonArea - buttonArea/6.0F);
            theme.nextButton.setY(0);

            ColorCircleView nextButtonViewColorCircle = new ColorCircleView(context, theme.screenWidth/9, theme.screenWidth/9, theme.themeColor);
            RelativeLayout.LayoutParams nextButtonViewColorCircleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            nextButtonViewColorCircle.setLayoutParams(nextButtonViewColorCircleParams);
            nextButtonViewColorCircleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            nextButtonViewColorCircle.setBackgroundColor(Color.TRANSPARENT);
            theme.nextButton.addView(nextButtonViewColorCircle);
            Launcher.viewTracker.add(nextButtonViewColorCircle);

            ImageView nextButtonViewImage = new ImageView(context);
            RelativeLayout.LayoutParams nextButtonViewImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            nextButtonViewImage.setLayoutParams(nextButtonViewImageParams);
            nextButtonViewImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            nextButtonViewImage.setImageResource(R.drawable.next);
            nextButtonViewImage.setPadding(padValue,padValue,padValue,padValue);
            nextButtonViewColorCircle.addView(nextButtonViewImage,0) ;

            //seekBar
            int seekWidth = theme.screenWidth;
            int seekScreenHeight = theme.screenHeight;
            // Integer math truncates toward zero: a height of 2340 gives seekY -46, not -46.8. The
            // seek bar is 65% of the width and 1/18 of the height, aligned to the bottom.
            int seekY = -seekScreenHeight*2/100;
            int seekHeight = seekScreenHeight/18;
            RelativeLayout.LayoutParams seekBarParams = new RelativeLayout.LayoutParams(seekWidth*65/100, seekHeight);
            musicView.getSeekBarView().setLayoutParams(seekBarParams);
            seekBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            seekBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            View seekBarView = musicView.getSeekBarView();
            float seekBarY = seekY;
            seekBarView.setY(seekBarY);
            // Each time label is width/5 wide (216) at the seek bar's height and y. The start
            // label sits one base unit from the left and the end label at 77% of the width
            // (831.6), which keeps it inside a 1080 width. Both start at "00:00" and show one
            // ellipsized line.
            int timeWidth = seekWidth/5;
            RelativeLayout.LayoutParams songStartTimeParams = new RelativeLayout.LayoutParams(timeWidth, seekHeight);
            musicView.getSongStartTimeView().setLayoutParams(songStartTimeParams);
            songStartTimeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            musicView.getSongStartTimeView().setGravity(Gravity.CENTER);
            musicView.getSongStartTimeView().setText("00:00");
            musicView.getSongStartTimeView().setTextColor(Color.WHITE);
            musicView.getSongStartTimeView().setMaxLines(1);
            musicView.getSongStartTimeView().setEllipsize(TextUtils.TruncateAt.END);
            musicView.getSongStartTimeView().setX(Launcher.instance.baseUnit);
            musicView.getSongStartTimeView().setY(seekBarY);
            musicView.getSongStartTimeView().setTypeface(Launcher.instance.getAppTypeface());
            RelativeLayout.LayoutParams songEndTimeParams = new RelativeLayout.LayoutParams(timeWidth, seekHeight);
            musicView.getSongEndTimeView().setLayoutParams(songEndTimeParams);
            songEndTimeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            musicView.getSongEndTimeView().setGravity(Gravity.CENTER);
            musicView.getSongEndTimeView().setText("00:00");
            musicView.getSongEndTimeView().setTextColor(Color.WHITE);
            musicView.getSongEndTimeView().setMaxLines(1);
            musicView.getSongEndTimeView().setEllipsize(TextUtils.TruncateAt.END);
            musicView.getSongEndTimeView().setX(seekWidth*77/100.0F);
            musicView.getSongEndTimeView().setY(seekBarY);
            musicView.getSongEndTimeView().setTypeface(Launcher.instance.getAppTypeface());

            // Half of width/40 under integer division, for example 13 on a 1080 width.
            int smallPadValue = theme.screenWidth/40/2;

            //shuffelButtonView
            musicView.getShuffleButtonView().removeAllViews();
            // Shuffle and repeat are right-aligned width/9 squares at height/4 and height/6, so
            // repeat sits above shuffle (y 390 against 585 on 2340).
            theme.shuffleButton = musicView.getShuffleButtonView();
            RelativeLayout.LayoutParams shuffelButtonViewParams = new RelativeLayout.LayoutParams(theme.screenWidth/9, theme.screenWidth/9);
            theme.shuffleButton.setLayoutParams(shuffelButtonViewParams);
            shuffelButtonViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            theme.shuffleButton.setY(theme.screenHeight/4.0F);

            ColorCircleView shuffelButtonViewColorCircle = new ColorCircleView(context, theme.screenWidth/9, theme.screenWidth/9, theme.themeColor);
            RelativeLayout.LayoutParams shuffelButtonViewColorCircleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            shuffelButtonViewColorCircle.setLayoutParams(shuffelButtonViewColorCircleParams);
            shuffelButtonViewColorCircleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            shuffelButtonViewColorCircle.setBackgroundColor(Color.TRANSPARENT);
            Launcher.viewTracker.add(shuffelButtonViewColorCircle);
            theme.shuffleButton.addView(shuffelButtonViewColorCircle);

            ImageView shuffelButtonViewImage = new ImageView(context);
            RelativeLayout.LayoutParams shuffelButtonViewImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            shuffelButtonViewImage.setLayoutParams(shuffelButtonViewImageParams);
            shuffelButtonViewImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            shuffelButtonViewImage.setImageResource(R.drawable.shuffel_image);
            shuffelButtonViewImage.setPadding(smallPadValue,smallPadValue,smallPadValue,smallPadValue);
            // Index 1 requires exactly one child already in place, which removeAllViews followed
            // by the single color-circle add guarantees. The icon goes into the button beside the
            // circle, drawn over it, unlike the play, next and previous icons, which go inside
            // their circles.
            theme.shuffleButton.addView(shuffelButtonViewImage,1) ;

            //repeatButtonView
            musicView.getRepeatButtonView().removeAllViews();
            theme.repeatButton = musicView.getRepeatButtonView();
            RelativeLayout.LayoutParams repeatButtonViewParams = new RelativeLayout.LayoutParams(theme.screenWidth/9, theme.screenWidth/9);
            theme.repeatButton.setLayoutParams(repeatButtonViewParams);
            repeatButtonViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            theme.repeatButton.setY(theme.screenHeight/6.0F);

            ColorCircleView repeatButtonViewColorCircle = new ColorCircleView(context, theme.screenWidth/9, theme.screenWidth/9, theme.themeColor);
            RelativeLayout.LayoutParams repeatButtonViewColorCircleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            repeatButtonViewColorCircle.setLayoutParams(repeatButtonViewColorCircleParams);
            repeatButtonViewColorCircleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            repeatButtonViewColorCircle.setBackgroundColor(Color.TRANSPARENT);
            Launcher.viewTracker.add(repeatButtonViewColorCircle);
            theme.repeatButton.addView(repeatButtonViewColorCircle) ;

            ImageView repeatButtonViewImage = new ImageView(context);
            RelativeLayout.LayoutParams repeatButtonViewImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            repeatButtonViewImage.setLayoutParams(repeatButtonViewImageParams);
            repeatButtonViewImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            repeatButtonViewImage.setImageResource(R.drawable.repeate_image);
            repeatButtonViewImage.setPadding(smallPadValue,smallPadValue,smallPadValue,smallPadValue);
            theme.repeatButton.addView(repeatButtonViewImage,1) ;
            return page;
        }
        // Fallback for any position matching none of the theme's indexes.
        RelativeLayout page = new RelativeLayout(Launcher.instance);
        page.setBackgroundColor(Color.WHITE);
        return page;
    }

    /**
     * Builds pageCount setting pages into the static ThemePageState.pages list. Page i uses the
     * option at the starting optionIndex plus i, so options must hold that many entries from the
     * start. optionIndex is left advanced by pageCount.
     */
    public LauncherPagerAdapter(ThemePageState pageState) {
        this.kind = 2;
        this.source = pageState;
        ThemePageState.pages.clear();

        for (int i = 0; i < pageState.pageCount; i++) {
            new RelativeLayout(pageState.launcher);
            String selected = pageState.options.get(pageState.optionIndex);
            RelativeLayout pageContainer;
            RelativeLayout.LayoutParams pageParams;
            int type;
            // Maps the option string to a page type. An unknown string maps to -1 and gets the
            // same color page as ICON_COLOR, and ICON_GRADIENT and BG_GRADIENT both get the
            // gradient page. A null string makes the switch throw NullPointerException.
            switch (selected) {
                case "ICON_GRADIENT":
                    type = 0;
                    break;
                case "BG_COLOR":
                    type = 1;
                    break;
                case "ICON_PADDING":
                    type = 2;
                    break;
                case "ICON_COLOR":
                    type = 3;
                    break;
                case "NEON_GRADIENT":
                    type = 4;
                    break;
                case "BG_GRADIENT":
                    type = 5;
                    break;
                default:
                    type = -1;
                    break;
            }
            switch (type) {
                case 0:
                    pageContainer = pageState.createGradientPage();
                    break;
                case 1:
                    pageContainer = pageState.createBackgroundColorPage();
                    break;
                case 2:
                    pageContainer = new RelativeLayout(pageState.launcher);
                    pageContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    // The slider is the screen width minus 20dp on each side, and its height is
                    // 16% of that. At density 3 on a 1080 width this is 960 by 153, and the 20dp
                    // left margin centers it.
                    int sliderSize = IconHelper.dpToPx(20.0F);
                    int sliderWidth = Launcher.instance.screenWidth - sliderSize*2;
                    Launcher launcher = pageState.launcher;
                    IconPaddingSlider view = new IconPaddingSlider(launcher);
                    view.progress = 0.0F;
                    // Clears the will-not-draw flag so the framework calls the slider's onDraw,
                    // which the paints set up below are assigned for.
                    view.setWillNotDraw(false);

                    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    view.linePaint = linePaint;
                    linePaint.setColor(Color.WHITE);
                    linePaint.setStyle(Paint.Style.STROKE);
                    linePaint.setStrokeWidth(3);
                    view.progressRect = new RectF();

                    TextPaint progressPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    view.labelPaint = progressPaint;
                    // Converts 14dp for the label and 10dp for the value to pixels using the
                    // display metrics; the int cast drops the fraction.
                    int labelTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, view.getResources().getDisplayMetrics());
                    progressPaint.setColor(Color.WHITE);
                    progressPaint.setTextSize(labelTextSize);
                    progressPaint.setTextAlign(Paint.Align.LEFT);
                    progressPaint.setTypeface(Launcher.instance.getAppTypeface());

                    TextPaint progressValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    view.valuePaint = progressValuePaint;
                    int valueTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, view.getResources().getDisplayMetrics());
                    progressValuePaint.setColor(Color.WHITE);
                    progressValuePaint.setTextSize(valueTextSize);
                    progressValuePaint.setTextAlign(Paint.Align.CENTER);
                    progressValuePaint.setTypeface(Launcher.instance.getAppTypeface());
                    view.setOnTouchListener(new SliderTouchListener(launcher, view, 3));
                    pageParams = new RelativeLayout.LayoutParams(sliderWidth, sliderWidth*16/100);

                    pageParams.setMargins(sliderSize, IconHelper.dpToPx(10), 0, 0);
                    view.setLayoutParams(pageParams);
                    pageParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    pageContainer.addView(view);

                    // Starts the slider at the theme's stored icon padding.
                    view.setIconPaddingValue(pageState.theme.iconPadding);
                    view.setOnIconPaddingChange(new IconPaddingChangeListener(pageState, 7));
                    break;
                case 3:
                    pageContainer = pageState.createColorPage();
                    break;
                case 4:
                    pageContainer = new RelativeLayout(pageState.launcher);
                    LayoutHelper.applyLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, pageContainer);
                    // Padding is 2.8% of the width. Seven cells with six gaps fill the picker, and
                    // the height fits two rows plus three paddings. On 1080: padding 30.24, picker
                    // width 1019, cell (1019 - 181.44) / 7 = 119, height 90.72 + 238 = 328.
                    float size = Launcher.instance.screenWidth;
                    float padding = 0.028F * size;
                    int pickerWidth = (int) (size - 2.0F * padding);
                    int cellSize = (int) ((pickerWidth - 6.0F * padding) / 7.0F);
                    ColorPickerView colorPicker = new ColorPickerView(
                            pageState.launcher,
                            cellSize,
                            padding);
                    pageParams = new RelativeLayout.LayoutParams(
                            pickerWidth,
                            (int) (padding * 3.0F + cellSize * 2));
                    colorPicker.setLayoutParams(pageParams);
                    pageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    colorPicker.setBackgroundColor(Color.TRANSPARENT);
                    pageContainer.addView(colorPicker);
                    ThemeItem theme = pageState.theme;
                    // Only the first gradient set is handed to the picker; with an empty array the
                    // picker keeps whatever it starts with.
                    if (theme.gradientColors.length > 0) {
                        colorPicker.setColorCode(theme.gradientColors[0]);
                    }
                    colorPicker.setOnColorSelectListener(new ColorSelectListener(pageState, colorPicker, 5));
                    break;
                case 5:
                    pageContainer = pageState.createGradientPage();
                    break;
                default:
                    pageContainer = pageState.createColorPage();
                    break;
            }
            pageState.optionIndex++;
            // This static list is what instantiateItem reads for kind 2.
            ThemePageState.pages.add(pageContainer);
        }
    }
}
