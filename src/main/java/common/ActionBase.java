/*
 * Turns raw touches on a view into swipe, long-press and double-tap callbacks, which are empty by
 * default and meant for subclasses to override. onTouch runs bindView on the first touch only,
 * then passes each event to handleTouch and to a GestureDetector whose listener sorts flings by
 * their main axis.
 */
package common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that hands every event to handleTouch and turns gestures into calls: a fling
 * longer than SWIPE_DISTANCE up, down, left or right, a long press and a double tap. bindView runs
 * once, on the first touch.
 */
public abstract class ActionBase implements View.OnTouchListener {
    public static final int SWIPE_DISTANCE = 100;
    public static final int SWIPE_VELOCITY = 100;
    public final GestureDetector detector;
    public boolean bound = false;

    public ActionBase(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouch return true for it, so the view keeps
                // getting the rest of the gesture and flings and double taps can be detected.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                float dx = up.getX() - down.getX();
                float dy = up.getY() - down.getY();
                // The larger movement picks the axis, and ties go vertical: dx 150 with dy -40 is
                // horizontal and, at 100 px/s or more, a right swipe, while dx 60 is too short and
                // returns false.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) return false;
                    if (dx > 0) onSwipeRight();
                    else onSwipeLeft();
                } else {
                    if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) return false;
                    if (dy > 0) onSwipeDown();
                    else onSwipeUp();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onLongPressAction();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleTapAction();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // bound makes bindView run once, on the first touch rather than at construction.
        if (!bound) {
            bound = true;
            bindView();
        }
        handleTouch(event);
        return detector.onTouchEvent(event);
    }

    public void handleTouch(MotionEvent event) {
    }

    public void bindView() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeDown() {
    }

    public void onSwipeRight() {
    }

    public void onLongPressAction() {
    }

    public void onDoubleTapAction() {
    }
}
