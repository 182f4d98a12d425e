/*
 * Draws a rectangular outline with rounded corners in the colour given by its text, inset so the
 * stroke stays within the view. The path is rebuilt on every draw from the stored size. setText
 * repaints only while the view is attached, and the typeface and refresh hooks do nothing.
 */
package app.clockwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theming.ArcLabelTarget;

import arcutil.ArcPathUtil;

public final class RoundedFrameView extends RelativeLayout implements ArcLabelTarget {
    public final Paint paint;
    public String text;
    public final int width;
    public final int height;
    public final int strokeWidth;
    public boolean attached = false;
    public final CornerPathEffect cornerEffect;
    public final Path path;

    public RoundedFrameView(Context context, int width, int height, String colorHex) {
        super(context);
        setWillNotDraw(false);
        this.text = colorHex;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
        // The inset is taken from the height, so a height of 350 gives 10.
        this.strokeWidth = height / 35;
        // Each join between path segments is rounded with a 20-pixel radius.
        this.cornerEffect = new CornerPathEffect(20f);
        this.path = new Path();
    }

    @Override
    public final void setText(String text) {
        this.text = text;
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

        paint.setStyle(Paint.Style.STROKE);
        // A stroke twice the inset, centred on a line inset by strokeWidth, reaches out to the
        // view edge. For strokeWidth 10, the 20-pixel stroke spans 0 to 20.
        paint.setStrokeWidth(strokeWidth * 2);
        paint.setPathEffect(cornerEffect);
        ArcPathUtil.applyColor(new StringBuilder("#"), text, paint);

        path.reset();

        // Starting and ending midway along the top edge turns all four corners into joins between
        // segments, so the corner effect rounds every one of them.
        path.moveTo(width / 2, strokeWidth);
        path.lineTo(width - strokeWidth, strokeWidth);
        path.lineTo(width - strokeWidth, height - strokeWidth);
        path.lineTo(strokeWidth, height - strokeWidth);
        path.lineTo(strokeWidth, strokeWidth);
        path.lineTo(width / 2, strokeWidth);


        canvas.drawPath(path, paint);

    }
}
