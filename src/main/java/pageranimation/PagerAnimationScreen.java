package pageranimation;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lwsipl.stylishlauncher.Launcher;
import com.lwsipl.stylishlauncher.R;

import java.util.ArrayList;
import java.util.List;

import settings.IconHelper;
import settings.PreferenceStore;
import ui.click.ActionClickListener;
import widgets.PagerView;

/**
 * The page-animation chooser: a preview pager on top and rows 0 to 9 below; a tap on a row stores
 * that animation, marks the row and restarts the preview (ActionClickListener action 2).
 */
public final class PagerAnimationScreen extends LinearLayout {
    /** The preview pager while the chooser is open, null once it is closed. */
    public static PagerView viewPager;
    /** Preview ticks since the last choice. */
    public static int elapsedTicks;
    public AnimationPagerAdapter adapter;
    public int selectedAnimation;
    public boolean animationChanged;
    public final PreferenceStore preferences;
    public final List<TextView> rows = new ArrayList<>();

    public PagerAnimationScreen(Launcher launcher) {
        super(launcher);
        setOrientation(VERTICAL);
        preferences = launcher.store;
        selectedAnimation = preferences.getInt(R.string.pref_key__pager_animation_number, 9);
        adapter = new AnimationPagerAdapter();
        viewPager = new PagerView(launcher);
        viewPager.setAdapter(adapter);
        viewPager.setPageAnimation(IconHelper.getPageTransformer(selectedAnimation));
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, launcher.screenHeight / 3));
        LinearLayout list = new LinearLayout(launcher);
        list.setOrientation(VERTICAL);
        int rowHeight = launcher.screenWidth / 7;
        for (int i = 0; i < 10; i++) {
            TextView row = new TextView(launcher);
            row.setText(launcher.getString(R.string.page_animation_row, i));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(rowHeight / 3, 0, rowHeight / 3, 0);
            row.setTextColor(Color.WHITE);
            row.setTypeface(launcher.getAppTypeface());
            row.setOnClickListener(new ActionClickListener(i, 2, this));
            rows.add(row);
            list.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        ScrollView scroll = new ScrollView(launcher);
        scroll.addView(list);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        selectAnimation(selectedAnimation);
    }

    /** Marks row number in the theme colour and gives the launcher's home pager that animation. */
    public void selectAnimation(int number) {
        int highlight = Color.parseColor("#" + Launcher.instance.getThemeColor());
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setBackgroundColor(i == number ? highlight : Color.TRANSPARENT);
        }
        Launcher.instance.pager.setPageAnimation(IconHelper.getPageTransformer(number));
    }

    /** Closing the chooser ends the preview: the running timer task sees null and cancels. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewPager = null;
    }
}
