package theming;

import android.graphics.Typeface;

/**
 * A view drawn in one colour: setText takes that colour's hex digits.
 */
public interface ArcLabelTarget {
    void setText(String text);

    void setTypeface(Typeface typeface);

    void refresh();
}
