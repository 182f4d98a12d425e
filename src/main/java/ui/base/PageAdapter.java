package ui.base;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * Pager adapter whose pages are removed by container and object alone; refresh is called when the
 * pages should be read again.
 */
public abstract class PageAdapter extends PagerAdapter {
    public abstract void refresh();

    public abstract void destroyItem(ViewGroup container, Object object);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem(container, object);
    }
}
