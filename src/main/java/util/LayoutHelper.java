/*
 * Gives the view new RelativeLayout params of width by height, discarding any rules set earlier.
 */
package util;

import android.widget.RelativeLayout;

/**
 * Layout parameter shortcuts.
 */
public final class LayoutHelper {
    public static void applyLayoutParams(int width, int height, RelativeLayout view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }
}
