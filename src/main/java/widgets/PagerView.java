package widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * The app's pager; setPageAnimation sets how pages move.
 */
public final class PagerView extends ViewPager {
    public PagerView(Context context) {
        super(context);
    }

    public final void setPageAnimation(ViewPager.PageTransformer transformer) {
        setPageTransformer(false, transformer);
    }
}
