package arcutil;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import icons.PaintHelper;

/**
 * Path and colour helpers for the drawn widgets and icons: colour strings completed onto a paint,
 * the y side of polar points, and path steps placed by a fraction of the icon size or an inset.
 */
public final class ArcPathUtil {

    /**
     * Appends hex to builder and sets the paint to the colour the whole string spells, so "#80" and
     * "FF0000" give half-transparent red. Color.parseColor throws IllegalArgumentException on a
     * malformed colour.
     */
    public static void applyColor(StringBuilder builder, String hex, Paint paint) {
        paint.setColor(Color.parseColor(builder.append(hex).toString()));
    }

    /** Same as applyColor. */
    public static void applyHexColor(StringBuilder builder, String hex, Paint paint) {
        applyColor(builder, hex, paint);
    }

    /** Same as applyColor. */
    public static void appendAndApplyColor(StringBuilder builder, String hex, Paint paint) {
        applyColor(builder, hex, paint);
    }

    /** y of the point at angle (radians) on a circle of radius around centerY: centerY + radius*sin(angle). */
    public static double polarY(double angle, double radius, double centerY) {
        return centerY + radius * Math.sin(angle);
    }

    /** Same as polarY. */
    public static double arcY(double angle, int radius, double centerY) {
        return polarY(angle, radius, centerY);
    }

    /** x of the point at angle (radians) on a circle of radius around centerX; see PaintHelper.polarX. */
    public static double pointX(double angle, int radius, int centerX) {
        return PaintHelper.polarX(angle, radius, centerX);
    }

    /** Draws a line to x, fraction of size below top: for size 100 and 0.1, 10 px below top. */
    public static void lineBelow(float size, float fraction, float top, Path path, float x) {
        path.lineTo(x, top + size * fraction);
    }

    /** Draws a line to x, fraction of size above bottom: for size 100 and 0.1, 10 px above bottom. */
    public static void lineAbove(float size, float fraction, float bottom, Path path, float x) {
        path.lineTo(x, bottom - size * fraction);
    }

    /** Draws a line to (x, y) and returns value*multiplier/divisor (integer division). */
    public static float lineToAndScale(Path path, float x, float y, int value, int multiplier, int divisor) {
        path.lineTo(x, y);
        return value * multiplier / divisor;
    }

    /** Draws a line to (x, y) and returns extent less value*multiplier, the x that many units in from the far edge. */
    public static float lineToWithMargin(Path path, float x, float y, int value, int multiplier, int extent) {
        path.lineTo(x, y);
        return extent - value * multiplier;
    }
}
