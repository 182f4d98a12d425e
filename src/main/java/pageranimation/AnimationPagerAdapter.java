/*
 * Supplies the preview pager with one solid-coloured View per COLORS entry; the view itself is the
 * page key, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package pageranimation;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The page-animation preview's pages: a few plain coloured pages, made anew for every pager.
 */
public final class AnimationPagerAdapter extends PagerAdapter {
    public static final int[] COLORS = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835};

    @Override
    public int getCount() {
        return COLORS.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position runs from 0 to COLORS.length - 1, as getCount reports, so the array lookup
        // stays in bounds.
        View page = new View(container.getContext());
        page.setBackgroundColor(COLORS[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
