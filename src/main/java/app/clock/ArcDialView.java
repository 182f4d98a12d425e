/*
 * Draws a fixed ornament of concentric partial arcs, radial tick marks and two accent lines, all
 * colored from label, which holds the hex color digits. setText stores a new label and redraws
 * only once the view is attached, while setTypeface and refresh do nothing. The constructor leaves
 * the geometry fields and the paint, bounds and path objects unassigned, so they must be set
 * before the first onDraw. onDraw reuses one Paint and one RectF for every shape and changes
 * stroke width and color between groups, so the order of steps decides each shape's style.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import arcutil.ArcPathUtil;
import icons.PaintHelper;
import theming.ArcLabelTarget;
import util.MathUtil;

/**
 * Arc dial design with minimal accent ticks.
 */
public final class ArcDialView extends RelativeLayout implements ArcLabelTarget {
    public int centerX;
    public int centerY;
    public int radius;
    public Path arcPath;
    public Paint paint;
    public RectF arcBounds;
    public int strokeUnit;
    public String label;
    public boolean attached;
    /**
     * angle, startX, startY and endX are scratch values overwritten throughout onDraw, while endY
     * is a local.
     */
    public double angle;
    public float startX;
    public float startY;
    public float endX;
    public int sizeUnit;

    public ArcDialView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void setText(String label) {
        // While detached the label is only stored, and the first draw after attaching picks it up.
        this.label = label;
        if (attached) {
            invalidate();
        }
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
        Paint p = paint;
        p.setStyle(Paint.Style.STROKE);
        // Every color is built by appending label to a builder that starts with a hash, so label
        // must hold only the hex digits.
        ArcPathUtil.applyHexColor(PaintHelper.hexPrefix(p, (float) sizeUnit / 3, "#"), label, p);

        // Both arcs share radius - 2 * strokeUnit. The first sweeps clockwise from 180 to 340
        // degrees across the top, and the second sweeps back from 180 to 90, so together they
        // cover 90 through 340.
        int r = radius - strokeUnit * 2;
        arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(arcBounds, 180, 160, false, p);
        canvas.drawArc(arcBounds, 180, -90, false, p);

        Path path = arcPath;
        path.reset();
        r = radius - strokeUnit * 3;
        arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(arcBounds, 180, 160, false, p);
        // label is appended to the builder returned by hexPrefix, seeded with "#99", and
        // parseColor throws IllegalArgumentException if the result is not a valid color string. If
        // the builder holds just "#99", six label digits give an #AARRGGBB color with alpha 0x99.
        p.setColor(Color.parseColor(PaintHelper.hexPrefix(p, 2 * sizeUnit, "#99").append(label).toString()));
        // This translucent arc sits at two thirds of the radius and runs from 210 to 290 degrees.
        r = radius - radius / 3;
        arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(arcBounds, 210, 80, false, p);

        r = MathUtil.scaledSize(strokeUnit, 5, 2, radius);
        arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(arcBounds, 180, 160, false, p);
        // 7 * sizeUnit is an int product divided as a float, so sizeUnit 10 gives 35. This thick
        // stroke draws the two arcs below, 130 to 190 and 310 to 370 degrees, which face each
        // other across the centre.
        p.setStrokeWidth(7 * sizeUnit / 2.0F);
        r = radius / 2 - strokeUnit / 2;
        arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(arcBounds, 130, 60, false, p);
        canvas.drawArc(arcBounds, 310, 60, false, p);

        path.reset();
        // A thin stroke and the opaque label color are restored before the ticks, or the ticks
        // would inherit the thick translucent style.
        p.setStrokeWidth((float) sizeUnit / 3);
        ArcPathUtil.applyHexColor(new StringBuilder("#"), label, p);
        // Each tick runs radially at the given angle, from radius - 2 * strokeUnit in to radius -
        // 3 * strokeUnit. pointX and pointY take the angle in radians.
        angle = -Math.PI / 2;
        startX = (float) ArcPathUtil.pointX(angle, radius - 2 * strokeUnit, centerX);
        startY = (float) PaintHelper.pointY(angle, radius - 2 * strokeUnit, centerY);
        endX = (float) ArcPathUtil.pointX(angle, radius - 3 * strokeUnit, centerX);
        float endY = (float) PaintHelper.pointY(angle, radius - 3 * strokeUnit, centerY);
        canvas.drawLine(startX, startY, endX, endY, p);
        angle = 1.9198621771937625;
        startX = (float) ArcPathUtil.pointX(angle, radius - 2 * strokeUnit, centerX);
        startY = (float) PaintHelper.pointY(angle, radius - 2 * strokeUnit, centerY);
        endX = (float) ArcPathUtil.pointX(angle, radius - 3 * strokeUnit, centerX);
        endY = (float) PaintHelper.pointY(angle, radius - 3 * strokeUnit, centerY);
        canvas.drawLine(startX, startY, endX, endY, p);
        // Short ticks every 5 degrees, longer ones every 20 degrees
        // Short ticks stop at 360, 19 in all.
        for (int i = 270; i <= 360; i+=5) {
            angle = Math.PI * i / 180;
            startX = (float) ArcPathUtil.pointX(angle, radius - 2 * strokeUnit, centerX);
            startY = (float) PaintHelper.pointY(angle, radius - 2 * strokeUnit, centerY);
            endX = (float) ArcPathUtil.pointX(angle, radius - 3 * strokeUnit, centerX);
            endY = (float) PaintHelper.pointY(angle, radius - 3 * strokeUnit, centerY);
            canvas.drawLine(startX, startY, endX, endY, p);
        }
        // Long ticks land on 270, 290, 310, 330 and 350, five in all, and 360 gets none because
        // the next step, 370, passes the limit. Each long tick overdraws the short tick at the
        // same angle and reaches one stroke unit deeper, to radius - 4 * strokeUnit.
        for (int i = 270; i <= 360; i+=20) {
            angle = Math.PI * i / 180;
            startX = (float) ArcPathUtil.pointX(angle, radius - 2 * strokeUnit, centerX);
            startY = (float) PaintHelper.pointY(angle, radius - 2 * strokeUnit, centerY);
            endX = (float) ArcPathUtil.pointX(angle, radius - 4 * strokeUnit, centerX);
            endY = (float) PaintHelper.pointY(angle, radius - 4 * strokeUnit, centerY);
            canvas.drawLine(startX, startY, endX, endY, p);
        }

        // The two accent lines use the translucent color. They run from radius - 3 * strokeUnit to
        // half a stroke unit inside the two-thirds arc drawn earlier.
        ArcPathUtil.applyHexColor(PaintHelper.hexPrefix(p, 2 * sizeUnit, "#99"), label, p);
        angle = -2.0594885173533086;
        startX = (float) ArcPathUtil.pointX(angle, radius - 3 * strokeUnit, centerX);
        startY = (float) PaintHelper.pointY(angle, radius - 3 * strokeUnit, centerY);
        endX = (float) ArcPathUtil.pointX(angle, radius - radius / 3 - strokeUnit / 2, centerX);
        endY = (float) PaintHelper.pointY(angle, radius - radius / 3 - strokeUnit / 2, centerY);
        canvas.drawLine(startX, startY, endX, endY, p);
        angle = -3.5255650890285457;
        startX = (float) ArcPathUtil.pointX(angle, radius - 3 * strokeUnit, centerX);
        startY = (float) PaintHelper.pointY(angle, radius - 3 * strokeUnit, centerY);
        endX = (float) ArcPathUtil.pointX(angle, radius - radius / 3 - strokeUnit / 2, centerX);
        endY = (float) PaintHelper.pointY(angle, radius - radius / 3 - strokeUnit / 2, centerY);
        canvas.drawLine(startX, startY, endX, endY, p);
    }
}
