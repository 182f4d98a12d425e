/*
 * Draws a temperature dial whose centre lies below the view, so only the upper band of its rings
 * shows: a label, a translucent arc for the current value, and a numbered scale with ticks, dots
 * and decorative arcs. updateTemperature reads the reading and unit from the PreferenceStore into
 * tempValue and sweepAngle, which onDraw then uses. refresh and reload call it and repaint while
 * attached, and attaching also schedules a RefreshTask. The constructor installs a
 * GaugeTouchListener that writes touchX and touchY.
 */
package app.clockwidget;

import helpers.ColorHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import widgets.RefreshTask;

import com.lwsipl.stylishlauncher.R;

import weather.WeatherListener;

import settings.IconHelper;
import settings.PreferenceStore;

import icons.PaintHelper;

import arcutil.ArcPathUtil;

public final class TemperatureGaugeView extends RelativeLayout implements WeatherListener {
    public String colorHex;
    public final int width, height;
    public final int strokeWidth;
    /**
     * This is half of strokeWidth, and the text stroke and thin line stroke are cut further from
     * it.
     */
    public final int halfStroke;
    public final int radius;
    public final int centerX, centerY;
    public Typeface typeface;
    public final Context context;
    public final PreferenceStore weather;
    /**
     * The label stays empty until the constructor or refresh loads the string resource, so a
     * zero-sized gauge draws no label text.
     */
    public String label = "";
    public boolean attached = false;
    /**
     * rawTemp is the stored reading. tempValue is what the dial shows, equal to rawTemp for unit C
     * and converted for any other unit.
     */
    public int tempValue, rawTemp;
    /**
     * These are reused for every ring and set again before each group of drawings, so onDraw
     * allocates no new objects for them.
     */
    public RectF bounds;
    public final Paint paint, textPaint;
    public final Path path;
    public String unit = "";
    /**
     * Scratch values for the tick drawing in onDraw, overwritten for each line.
     */
    public float startX,startY,endX,endY,sweepAngle;
    public double angle;
    public int arcRadius;
    public float touchX, touchY;

    public TemperatureGaugeView(Context context, int width, int height, String colorHex, Typeface typeface, PreferenceStore weather) {
        super(context);
        setWillNotDraw(false);
        this.context = context;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.weather = weather;

        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        this.width = width;
        this.height = height;
        this.strokeWidth = width / 35;
        this.halfStroke = strokeWidth / 2;
        this.centerX = width / 2;
        // The centre sits a third of the height below the bottom edge. For height 300 it lands at
        // y 400, so each ring shows only its top inside the view.
        this.centerY = height / 3 + height;

        // The radius follows the larger side. Width 350 and height 300 give strokeWidth 10 and
        // radius 175 - 5 = 170.
        if (height > width)
            radius = (height / 2 - strokeWidth / 2);
        else
            radius = (centerX - strokeWidth / 2);

        // A zero size leaves the label empty and installs no touch listener, though the geometry
        // above is still set.
        if (width == 0 || height == 0) return;
        label = context.getResources().getString(R.string.temp);
        bounds = new RectF();

        setOnTouchListener(new GaugeTouchListener(this, context, width, height));

    }


    @Override
    public final void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void refresh() {
        // Unlike reload, this also rereads the label string from resources.
        label = context.getResources().getString(R.string.temp);
        updateTemperature();
        if (attached) invalidate();
    }

    @Override
    public final void reload() {
        updateTemperature();
        if (attached) invalidate();
    }

    public final void updateTemperature() {
        rawTemp = weather.getTemperature();
        unit = weather.getTemperatureUnit();
        // Any unit other than C, in any case, goes through IconHelper.toFahrenheit.
        if ("C".equalsIgnoreCase(unit)) {
            tempValue = rawTemp;
            // The arc uses 0.62 degrees per unit, so 20 gives a sweep of 12.4 degrees. A negative
            // value gives a negative sweep, which runs counter-clockwise.
            sweepAngle = (float) (tempValue * 0.62);

        } else {
            tempValue = IconHelper.toFahrenheit(rawTemp);
            sweepAngle = (float) (tempValue * 0.62);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The Handler binds to the looper of the attaching thread, and the task runs 350 ms after
        // attachment.
        new Handler().postDelayed(new RefreshTask(this, 20), 350);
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

        ArcPathUtil.applyColor(PaintHelper.colorBuilder(paint, strokeWidth * 4, "#80"), colorHex, paint);



        // The value ring sits a sixteenth inside radius. With radius 170 that is 170 - 10 = 160,
        // giving bounds (15, 240, 335, 560) around centre (175, 400).
        bounds.set(centerX - (radius - radius / 16), centerY - (radius - radius / 16), centerX + (radius - radius / 16), centerY + (radius - radius / 16));




        // The label is drawn with a white fill, and the value arc below switches back to stroke
        // style.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();

        paint.setTextSize(height / 10f);
        paint.setTypeface(typeface);
        // This is the top half of the ring, from 180 to 360 degrees. Centred text lands at its
        // highest point, and the offset of -height/6 lifts it above the ring.
        path.addArc(bounds, 180f, 180f);
        canvas.drawTextOnPath(label, path, 0f, -height / 6f, paint);

        // Prefixing 80 makes an eight-digit #AARRGGBB value, so a six-digit colour text is drawn
        // half transparent.
        paint.setColor(Color.parseColor("#80" + colorHex));
        paint.setStyle(Paint.Style.STROKE);

        path.reset();

        paint.setTextAlign(Paint.Align.LEFT);
        // The value arc starts at 260 degrees, near the 0 label, and sweeps clockwise for positive
        // readings and counter-clockwise for negative ones. A reading of exactly 0 draws no arc,
        // and so does a unit that is neither C nor F.
        if (unit.equalsIgnoreCase("C")) {
            if (tempValue > 0) {
                // Up to 60 the sweep follows the value, with 60 giving 37.2 degrees; above that
                // the sweep is a fixed 50.
                if (tempValue <= 60) {
                    canvas.drawArc(bounds, 260, sweepAngle, false, paint);
                } else {
                    canvas.drawArc(bounds, 260, 50, false, paint);

                }
            }
            if (tempValue < 0) {
                if (tempValue >= -60) {
                    canvas.drawArc(bounds, 260, sweepAngle, false, paint);
                } else {
                    canvas.drawArc(bounds, 260, -50, false, paint);

                }
            }
        }
        if (unit.equalsIgnoreCase("F")) {
            if (tempValue > 0) {
                if (tempValue <= 120) {
                    // This scale halves the sweep, so 68 gives 42.16 from updateTemperature and
                    // 21.08 degrees here.
                    canvas.drawArc(bounds, 260, sweepAngle / 2, false, paint);
                } else {
                    canvas.drawArc(bounds, 260, 50, false, paint);

                }
            }
            if (tempValue < 0) {
                if (tempValue >= -120) {
                    canvas.drawArc(bounds, 260, sweepAngle / 2, false, paint);
                } else {
                    canvas.drawArc(bounds, 260, -50, false, paint);

                }
            }
        }


        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(halfStroke / 6);

        textPaint.setTextSize(width / 26);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        // This is a third of halfStroke, so halfStroke 5 gives 1.
        int thinStroke = halfStroke / 3;
        paint.setColor(Color.parseColor(PaintHelper.colorBuilder(paint, thinStroke, "#") + colorHex));
        // The scale ring sits one stroke outside radius, for example at 180 for radius 170.
        arcRadius = radius + strokeWidth;
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // The main scale runs from 210 to 310 degrees, clockwise through the top, plus a separate
        // short piece from 330 to 350 on the right.
        canvas.drawArc(bounds, 210, 100, false, paint);
        canvas.drawArc(bounds, 330, 20, false, paint);
        // Seven labels are drawn for each unit, each at the start of a 50-degree arc beginning at
        // the listed angle. Each is shifted strokeWidth/2 along the arc and strokeWidth*3 toward
        // the centre. The C labels and the other labels use the same seven angles.
        if (unit.equalsIgnoreCase("C")) {
            path.reset();
            path.addArc(bounds, 217, 50);
            canvas.drawTextOnPath("-6 0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
            path.reset();
            path.addArc(bounds, 230, 50);
            canvas.drawTextOnPath("-4 0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
            path.reset();
            path.addArc(bounds, 242, 50);
            canvas.drawTextOnPath("-2 0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
            path.reset();
            path.addArc(bounds, 257, 50);
            canvas.drawTextOnPath("0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
            path.reset();
            path.addArc(bounds, 268, 50);
            canvas.drawTextOnPath("2 0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
            path.reset();
            path.addArc(bounds, 280, 50);
            canvas.drawTextOnPath("4 0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
            path.reset();
            path.addArc(bounds, 292, 50);
            canvas.drawTextOnPath("6 0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
        } else {
            path.reset();
            path.addArc(bounds, 217, 50);
            canvas.drawTextOnPath("-1 2 0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
            path.reset();
            path.addArc(bounds, 230, 50);
            canvas.drawTextOnPath("-8 0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
            path.reset();
            path.addArc(bounds, 242, 50);
            canvas.drawTextOnPath("-4 0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
            path.reset();
            path.addArc(bounds, 257, 50);
            canvas.drawTextOnPath("0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
            path.reset();
            path.addArc(bounds, 268, 50);
            canvas.drawTextOnPath("4 0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
            path.reset();
            path.addArc(bounds, 280, 50);
            canvas.drawTextOnPath("8 0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
            path.reset();
            path.addArc(bounds, 292, 50);
            canvas.drawTextOnPath("1 2 0", path, strokeWidth / 2, strokeWidth * 3f, textPaint);
        }



        // Tick lines from the outer arc inwards, the first and last ones ending in a dot
        angle =  3.66519142918809230000;
        // Each tick runs inward from the scale ring at arcRadius. Its points come from
        // PaintHelper.arcX and ArcPathUtil.arcY, given the angle in radians, a radius and the
        // centre. The angles step by about 0.218 up to 5.4105, then by about 0.349.
        startX = (float) PaintHelper.arcX(angle, arcRadius, (double) centerX);
        startY = (float) ArcPathUtil.arcY(angle, arcRadius, (double) centerY);
        // Long ticks end at radius - 3 strokes, the radius of the inner ring drawn after the
        // ticks, and the dot marks where they meet it.
        endX = (float) PaintHelper.arcX(angle, radius - strokeWidth * 3, (double) centerX);
        endY = (float) ArcPathUtil.arcY(angle, radius - strokeWidth * 3, (double) centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        canvas.drawCircle(endX, endY, strokeWidth / 6, paint);
        angle =  3.88335758568738280000;
        startX = (float) PaintHelper.arcX(angle, arcRadius, (double) centerX);
        startY = (float) ArcPathUtil.arcY(angle, arcRadius, (double) centerY);
        // Short ticks stop half a stroke inside radius, for example at 165 for radius 170 and
        // strokeWidth 10.
        endX = (float) PaintHelper.arcX(angle, radius - strokeWidth / 2, (double) centerX);
        endY = (float) ArcPathUtil.arcY(angle, radius - strokeWidth / 2, (double) centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle =  4.10152374218667400000;
        startX = (float) PaintHelper.arcX(angle, arcRadius, (double) centerX);
        startY = (float) ArcPathUtil.arcY(angle, arcRadius, (double) centerY);
        endX = (float) PaintHelper.arcX(angle, radius - strokeWidth / 2, (double) centerX);
        endY = (float) ArcPathUtil.arcY(angle, radius - strokeWidth / 2, (double) centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle =  4.31968989868596600000;
        startX = (float) PaintHelper.arcX(angle, arcRadius, (double) centerX);
        startY = (float) ArcPathUtil.arcY(angle, arcRadius, (double) centerY);
        endX = (float) PaintHelper.arcX(angle, radius - strokeWidth / 2, (double) centerX);
        endY = (float) ArcPathUtil.arcY(angle, radius - strokeWidth / 2, (double) centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle =  4.53785605518525700000;
        startX = (float) PaintHelper.arcX(angle, arcRadius, (double) centerX);
        startY = (float) ArcPathUtil.arcY(angle, arcRadius, (double) centerY);
        endX = (float) PaintHelper.arcX(angle, radius - strokeWidth / 2, (double) centerX);
        endY = (float) ArcPathUtil.arcY(angle, radius - strokeWidth / 2, (double) centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle =  4.75602221168454800000;
        startX = (float) PaintHelper.arcX(angle, arcRadius, (double) centerX);
        startY = (float) ArcPathUtil.arcY(angle, arcRadius, (double) centerY);
        endX = (float) PaintHelper.arcX(angle, radius - strokeWidth / 2, (double) centerX);
        endY = (float) ArcPathUtil.arcY(angle, radius - strokeWidth / 2, (double) centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle =  4.97418836818384;
        startX = (float) PaintHelper.arcX(angle,arcRadius, (double) centerX);
        startY = (float) ArcPathUtil.arcY(angle, arcRadius, (double) centerY);
        endX = (float) PaintHelper.arcX(angle, radius - strokeWidth / 2, (double) centerX);
        endY = (float) ArcPathUtil.arcY(angle, radius - strokeWidth / 2, (double) centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle =  5.19235452468313000000;
        startX = (float) PaintHelper.arcX(angle, arcRadius, (double) centerX);
        startY = (float) ArcPathUtil.arcY(angle, arcRadius, (double) centerY);
        endX = (float) PaintHelper.arcX(angle, radius - strokeWidth / 2, (double) centerX);
        endY = (float) ArcPathUtil.arcY(angle, radius - strokeWidth / 2, (double) centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        // This tick and the next are long ones with an end dot, like the first.
        angle =  5.41052068118242200000;
        startX = (float) PaintHelper.arcX(angle, arcRadius, (double) centerX);
        startY = (float) ArcPathUtil.arcY(angle, arcRadius, (double) centerY);
        endX = (float) PaintHelper.arcX(angle, radius - strokeWidth * 3, (double) centerX);
        endY = (float) ArcPathUtil.arcY(angle, radius - strokeWidth * 3, (double) centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        canvas.drawCircle(endX, endY, strokeWidth / 6, paint);
        angle =  5.75958653158128700000;
        startX = (float) PaintHelper.arcX(angle, arcRadius, (double) centerX);
        startY = (float) ArcPathUtil.arcY(angle, arcRadius, (double) centerY);
        endX = (float) PaintHelper.arcX(angle, radius - strokeWidth * 3, (double) centerX);
        endY = (float) ArcPathUtil.arcY(angle, radius - strokeWidth * 3, (double) centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        canvas.drawCircle(endX, endY, strokeWidth / 6, paint);
        // Inner and outer arcs, scale marks and the right-hand arc segments
        arcRadius = radius - strokeWidth * 3;
        bounds.set(centerX - arcRadius, centerY -  arcRadius , centerX + arcRadius, centerY +  arcRadius);
        canvas.drawArc(bounds, 210, 100, false, paint);
        arcRadius = radius + strokeWidth * 6;
        bounds.set(centerX - arcRadius, centerY -  arcRadius , centerX + arcRadius, centerY +  arcRadius);
        canvas.drawArc(bounds, 210, 100, false, paint);
        // Minor marks sit every 6 degrees from 210 to 306, 17 in all. Each is a short radial line
        // between radius + 4 strokes and radius + 5 strokes. The loop counts in degrees and
        // converts to radians for the helpers.
        for (int i = 210; i < 310; i+=6) {
            angle = i * Math.PI / (double)180;
            startX = (float) PaintHelper.arcX(angle, radius + strokeWidth * 5, (double) centerX);
            startY = (float) ArcPathUtil.arcY(angle, radius + strokeWidth * 5, (double) centerY);
            endX = (float) PaintHelper.arcX(angle, radius + strokeWidth * 4, (double) centerX);
            endY = (float) ArcPathUtil.arcY(angle, radius + strokeWidth * 4, (double) centerY);
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
        // These dots are offset by 3 degrees, from 213 to 309, so each falls between two marks.
        // There are 17 of them, on the same ring radius that the second right-hand arc uses.
        for (int i = 213; i < 310; i+=6) {
            angle = i * Math.PI / (double)180;
            startX = (float) PaintHelper.arcX(angle, ColorHelper.mulDivAdd(strokeWidth, 9, 2, radius), (double) centerX);
            startY = (float) ArcPathUtil.arcY(angle, ColorHelper.mulDivAdd(strokeWidth, 9, 2, radius), (double) centerY);
            canvas.drawCircle(startX, startY, strokeWidth / 8, paint);
        }
        // Two arcs on the right run from 310 to 340 degrees, continuing past the end of the main
        // scale, at radii from ColorHelper.mulDivAdd.
        arcRadius = ColorHelper.mulDivAdd(strokeWidth, 7, 2, radius);
        bounds.set(centerX - arcRadius, centerY -  arcRadius , centerX + arcRadius, centerY +  arcRadius);
        canvas.drawArc(bounds, 310, 30, false, paint);
        arcRadius = ColorHelper.mulDivAdd(strokeWidth, 9, 2, radius);
        bounds.set(centerX - arcRadius, centerY -  arcRadius , centerX + arcRadius, centerY +  arcRadius);
        canvas.drawArc(bounds, 310, 30, false, paint);
        // A half-transparent arc covers the same 30 degrees at radius + 4 strokes.
        paint.setColor(Color.parseColor(PaintHelper.colorBuilder(paint, halfStroke * 2, "#80") + colorHex));
        arcRadius = radius + strokeWidth * 4;
        bounds.set(centerX - arcRadius, centerY -  arcRadius , centerX + arcRadius, centerY +  arcRadius);
        canvas.drawArc(bounds, 310, 30, false, paint);
        // Nothing is drawn after this in the pass, and the next onDraw sets the style and colour
        // again before its first drawing.
        ArcPathUtil.applyColor(PaintHelper.colorBuilder(paint, thinStroke, "#"), colorHex, paint);



    }

}
