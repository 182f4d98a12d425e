/*
 * Draws a round swatch: a filled black disc with a coloured ring inside its edge, the ring colour
 * being the text field read as hex digits after "#". Setting the text repaints only while the view
 * is attached, and the typeface and refresh hooks of ArcLabelTarget do nothing here.
 */
package app.clockwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theming.ArcLabelTarget;

import icons.PaintHelper;

public final class ColorCircleView extends RelativeLayout implements ArcLabelTarget {
    public final Paint paint;
    public String text;
    public final int width;
    public final int height;
    public final int strokeWidth;
    public boolean attached = false;

    public ColorCircleView(Context context, int width, int height, String colorHex) {
        super(context);
        setWillNotDraw(false);
        this.text = colorHex;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
        // The ring inset is scaled to the view, so a width of 350 pixels gives 10.
        this.strokeWidth = width / 35;
    }



    @Override
    public final void setText(String text) {
        this.text = text;
        // Before attachment the value is only stored, and the first draw picks it up.
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void refresh() {
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        // Coordinates use integer halves. For width 350 the disc is centred at x 175 with radius
        // 175, so it spans the full width, and the ring below sits 10 pixels inside that edge.
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(PaintHelper.colorBuilder(paint, strokeWidth, "#").append(text).toString()));
        canvas.drawCircle(width/2, height/2, width / 2 - strokeWidth, paint);

    }


}
