package styleables;

import com.lwsipl.stylishlauncher.R;

/**
 * Attribute sets for obtainStyledAttributes, each sorted by attribute id as it requires (android
 * ids before the app's own).
 */
public final class Styleables {
    /** A text view's own attributes: 0 textAppearance, 1 android:lineHeight, 2 the app's lineHeight. */
    public static final int[] textViewAttrs = {android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight};

    /** A text appearance's attributes: 0 android:textSize, 1 android:lineHeight, 2 the app's lineHeight. */
    public static final int[] textAppearanceAttrs = {android.R.attr.textSize, android.R.attr.lineHeight, R.attr.lineHeight};
}
