package app.page;

import android.view.MotionEvent;
import android.view.View;

import com.lwsipl.stylishlauncher.Launcher;

/**
 * Touches on an IconPaddingSlider, by code: 3 moves the slider to the finger, its value clamped to
 * the slider's range, which tells the slider's listener. The pager below does not take the drag.
 */
public final class SliderTouchListener implements View.OnTouchListener {
    public final Launcher launcher;
    public final IconPaddingSlider slider;
    public final int code;

    public SliderTouchListener(Launcher launcher, IconPaddingSlider slider, int code) {
        this.launcher = launcher;
        this.slider = slider;
        this.code = code;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (code == 3) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
            slider.setIconPaddingValue(slider.valueAt(event.getX()));
        }
        return true;
    }
}
