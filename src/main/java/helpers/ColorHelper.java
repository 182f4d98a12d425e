package helpers;

import android.graphics.Paint;

import java.util.Objects;

import arcutil.ArcPathUtil;
import util.MathUtil;

/**
 * Small colour and arithmetic helpers: colour strings applied to a paint, a null check, and the
 * value*multiplier/divisor + base radii of the round widgets.
 */
public final class ColorHelper {

    /** Throws NullPointerException when target is null. */
    public static void checkTarget(Object target) {
        Objects.requireNonNull(target);
    }

    /** value*multiplier/divisor + base in float arithmetic: 10, 3, 2, 70 give 85. */
    public static float scaledSum(float value, float multiplier, float divisor, float base) {
        return value * multiplier / divisor + base;
    }

    /** Sets the paint to the colour prefix + hex spells ("#80" and "FF0000": half-transparent red). */
    public static void applyColor(String prefix, String hex, Paint paint) {
        ArcPathUtil.applyColor(new StringBuilder(prefix), hex, paint);
    }

    /** Same as applyColor. */
    public static void applyHex(String prefix, String hex, Paint paint) {
        applyColor(prefix, hex, paint);
    }

    /** value*multiplier/divisor + base in integer arithmetic; see MathUtil.multiplyDivideAdd. */
    public static int scaleAdd(int value, int multiplier, int divisor, int base) {
        return MathUtil.multiplyDivideAdd(value, multiplier, divisor, base);
    }

    /** Same as scaleAdd. */
    public static int mulDivAdd(int value, int multiplier, int divisor, int base) {
        return MathUtil.multiplyDivideAdd(value, multiplier, divisor, base);
    }
}
