package touch;

import android.content.Context;
import android.view.View;

import com.lwsipl.stylishlauncher.Launcher;

import common.ActionBase;

/**
 * Gestures on the date arc and the home pages: swipes and long press run the launcher's gesture
 * actions 1 to 5, a double tap goes back to the home page.
 */
public final class SwipeTouchListener extends ActionBase {
    public SwipeTouchListener(View view, Context context, int width, int mode) {
        super(context);
    }

    public SwipeTouchListener(Object owner, Launcher launcher, int mode) {
        super(launcher);
    }

    @Override
    public final void onSwipeUp() {
        Launcher.instance.runGestureAction(1);
    }

    @Override
    public final void onSwipeLeft() {
        Launcher.instance.runGestureAction(2);
    }

    @Override
    public final void onSwipeDown() {
        Launcher.instance.runGestureAction(3);
    }

    @Override
    public final void onSwipeRight() {
        Launcher.instance.runGestureAction(4);
    }

    @Override
    public final void onLongPressAction() {
        Launcher.instance.runGestureAction(5);
    }

    @Override
    public final void onDoubleTapAction() {
        Launcher.handleDoubleTap();
    }
}
