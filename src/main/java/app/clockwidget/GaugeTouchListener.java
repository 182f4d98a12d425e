/*
 * Handles touch for a TemperatureGaugeView. Each gesture callback either opens a Launcher popup by
 * its number or forwards a double tap. A press in the upper middle of the gauge goes to
 * IconHelper.handleWidgetTouch, and every press point is first written into the gauge's touchX and
 * touchY fields.
 */
package app.clockwidget;

import android.content.Context;
import android.view.MotionEvent;

import com.lwsipl.stylishlauncher.Launcher;

import common.ActionBase;
import settings.IconHelper;

public final class GaugeTouchListener extends ActionBase {

    public final TemperatureGaugeView gauge;
    public final int width;
    public final int height;

    public GaugeTouchListener(TemperatureGaugeView gauge, Context context, int width, int height) {
        super(context);
        this.gauge = gauge;
        this.width = width;
        this.height = height;

    }

    @Override
    public final void onLongPressAction() {
        Launcher.instance.showPopup(5);
    }

    @Override
    public final void handleTouch(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN:


                gauge.touchX = touchevent.getX();
                gauge.touchY = touchevent.getY();
                // The hit area is the middle half horizontally and the upper half vertically, with
                // the bounds excluded. For width 400 and height 300, x must lie in (100, 300) and
                // y in (0, 150).
                if ((gauge.touchX > (width / 4) && (gauge.touchX < (width * 3 / 4))) && (gauge.touchY > 0
                        && gauge.touchY < (height / 2))) {
                    IconHelper.handleWidgetTouch();
                }
                break;
        }
    }

    @Override
    public final void onDoubleTapAction() {
        Launcher launcher = Launcher.instance;
        // getClass() throws NullPointerException when Launcher.instance is null, so the static
        // call below runs only once an instance is set.
        launcher.getClass();
        Launcher.handleDoubleTap();
    }

    @Override
    public final void onSwipeUp() {
        Launcher.instance.showPopup(1);
    }

    @Override
    public final void onSwipeRight() {
        Launcher.instance.showPopup(4);
    }

    @Override
    public final void onSwipeLeft() {
        Launcher.instance.showPopup(2);
    }

    @Override
    public final void onSwipeDown() {
        Launcher.instance.showPopup(3);
    }
}
