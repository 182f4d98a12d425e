package app.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.lwsipl.stylishlauncher.R;

/**
 * A slider for the icon padding, 0 to MAX_PADDING: the label at the top left, a line across the
 * middle with a ring-shaped knob at progress (0 to 1 of the line), and the value under the knob.
 */
public final class IconPaddingSlider extends View {
    public static final int MAX_PADDING = 30;
    public float progress;
    public Paint linePaint;
    public RectF progressRect;
    public TextPaint labelPaint;
    public TextPaint valuePaint;
    public IconPaddingChangeListener listener;

    public IconPaddingSlider(Context context) {
        super(context);
    }

    public float knobRadius() {
        return getHeight() / 8.0F;
    }

    /** The value at x along the line, clamped to 0 to MAX_PADDING. */
    public int valueAt(float x) {
        float fraction = (x - knobRadius()) / (getWidth() - 2 * knobRadius());
        return Math.max(0, Math.min(MAX_PADDING, Math.round(fraction * MAX_PADDING)));
    }

    public int getIconPaddingValue() {
        return Math.round(progress * MAX_PADDING);
    }

    /** Moves the knob to padding and tells the listener, once one is set. */
    public void setIconPaddingValue(int padding) {
        progress = padding / (float) MAX_PADDING;
        invalidate();
        if (listener != null) {
            listener.onIconPaddingChange(padding);
        }
    }

    public void setOnIconPaddingChange(IconPaddingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = knobRadius();
        float lineY = getHeight() / 2.0F;
        float knobX = radius + progress * (getWidth() - 2 * radius);
        canvas.drawText(getResources().getString(R.string.icon_padding), 0, labelPaint.getTextSize(), labelPaint);
        canvas.drawLine(radius, lineY, knobX - radius, lineY, linePaint);
        canvas.drawLine(knobX + radius, lineY, getWidth() - radius, lineY, linePaint);
        progressRect.set(knobX - radius, lineY - radius, knobX + radius, lineY + radius);
        canvas.drawOval(progressRect, linePaint);
        canvas.drawText(String.valueOf(getIconPaddingValue()), knobX, lineY + radius + valuePaint.getTextSize() * 1.2F, valuePaint);
    }
}
