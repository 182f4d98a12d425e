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
        // A page a whole page or more away is hidden: grown or turned by the animation it would lie
        // over the page shown and take its touches.
        setPageTransformer(false, (page, position) -> {
            transformer.transformPage(page, position);
            page.setVisibility(Math.abs(position) < 1 ? VISIBLE : INVISIBLE);
        });
    }
}
