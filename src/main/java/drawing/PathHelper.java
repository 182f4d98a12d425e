package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import helpers.ColorHelper;

/**
 * Path steps for the drawn shapes and icons: draw-then-recolour sequences and path starts placed
 * by a fraction of the icon size from an edge.
 */
public final class PathHelper {

    /** Sets the paint style, then the colour prefix + hex spells. */
    public static void setStyleAndColor(Paint paint, Paint.Style style, String prefix, String hex) {
        paint.setStyle(style);
        ColorHelper.applyColor(prefix, hex, paint);
    }

    /** Closes path, draws drawn with the paint as it is, then sets the paint style for what follows. */
    public static void closeDrawAndSetStyle(Path path, Canvas canvas, Path drawn, Paint paint, Paint.Style style) {
        path.close();
        canvas.drawPath(drawn, paint);
        paint.setStyle(style);
    }

    /** Draws the path with the current colour, then sets the colour prefix + hex spells. */
    public static void drawAndRecolor(Canvas canvas, Path path, Paint paint, String prefix, String hex) {
        canvas.drawPath(path, paint);
        ColorHelper.applyColor(prefix, hex, paint);
    }

    /** Starts the path at x, fraction of size above bottom: for size 100 and 0.19, 19 px above bottom. */
    public static void moveBeside(float size, float fraction, float bottom, Path path, float x) {
        path.moveTo(x, bottom - size * fraction);
    }

    /** Starts the path at x, fraction of size below top: for size 100 and 0.45, 45 px below top. */
    public static void moveBelow(float size, float fraction, float top, Path path, float x) {
        path.moveTo(x, top + size * fraction);
    }

    /** Draws the path and returns the horizontal centre of bounds. */
    public static float drawPathCenterX(Canvas canvas, Path path, Paint paint, RectF bounds) {
        canvas.drawPath(path, paint);
        return bounds.centerX();
    }
}
