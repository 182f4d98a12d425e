/*
 * Handles touches and gestures for both dial widgets, choosing its behaviour by type: 0 treats the
 * view as a BatteryWidget, and any other value treats it as a ClockWidget. On ACTION_DOWN inside a
 * hit area it launches the package saved in preferences when the matching flag is set. Otherwise
 * it fires a system intent, but only when an activity resolves it. Long press and each swipe call
 * Launcher.instance.runGestureAction with a fixed code. bindView sends a BIND_VIEW event naming
 * the widget. The view must match type, or the casts throw ClassCastException.
 */
package app.clock;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import settings.EventPayload;

import com.lwsipl.stylishlauncher.Launcher;
import com.lwsipl.stylishlauncher.R;

import common.ActionBase;
import launcherutil.ConfigHolder;
import settings.IconHelper;

public final class TouchActionHandler extends ActionBase{
    // type 0 serves the battery widget, any other value the clock widget
    public final int type;
    /**
     * Cast to BatteryWidget or ClockWidget according to type.
     */
    public final RelativeLayout view;
    public final int widgetWidth,widgetHeight;
    /**
     * Used to resolve and start the fallback intents; both widgets pass the same context here as
     * for ctx.
     */
    public final Context appContext;
    public TouchActionHandler(RelativeLayout v,Context ctx,int width,int height,Context c,int handlerType) {
        super(ctx);
        type=handlerType;
        view=v;widgetWidth=width;widgetHeight=height;appContext=c;
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        switch(type){
            case 0:
                if(event.getAction()== MotionEvent.ACTION_DOWN) {
                    ((BatteryWidget) view).touchX = event.getX();
                    float y = event.getY();
                    float x = ((BatteryWidget) view).touchX;
                    // The hit area is the whole view minus a stroke-wide margin: 400x300 with
                    // stroke 10 accepts x between 10 and 390 and y between 10 and 290.
                    if (x > ((BatteryWidget) view).stroke && x < widgetWidth - (((BatteryWidget) view).stroke)  && y > ((BatteryWidget) view).stroke && y < widgetHeight - ((BatteryWidget) view).stroke) {
                        // The flag chooses between a saved package, read with an empty default,
                        // and the system power-usage screen.
                        if(ConfigHolder.get().prefs.getBoolean(R.string.pref_key__is_default_battery_changed,false)){
                            IconHelper.launchPackage(ConfigHolder.get().prefs.getString(R.string.pref_key__default_battery_activity_pkg, ""));
                        }
                        else{
                            Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                            // NEW_TASK lets startActivity work from a context that is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Checking resolveActivity first prevents ActivityNotFoundException on
                            // devices with no handler.
                            if (appContext.getPackageManager().resolveActivity(intent, 0) != null) {
                                appContext.startActivity(intent);
                            }
                        }
                    }
                }

                break;
            default:
                if(event.getAction()== MotionEvent.ACTION_DOWN) {
                    ((ClockWidget) view).touchX = event.getX();
                    float y = event.getY();
                    float x = ((ClockWidget) view).touchX;
                    // The clock hit box is the middle half horizontally and runs from a tenth to
                    // half of the height. 350x300 accepts x between 87 and 262 and y between 30
                    // and 150.
                    if (x > widgetWidth/4 && x < widgetWidth*3/4 && y > widgetHeight/10.0F  && y < widgetHeight/2 ) {
                        if(ConfigHolder.get().prefs.getBoolean(R.string.pref_key__is_default_clock_changed,false)){
                            IconHelper.launchPackage(ConfigHolder.get().prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
                        }
                        else{
                            // Fallback that opens the alarm list of a clock app when nothing is
                            // saved.
                            Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (appContext.getPackageManager().resolveActivity(intent, 0) != null) {
                                appContext.startActivity(intent);
                            }
                        }
                    }
                }

                break;

        }
    }

    @Override
    public final void onLongPressAction() {
        // Gesture codes are 5 for long press, 1 for swipe up, 4 for right, 2 for left and 3 for
        // down, the same for both widget types.
        switch (type) {
            case 0:
                Launcher.instance.runGestureAction(5);
                break;
            default:
                Launcher.instance.runGestureAction(5);
                break;
        }
    }

    @Override
    public final void onSwipeUp() {
        switch (type) {
            case 0:
                Launcher.instance.runGestureAction(1);
                break;
            default:
                Launcher.instance.runGestureAction(1);
                break;
        }
    }

    @Override
    public final void onSwipeRight() {
        switch (type) {
            case 0:
                Launcher.instance.runGestureAction(4);
                break;
            default:
                Launcher.instance.runGestureAction(4);
                break;
        }
    }

    @Override
    public final void onSwipeLeft() {
        switch (type) {
            case 0:
                Launcher.instance.runGestureAction(2);
                break;
            default:
                Launcher.instance.runGestureAction(2);
                break;
        }
    }

    @Override
    public final void onSwipeDown() {
        switch (type) {
            case 0:
                Launcher.instance.runGestureAction(3);
                break;
            default:
                Launcher.instance.runGestureAction(3);
                break;



        }
    }

    @Override
    public final void bindView() {
        // The event names the widget as "BATTERY" or "CLOCK" for the BIND_VIEW action.
        switch (type) {
            case 0:
                IconHelper.sendEvent(new EventPayload().withWidget("BATTERY"), "BIND_VIEW");
                break;
            default:
                IconHelper.sendEvent(new EventPayload().withWidget("CLOCK"), "BIND_VIEW");
                break;
        }
    }
}
