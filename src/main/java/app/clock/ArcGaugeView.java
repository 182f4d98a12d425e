/*
 * Draws a gauge ornament of partial arcs, radial ticks and accent lines colored from label, with
 * the geometry fixed in the constructor from the view size. setText stores a new label and
 * repaints only while attached, while setTypeface and refresh do nothing. onDraw reuses one Paint
 * and one RectF and switches stroke width and color between groups of shapes, so reordering the
 * steps changes which style each shape gets.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import arcutil.ArcPathUtil;
import icons.PaintHelper;
import theming.ArcLabelTarget;
import util.MathUtil;

/**
 * Instrument-panel style gauge dial with needle-like accents.
 */
public final class ArcGaugeView extends RelativeLayout implements ArcLabelTarget {
    public final RectF arcBounds;
    public final int centerX;
    public final int centerY;
    public final int radius;
    public final Paint paint;
    public final int strokeUnit;
    public final int halfUnit;
    public String label;
    public boolean attached = false;

    public ArcGaugeView(Context context, int width, int height, String label) {
        super(context);
        setWillNotDraw(false);
        this.label = label;
        arcBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For width 700 and height 400, strokeUnit is 20, halfUnit 10, centerX 350 and centerY
        // 200. The height is smaller, so radius is 200 - 10 = 190, which fits the circle to the
        // shorter side.
        strokeUnit = width / 35;
        halfUnit = strokeUnit / 2;
        centerX = width / 2;
        centerY = height / 2;
        radius = height < width ? centerY - strokeUnit / 2 : centerX - strokeUnit / 2;
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void setText(String label) {
        this.label = label;
        if (attached) invalidate();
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
        // halfUnit / 3 is a float division, so halfUnit 10 gives a stroke about 3.33 wide.
        p.setStrokeWidth((float) halfUnit / 3);
        ArcPathUtil.applyHexColor(new StringBuilder("#"), label, p);

        int r = radius - strokeUnit * 2;
        arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
        // At radius - 2 * strokeUnit, the first arc covers the top half from 180 to 360 degrees.
        // The second sweeps back from 180 to 70, past the bottom.
        canvas.drawArc(arcBounds, 180, 180, false, p);
        canvas.drawArc(arcBounds, 180, -110, false, p);

        // This short arc, 210 to 240 degrees, lies outside the main radius. With the example sizes
        // its radius is 250, which is larger than centerY.
        r = radius + strokeUnit * 3;
        arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(arcBounds, 210, 30, false, p);
        r = radius - strokeUnit * 3;
        arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(arcBounds, 180, 180, false, p);
        // label is appended to the builder seeded with "#99" and parsed directly. parseColor
        // throws IllegalArgumentException unless the result is a valid color string, so label must
        // hold bare hex digits. 2 * halfUnit equals strokeUnit only when strokeUnit is even, so
        // strokeUnit 21 passes 20.
        p.setColor(Color.parseColor(PaintHelper.hexPrefix(p, 2 * halfUnit, "#99").append(label).toString()));
        r = radius - radius / 3;
        arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(arcBounds, 210, 80, false, p);

        r = MathUtil.scaledSize(strokeUnit, 5, 2, radius);
        arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(arcBounds, 180, 180, false, p);
        // 3 * halfUnit is 30 in the example. This thick stroke draws only the arc from 100 to 150
        // degrees, two stroke units inside the two-thirds arc.
        p.setStrokeWidth(3 * halfUnit);
        r = radius - radius / 3 - 2 * strokeUnit;
        arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(arcBounds, 100, 50, false, p);

        // The thin stroke and opaque color are restored before the ticks are drawn.
        p.setStrokeWidth((float) halfUnit / 3);
        ArcPathUtil.applyHexColor(new StringBuilder("#"), label, p);
        // The markers at -pi/2 and pi/2 point in opposite directions. Each spans radius - 2 *
        // strokeUnit to radius - 3 * strokeUnit.
        double angle = -Math.PI / 2;
        canvas.drawLine((float) ArcPathUtil.pointX(angle, radius - 2 * strokeUnit, centerX), (float) PaintHelper.pointY(angle, radius - 2 * strokeUnit, centerY), (float) ArcPathUtil.pointX(angle, radius - 3 * strokeUnit, centerX), (float) PaintHelper.pointY(angle, radius - 3 * strokeUnit, centerY), p);
        angle = Math.PI / 2;
        canvas.drawLine((float) ArcPathUtil.pointX(angle, radius - 2 * strokeUnit, centerX), (float) PaintHelper.pointY(angle, radius - 2 * strokeUnit, centerY), (float) ArcPathUtil.pointX(angle, radius - 3 * strokeUnit, centerX), (float) PaintHelper.pointY(angle, radius - 3 * strokeUnit, centerY), p);
        // Short ticks every 5 degrees, longer ones every 20 degrees
        // Angles run past 360 up to 380, giving 23 short ticks. Degrees are converted to radians
        // for pointX and pointY.
        for (int i = 270; i <= 380; i += 5) {
            angle = Math.PI * i / 180;
            canvas.drawLine((float) ArcPathUtil.pointX(angle, radius - 2 * strokeUnit, centerX), (float) PaintHelper.pointY(angle, radius - 2 * strokeUnit, centerY), (float) ArcPathUtil.pointX(angle, radius - 3 * strokeUnit, centerX), (float) PaintHelper.pointY(angle, radius - 3 * strokeUnit, centerY), p);
        }
        // Long ticks fall on 270, 290, 310, 330, 350 and 370, six in all. Each overlaps a short
        // tick and reaches down to radius - 4 * strokeUnit. An angle above 360 points the same way
        // as that angle minus 360, so 370 matches 10.
        for (int i = 270; i <= 380; i += 20) {
            angle = Math.PI * i / 180;
            canvas.drawLine((float) ArcPathUtil.pointX(angle, radius - 2 * strokeUnit, centerX), (float) PaintHelper.pointY(angle, radius - 2 * strokeUnit, centerY), (float) ArcPathUtil.pointX(angle, radius - 4 * strokeUnit, centerX), (float) PaintHelper.pointY(angle, radius - 4 * strokeUnit, centerY), p);
        }

        // The accent lines reuse the translucent color. They start at radius - 3 * strokeUnit and
        // stop half a stroke unit inside the two-thirds arc.
        ArcPathUtil.applyHexColor(PaintHelper.hexPrefix(p, 2 * halfUnit, "#99"), label, p);
        angle = -2.0594885173533086;
        canvas.drawLine((float) ArcPathUtil.pointX(angle, radius - 3 * strokeUnit, centerX), (float) PaintHelper.pointY(angle, radius - 3 * strokeUnit, centerY), (float) ArcPathUtil.pointX(angle, radius - radius / 3 - strokeUnit / 2, centerX), (float) PaintHelper.pointY(angle, radius - radius / 3 - strokeUnit / 2, centerY), p);
        angle = -3.5255650890285457;
        canvas.drawLine((float) ArcPathUtil.pointX(angle, radius - 3 * strokeUnit, centerX), (float) PaintHelper.pointY(angle, radius - 3 * strokeUnit, centerY), (float) ArcPathUtil.pointX(angle, radius - radius / 3 - strokeUnit / 2, centerX), (float) PaintHelper.pointY(angle, radius - radius / 3 - strokeUnit / 2, centerY), p);
    }
}
