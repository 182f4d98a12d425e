package themes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

/**
 * Applies a view's android:theme overlay to the context the view is built with.
 */
public final class ThemeOverlayWrapper {

    /**
     * The context wrapped in the theme the attributes (or the default style) name in android:theme,
     * or the context itself when they name none.
     */
    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.theme}, defStyleAttr, defStyleRes);
        int themeId = array.getResourceId(0, 0);
        array.recycle();
        return themeId != 0 ? new ContextThemeWrapper(context, themeId) : context;
    }
}
