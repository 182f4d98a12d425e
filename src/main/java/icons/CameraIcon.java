/*
 * Draws a camera glyph in three styles on the path, paint, bounds and size inherited from
 * ShapeIcon, with every point placed as a fraction of size from a bounds edge. drawFilled uses an
 * even-odd fill to cut a lens ring out of the body and adds a solid lens. drawShaded fills the
 * body and lens circle with the gradient shader, then paints a solid lens in colorHex. drawOutline
 * strokes the body and lens and fills a separate viewfinder band. onDraw calls the superclass and
 * then drawIcon.
 */
package icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import arcutil.ArcPathUtil;
import helpers.ColorHelper;
import iconbase.ShapeIcon;
import app.theme.ThemeItem;
import util.MathUtil;
import drawing.PathHelper;

public final class CameraIcon extends ShapeIcon
{
    public CameraIcon(Context context, ThemeItem item) {
        super(context, item);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawIcon(canvas);
    }

    // Builds the camera body outline into the shared path
    private void buildBodyPath()
    {
        // The path is shared, so it must be cleared before the outline is traced. The outline
        // climbs the left side, rises over a top section between about 0.29 and 0.72 of the width
        // with its top edge at 0.1 of size, drops to a shoulder at 0.25 on the right, then runs
        // down the right side and along the bottom. Each corner is rounded with quadTo.
        path.reset();
        PathHelper.moveBeside(size, 0.19f, bounds.bottom, path, bounds.left);
        ArcPathUtil.lineBelow(size, 0.34f, bounds.top, path, bounds.left);
        path.quadTo(bounds.left, 0.34f * size + bounds.top - size * 0.07f, size * 0.07f + bounds.left, size * 0.32f + bounds.top - size * 0.07f);
        ArcPathUtil.lineAbove(size, 0.07f, size * 0.32f + bounds.top, path, PaintHelper.offsetByWidth(bounds, 0.22f, bounds.left));
        path.quadTo(PaintHelper.offsetByWidth(bounds, 0.27f, bounds.left), 0.32f * size + bounds.top - size * 0.07f, PaintHelper.offsetByWidth(bounds, 0.29f, bounds.left), size * 0.15f + bounds.top);
        path.quadTo(PaintHelper.offsetByWidth(bounds, 0.3f, bounds.left), size * 0.1f + bounds.top, 0.33f * size + bounds.left, size * 0.1f + bounds.top);
        ArcPathUtil.lineBelow(size, 0.1f, bounds.top, path, 0.67f * size + bounds.left);
        path.quadTo(bounds.right - bounds.width() * 0.29f, size * 0.1f + bounds.top, bounds.right - bounds.width() * 0.28f, size * 0.15f + bounds.top);
        ArcPathUtil.lineBelow(size, 0.22f, bounds.top, path, bounds.right - bounds.width() * 0.26f);
        path.quadTo(bounds.right - bounds.width() * 0.26f, size * 0.25f + bounds.top, bounds.right - bounds.width() * 0.22f, size * 0.25f + bounds.top);
        ArcPathUtil.lineBelow(size, 0.25f, bounds.top, path, bounds.right - bounds.width() * 0.09f);
        path.quadTo(bounds.right, 0.25f * size + bounds.top, bounds.right, size * 0.35f + bounds.top);
        ArcPathUtil.lineAbove(size, 0.19f, bounds.bottom, path, bounds.right);
        path.quadTo(bounds.right, bounds.bottom - size * 0.1f, bounds.right - size * 0.1f, bounds.bottom - size * 0.1f);
        ArcPathUtil.lineAbove(size, 0.1f, bounds.bottom, path, size * 0.1f + bounds.left);
        path.quadTo(bounds.left, bounds.bottom - 0.1f * size, bounds.left, bounds.bottom - size * 0.19f);
        path.close();
    }

    @Override
    public final void drawFilled(Canvas canvas)
    {
        buildBodyPath();
        // The lens circle, 0.25 of size in radius and 0.05 below centre, becomes a hole under
        // EVEN_ODD fill.
        path.addCircle(bounds.centerX(), bounds.centerY() + size * 0.05f, size * 0.25f, Path.Direction.CW);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);

        // The solid 0.15 lens inside the 0.25 hole leaves a ring-shaped gap 0.1 of size wide.
        canvas.drawCircle(bounds.centerX(), bounds.centerY() + 0.05f * size, size * 0.15f, paint);
        
    }

    @Override
    public final void drawShaded(Canvas canvas)
    {

        // The main gradient runs from the bottom up to just above the centre; the overlay runs
        // from top to bottom.
        setGradient(bounds.centerX(),  bounds.bottom, bounds.centerX(), bounds.centerY() - size * 0.1f, 0, 1);
        setOverlayGradient(bounds.centerX(), bounds.top, bounds.centerX(), bounds.bottom, 0, 1);
        ArcPathUtil.applyColor(new StringBuilder("#"), colorHex, paint);
        buildBodyPath();
        float centerX = PathHelper.drawPathCenterX(canvas, path, paint, bounds);
        path.addCircle(centerX, bounds.centerY() + size * 0.05f, size * 0.25f, Path.Direction.CW);
        paint.setShader(shader);
        canvas.drawPath(path, paint);
        // reset clears the shader so the lens draws in flat colour, and the later reset leaves the
        // paint plain for the next draw; antialiasing has to be restored after each reset.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawCircle(bounds.centerX(), bounds.centerY() + 0.05f * size, size * 0.15f, paint);
        paint.reset();
        paint.setAntiAlias(true);

        
    }

    @Override
    public final void drawOutline(Canvas canvas)
    {
        // base unit for the rounded corners
        step = size * 0.01f;
        ArcPathUtil.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // camera body
        path.reset();
        // The body is stroked as two open runs with rounded corners of 6 steps, which is 0.06 of
        // size. This first run goes up the right edge from 0.315, left along the top, down the
        // left side and part way along the bottom.
        PathHelper.moveBelow(size, 0.315f, bounds.top, path, bounds.right - size * 0.003f);
        path.rLineTo(0, -size * 0.026f);
        path.rQuadTo(0, -step * 6f, -step * 6f, -step * 6f);
        path.rLineTo(-size * 0.875f, 0);
        path.rQuadTo(-step * 6f, 0, -step * 6f, step * 6f);
        path.rLineTo(0, size * 0.585f);
        path.rQuadTo(0, step * 6f, step * 6f, step * 6f);
        path.rLineTo(size * 0.46f, 0);

        MathUtil.applyColorAndReset(MathUtil.drawAndPrefix(canvas, path, paint, "#"), accentColor, paint, path);

        // The second run starts at 0.45 on the right edge and goes down and left along the bottom,
        // leaving the right edge open between 0.315 and 0.45.
        PathHelper.moveBelow(size, 0.45f, bounds.top, path, bounds.right - 0.003f * size);

        path.rLineTo(0, size * 0.424f);
        path.rQuadTo(0, step * 6f, -step * 6f, step * 6f);
        path.rLineTo(-size * 0.31f, 0);

        canvas.drawPath(path, paint);
        //outer circle
        canvas.drawCircle(bounds.right - 0.5f * size, bounds.top + 0.58f * size, size * 0.2f, paint);

        //camera top holder
        ColorHelper.applyHex("#", colorHex, paint);
        // The viewfinder band is filled, so BUTT caps and the width of 2 change little.
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2.0f);
        path.reset();
        // The path traces the inner edge left to right, steps 0.05 of size outward, and returns
        // along an outer edge 0.12 high. Closing it gives a hollow trapezoid band above the body.
        PathHelper.moveBelow(size, 0.206f, bounds.top, path, bounds.left + 0.25f * size);
        path.rLineTo(size * 0.037f, -0.108f * size);
        path.rQuadTo(size * 0.002f, -step, step, -step);
        path.rLineTo(size * 0.398f, 0);
        path.rQuadTo(step, 0, step + 0.002f * size, step);
        path.rLineTo(size * 0.037f, 0.108f * size);
        path.rLineTo(size * 0.05f, 0);
        path.rLineTo(-0.04f  * size, -size * 0.12f);
        path.rQuadTo(-step * 2f, -step * 5f, -step * 7f, -step * 5f + 0.005f * size);
        path.rLineTo(-size * 0.38f, 0);
        path.rQuadTo(-step * 5f, 0, -step * 7f + 0.005f * size, step * 5f);
        path.rLineTo(-0.0385f * size, size * 0.12f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
