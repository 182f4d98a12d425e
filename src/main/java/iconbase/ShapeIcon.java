package iconbase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import app.theme.ThemeItem;

/**
 * Base of the drawn icons: holds the path, paint, bounds and theme colours a glyph is built from,
 * and draws it filled, shaded or outlined as the theme's iconStyle (0, 1, 2) says. Bounds are the
 * view inset by the theme's icon padding; size is their shorter side.
 */
public abstract class ShapeIcon extends View {
    public final ThemeItem theme;
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float size;
    public float step;
    // Theme colours are hex digits without "#".
    public final String colorHex;
    public final String accentColor;
    public Shader shader;

    public ShapeIcon(Context context, ThemeItem theme) {
        super(context);
        this.theme = theme;
        colorHex = theme.colors[0];
        // The second theme colour if there is one, else the first.
        accentColor = theme.colors.length > 1 ? theme.colors[1] : colorHex;
        paint.setColor(Color.parseColor("#" + colorHex));
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        int padding = theme.iconPadding;
        bounds.set(padding, padding, width - padding, height - padding);
        size = Math.min(bounds.width(), bounds.height());
    }

    /** Draws the glyph in the theme's style; the outline style draws with a stroking paint. */
    public final void drawIcon(Canvas canvas) {
        if (theme.iconStyle == 0) {
            drawFilled(canvas);
        } else if (theme.iconStyle == 1) {
            drawShaded(canvas);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            drawOutline(canvas);
        }
    }

    public abstract void drawFilled(Canvas canvas);

    public abstract void drawShaded(Canvas canvas);

    public abstract void drawOutline(Canvas canvas);

    /** Sets shader to a linear gradient from (x0, y0) to (x1, y1) between the theme's gradient colours at from and to. */
    public final void setGradient(float x0, float y0, float x1, float y1, int from, int to) {
        shader = gradient(x0, y0, x1, y1, from, to);
    }

    /** Lays a second such gradient over the current shader, blended in PorterDuff OVERLAY mode. */
    public final void setOverlayGradient(float x0, float y0, float x1, float y1, int from, int to) {
        shader = new ComposeShader(shader, gradient(x0, y0, x1, y1, from, to), PorterDuff.Mode.OVERLAY);
    }

    private LinearGradient gradient(float x0, float y0, float x1, float y1, int from, int to) {
        String[] colors = theme.gradientColors[0];
        return new LinearGradient(x0, y0, x1, y1, Color.parseColor("#" + colors[from]), Color.parseColor("#" + colors[to]), Shader.TileMode.CLAMP);
    }
}
