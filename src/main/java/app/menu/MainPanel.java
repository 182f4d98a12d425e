package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lwsipl.stylishlauncher.Launcher;
import com.lwsipl.stylishlauncher.R;

import java.util.ArrayList;
import java.util.List;

import settings.PreferenceStore;

/**
 * The settings panel. new MainPanel(0) holds the panel's pages, which LauncherPagerAdapter fills;
 * new MainPanel(1).createPage() builds the menu page, one row per MenuClickListener action 0 to 10.
 */
public final class MainPanel {
    public final int page;
    public final Context context;
    public final Settings settings;
    /** The menu rows; set by createPage. */
    public LinearLayout container;
    public final List<RelativeLayout> pages = new ArrayList<>();

    public MainPanel(int page) {
        this.page = page;
        this.context = Launcher.instance;
        this.settings = new Settings(Launcher.instance.store);
    }

    public RelativeLayout createPage() {
        RelativeLayout page = new RelativeLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        String[] labels = context.getResources().getStringArray(R.array.menu_rows);
        for (int i = 0; i < labels.length; i++) {
            TextView row = createRow();
            row.setText(labels[i]);
            row.setOnClickListener(new MenuClickListener(this, i));
            container.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(container);
        page.addView(scroll, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    /** One menu row in the menu's style, without label or action (createPage gives its rows both). */
    public TextView createRow() {
        TextView row = new TextView(context);
        int height = Launcher.instance.screenWidth / 7;
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(height / 3, 0, height / 3, 0);
        row.setTextColor(Color.WHITE);
        row.setTypeface(Launcher.instance.getAppTypeface());
        return row;
    }

    /** The panel's stored settings. */
    public static final class Settings {
        public final PreferenceStore store;

        public Settings(PreferenceStore store) {
            this.store = store;
        }

        /** Whether menu actions 6 and 7 may add rows; on until it is stored off. */
        public boolean isEnabled() {
            return store.getBoolean(R.string.pref_key__rows_enabled, true);
        }
    }
}
