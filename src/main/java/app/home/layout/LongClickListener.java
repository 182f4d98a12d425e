package app.home.layout;

import android.view.View;

import com.lwsipl.stylishlauncher.Launcher;

/**
 * A long press on the dial opens the theme previews.
 */
public final class LongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        Launcher.instance.runGestureAction(5);
        return true;
    }
}
