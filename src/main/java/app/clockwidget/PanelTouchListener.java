/*
 * Handles touch for two kinds of panel view, chosen by mode: mode 0 treats the layout as a
 * LocationWeatherView, and any other value treats it as a TemperatureCircleView. On a press inside
 * the open rectangle from the origin to (maxX, maxY), it stores the x coordinate on that view and
 * calls IconHelper.handleWidgetTouch. Long press, double tap and the four swipes do the same thing
 * in both modes, each opening a fixed Launcher popup or forwarding the double tap.
 */
package app.clockwidget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lwsipl.stylishlauncher.Launcher;

import common.ActionBase;
import settings.IconHelper;

public final class PanelTouchListener extends ActionBase {

    /**
     * Only the cast in handleTouch depends on this value, because every other switch runs the same
     * call in both branches.
     */
    public final int mode;
    public final RelativeLayout layout;
    /**
     * These are the far limits of the hit rectangle in the view's own coordinates. Both ends are
     * exclusive.
     */
    public final float maxX;
    public final float maxY;

    public PanelTouchListener(RelativeLayout layout, Context context, float maxX, float maxY, int mode) {
        super(context);
        this.mode = mode;
        this.layout = layout;
        this.maxX = maxX;
        this.maxY = maxY;

    }

    @Override
    public final void onLongPressAction() {
        // Both branches open popup 5, so mode has no effect here.
        switch (mode) {
            case 0:
                Launcher.instance.showPopup(5);
                break;
            default:
                Launcher.instance.showPopup(5);
                break;

        }

    }

    @Override
    public final void handleTouch(MotionEvent touchevent) {
        // The cast below throws ClassCastException if the layout is not the type that matches the
        // mode. The constructor's mode must therefore agree with the view passed in.
        switch (mode) {
            case 0:
                switch (touchevent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The touch X is stored on the view and read back from there for the hit
                        // test.
                        LocationWeatherView view = (LocationWeatherView) layout;
                        view.touchX = touchevent.getX();
                        float y = touchevent.getY();
                        float x = view.touchX;
                        // The bounds are open: with maxX 200 and maxY 100, a press at (0, 50) or
                        // (200, 50) is ignored, while one at (1, 1) counts.
                        if ((x > 0.0F && x < this.maxX) && (y > 0
                                && y < this.maxY)) {
                            IconHelper.handleWidgetTouch();
                        }
                        break;
                }
                break;

            default:
                // Only ACTION_DOWN is handled; moves and releases pass through with no effect.
                switch (touchevent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        TemperatureCircleView view = (TemperatureCircleView) layout;
                        // Same as mode 0.
                        view.touchX = touchevent.getX();
                        float y = touchevent.getY();
                        float x = view.touchX;
                        if ((x > 0.0F && x < this.maxX) && (y > 0
                                && y < this.maxY)) {
                            IconHelper.handleWidgetTouch();
                        }
                        break;
                }
                break;
        }


    }


    @Override
    public final void onDoubleTapAction() {
        switch (mode) {
            case 0:
                Launcher launcher = Launcher.instance;
                // getClass() throws NullPointerException if no Launcher instance is set, which
                // happens before the static handleDoubleTap runs.
                launcher.getClass();
                Launcher.handleDoubleTap();
                break;
            default:
                Launcher launcher1 = Launcher.instance;
                launcher1.getClass();
                Launcher.handleDoubleTap();
                break;

        }

    }

    @Override
    public final void onSwipeUp() {
        switch (mode) {
            case 0:
                Launcher.instance.showPopup(1);
                break;
            default:
                Launcher.instance.showPopup(1);
                break;

        }
    }

    @Override
    public final void onSwipeRight() {
        switch (mode) {
            case 0:
                Launcher.instance.showPopup(4);
                break;
            default:
                Launcher.instance.showPopup(4);
                break;

        }
    }

    @Override
    public final void onSwipeLeft() {
        switch (mode) {
            case 0:
                Launcher.instance.showPopup(2);
                break;
            default:
                Launcher.instance.showPopup(2);
                break;


        }
    }

    @Override
    public final void onSwipeDown() {
        switch (mode) {
            case 0:
                Launcher.instance.showPopup(3);
                break;
            default:
                Launcher.instance.showPopup(3);
                break;
        }
    }




}
