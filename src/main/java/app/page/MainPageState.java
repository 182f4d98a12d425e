package app.page;

import android.content.Context;

import com.lwsipl.stylishlauncher.Launcher;

import java.util.ArrayList;
import java.util.List;

import app.theme.ThemeItem;
import widgets.PagerView;

/**
 * The theme previews screen: one page per theme, each a screen wide and tall, shown by pager.
 */
public final class MainPageState {
    public final List pages = new ArrayList<>();
    public final int pageCount;
    public final int itemWidth;
    public final int itemHeight;
    public final Context context;
    public final List<ThemeItem> themes;
    public PagerView pager;

    public MainPageState(Launcher launcher) {
        context = launcher;
        themes = launcher.themes;
        pageCount = themes.size();
        itemWidth = launcher.screenWidth;
        itemHeight = launcher.screenHeight;
    }
}
