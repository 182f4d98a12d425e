package util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import arcutil.ArcPathUtil;

/**
 * Integer size arithmetic (value*multiplier/divisor added to or taken from a base) and path steps
 * that hand back the coordinate of the next point.
 */
public final class MathUtil {

    /** value*multiplier/divisor + base in integer arithmetic: 20, 9, 2, 170 give 260. */
    public static int multiplyDivideAdd(int value, int multiplier, int divisor, int base) {
        return value * multiplier / divisor + base;
    }

    /** Same as multiplyDivideAdd. */
    public static int scaledSize(int value, int multiplier, int divisor, int base) {
        return multiplyDivideAdd(value, multiplier, divisor, base);
    }

    /** base - value*multiplier/divisor in integer arithmetic: 5, 3, 2, 300 give 293. */
    public static int insetScaled(int value, int multiplier, int divisor, int base) {
        return base - value * multiplier / divisor;
    }

    /** Draws a line to (x, y) and returns extent - value/divisor (integer division): 5, 4, 300 give 299. */
    public static float lineToAndInset(Path path, float x, float y, int value, int divisor, int extent) {
        path.lineTo(x, y);
        return extent - value / divisor;
    }

    /** Moves to (x, y) and returns extent - value*multiplier: 5, 2, 300 give 290. */
    public static float moveToAndInset(Path path, float x, float y, int value, int multiplier, int extent) {
        path.moveTo(x, y);
        return extent - value * multiplier;
    }

    /** Draws the path and returns a builder holding prefix, ready for the next colour. */
    public static StringBuilder drawAndPrefix(Canvas canvas, Path path, Paint paint, String prefix) {
        canvas.drawPath(path, paint);
        return new StringBuilder(prefix);
    }

    /** Completes the colour with hex onto the paint (ArcPathUtil.applyColor) and empties the path. */
    public static void applyColorAndReset(StringBuilder builder, String hex, Paint paint, Path path) {
        ArcPathUtil.applyColor(builder, hex, paint);
        path.reset();
    }
}
