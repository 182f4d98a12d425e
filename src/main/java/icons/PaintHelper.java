package icons;

import android.graphics.Paint;
import android.graphics.RectF;

import arcutil.ArcPathUtil;

/**
 * Paint helpers that set a stroke width or style and hand back the start of a colour string, plus
 * label building and the x side of the polar points the round widgets draw with.
 */
public final class PaintHelper {

    /** Sets the stroke width and returns a builder holding prefix ("#", "#80", "#99"), ready for the colour digits. */
    public static StringBuilder hexPrefix(Paint paint, float strokeWidth, String prefix) {
        paint.setStrokeWidth(strokeWidth);
        return new StringBuilder(prefix);
    }

    /** Same as hexPrefix. */
    public static StringBuilder colorBuilder(Paint paint, int strokeWidth, String prefix) {
        return hexPrefix(paint, strokeWidth, prefix);
    }

    /** Same as hexPrefix. */
    public static StringBuilder strokeAndPrefix(Paint paint, float strokeWidth, String prefix) {
        return hexPrefix(paint, strokeWidth, prefix);
    }

    /** Sets the paint style and returns a builder holding prefix, ready for the colour digits. */
    public static StringBuilder setStyleForColor(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    /** Appends value, then suffix, and returns the text: 50 and "%" give "50%". */
    public static String buildLabel(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** x of the point at angle (radians) on a circle of radius around centerX: centerX + radius*cos(angle). */
    public static double polarX(double angle, double radius, double centerX) {
        return centerX + radius * Math.cos(angle);
    }

    /** Same as polarX. */
    public static double arcX(double angle, int radius, double centerX) {
        return polarX(angle, radius, centerX);
    }

    /** y of the point at angle (radians) on a circle of radius around centerY; see ArcPathUtil.polarY. */
    public static double pointY(double angle, int radius, int centerY) {
        return ArcPathUtil.polarY(angle, radius, centerY);
    }

    /** left plus fraction of the bounds' width: 0.22 of a 100 px wide box from left 10 gives 32. */
    public static float offsetByWidth(RectF bounds, float fraction, float left) {
        return left + bounds.width() * fraction;
    }
}
