package app.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theming.ArcLabelTarget;

/**
 * Plain equalizer bars along the bottom, in the colour set with setText.
 */
public final class EqualizerView extends RelativeLayout implements ArcLabelTarget {
    public static final int[] BAR_HEIGHTS = {40, 70, 55, 90, 65, 80, 45, 75, 60, 85, 50, 70};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String colorHex;

    public EqualizerView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    public final void setText(String text) {
        colorHex = text;
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colorHex == null) return;
        paint.setColor(Color.parseColor("#" + colorHex));
        float barWidth = getWidth() / (BAR_HEIGHTS.length * 2F);
        for (int i = 0; i < BAR_HEIGHTS.length; i++) {
            float left = barWidth * (2 * i + 0.5F);
            canvas.drawRect(left, getHeight() * (100 - BAR_HEIGHTS[i]) / 100F, left + barWidth, getHeight(), paint);
        }
    }
}
